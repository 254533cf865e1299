/*
 * Shows the detail screen of one vote: it reads a vote index and media id from the launching
 * intent, checks them and the user's code, and closes through an error dialog when any of these is
 * missing. The presenter is attached in onCreate, given the media id and asked for the detail. It
 * answers through resVoteDetailData, which fills the header, the prize list and the star list from
 * one response. clickBuyTicketforStar sends trial users to login, phone-verified users to the
 * ticket list dialog and everyone else to a phone verification prompt. The bottom banner follows
 * the activity's resume, pause and destroy calls.
 */
package com.dalrenex.timetable2.v2.fanplus.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityFanplusVoteDetailBinding
import com.dalrenex.timetable2.databinding.DialogPhoneAuthBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.MergeTracking
import com.dalrenex.timetable2.tracking.VoteTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.fanplus.adapter.FanPlusVoteStarAdapter
import com.dalrenex.timetable2.v2.fanplus.model.PrizeData
import com.dalrenex.timetable2.v2.fanplus.model.RankDetailStar
import com.dalrenex.timetable2.v2.fanplus.model.VoteDetailData
import com.dalrenex.timetable2.v2.fanplus.ticket.FanPlusVoteTicketListDialog
import com.dalrenex.timetable2.v2.fanplus.view.PrizeCustomView
import com.dalrenex.timetable2.v2.inapp.FanPlusWebviewActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.LoginProvider
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

/**
 * Implements the contract's View so the presenter can hand back results through resVoteDetailData
 * and failures through showNetworkError.
 */
class FanPlusVoteDetailActivity : BaseActivity(), FanPlusVoteDetailContract.View{

    private lateinit var viewDataBinding: ActivityFanplusVoteDetailBinding
    /**
     * Created with the activity; its view is attached in onCreate and dropped in onDestroy, and it
     * holds the mediaId and inviteCode that the ticket dialog later reads.
     */
    private var presenter = FanPlusVoteDetailPresenter()

    /**
     * -1 stands for "not supplied": onCreate treats it as an error, and it is also the default
     * when the extra is absent.
     */
    private var voteIndex = -1

    /**
     * Built during field initialization with this activity as its argument, before onCreate runs;
     * initView attaches it to the list.
     */
    private var starAdapter = FanPlusVoteStarAdapter(this@FanPlusVoteDetailActivity)
    /**
     * Used only to show the login request to trial users in clickBuyTicketforStar.
     */
    private val loginProvider = LoginProvider(this)


    companion object{

        val VOTE_INDEX = "VOTE_INDEX"
        val MEDIA_ID = "MEDIA_ID"

        // Callers must pass an index other than -1 and a non-empty mediaId, or the screen opens
        // only to show the error dialog.
        fun newIntent(context: Context, voteIndex: Int, mediaId: String): Intent{
            return Intent(context, FanPlusVoteDetailActivity::class.java)
                .apply {
                    putExtra(VOTE_INDEX, voteIndex)
                    putExtra(MEDIA_ID, mediaId)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fanplus_vote_detail)
        // Tracking runs before validation, so a view is recorded even when the screen then closes
        // with the error dialog.
        VoteTracking.iaVotingView()
        // takeView runs before any early return, and onDestroy's dropView runs on every path, so
        // attach and drop stay paired.
        presenter.takeView(this)

        voteIndex = intent.getIntExtra(VOTE_INDEX, -1)

        // On either early return, initView, initData and the banner setup never run, and the
        // screen shows only the dialog whose confirm finishes it.
        if(voteIndex == -1){
            showFinishDialog()
            return
        }

        var mediaId = intent.getStringExtra(MEDIA_ID)

        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one are
        // treated alike.
        if(TextUtils.isEmpty(mediaId)){
            showFinishDialog()
            return
        }
        // Set before initData so the presenter has the media id before the request goes out and
        // before any ticket dialog reads it.
        presenter.mediaId = mediaId
        initView()
        initData()
        setBottomBannerView()
    }

    private fun initView() {
        viewDataBinding.ivHelp.setOnClickListener {
            VoteTracking.iaVotingGuideView()
            val intent = FanPlusWebviewActivity.newIntent(this, "http://www.fanplus.co.kr/dalrenex/")
            startActivity(intent)
        }
        viewDataBinding.ivVoteFanplusBanner.setOnClickListener {
            startActivity(FanPlusWebviewActivity.newIntent(this, "http://www.fanplus.co.kr/dalrenex_fanplus/"))
        }
        viewDataBinding.ivBackBtn.setOnClickListener {
            finish()
        }

        // The custom divider drawable is applied only when the resource resolves; otherwise the
        // decoration keeps its default divider.
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(this@FanPlusVoteDetailActivity, R.drawable.item_vote_star_deco_line)?.let {
                setDrawable(it)
            }
            viewDataBinding.rvVoteStarList.adapter = starAdapter
            viewDataBinding.rvVoteStarList.isNestedScrollingEnabled = false
            viewDataBinding.rvVoteStarList.addItemDecoration(this)
        }
    }

