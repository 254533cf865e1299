/*
 * Shows one board post with its replies and acts as the view half of a contract with
 * BoardPostPresenter. onCreate binds the layout, wires the list and buttons, hands itself to the
 * presenter and asks it for the post id from the intent. The presenter answers through resData and
 * the show* callbacks, and clicks from the adapter come back through the public click methods into
 * presenter requests. Child screens for reports, editing, replies and comments return through
 * onActivityResult, which reloads data and flags isDataUpdated. Leaving builds a result intent
 * that tells the caller which post it was and whether anything changed.
 */
package com.dalrenex.timetable2.v2.main.board.post

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyBinding
import com.dalrenex.timetable2.databinding.DialogCommentLimitBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.board.BoardActivity
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.main.board.comment.BoardCommentActivity
import com.dalrenex.timetable2.v2.main.board.reply.BoardReplyListActivity
import com.dalrenex.timetable2.v2.main.board.report.BoardReportActivity
import com.dalrenex.timetable2.v2.main.board.write.BoardPostWriteActivity
import com.dalrenex.timetable2.v2.model.BoardItemUserVO
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.CommentRefreshForCetegory
import com.dalrenex.timetable2.v2.model.ResPostVO
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.RecyclerPositionHelper

class BoardPostActivity : BaseActivity(), BoardPostContract.View {

    /**
     * Assigned in onCreate before init runs, so every helper that touches the binding depends on
     * onCreate having set the layout first.
     */
    private lateinit var viewDataBinding: ActivityMealsCommentReplyBinding
    var presenter = BoardPostPresenter()
    /**
     * Built with this activity so adapter rows can call back into the public click methods;
     * onNewIntent swaps in a new instance.
     */
    private var adapter = BoardPostItemAdapter(this)
    /**
     * Local copy of the reply count shown in tvReplyCnt, reset by setInfoData and decremented by
     * resDelete so a deleted reply updates the label without a reload.
     */
    private var replyCnt = 0
    /**
     * Sent back to the caller under KEY_MOVE_CATEGORY whenever this screen returns a result.
     */
    private var moveCategoryId = -1

    companion object {
        const val KEY_POST_ID = "KEY_REPLY_ID"
        const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        const val KEY_VIEW_CNT = "KEY_VIEW_CNT"
        const val KEY_MOVE_CATEGORY = "KEY_MOVE_CATEGORY"
        const val KEY_IS_CLICK_UPDATE = "KEY_IS_CLICK_UPDATE"
        /**
         * Each request code is distinct so onActivityResult can tell which child screen returned.
         */
        const val REQ_REPORT = 1003
        const val REQ_WRITE_COMMENT = 1004
        const val REQ_REPLY_LIST = 1006
        const val REQ_COMMENT_LIST = 1007
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_meals_comment_reply)
        init()

        val intent = intent
        BoardTracking.viewPost()
        // The view is attached before the first request so the presenter can deliver resData or an
        // error to it.
        presenter.takeView(this)
        presenter.postId = intent.getIntExtra(KEY_POST_ID, 0)
        presenter.reqData(0, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra or null intent gives 0, which is treated as no post and ignored.
        val postId = intent?.getIntExtra(KEY_POST_ID, 0) ?: 0
        if (postId != 0) {
            // A fresh adapter keeps the previous post's rows off screen while the new post loads;
            // setRev then attaches it to the list.
            adapter = BoardPostItemAdapter(this)
            setRev()
            presenter.postId = postId
            presenter.reqData(0, true)
        }
    }

    /**
     * Set by any action that changed the post or its replies and returned to the caller under
     * KEY_IS_CLICK_UPDATE.
     */
    var isDataUpdated = false
    private fun init() {
        setRev()
        setClick()
    }

    private fun setClick() {
        viewDataBinding.ivBack.setOnClickListener { onBackPressed() }
        // The retry button reloads from the start after a network error made ctNetwork visible.
        viewDataBinding.tvRetry.setOnClickListener { presenter.reqData(0) }
        viewDataBinding.tvCommentWrite.setOnClickListener {
            BoardTracking.postReplyWriteClick()
            // true asks the reply list to open in write mode, false opens it normally; both return
            // under REQ_REPLY_LIST.
            goToReplyListActivity(true)
        }
        viewDataBinding.llReplyCnt.setOnClickListener {
            BoardTracking.postReplyClick()
            goToReplyListActivity(false)
        }
    }

