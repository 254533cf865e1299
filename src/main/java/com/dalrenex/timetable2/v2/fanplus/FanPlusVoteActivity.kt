/*
 * Shows a paged list of votes and lets the user open one in detail. On create the activity
 * registers itself with the presenter, then asks it for a media id. When the id comes back
 * non-empty it requests page 0, and each returned page is handed to the adapter. An empty id or a
 * failed first page shows a one-button dialog that closes the screen, while a failed later page
 * only shows a toast. The bottom banner follows the activity's resume, pause and destroy.
 */
package com.dalrenex.timetable2.v2.fanplus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityFanplusVoteBinding
import com.dalrenex.timetable2.tracking.VoteTracking
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.fanplus.adapter.FanPlusVoteAdapter
import com.dalrenex.timetable2.v2.fanplus.detail.FanPlusVoteDetailActivity
import com.dalrenex.timetable2.v2.fanplus.model.VoteData
import com.dalrenex.timetable2.v2.inapp.FanPlusWebviewActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil

class FanPlusVoteActivity : BaseActivity(), FanPlusVoteContract.View {

    private lateinit var viewDataBinding: ActivityFanplusVoteBinding
    /**
     * Created at field initialisation with this activity; the vote data it shows is replaced
     * through its result property in resVoteDatas.
     */
    private var adapter: FanPlusVoteAdapter = FanPlusVoteAdapter(this)
    private var presenter: FanPlusVotePresenter = FanPlusVotePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fanplus_vote)

        //Tracking Voting feed
        VoteTracking.iaVotingFeedView()
        // Must come before initData, because the presenter returns without requesting anything
        // while it has no view.
        presenter.takeView(this)
        initView()
        initData()

        setBottomBannerView()
    }

    private fun initView() {
        viewDataBinding.ivBackBtn.setOnClickListener {
            finish()
        }

        viewDataBinding.ivHelp.setOnClickListener {
            //Tracking 가이드
            VoteTracking.iaVotingGuideView()

            startActivity(FanPlusWebviewActivity.newIntent(this, "http://www.fanplus.co.kr/dalrenex/"))
        }

        // List Inner Line
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.item_vote_deco_line)?.apply { decoration.setDrawable(this) }

        // Setting List adapter
        viewDataBinding.rvVoteList.adapter = adapter
        viewDataBinding.rvVoteList.addItemDecoration(decoration)
    }

    private fun initData() {
        presenter.reqVoteMedia()
    }

    /**
     * Loads a further page. The presenter ignores this while another request is still running or
     * while no media id is known.
     */
    fun moreData(page: Int) {
        presenter.reqVoteDatas(page)
    }

    fun goToDetailVote(voteIndex: Int) {
        // Relies on the media id having arrived: presenter.mediaId is only assigned after
        // reqVoteMedia succeeds, and the non-null assertion throws if it is still null.
        startActivity(FanPlusVoteDetailActivity.newIntent(this, voteIndex, presenter.mediaId!!))
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.viewBottomBanner.resume()
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.viewBottomBanner.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's view so no new request can start; requests already running keep
        // the view they captured when they began.
        presenter.dropView()
        viewDataBinding.viewBottomBanner.destroy()
    }

    //================================= View Contract =================================//
    override fun resVoteMedia(mediaId: String?) {
        // Covers both null and empty, since the presenter reports a failed media request as an
        // empty string.
        if (TextUtils.isEmpty(mediaId)) {
            showFinishDialog()
            return
        }
        // The list always starts from page 0 once a media id is known.
        presenter.reqVoteDatas(0)
    }

    override fun resVoteDatas(voteData: VoteData) {
        adapter.result = voteData
    }

    override fun showErrorInitVoteList() {
        showFinishDialog()
    }

    override fun showNetworkError() {
        showToast(getString(R.string.toast_network_error_message))
    }
    //================================= View Contract =================================//

    // ============== 종료 dialog ==============
    private fun showFinishDialog() {
        val dialogUtil = DialogUtil(this)
        val title = getString(R.string.fan_vote_error_dialog_title)
        dialogUtil.showOneBtn(title) {
            finish()
        }
    }

    // ============== 하단 광고 ==============
    private fun setBottomBannerView() {
        viewDataBinding.viewBottomBanner.setMediationAdsBannerView(mapOf(
            "FACEBOOK" to getString(R.string.facebook_audience_network_inapp_bottom_banner_vote_list),
            "ADMOB" to getString(R.string.admob_vote_list)))
    }

    ///////////////////////////////////////////////////////////////////////////
    // init
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, FanPlusVoteActivity::class.java)
        }
    }
}