    private fun initData(){
        // A null user info and an empty code both end in the finish dialog, and in that case no
        // request is sent.
        val voteCode = Manager.User.info?.code
        if(voteCode.isNullOrEmpty()){
            showFinishDialog()
            return
        }

        // The reply comes back through resVoteDetailData.
        presenter.reqVoteDetail(voteIndex, voteCode)

    }

    override fun onResume() {
        super.onResume()
        // The banner's resume, pause and destroy mirror the activity lifecycle.
        viewDataBinding.viewBottomBanner.resume()
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.viewBottomBanner.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
        viewDataBinding.viewBottomBanner.destroy()
    }

    /**
     * Header, prizes and list are filled from the same response. setVoteView runs first and can
     * throw on a malformed date, and in that case the later steps never run.
     */
    override fun resVoteDetailData(voteDetailData: VoteDetailData) {
        setVoteView(voteDetailData)
        setPrizeLayout(voteDetailData)
        setAdapter(voteDetailData)
    }

    fun setAdapter(voteDetailData: VoteDetailData){
        // A null status becomes "DEFAULT", so the adapter always gets a non-null status.
        starAdapter.itemStatus = voteDetailData.status ?: "DEFAULT"

        // A null stars list leaves the adapter's current items untouched rather than clearing
        // them.
        voteDetailData.stars?.let {
            L.e("star size = " + (it.size))
            starAdapter.items = it
        }
    }