    /**
     * Always answers RESULT_OK with the post id, category, view count from the adapter, move
     * category and update flag, so the caller gets the same extras however the screen is left.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(KEY_POST_ID, presenter.postId)
        intent.putExtra(KEY_CATEGORY_ID, presenter.categoryId)
        intent.putExtra(KEY_VIEW_CNT, adapter.viewCnt)
        intent.putExtra(KEY_MOVE_CATEGORY, moveCategoryId)
        intent.putExtra(KEY_IS_CLICK_UPDATE, isDataUpdated)
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        L.d("requestCode=$requestCode\nresultCode=$resultCode")

        // Cancelled or failed child screens change nothing here.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Both edits and reply-list returns mark the presenter as an update request before
            // reloading, which the comment-list branch below does not do.
            REQ_REPLY_LIST, REQ_WRITE_COMMENT -> {
                isDataUpdated = true
                // A category id of 0 skips the event-bus refresh, so only posts with a known
                // category notify other screens.
                if (presenter.categoryId != 0)
                    TSApplication.rxEventBus.post(CommentRefreshForCetegory(presenter.categoryId))
                presenter.isUpdateReq = true
                presenter.reqData(0)
            }

            REQ_COMMENT_LIST -> {
                isDataUpdated = true
                if (presenter.categoryId != 0)
                    TSApplication.rxEventBus.post(CommentRefreshForCetegory(presenter.categoryId))
                presenter.reqData(0)
            }

            REQ_REPORT -> data?.let {
                // When the report screen returns code 4001, the already-reported dialog is shown
                // instead of the success toast.
                if (it.getIntExtra("key_res_code", 0) == 4001) {
                    showAlreadyReport()
                } else {
                    val type = it.getStringExtra("KEY_IS_REPORT_TYPE");

                    CommonUtils.showToast(
                        TSApplication.getGlobalApplicationContext(),
                        getString(R.string.meals_comment_report_complete)
                    )
                    // Reporting the post itself closes this screen with the same result extras as
                    // onBackPressed; reporting anything else only reloads the list.
                    if (type == "REPORT_TYPE_POST") {
                        val intent = Intent()
                        intent.putExtra(KEY_POST_ID, presenter.postId)
                        intent.putExtra(KEY_CATEGORY_ID, presenter.categoryId)
                        intent.putExtra(KEY_VIEW_CNT, adapter.viewCnt)
                        intent.putExtra(KEY_MOVE_CATEGORY, moveCategoryId)
                        intent.putExtra(KEY_IS_CLICK_UPDATE, isDataUpdated)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        presenter.reqData(0)
                    }
                }

            }
        }
    }

    /**
     * After the blind confirmation, a blinded comment reloads the list while a blinded post leaves
     * the screen through onBackPressed so the caller still gets result extras.
     */
    override fun showBlindedSuccessful(isComment: Boolean?) {
        DialogUtil(this).showBlindOneBtn(getString(R.string.meals_blinded_successful)) {
            if (isComment == true) {
                presenter.reqData(0)
                isDataUpdated = true
            } else {
                onBackPressed()
            }
        }
    }

    override fun showAlreadyReport() {
        DialogUtil(this).show(
            getString(R.string.meals_comment_report_already_title),
            getString(R.string.meals_comment_report_already_content)
        )
    }

    /**
     * Delegates to the presenter, which decides whether to open the report screen through
     * clickReport or show another popup.
     */
    fun checkReport(item: BoardItemVO, commentType: String) {
        presenter.checkPossibleReport(item, commentType)
    }

    fun clickBlockUser(item: BoardItemUserVO, isComment: Boolean = false) {
        DialogUtil(this).showBlindTwoBtn(
                getString(R.string.meals_blind_title),
                null,
                getString(R.string.cancle),
                getString(R.string.meals_blind_confirm)
        ) {
            // Runs only when the confirm button of the two-button dialog is pressed.
            presenter.requestBlind(item, isComment)
        }
    }

    override fun clickReport(item: BoardItemVO, reportType: String) {
        L.e("post clickReport1 $item")
        val intent = Intent(this, BoardReportActivity::class.java)
        intent.putExtra("key_report_item", item)
        intent.putExtra("KEY_IS_REPORT_TYPE", reportType);

        startActivityForResult(intent, REQ_REPORT)
        L.e("post clickReport2 $item")
    }

    /**
     * Edits return under REQ_WRITE_COMMENT, so a successful save triggers the update-and-reload
     * branch in onActivityResult.
     */
    fun clickUpdate(item: BoardItemVO) {
        startActivityForResult(BoardPostWriteActivity.newIntent(this, item), REQ_WRITE_COMMENT)
    }

