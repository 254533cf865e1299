/*
 * Shows the replies of one board post and lets the user write a reply, with an optional picked
 * image, at the bottom of the screen. The activity is the view half of a presenter pair: it calls
 * presenter methods such as reqData, reqWriteReply and the delete requests, and the presenter
 * answers through the overridden contract methods, mainly resData, which filters, binds and
 * scrolls the list. takeView must run before the first request and dropView runs on destroy.
 * Shared state ties the flow together: cachedImageFilePath marks an attached image, the highlight
 * fields pick a reply to scroll to on the next resData, and isDataUpdated decides whether leaving
 * returns a result.
 */
package com.dalrenex.timetable2.v2.main.board.reply

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyListBinding
import com.dalrenex.timetable2.databinding.DialogCommentLimitBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.main.board.comment.BoardCommentActivity
import com.dalrenex.timetable2.v2.main.board.post.BoardPostActivity
import com.dalrenex.timetable2.v2.main.board.report.BoardReportActivity
import com.dalrenex.timetable2.v2.model.BoardItemUserVO
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.MentionUserVO
import com.dalrenex.timetable2.v2.model.ResPostVO
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.FileUtils
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.RecyclerPositionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the contract the presenter reports back through. The public methods that are not
 * overrides are entry points for callers outside this class, and they forward to the presenter or
 * open other screens.
 */
class BoardReplyListActivity : BaseActivity(), BoardReplyListContract.View {

    private lateinit var viewDataBinding: ActivityMealsCommentReplyListBinding
    private val presenter: BoardReplyListPresenter = BoardReplyListPresenter()
    /**
     * A var because onNewIntent swaps in a fresh adapter. The adapter holds highlightId, the
     * paging cursors, the current result and its items.
     */
    private var adapter = BoardReplyListItemAdapter(this@BoardReplyListActivity)

    /**
     * Set once the first request is issued, so every later onResume reloads. onResume also runs
     * right after onCreate, so the first open sends reqData with the highlight id and then a
     * second reqData without arguments.
     */
    private var isDataRequested = false

    /**
     * Seeded from the post's reply_count in resData and decremented locally after successful
     * deletes. It is also returned to the caller when leaving.
     */
    private var replyCnt = 0

    private var startType: String = ""
    /**
     * One-shot flag that the next resData consumes to scroll to highlightReplyId.
     */
    private var isHighlightTarget = false
    /**
     * A value of -1 means no pending scroll. Any other value is the position resData scrolls to
     * once and then clears.
     */
    private var isTargetPosition = -1

    /**
     * Once true, onBackPressed returns RESULT_OK with the post's id, category and counts. Without
     * it, the screen finishes with the default result.
     */
    private var isDataUpdated = false
    private var highlightReplyId = -1

    /**
     * Path of the cache copy of the picked image. A non-null value means an image is attached: it
     * enables the send button and is passed to reqWriteReply. resetSelectImage clears it.
     */
    internal var cachedImageFilePath: String? = null