    /**
     * Fills the header from status "R", "N" or "E". Any other value, null included, leaves both
     * status panels hidden and the d-day and total texts unchanged.
     */
    fun setVoteView(voteDetailData: VoteDetailData){

        // Both panels are hidden first, so only the one matching the current status becomes
        // visible again.
        viewDataBinding.vHeader.clVoteDoingParent.visibility = View.GONE
        viewDataBinding.vHeader.clVoteWinnerParent.visibility = View.GONE

        val img = voteDetailData.titleImg
        val options = RequestOptions()
            .transforms(FitCenter(), RoundedCorners(30))
        GlideUtil.loadImage(
            this@FanPlusVoteDetailActivity,
            options,
            img,
            null,
            viewDataBinding.vHeader.ivContent
        )
        viewDataBinding.vHeader.tvTitle.setText(voteDetailData.title.toString())

        // The link row is shown only when linkText is non-empty; its click opens the web view with
        // link, or "" when link is null.
        if(TextUtils.isEmpty(voteDetailData.linkText)){
            viewDataBinding.clLinkParent.visibility = View.GONE
        }else{
            viewDataBinding.clLinkParent.visibility = View.VISIBLE
            viewDataBinding.tvLinkButton.setText(voteDetailData.linkText.toString())
            viewDataBinding.tvLinkButton.setOnClickListener {
                startActivity(FanPlusWebviewActivity.newIntent(this@FanPlusVoteDetailActivity, voteDetailData.link ?: ""))
            }
        }


        when(voteDetailData.status){
            /**
             * R - 준비중
             * N - 진행중
             * E - 종료
             */
            "R" -> {
                viewDataBinding.vHeader.tvDday.setText(getString(R.string.fan_scheduled))
                viewDataBinding.vHeader.tvTotalVoteCount.setText(getString(R.string.fan_preparing))
            }

            "N" ->{
                viewDataBinding.vHeader.clVoteDoingParent.visibility = View.VISIBLE

                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                val endDate = formatter.parseDateTime(voteDetailData.endDate)
                // daysBetween counts whole days and drops the remainder, so an end 2 days and 23
                // hours away gives 2, and anything under 24 hours away gives 0.
                val days = Days.daysBetween(DateTime.now(), endDate).days
                viewDataBinding.vHeader.tvDday.setText(getString(R.string.fan_dday, days))
                // A null totalVoteCount is shown as 0.
                viewDataBinding.vHeader.tvTotalVoteCount.setText(getString(R.string.fan_doing_vote_total_cnt, CommonUtils.convertWon(voteDetailData.totalVoteCount?.toLong() ?: 0)))

                // The in-progress header reads the first two entries of stars. A missing entry or a
                // null list leaves the matching name empty.
                val star0 = voteDetailData.stars?.getOrNull(0)
                val star1 = voteDetailData.stars?.getOrNull(1)

                val star0GroupName = star0?.starGroupName ?: ""
                val star0name = star0?.starName ?: ""
                var star0GroupIndex = star0?.starGroupIndex ?: ""

                val star1GroupName = star1?.starGroupName ?: ""
                val star1name = star1?.starName ?: ""
                val star1GroupIndex = star1?.starGroupIndex ?: ""

                // The group name goes on its own line above the star name unless it is empty or
                // the group index is "0". For example, group "A", name "B" and index "3" give
                // "A\nB", while index "0" gives "B".
                viewDataBinding.vHeader.tvFirstPrizeName.setText(if(TextUtils.isEmpty(star0GroupName) || star0GroupIndex == "0") star0name else star0GroupName + "\n" + star0name)
                viewDataBinding.vHeader.tvSecondPrizeName.setText(if(TextUtils.isEmpty(star1GroupName) || star1GroupIndex == "0") star1name else star1GroupName + "\n" + star1name)
                // voteCountGap is passed to convertWon as it is, with no null fallback here.
                viewDataBinding.vHeader.tvVoteDifference.setText(getString(R.string.fan_doing_vote_difference, CommonUtils.convertWon(voteDetailData.voteCountGap)))

            }

            "E" ->{
                viewDataBinding.vHeader.clVoteWinnerParent.visibility = View.VISIBLE

                viewDataBinding.vHeader.tvDday.setText(getString(R.string.fan_deadline))
                viewDataBinding.vHeader.tvTotalVoteCount.setText(getString(R.string.fan_deadline_vote_cnt, CommonUtils.convertWon(voteDetailData.totalVoteCount?.toLong() ?: 0)))

                // Winner header shows only the first entry of stars, so that list is taken to be
                // in rank order; a null or empty list leaves the name empty.
                val star0 = voteDetailData.stars?.getOrNull(0)
                val star0GroupName = star0?.starGroupName ?: ""
                val star0name = star0?.starName ?: ""
                // When the group name is empty or equals "0" only the star name is shown;
                // otherwise the two are joined with no separator, so "A" and "B" give "AB".
                viewDataBinding.vHeader.tvFirstPrizeNameWin.setText(if(TextUtils.isEmpty(star0GroupName) || star0GroupName == "0") star0name else star0GroupName + star0name)

                // The finish button appears only when finishedLink is non-empty; its label comes
                // from finishedBtnText.
                if(!TextUtils.isEmpty(voteDetailData.finishedLink)){
                    viewDataBinding.vHeader.tvFinishedButton.visibility = View.VISIBLE
                    viewDataBinding.vHeader.tvFinishedButton.setText(voteDetailData.finishedBtnText.toString())
                    viewDataBinding.vHeader.tvFinishedButton.setOnClickListener {
                        startActivity(FanPlusWebviewActivity.newIntent(this@FanPlusVoteDetailActivity, voteDetailData.finishedLink ?: ""))
                    }

                }else{
                    viewDataBinding.vHeader.tvFinishedButton.visibility = View.GONE
                }

            }
        }

    }

