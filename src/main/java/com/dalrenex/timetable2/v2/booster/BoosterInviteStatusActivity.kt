/*
 * Shows how many friends the user has invited for the booster and, as a list, each invitee's
 * status, with the data supplied by BoosterInviteStatusViewModel. initStartView creates the list
 * adapter, and initAfterBinding asks the view model to load the list, then observes its LiveData
 * to fill the two count labels and submit the items. The toolbar back icon closes the screen, and
 * opening it sends one analytics event.
 */
package com.dalrenex.timetable2.v2.booster

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.databinding.ActivityBoosterInviteStatusBinding

class BoosterInviteStatusActivity : BaseKotlinView<ActivityBoosterInviteStatusBinding, BoosterInviteStatusViewModel>(),
    View.OnClickListener{
    companion object {
        /**
         * isLockScreenStart defaults to true when the caller omits it.
         */
        fun newIntent(context: Context, isLockScreenStart: Boolean = true) : Intent {
            val intent = Intent(context, BoosterInviteStatusActivity::class.java)
            intent.putExtra("is_lock_screen_start", isLockScreenStart)
            return intent
        }
    }
    override var layoutResourceId: Int = R.layout.activity_booster_invite_status
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes.
     */
    override val viewModel: BoosterInviteStatusViewModel by lazy {
        ViewModelProvider(this).get(
            BoosterInviteStatusViewModel::class.java)
    }

    private var recyclerViewAdapter: BoosterInviteStatusAdapter? = null

    override fun initDataBinding() {
    }

    override fun initStartView() {
        initBoosterInviteStatusAdapter()
    }

    /**
     * Fills both labels through format strings, one taking the current invitation count and the
     * other the maximum.
     */
    private fun initInvitedFriendsCount(invitationCount : Int, invitationMaxCount : Int) {
        with(viewDataBinding) {
            tvInviteFriendCount.text = getString(R.string.booster_status_invited_friend_count,
                invitationCount)
            tvInviteFriendMaxCount.text = getString(R.string.booster_status_invited_friend_max_count,
                invitationMaxCount)
        }
    }

    private fun initBoosterInviteStatusAdapter() {
        recyclerViewAdapter = BoosterInviteStatusAdapter()
        with(viewDataBinding.rvInviteStatus) {
            adapter = recyclerViewAdapter
            addItemDecoration(CommonUtils.getItemDecoration(8))
        }
    }

    /**
     * Loading is requested before the observer is attached; LiveData still hands its latest value
     * to an observer once that observer is attached and active.
     */
    override fun initAfterBinding() {
        viewModel.initBoosterInviteStatusList()
        observeViewModel()
        initClickListener()
        trackViewInviteStatus()
    }

    private fun observeViewModel() {
        // Acts only on non-null content from getContentIfNotHandled; the adapter call is skipped
        // while recyclerViewAdapter is null.
        viewModel.boosterInviteStatusList.observe(this) { boosterInviteStatusList ->
            boosterInviteStatusList.getContentIfNotHandled()?.let {
                initInvitedFriendsCount(it.boosterInvitationCount, it.maxBoosterInvitationCount)
                recyclerViewAdapter?.submitList(it.boosterInviteStatusList)
            }
        }
    }

    private fun initClickListener() {
        viewDataBinding.incToolBar.ivBack.setOnClickListener(this)
    }

    /**
     * Compares the clicked view by identity with the back icon; any other view matches no branch
     * and does nothing.
     */
    override fun onClick(view: View?) {
        with(viewDataBinding) {
            when (view) {
                incToolBar.ivBack -> {
                    finish()
                }
            }
        }
    }

    /**
     * Sends a fixed event name with a Korean description of entering the invite status page.
     */
    private fun trackViewInviteStatus() {
        TSApplication.sendFirebaseLogEvent(
            "LS_Booster_ListView",
            "부스터 초대 현황 페이지 진입"
        )
    }
}