    fun moveCateogory(categoryId: Int?) {
        // A null category is ignored; otherwise the board opens on that category and this screen
        // is closed without setting a result.
        if (categoryId == null) return
        startActivity(BoardActivity.newIntentTargetCategory(this, categoryId))
        finish()
    }

    /**
     * Called after the tap handler in setInfoData has already flipped the local state, so is_liked
     * true here means the user just liked and a like request is sent; false sends an unlike.
     */
    fun clickLike(item: BoardItemVO) {
        if (item.is_liked() == true) {
            BoardTracking.postLikeClick()
            presenter.reqLike(item)
        } else {
            presenter.reqUnLike(item)
        }
    }

    /**
     * Same order as clickLike: the archive flag was already toggled, so true sends an archive
     * request with a toast and false sends an unarchive.
     */
    fun clickArchive(item: BoardItemVO) {
        isDataUpdated = true
        if (item.is_archived() == true) {
            presenter.reqArchive(item)
            BoardTracking.postBookmarkClick()
            CommonUtils.showToast(this, getString(R.string.meals_comment_toast_post_archive))
        } else {
            presenter.reqUnArchive(item)
        }
    }

    fun clickDelete(item: BoardItemVO, position: Int) {
        DialogUtil(this).show(
            getString(R.string.meals_comment_delete_title),
            getString(R.string.meals_comment_delete_content),
            getString(R.string.meals_comment_delete_confirm),
            getString(R.string.cancle)
        ) {
            // A null id is sent as 0; the position is passed along so resDelete can remove the
            // right row.
            presenter.reqDelete(item.id ?: 0, position)
        }
    }

    fun clickDeleteReply(item: BoardItemVO, position: Int) {
        DialogUtil(this).show(
            getString(R.string.meals_comment_reply_delete_title),
            getString(R.string.meals_comment_reply_delete_content),
            getString(R.string.meals_comment_delete_confirm),
            getString(R.string.cancle)
        ) {
            presenter.reqDeleteReply(item.id ?: 0, position)
        }
    }

    /**
     * Position 0 is treated as the post itself: the category list is told to refresh and the
     * screen closes. Any other position is a reply row, so the count drops by one and only that
     * row is removed.
     */
    override fun resDelete(position: Int, categoryId: Int) {
        if (position == 0) {
            if (categoryId != 0)
                TSApplication.rxEventBus.post(CommentRefreshForCetegory(categoryId))
            finish()
        } else {
            --replyCnt
            viewDataBinding.tvReplyCnt.text = CommonUtils.convertViewCnt(replyCnt)
            adapter.deleteItem(position)
        }


    }