    /**
     * Rebuilds the prize list from scratch, adding up to four views in fixed order: description
     * (state 0), then first, second and third prize (states 1 to 3). Each is skipped when its key
     * text is empty.
     */
    private fun setPrizeLayout(voteDetailData: VoteDetailData){
        // Clearing first keeps a repeated response from stacking duplicate prize views.
        viewDataBinding.llPrizeParent.removeAllViews()

        if(!TextUtils.isEmpty(voteDetailData.description)){
            PrizeData().apply {
                state = 0
                description = voteDetailData.description ?: ""

                // Inside apply, the bare this is the PrizeData being built, so the view gets that
                // data object; the labelled this supplies the activity as context.
                val customView = PrizeCustomView(this@FanPlusVoteDetailActivity, this)
                viewDataBinding.llPrizeParent.addView(customView)
            }
        }

        if(!TextUtils.isEmpty(voteDetailData.firstPrizeTitle)){
            PrizeData().apply {
                state = 1
                title = voteDetailData.firstPrizeTitle ?: ""
                description = voteDetailData.firstPrizeDescription ?: ""
                // A prize with a title but no image passes "" as img.
                img = voteDetailData.firstPrizeImage ?: ""

                val customView = PrizeCustomView(this@FanPlusVoteDetailActivity, this)
                viewDataBinding.llPrizeParent.addView(customView)
            }
        }

        if(!TextUtils.isEmpty(voteDetailData.secondPrizeTitle)){
            PrizeData().apply {
                state = 2
                title = voteDetailData.secondPrizeTitle ?: ""
                description = voteDetailData.secondPrizeDescription ?: ""
                img = voteDetailData.secondPrizeImage ?: ""

                val customView = PrizeCustomView(this@FanPlusVoteDetailActivity, this)
                viewDataBinding.llPrizeParent.addView(customView)
            }
        }

        if(!TextUtils.isEmpty(voteDetailData.thirdPrizeTitle)){
            PrizeData().apply {
                state = 3
                title = voteDetailData.thirdPrizeTitle ?: ""
                description = voteDetailData.thirdPrizeDescription ?: ""
                img = voteDetailData.thirdPrizeImage ?: ""

                val customView = PrizeCustomView(this@FanPlusVoteDetailActivity, this)
                viewDataBinding.llPrizeParent.addView(customView)
            }
        }
    }

    /**
     * The checks run in this order, so a trial user gets the login prompt before the phone check
     * is ever made.
     */
    fun clickBuyTicketforStar(star: RankDetailStar){
        VoteTracking.iaVotingVotingClick()

        if(Manager.User.isTrialUser()){
            // The merge context is set before the login dialog opens, so whatever login flow
            // follows can see it came from the vote screen.
            MergeTracking.mergeContext = MergeTracking.MergeContext.FANPLUS_VOTE
            loginProvider.showRequestLoginDialog()
        } else if(Manager.User.isPhoneNumAuthorized()) {
            // Requires presenter.mediaId and presenter.inviteCode to be non-null here, since both
            // are force-unwrapped.
            FanPlusVoteTicketListDialog( mContext = this, selectStar = star, mediaId = presenter.mediaId!!, inviteCode = presenter.inviteCode!!).show()
        } else {
            showPhoneAuthDialog()
        }
    }

    /**
     * Wraps a custom layout in an AlertDialog; the transparent window background lets only the
     * layout's own background show.
     */
    private fun showPhoneAuthDialog() {

        val dialogBuilder = AlertDialog.Builder(this)

        val binding: DialogPhoneAuthBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_phone_auth, null,  false)
        dialogBuilder.setView(binding.root)
        val dialog = dialogBuilder.create()

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.txtPhoneAuthTitle.text =  getString(R.string.fan_vote_buyticket_auth_phone)
        binding.txtPhoneAuthCancel.setOnClickListener {

            dialog.dismiss()
        }
        binding.txtPhoneAuthConfirm.setOnClickListener {
            // The dialog is dismissed before the auth screen starts, so it does not remain over
            // this activity.
            dialog.dismiss()
            // action mode passed to the phone auth screen
            startActivity(AuthPhoneFriendCodeActivity.newIntent(this, 5))
        }

        if (!dialog.isShowing()) dialog.show()
    }

    /**
     * Only shows a toast; the screen stays open with whatever it already shows.
     */
    override fun showNetworkError() {
        showToast(getString(R.string.toast_network_error_message))
    }

    /**
     * Single-button dialog whose confirm closes the activity; every failed check in onCreate and
     * initData ends here.
     */
    private fun showFinishDialog(){

        DialogUtil(this@FanPlusVoteDetailActivity).showOneBtn(
            title = getString(R.string.fan_vote_error_dialog_title),
            confirmClickListener = { finish() }
        )
    }

    private fun setBottomBannerView() {
        // linkedMapOf keeps insertion order, so the banner receives the two network keys in the
        // order listed.
        viewDataBinding.viewBottomBanner.setMediationAdsBannerView(
            linkedMapOf(
                "FACEBOOK" to getString(R.string.facebook_audience_network_inapp_bottom_banner_vote_detail),
                "ADMOB" to getString(R.string.admob_vote_detail)
            )
        )
    }
}