    companion object {
        /**
         * Several key values differ from the constant names, for example KEY_POST_ID holds
         * "KEY_REPLY_ID". Callers must use these constants rather than literal strings.
         */
        const val KEY_POST_ID = "KEY_REPLY_ID"
        const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        const val KEY_REPLY_CNT = "KEY_VIEW_CNT"
        const val KEY_VIEW_CNT = "KEY_VIEW_CNT"
        const val KEY_START_TYPE = "KEY_START_TYPE"
        const val KEY_TARGET_REPLY_ID = "KEY_REPLY_COMMENT_ID"
        const val START_TYPE_MORE_REPLY = "START_TYPE_MORE_REPLY"
        const val START_TYPE_WRITE_REPLY = "START_TYPE_WRITE_REPLY"
        const val START_TYPE_NORMAL = "START_TYPE_NORMAL"

        /**
         * Scroll position applied by resData when the screen is started with
         * START_TYPE_MORE_REPLY.
         */
        val INCOMING_REPLY_MORE_CNT = 19

        /**
         * Builds the launch intent read by onCreate and onNewIntent. A targetId of -1, the
         * default, means no reply is highlighted.
         */
        fun newIntent(context: Context, postId: Int, type: String, targetId: Int = -1): Intent {
            return Intent(context, BoardReplyListActivity::class.java).apply {
                putExtra(KEY_POST_ID, postId)
                putExtra(KEY_START_TYPE, type)
                putExtra(KEY_TARGET_REPLY_ID, targetId)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }

        /**
         * Request codes routed in onActivityResult. REQ_STORAGE is instead routed in
         * onRequestPermissionsResult.
         */
        const val REQ_GALLERY = 1002
        const val REQ_REPORT = 1003
        const val REQ_COMMENT_LIST = 1007

        const val REQ_STORAGE = 2003
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding =
                DataBindingUtil.setContentView(
                        this,
                        R.layout.activity_meals_comment_reply_list
                )
        // init runs first so the adapter, listeners and text watcher exist before any response can
        // arrive.
        init()

        BoardTracking.postReplyView()

        val intent = intent

        // The view is attached before postId is set and before reqData runs, so the presenter has
        // something to answer to.
        presenter.takeView(this)
        // A missing extra yields post id 0.
        presenter.postId = intent.getIntExtra(KEY_POST_ID, 0)

        highlightReplyId = intent.getIntExtra(KEY_TARGET_REPLY_ID, -1)
        if (highlightReplyId != -1) {
            isHighlightTarget = true
            adapter.highlightId = highlightReplyId
        }

        startType = intent.getStringExtra(KEY_START_TYPE) ?: ""

        // The highlight id goes to the presenter as a string. With no target, an empty string is
        // passed.
        presenter.reqData(if (highlightReplyId != -1) highlightReplyId.toString() else "")
        isDataRequested = true

        if (startType == START_TYPE_WRITE_REPLY) {
            // Focus and keyboard are posted to the input's queue with a 500 ms delay rather than
            // requested immediately.
            viewDataBinding.etComment.postDelayed(
                    {
                        viewDataBinding.etComment.requestFocus()
                        KeyboardUtils.show(viewDataBinding.etComment)
                    }, 500
            )
        } else if (startType == START_TYPE_MORE_REPLY) {
            isTargetPosition = INCOMING_REPLY_MORE_CNT
        }

    }

    /**
     * Reloads every time the screen comes back to the front, for example after the comment or
     * report screens close.
     */
    override fun onResume() {
        super.onResume()
        if (isDataRequested) {
            presenter.reqData()
        }
    }

    /**
     * Deletes the cached image copy and detaches the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetSelectImage()
        presenter.dropView()

    }

    /**
     * Handles a relaunch of this already running activity. When the intent carries a nonzero post
     * id, it rebuilds the list with a new adapter and repeats the onCreate loading steps for the
     * new post.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val replyId = intent?.getIntExtra(KEY_POST_ID, 0) ?: 0

        if (replyId != 0) {
            adapter = BoardReplyListItemAdapter(this@BoardReplyListActivity)
            // setRev attaches the new adapter to rvContent and rewires the refresh, button and
            // scroll listeners to it.
            setRev()

            highlightReplyId = intent?.getIntExtra(KEY_TARGET_REPLY_ID, -1) ?: -1
            if (highlightReplyId != -1) {
                isHighlightTarget = true
                adapter.highlightId = highlightReplyId
            }

            presenter.postId = replyId
            presenter.reqData(if (highlightReplyId != -1) highlightReplyId.toString() else "")
            isDataRequested = true

            // startType only changes when the new intent carries a start type. Otherwise the
            // previous value stays.
            intent?.getStringExtra(KEY_START_TYPE)?.also {
                startType = it

                if (startType == START_TYPE_WRITE_REPLY) {
                    viewDataBinding.etComment.postDelayed(
                            {
                                viewDataBinding.etComment.requestFocus()
                                KeyboardUtils.show(viewDataBinding.etComment)
                            }, 500
                    )
                } else if (startType == START_TYPE_MORE_REPLY) {
                    isTargetPosition = INCOMING_REPLY_MORE_CNT
                }
            }
        }

        L.d("replyId=$replyId")
    }

    private fun init() {
        setRev()
        setClick()

        viewDataBinding.etComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(et: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Enforces a 5000-character limit. Pasting text that makes the input 5003 characters
            // long replaces it with the first 5000, moves the cursor to the end and shows a toast.
            // The setText call re-enters this method with length 5000, which passes the check.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val currentInput = s.length

                    if (currentInput > 5000) {
                        viewDataBinding.etComment.setText(s.toString().substring(0, 5000))
                        viewDataBinding.etComment.setSelection(5000)
                        val msg = getString(R.string.meals_comment_input_limit)
                        CommonUtils.showToast(this@BoardReplyListActivity, msg)
                    }
                }
                checkInput()
            }
        })
    }

    private fun setClick() {
        viewDataBinding.ivBack.setOnClickListener {
            KeyboardUtils.hide(viewDataBinding.etComment)
            onBackPressed()
        }

        viewDataBinding.ivImageClose.setOnClickListener {
            resetSelectImage()
        }

        viewDataBinding.ivSelectPicture.setOnClickListener {
            BoardTracking.clickImageAtReply()
            selectGallery()
        }

        viewDataBinding.tvInput.setOnClickListener {
            BoardTracking.clickInputAtReply()
            val comment = viewDataBinding.etComment.text.toString()
            // The text is read on the main thread, and only the presenter call runs in an IO
            // coroutine. The result comes back through resWriteReply or one of the error views.
            CoroutineScope(Dispatchers.IO).launch { presenter.reqWriteReply(comment, cachedImageFilePath) } // 댓글 작성
        }

        // Retry button on the network error panel that showNetworkError reveals.
        viewDataBinding.tvRetry.setOnClickListener {
            presenter.reqData()
        }
    }

    override fun onBackPressed() {
        val comment = viewDataBinding.etComment.text.toString()
        // 이미지 선택 및 댓글 내용이 없는 경우 screen 종료 아니라면 UI 초기화
        if (cachedImageFilePath == null && comment.trim().isEmpty()) {
            // Reached only when no image is attached and the text is blank. So a first back press
            // clears a draft, and a second one leaves the screen.
            if (isDataUpdated) {
                val intent = Intent()
                intent.putExtra(KEY_POST_ID, presenter.postId)
                intent.putExtra(KEY_CATEGORY_ID, presenter.categoryId)
                intent.putExtra(KEY_VIEW_CNT, adapter.getViewCnt())
                intent.putExtra(KEY_REPLY_CNT, replyCnt)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        } else {
            resetSelectImage()
            viewDataBinding.etComment.text.clear()
        }
    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val context = this@BoardReplyListActivity

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_REPORT -> {
                    data?.let {
                        // A result code of 4001 from the report screen shows the already-reported
                        // dialog. Any other code counts as a completed report, and the list
                        // reloads.
                        if (it.getIntExtra("key_res_code", 0) == 4001) {
                            showAlreadyReport()
                        } else {
                            CommonUtils.showToast(
                                    context, getString(R.string.meals_comment_report_complete)
                            )
                            isDataUpdated = true
                            presenter.reqData()
                        }
                    }
                }

                REQ_COMMENT_LIST -> {
                    isDataUpdated = true
                    // The comment screen returns the changed reply under "UPDATE_REPLY". The
                    // adapter replaces it in place without a reload.
                    val replyItem = data?.getParcelableExtra<BoardItemVO>("UPDATE_REPLY")
                    if (replyItem != null) {
                        adapter.updateReplyItem(replyItem)
                    }
                }

                REQ_GALLERY -> {
                    val uri = data?.data

                    if (uri == null) {
                        hideLoading()
                        return
                    }

                    // 파일 형식
                    var isGifFile = false
                    // The MIME type comes from the content resolver, and a GIF is copied with the
                    // separate GIF cache routine.
                    contentResolver.getType(uri)?.let {
                        if ("image/gif" == it) {
                            isGifFile = true
                        }
                    }

                    // 파일 사이즈
                    if (FileUtils.isOverImageFileLimitSize(context, uri)) {
                        Toast.makeText(
                                context,
                                getString(R.string.board_over_file_size_desc),
                                Toast.LENGTH_SHORT
                        ).show()
                        hideLoading()
                        return
                    }
                    viewDataBinding.ctSelectImage.visibility = View.VISIBLE

                    val option = RequestOptions()

                    // The cache copy is only made in onResourceReady, so the path stays null, and
                    // the send button stays as it was, until the preview has loaded. Returning
                    // false lets Glide put the drawable into the target.
                    GlideUtil.loadImage(context, option, uri, null, viewDataBinding.ivSelectImage, object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            hideLoading()
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            cachedImageFilePath = if (isGifFile) {
                                FileUtils.createBoardGifCacheFile(context, uri)
                            } else {
                                FileUtils.createBoardImageCacheFile(context, uri)
                            }

                            hideLoading()
                            checkInput()
                            return false
                        }
                    })
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQ_STORAGE -> {
                // Only the first grant result is checked. A grant reopens selectGallery, which
                // re-checks all storage permissions.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectGallery()
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, Manifest.permission.CAMERA
                            )
                    ) {
                        CommonUtils.showToast(
                                this, getString(R.string.meals_comment_request_permission)
                        )
                    }
                }
            }
        }
    }

    override fun showAlreadyReport() {
        DialogUtil(this@BoardReplyListActivity).show(
                getString(R.string.meals_comment_report_already_title),
                getString(R.string.meals_comment_report_already_content)
        )
    }

    /**
     * The dialog's button flags the data as changed and reloads the list.
     */
    override fun showBlindedSuccessful(isComment: Boolean?) {
        val msg: String = getString(R.string.meals_blinded_successful)

        DialogUtil(this@BoardReplyListActivity).showBlindOneBtn(
                msg
        ) {
            isDataUpdated = true
            presenter.reqData()
        }
    }

    /**
     * Delegates the check of whether the item can be reported to the presenter.
     */
    fun checkReport(item: BoardItemVO, reportType: String) {
        presenter.checkPossibleReport(item, reportType) // 데이터 요청
    }

    /**
     * Opens the report screen with the item as a Parcelable. Its result returns to the REQ_REPORT
     * branch.
     */
    override fun clickReport(item: BoardItemVO, reportType: String) {
        val intent = Intent(this@BoardReplyListActivity, BoardReportActivity::class.java).apply {
            putExtra("key_report_item", item as Parcelable)
            putExtra("KEY_IS_REPORT_TYPE", reportType)
        }
        startActivityForResult(intent, REQ_REPORT)

    }

    /**
     * Shows a two-button confirmation dialog that leads to presenter.requestBlind for this user.
     */
    fun clickBlockUser(item: BoardItemUserVO) {
        DialogUtil(this@BoardReplyListActivity).showBlindTwoBtn(
                getString(R.string.meals_blind_title),
                null,
                getString(R.string.cancle),
                getString(R.string.meals_blind_confirm),
                {},
                cancelClickListener = {
                    presenter.requestBlind(item)
                }
        )
    }

    /**
     * Asks for confirmation before the presenter deletes the reply. A null id is sent as 0, and
     * position lets resDeleteReply remove the row.
     */
    fun clickDeleteReply(item: BoardItemVO, position: Int) {
        DialogUtil(this@BoardReplyListActivity).show(
                getString(R.string.meals_comment_reply_delete_title),
                getString(R.string.meals_comment_reply_delete_content),
                getString(R.string.meals_comment_delete_confirm),
                getString(R.string.cancle)
        ) {
            presenter.reqDeleteReply(item.id ?: 0, position)
        }
    }

    /**
     * The count drops only when the adapter actually removed the row, while isDataUpdated is set
     * either way.
     */
    override fun resDeleteReply(position: Int, categoryId: Int) {
        if (adapter.deleteItem(position)) {
            replyCnt--
            viewDataBinding.tvReplyCnt.text = CommonUtils.convertViewCnt(replyCnt)
        }

        isDataUpdated = true
    }

    /**
     * Sends the parent reply id and the comment id, each defaulting to 0 when null.
     */
    fun clickDeleteComment(item: BoardItemVO) {
        DialogUtil(this@BoardReplyListActivity).show(
                getString(R.string.meals_comment_comment_delete_title),
                getString(R.string.meals_comment_comment_delete_content),
                getString(R.string.meals_comment_delete_confirm),
                getString(R.string.cancle)
        ) {
            presenter.reqDeleteComment(item.reply ?: 0, item.id ?: 0)
        }
    }

    /**
     * Same counting rule as resDeleteReply, using the adapter's lookup by reply id and comment id.
     */
    override fun resDeleteComment(replyId: Int, replyCommentId: Int, categoryId: Int) {
        if (adapter.deleteReplyCommentItem(replyId, replyCommentId)) {
            replyCnt--
            viewDataBinding.tvReplyCnt.text = CommonUtils.convertViewCnt(replyCnt)
        }

        isDataUpdated = true
    }

    /**
     * Clears the input and image, resets paging and reloads the list.
     */
    override fun resWriteReply(replyId: Int?) {
        KeyboardUtils.hide(viewDataBinding.etComment)
        viewDataBinding.etComment.setText("")
        resetSelectImage()

        adapter.initPaging()

        // A reply id other than -1 becomes highlightReplyId and is sent with reqData, so the next
        // resData scrolls to the new reply. A -1 reloads without highlighting.
        if (replyId == null || replyId != -1) {
            isHighlightTarget = true
            highlightReplyId = replyId ?: -1
            presenter.reqData(replyId.toString())
        } else {
            presenter.reqData()
        }

        isDataUpdated = true
    }

    /**
     * Deletes every board cache file through FileUtils, not just this path, then hides the
     * preview. It re-evaluates the send button last because the image may have been the only
     * input.
     */
    private fun resetSelectImage() {
        if (cachedImageFilePath != null) {
            FileUtils.deleteBoardCacheFiles(this)
            cachedImageFilePath = null
        }
        viewDataBinding.ctSelectImage.visibility = View.GONE
        checkInput()
    }

    /**
     * If any storage permission is denied, it requests them all and returns.
     * onRequestPermissionsResult calls back here on a grant.
     */
    private fun selectGallery() {
        if (PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS.any { permission -> ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED }) {
            PermissionUtils.requestPermission(
                    this, PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS, REQ_STORAGE
            )
            return
        }

        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQ_GALLERY)
    }