    /**
     * Called from init and again from onNewIntent, so it both attaches the current adapter and
     * sets up the refresh, FAB and scroll behaviour.
     */
    private fun setRev() {
        viewDataBinding.swContent.setOnRefreshListener { presenter.reqData(0) }
        viewDataBinding.fab.setOnClickListener {
            viewDataBinding.rvContent.scrollToPosition(0)
        }
        viewDataBinding.fab.hide()
        viewDataBinding.rvContent.adapter = adapter
        (viewDataBinding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val recyclerPositionHelper = RecyclerPositionHelper.createHelper(viewDataBinding.rvContent);

        viewDataBinding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                DLog.e("firstVisibleItem dy = $dy")

                // A positive dy means the list is moving toward its end, so the back-to-top button
                // is hidden while scrolling that way.
                if (dy > 0) {
                    if (viewDataBinding.fab.isShown) {
                        viewDataBinding.fab.hide()
                    }
                }
            }


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // Visibility decisions wait for the list to stop so they use settled positions.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItem = recyclerPositionHelper.findFirstVisibleItemPosition()
                    val lastVisibleItem = recyclerPositionHelper.findLastVisibleItemPosition()

                    DLog.e("firstVisibleItem = $firstVisibleItem")
                    DLog.e("lastVisibleItem = $lastVisibleItem")
                    DLog.e("adapter last item = ${adapter.itemCount}")
                    // The FAB shows only when the top row is off screen and the last row is not
                    // visible. Example with 10 items: first 3 and last 7 shows it; first 3 and
                    // last 9 hides it; first 0 always hides it.
                    if (firstVisibleItem > 0) {

                        if (lastVisibleItem == adapter.itemCount - 1) {
                            viewDataBinding.fab.hide()
                        } else {
                            viewDataBinding.fab.show()
                        }
                    } else {
                        viewDataBinding.fab.hide()
                    }

                    // Pull-to-refresh is enabled only when row 0 is visible and its top sits
                    // exactly at y 0, so a partly scrolled first row does not trigger a refresh.
                    if (firstVisibleItem == 0) {
                        try {
                            val view = (viewDataBinding.rvContent.layoutManager as LinearLayoutManager)
                                .findViewByPosition(0)
                            viewDataBinding.swContent.isEnabled = view?.y == 0f
                        } catch (e: Exception) {
                            viewDataBinding.swContent.isEnabled = true
                        }
                    } else
                        viewDataBinding.swContent.isEnabled = false
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        })


    }

    /**
     * Loads the next page from the adapter's cursor; -1 is passed so the list is not scrolled when
     * the page arrives.
     */
    fun moreItems(cursor: String) {
        presenter.reqData(cursor, -1)
    }

    fun goToReplyTargetPosition() {
        startActivityForResult(
            BoardReplyListActivity.newIntent(this, presenter.postId, "START_TYPE_MORE_REPLY"),
            REQ_REPLY_LIST
        )
    }

    /**
     * The string tells the reply list how to open; both paths return under REQ_REPLY_LIST and
     * reload this post.
     */
    fun goToReplyListActivity(iskeyboardShow: Boolean) {
        if (iskeyboardShow) {
            startActivityForResult(
                BoardReplyListActivity.newIntent(
                    this,
                    presenter.postId,
                    "START_TYPE_WRITE_REPLY"
                ), REQ_REPLY_LIST
            )
        } else {
            startActivityForResult(
                BoardReplyListActivity.newIntent(
                    this,
                    presenter.postId,
                    "START_TYPE_NORMAL"
                ), REQ_REPLY_LIST
            )
        }
    }

    /**
     * Opens the comments of one reply with -1 as the second value, returning under
     * REQ_COMMENT_LIST.
     */
    fun goToCommentListActivity(replyItem: BoardItemVO, isKeyboardShow: Boolean) {
        startActivityForResult(
            BoardCommentActivity.newIntent(
                this,
                replyItem.id,
                -1,
                isKeyboardShow
            ), REQ_COMMENT_LIST
        )
    }

    override fun resData(res: ResPostVO, scrollPos: Int) {

        // Stops the spinner for both pull-to-refresh and other reloads.
        if (viewDataBinding.swContent.isRefreshing)
            viewDataBinding.swContent.isRefreshing = false

        // Ids of reported replies are stored as one string joined with ", ", read back here to
        // filter the incoming page.
        val sharedPreference = SharedPreferencesUtil.getSharedPreference(
            this,
            SharedPreferencesUtil.KEY_BOARD_REPLY_REPORT_ID,
            ""
        )


        var filterdResultList: ArrayList<BoardItemVO> = arrayListOf()

        // Hide replies whose ids were stored as reported
        if (sharedPreference.length > 0) {
            // Example: stored "12, 40" splits into "12" and "40", so a result with id 40 is
            // dropped and one with id 13 is kept.
            var postIdList = sharedPreference.split(", ")
            if (res.results.size > 0) {
                for (i in 0 until res.results.size) {
                    if (!postIdList.contains(res.results.get(i).id.toString()))
                        filterdResultList.add(res.results.get(i))
                }
            }

        } else {
            // With nothing stored every result is kept unchanged.
            filterdResultList.addAll(res.results)
        }


        // The list is refilled in place so the same ResPostVO handed to the adapter carries only
        // the kept rows.
        res.results.clear()
        res.results.addAll(filterdResultList)




        adapter.result = res

        viewDataBinding.tvTitle.text = res.post.main_category ?: ""
        viewDataBinding.ctNetwork.visibility = View.GONE
        setInfoData(res.post)
        // -1 leaves the scroll position alone, which is what paging requests pass.
        if (scrollPos != -1)
            viewDataBinding.rvContent.scrollToPosition(scrollPos)
    }

    fun setInfoData(item: BoardItemVO) {
        // A null reply count shows as 0 and resets the local counter.
        replyCnt = item.reply_count ?: 0
        viewDataBinding.tvReplyCnt.text = CommonUtils.convertViewCnt(replyCnt)
        val category = item.category

        // The reply entry points are hidden only when the category explicitly disallows replies; a
        // null category keeps them visible.
        viewDataBinding.llReplyCnt.visibility = if (category?.available_reply == false) View.GONE else View.VISIBLE
        viewDataBinding.tvCommentWrite.visibility = if (category?.available_reply == false) View.GONE else View.VISIBLE

        viewDataBinding.tvLikeCnt.text = CommonUtils.convertViewCnt(item.like_count)
        if (item.is_liked() == true) {
            viewDataBinding.ivLike.setImageResource(R.drawable.ic_meals_feed_like_able)
        } else {
            viewDataBinding.ivLike.setImageResource(R.drawable.ic_meals_feed_like_disable)
        }
        if (item.is_archived() == true) {
            viewDataBinding.ivArchived.setImageResource(R.drawable.ic_meals_feed_archive_able)
        } else {
            viewDataBinding.ivArchived.setImageResource(R.drawable.ic_meals_feed_archive_disable)
        }
        // The like count label is enabled only while the post is liked, so its styling follows the
        // like state.
        viewDataBinding.tvLikeCnt.isEnabled = item.is_liked() ?: false

        viewDataBinding.llLike.visibility = if (category?.available_like == false) View.GONE else View.VISIBLE
        // The listener updates the item and icon at once, before the request, so the bar reflects
        // the tap without waiting for the server.
        viewDataBinding.llLike.setOnClickListener {
            if (item.is_liked() == true) {
                item.like_count = item.like_count?.minus(1)
                // Unliking never shows a negative count: 0 minus 1 is clamped back to 0; a null
                // count stays null.
                if ((item.like_count ?: 0) < 0) item.like_count = 0

                viewDataBinding.ivLike.setImageResource(R.drawable.ic_meals_feed_like_disable)
                item.set_liked(false)
            } else {
                item.like_count = item.like_count?.plus(1)
                // A sum of 0 is raised to 1 so a fresh like never shows zero; a null count stays
                // null.
                if (item.like_count == 0) item.like_count = 1
                viewDataBinding.ivLike.setImageResource(R.drawable.ic_meals_feed_like_able)
                item.set_liked(true)
            }

            viewDataBinding.tvLikeCnt.text = CommonUtils.convertViewCnt(item.like_count)
            clickLike(item)
        }

        // Flips the archive flag and icon locally first, then clickArchive picks archive or
        // unarchive from the new value.
        viewDataBinding.llArchive.setOnClickListener {
            if (item.is_archived() == true) {
                item.set_archived(false)
                viewDataBinding.ivArchived.setImageResource(R.drawable.ic_meals_feed_archive_disable)
            } else {
                item.set_archived(true)
                viewDataBinding.ivArchived.setImageResource(R.drawable.ic_meals_feed_archive_able)
            }

            clickArchive(item)
        }
    }

    override fun showWriteError() {
        DialogUtil(this).show(
            getString(R.string.meals_comment_network_error_title),
            getString(R.string.meals_comment_network_error_content)
        )
        BoardTracking.viewInputError()
    }

    override fun showDeleteCategoryPopup() {
        DialogUtil(this).showOneBtn(
            getString(R.string.meals_comment_delete_category_title),
            getString(R.string.meals_comment_delete_category_content)
        ) {
            finish()
        }
    }

    override fun showDeleteAndBlindCommentPopup() {
        DialogUtil(this).showOneBtn(
            getString(R.string.meals_comment_delete_and_blind_title),
            getString(R.string.meals_comment_delete_and_blind_content)
        ) {
            finish()
        }
    }

    override fun showPermissionLimitPopup() {
        DialogUtil(this).showOneBtn(
            getString(R.string.meals_comment_permission_limit_title),
            getString(R.string.meals_comment_permission_limit_content)
        ) {
            finish()
        }
    }

    override fun showWriteLimit(reason: String, period: String) {

        // The themed wrapper gives the dialog the NoTitleDialog style; the custom layout supplies
        // all content.
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val binding = DataBindingUtil.inflate<DialogCommentLimitBinding>(
            layoutInflater,
            R.layout.dialog_comment_limit,
            null,
            false
        )
        builder.setView(binding.root)

        val dialog = builder.create()
        // A transparent window background lets the inflated layout's own background show; the
        // dialog from create is expected to have a window.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvConfirm.setOnClickListener { dialog.dismiss() }
        binding.tvReason.text = reason
        binding.tvPeriod.text = period
        dialog.show()
    }

    override fun showNetworkError() {
        // Shows the error panel that tvRetry sits in; resData hides it again on the next
        // successful load.
        viewDataBinding.ctNetwork.visibility = View.VISIBLE
        BoardTracking.viewLoadError()
    }

    override fun showForbiddenWordError() {
        DialogUtil(this).show(
            getString(R.string.popup_forbidden_word_title),
            getString(R.string.popup_forbidden_word_content)
        )
    }


}