    private fun setRev() {

        // Pull-to-refresh drops the paging state first, so reqData loads from the start.
        viewDataBinding.swContent.setOnRefreshListener {
            adapter.initPaging()
            presenter.reqData()
        }

        viewDataBinding.fab.setOnClickListener {
            viewDataBinding.rvContent.scrollToPosition(0)
        }

        // The scroll-to-top button starts hidden and is shown only once scrolling settles away
        // from the first item.
        viewDataBinding.fab.hide()

        viewDataBinding.rvContent.adapter = adapter
        (viewDataBinding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val recyclerViewHelper = RecyclerPositionHelper.createHelper(viewDataBinding.rvContent)
        viewDataBinding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                DLog.e("firstVisibleItem dy = $dy")
                // Any downward scroll hides the button immediately.
                if (dy > 0) {
                    if (viewDataBinding.fab.isShown) {
                        viewDataBinding.fab.hide()
                    }
                }
            }

            // When scrolling stops, the button shows if the first visible position is above 0.
            // Pull-to-refresh is enabled only when item 0's view sits at y 0 and the adapter has
            // no prevCursor, meaning no earlier page is pending. For example, a list opened at a
            // highlighted reply with a prevCursor keeps refresh off even at the top.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItem =
                            recyclerViewHelper.findFirstVisibleItemPosition()
                    DLog.e("firstVisibleItem = $firstVisibleItem")
                    if (firstVisibleItem > 0) viewDataBinding.fab.show()
                    else viewDataBinding.fab.hide()

                    if (firstVisibleItem == 0) { // 최상단
                        try {
                            val view = (viewDataBinding.rvContent.layoutManager
                                    as LinearLayoutManager).findViewByPosition(
                                    0
                            )
                            if (view?.y == 0.0f) {
                                viewDataBinding.swContent.isEnabled =
                                        TextUtils.isEmpty(adapter.prevCursor)
                            } else {
                                viewDataBinding.swContent.isEnabled = false
                            }
                        } catch (e: Exception) {
                            // If the cast or lookup throws, refresh is simply enabled.
                            viewDataBinding.swContent.isEnabled = true
                        }
                    } else { // 최상단 아닌 경우
                        viewDataBinding.swContent.isEnabled = false
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

        })
    }

    /**
     * Cursor-based paging request, with the target reply id passed along.
     */
    fun moreItems(cursor: String, targetReplyId: String) {
        presenter.reqData(cursor, targetReplyId)
    }

    /**
     * Enabled when the text is non-blank or an image is attached. The trim drops spaces and
     * control characters, so "  \n" alone leaves the button disabled.
     */
    private fun checkInput() {
        val comment = viewDataBinding.etComment.text.toString()
        viewDataBinding.tvInput.isEnabled =
                comment.trim { it <= ' ' }.isNotEmpty() || cachedImageFilePath != null
    }

    override fun resData(res: ResPostVO) {
        if (viewDataBinding.swContent.isRefreshing) {
            viewDataBinding.swContent.isRefreshing = false
        }

        val context = this
        // Reported comment ids are stored in preferences as one string joined by ", ". Each
        // reply's comment_set is rewritten in place without those ids. For example, a stored value
        // of "12, 40" removes the comments with ids 12 and 40.
        val reportedCommentId =
                SharedPreferencesUtil.getSharedPreference(
                        context,
                        SharedPreferencesUtil.KEY_BOARD_COMMENT_REPORT_ID,
                        ""
                )
        val filteredCommentList = ArrayList<BoardItemVO>()
        if (reportedCommentId.isNotEmpty()) {
            val commentList = reportedCommentId.split(", ")

            for (reply in res.results) {
                val commentSet = reply.comment_set
                if (commentSet != null) {
                    // The scratch list is shared across replies, so it is emptied before each one.
                    filteredCommentList.clear()
                    for (comment in commentSet) {
                        if (comment != null) {
                            if (!commentList.contains(comment.id.toString())) {
                                filteredCommentList.add(comment)
                            }
                        }
                    }

                    commentSet.clear()
                    commentSet.addAll(filteredCommentList)
                }
            }
        }

        // Replies are filtered the same way using their own preference key. With nothing stored,
        // all results are kept.
        val reportedReplyId =
                SharedPreferencesUtil.getSharedPreference(
                        context,
                        SharedPreferencesUtil.KEY_BOARD_REPLY_REPORT_ID,
                        ""
                )

        val filteredReplyList = ArrayList<BoardItemVO>()
        if (reportedReplyId.isNotEmpty()) {
            val replyList = reportedReplyId.split(", ")


                for (reply in res.results) {
                    if (!replyList.contains(reply.id.toString())) {
                        filteredReplyList.add(reply)
                    }
                }

        } else {
            filteredReplyList.addAll(res.results)
        }

        // res.results is replaced in place before the adapter receives it, so the adapter sees
        // only unreported items.
        res.results.clear()
        res.results.addAll(filteredReplyList)

        adapter.result = res

        replyCnt = res.post?.reply_count ?: 0

        viewDataBinding.tvReplyCnt.text = replyCnt.toString()

        viewDataBinding.tvHeaderReplyCategory.text = res.post?.category?.name ?: ""
        viewDataBinding.tvHeaderReplyContent.text = res.post?.content ?: ""

        // Tapping the header drops the draft first. If
        // TSApplication.isLiveMealsCommentReplyActivity() is true, it goes back through
        // onBackPressed, which now finishes because the draft is empty. Otherwise it opens
        // BoardPostActivity for this post and finishes.
        viewDataBinding.ctReplyHeader.setOnClickListener {
            resetSelectImage()
            viewDataBinding.etComment.text.clear()

            if (TSApplication.isLiveMealsCommentReplyActivity()) {
                onBackPressed()
            } else {
                val postId = presenter.postId
                val intent = Intent(
                        this@BoardReplyListActivity, BoardPostActivity::class.java
                ).apply {
                    putExtra(KEY_POST_ID, postId)
                }
                startActivity(intent) // 새로 시작
                finish()
            }
        }

        // The input bar visibility only changes when the category reports available_reply. A null
        // value leaves it as it was.
        res.post?.category?.available_reply?.let {
            viewDataBinding.ctComment.visibility = if (it) View.VISIBLE else View.GONE
        }

        // A successful load hides the network error panel that showNetworkError revealed.
        viewDataBinding.ctNetwork.visibility = View.GONE

        // A highlight takes precedence over a pending position, and each is used once. find
        // returns null when no item has the id, so indexOf gives -1 and no scroll happens. A found
        // index is scrolled to after 300 ms on the main looper.
        if (isHighlightTarget) {
            isHighlightTarget = false
            val targetIndex = adapter.items.indexOf(adapter.items.find { it.id == highlightReplyId })
            if (targetIndex != -1) {
                L.e("targetIndex = $targetIndex")
                Handler().postDelayed({
                    viewDataBinding.rvContent.scrollToPosition(targetIndex)
                }, 300
                )
            }
        } else if (isTargetPosition != -1) {
            viewDataBinding.rvContent.scrollToPosition(isTargetPosition)
            isTargetPosition = -1
        }
    }

    /**
     * Shows an error dialog for a failed write and records the input error.
     */
    override fun showWriteError() {
        DialogUtil(this@BoardReplyListActivity).show(
                getString(R.string.meals_comment_network_error_title),
                getString(R.string.meals_comment_network_error_content)
        )

        BoardTracking.viewInputError()
    }

    /**
     * Each of these popups finishes the activity when its single button is pressed.
     */
    override fun showDeleteCategoryPopup() {
        DialogUtil(this@BoardReplyListActivity).showOneBtn(
                getString(R.string.meals_comment_delete_category_title),
                getString(R.string.meals_comment_delete_category_content)
        ) {
            finish()
        }
    }

    override fun showDeleteAndBlindCommentPopup() {
        DialogUtil(this@BoardReplyListActivity).showOneBtn(
                getString(R.string.meals_comment_delete_and_blind_reply_title),
                getString(R.string.meals_comment_delete_and_blind_content)
        ) {
            finish()
        }
    }

    override fun showPermissionLimitPopup() {
        DialogUtil(this@BoardReplyListActivity).showOneBtn(
                getString(R.string.meals_comment_permission_limit_reply_title),
                getString(R.string.meals_comment_permission_limit_content)
        ) {
            finish()
        }
    }

    /**
     * Builds a custom dialog showing the reason and period. The window background is set
     * transparent so only the inflated layout is drawn.
     */
    override fun showWriteLimit(reason: String, period: String) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))

        val viewDataBindingDialog: DialogCommentLimitBinding =
                DataBindingUtil.inflate(
                        layoutInflater, R.layout.dialog_comment_limit, null, false
                )
        builder.setView(viewDataBindingDialog.root)

        val dialog = builder.create()
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        viewDataBindingDialog.tvConfirm.setOnClickListener { dialog.dismiss() }
        viewDataBindingDialog.tvReason.text = reason
        viewDataBindingDialog.tvPeriod.text = period

        dialog.show()
    }

    /**
     * Reveals the network error panel. Its retry button and the next successful resData handle
     * recovery.
     */
    override fun showNetworkError() {
        viewDataBinding.ctNetwork.visibility = View.VISIBLE
        BoardTracking.viewLoadError()
    }

    override fun showForbiddenWordError() {
        DialogUtil(this@BoardReplyListActivity).show(
                getString(R.string.popup_forbidden_word_title),
                getString(R.string.popup_forbidden_word_content)
        )
    }

    /**
     * Opens the comment screen for this reply with no target comment. Its result returns under
     * REQ_COMMENT_LIST.
     */
    fun goToCommentListFromReply(replyItem: BoardItemVO, isKeyboardShow: Boolean) {
        startActivityForResult(
                BoardCommentActivity.newIntent(
                        this@BoardReplyListActivity,
                        replyItem.id,
                        null,
                        isKeyboardShow
                ), REQ_COMMENT_LIST
        )
    }

    /**
     * Opens the comment screen for the comment's parent reply, targeting this comment.
     */
    fun goToCommentListFromComment(commentItem: BoardItemVO, isKeyboardShow: Boolean) {
        startActivityForResult(
                BoardCommentActivity.newIntent(
                        this@BoardReplyListActivity,
                        commentItem.reply,
                        commentItem.id,
                        isKeyboardShow
                ), REQ_COMMENT_LIST
        )
    }

    fun goToCommentListWithMention(commentItem: BoardItemVO, isKeyboardShow: Boolean) {
        // Prefills a mention of the comment's author. The user id is converted to Int, and a
        // missing user gives null fields.
        val mentionUserVO =MentionUserVO(
            commentItem.user?.id?.toInt(),
                    commentItem.user?.name
            )

        startActivityForResult(BoardCommentActivity.newIntent(
                this@BoardReplyListActivity,
                commentItem.reply,
                commentItem.id, isKeyboardShow,
                false,
                mentionUserVO
        ), REQ_COMMENT_LIST)
    }
}
