/*
 * Shows one board post with its comments and replies, and lets the user write a comment with an
 * optional image and mention, delete, block or report entries. Launch extras are copied into the
 * presenter, and presenter.reqData starts a load whose result arrives in resData. resData filters
 * out locally hidden ids, hands the result to the adapter and, once per request, scrolls to
 * presenter.targetCommentId. A successful write arrives in resWriteComment, which clears the draft
 * and reloads with the new comment as the target. isDataUpdated decides whether onBackPressed
 * hands the refreshed header item back to the caller.
 */
package com.dalrenex.timetable2.v2.main.board.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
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
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyDetailBinding
import com.dalrenex.timetable2.databinding.DialogCommentLimitBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.main.board.post.BoardPostActivity
import com.dalrenex.timetable2.v2.main.board.report.BoardReportActivity
import com.dalrenex.timetable2.v2.model.BoardItemUserVO
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.MentionUserVO
import com.dalrenex.timetable2.v2.model.ResReplyCommentVO
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.FileUtils
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.RecyclerPositionHelper
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the contract's View side, so the presenter reports load, write, delete, blind and
 * report results through the override methods below.
 */
class BoardCommentActivity : BaseActivity(), BoardCommentContract.View {
    companion object {
        /**
         * Request codes that onActivityResult uses to tell a gallery pick from a report screen
         * result.
         */
        const val REQ_GALLERY = 1002
        const val REQ_REPORT = 1003
        /**
         * Result extra under which onBackPressed returns the updated header item when
         * isDataUpdated is true.
         */
        const val UPDATE_REPLY = "UPDATE_REPLY"

        const val KEY_REPLY_ID = "KEY_REPLY_ID"
        const val KEY_TARGET_COMMENT_ID = "KEY_TARGET_COMMENT_ID"
        const val KEY_SHOW_HIGHTLIGHT = "KEY_SHOW_HIGHTLIGHT"
        const val KEY_SHOW_KEYBOARD = "KEY_SHOW_KEYBOARD"
        const val KEY_METIONED_USER = "KEY_METIONED_USER"
        /**
         * The default targetCommentId of -1 means no target, because onCreate and onNewIntent only
         * use values above 0. The mention extra is written only when non-null, so reading it back
         * gives null otherwise.
         */
        fun newIntent(
            context: Context,
            replyId: Int?,
            targetCommentId: Int? = -1,
            isKeyboardVisible: Boolean = false,
            isHighLight: Boolean = false,
            mentionedUser: MentionUserVO? = null
        ): Intent {
            val intent = Intent(context, BoardCommentActivity::class.java)
            intent.putExtra(KEY_REPLY_ID, replyId)
            intent.putExtra(KEY_TARGET_COMMENT_ID, targetCommentId)
            intent.putExtra(KEY_SHOW_KEYBOARD, isKeyboardVisible)
            intent.putExtra(KEY_SHOW_HIGHTLIGHT, isHighLight)
            if (mentionedUser != null) {
                intent.putExtra(KEY_METIONED_USER, mentionedUser)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            return intent
        }
    }

    private lateinit var viewDataBinding: ActivityMealsCommentReplyDetailBinding
    /**
     * Bound with takeView in onCreate and released with dropView in onDestroy.
     */
    val presenter = BoardCommentPresenter()
    /**
     * A var because onNewIntent swaps in a new adapter, and setRev must then attach it to the
     * RecyclerView again.
     */
    private var adapter: BoardCommentItemAdapter =
        BoardCommentItemAdapter(this)

    /**
     * One-shot flag: the next resData uses it to scroll to presenter.targetCommentId and then
     * clears it.
     */
    private var isTargetRequest = false

    /**
     * Non-null means an image is attached. It is set only after Glide shows the preview, enables
     * the send button through checkInput and is passed to reqWriteComment.
     */
    var cachedImageFilePath: String? = null
    private var imagePath: String? = null
    /**
     * Set after a write, delete or blind. Only then does onBackPressed set a RESULT_OK result.
     */
    var isDataUpdated = false

    private var isStartKeyboardVisible = false
    private var isTargetHightLight = false
    /**
     * Taken from the loaded post in resData. setMentionedVisible uses it to show an anonymous
     * label instead of the mentioned user's name.
     */
    private var isAnonymousPost = false

    /**
     * Starts from post.reply_count in resData and is decremented locally by resDelete, so no
     * reload is needed after a delete.
     */
    private var replyCnt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_meals_comment_reply_detail)
        this.init()
        BoardTracking.postCommentView()

        // The view is attached before any presenter field is set or reqData runs, so the callbacks
        // have a view to report to.
        presenter.takeView(this)
        presenter.replyId = intent.getIntExtra(KEY_REPLY_ID, -1)
        isStartKeyboardVisible = intent.getBooleanExtra(KEY_SHOW_KEYBOARD, false)
        isTargetHightLight = intent.getBooleanExtra(KEY_SHOW_HIGHTLIGHT, false)
        // Example: an extra of 42 sets targetCommentId to "42" and isTargetRequest to true, and
        // also sets highlightId to 42 when highlighting was requested. An extra of -1 or 0 leaves
        // the target as it was.
        intent.getIntExtra(KEY_TARGET_COMMENT_ID, -1).apply {
            if (this > 0) {
                presenter.targetCommentId = this.toString()
                isTargetRequest = true
                if (isTargetHightLight) {
                    adapter.highlightId = presenter.targetCommentId.toInt()
                }
            }
        }

        // The 500 ms delay gives the layout time to settle before the field takes focus and the
        // keyboard opens.
        if (isStartKeyboardVisible) {
            viewDataBinding.etComment.postDelayed({
                viewDataBinding.etComment.requestFocus()
                KeyboardUtils.show(viewDataBinding.etComment)
            }, 500)
        }
        // A non-null mention also focuses the field and opens the keyboard at once, without the
        // delay.
        setMentionedUser(intent.getParcelableExtra(KEY_METIONED_USER))

        // Called without a cursor, so the first page is loaded.
        presenter.reqData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes any cached image copy before the presenter is released.
        this.resetSelectImage()
        presenter.dropView()
    }

    /**
     * Runs when the activity is reused. A fresh adapter drops the old items and highlight, and
     * setRev attaches it and registers the listeners again before the new extras are read the same
     * way onCreate reads them.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            adapter = BoardCommentItemAdapter(this)
            setRev()

            presenter.replyId = intent.getIntExtra(KEY_REPLY_ID, -1)
            isStartKeyboardVisible = intent.getBooleanExtra(KEY_SHOW_KEYBOARD, false)
            isTargetHightLight = intent.getBooleanExtra(KEY_SHOW_HIGHTLIGHT, false)
            intent.getIntExtra(KEY_TARGET_COMMENT_ID, -1).apply {
                if (this > 0) {
                    presenter.targetCommentId = this.toString()
                    isTargetRequest = true
                    if (isTargetHightLight) {
                        adapter.highlightId = presenter.targetCommentId.toInt()
                    }
                }
            }

            if (isStartKeyboardVisible) {
                viewDataBinding.etComment.postDelayed({
                    viewDataBinding.etComment.requestFocus()
                    KeyboardUtils.show(viewDataBinding.etComment)
                }, 500)
            }
            setMentionedUser(intent.getParcelableExtra(KEY_METIONED_USER))

            presenter.reqData()
        }
    }

    /**
     * The presenter keeps the mention that is sent with the next write. Passing null clears it but
     * leaves the keyboard as it is.
     */
    fun setMentionedUser(mentionedUser: MentionUserVO?) {
        presenter.putMentionedUser(mentionedUser)
        if (mentionedUser != null) {
            viewDataBinding.etComment.requestFocus()
            KeyboardUtils.show(viewDataBinding.etComment)
        }
    }

    private fun init() {
        viewDataBinding.llReplyCnt.visibility = View.INVISIBLE

        // setRev wires the list and refresh gestures, and setClick wires the buttons.
        setRev()
        setClick()

        viewDataBinding.etComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Example: pasting 5200 characters cuts the text to the first 5000, puts the cursor at
            // the end and shows a toast. The setText call fires this listener again with exactly
            // 5000 characters, which does not pass the check, so it does not loop.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if(it.length > 5000){
                        viewDataBinding.etComment.setText(it.toString().substring(0, 5000))
                        viewDataBinding.etComment.setSelection(5000)
                        CommonUtils.showToast(
                            this@BoardCommentActivity,
                            getString(R.string.meals_comment_input_limit)
                        )
                    }
                }
                // Runs on every change so the send button follows the current text.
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
            BoardTracking.clickImageAtComment()
            selectGallery()
        }

        // The text is read on the main thread before the write is moved onto an IO coroutine. The
        // ban flag, reason and period come from shared preferences.
        viewDataBinding.tvInput.setOnClickListener {
            BoardTracking.clickInputAtComment()
            val textContent = viewDataBinding.etComment.text.toString()
            if (!SharedPreferencesUtil.getBoardBanned(TSApplication.getGlobalApplicationContext())) {
                CoroutineScope(Dispatchers.IO).launch {
                    presenter.reqWriteComment(textContent, cachedImageFilePath)
                }

            } else {
                // A non-empty period is parsed with the yyyy-MM-dd pattern and printed again in
                // that pattern, which drops anything after the date, followed by a fixed suffix.
                // An empty period shows a fixed label instead.
                val period = SharedPreferencesUtil.getBoardBannedPeriod(TSApplication.getGlobalApplicationContext())
                showWriteLimit(
                    SharedPreferencesUtil.getBoardBannedReason(TSApplication.getGlobalApplicationContext()),
                    if (!TextUtils.isEmpty(period)) {
                        SimpleDateFormat("yyyy-MM-dd").format(
                            SimpleDateFormat("yyyy-MM-dd").parse(period)
                        ) + " 까지"
                    } else {
                        "무기한"
                    }
                )
            }


        }

        // Reloads after showNetworkError has shown the retry overlay.
        viewDataBinding.tvRetry.setOnClickListener {
            presenter.reqData()
        }
    }

    /**
     * A press works in two steps. While a draft exists (image, non-blank text or mention), it only
     * clears the draft. Once nothing is drafted, it finishes, handing the header back first if
     * data changed.
     */
    override fun onBackPressed() {
        val inputText = viewDataBinding.etComment.text.toString()
        if (cachedImageFilePath == null && inputText.trim().isEmpty() && presenter.mentionedUser == null) {
            if (isDataUpdated) {
                // Return the header item with at most the first five comments attached
                val item = adapter.items[0]
                item.comment_set = ArrayList()
                // Example: 8 items means 7 comments, so has_more is true and the first five
                // comments are copied.
                item.has_more = adapter.getItemCount() > 6
                val intent = Intent()
                // subList end is exclusive, so the cap of 6 yields at most five comments; with
                // only the header item nothing is copied and comment_set stays empty.
                if (adapter.getItemCount() > 1) item.comment_set?.addAll(adapter.items.subList(1, if (adapter.getItemCount() > 6) 6 else adapter.getItemCount()))
                intent.putExtra(UPDATE_REPLY, item)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        } else {
            resetSelectImage()
            viewDataBinding.etComment.text.clear()
            setMentionedUser(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and cancelled reports leave the state untouched.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQ_GALLERY) {
                // With no URI, the loading indicator is dismissed and nothing is attached.
                data?.data ?: run {
                    hideLoading()
                    return
                }
                val imageUri = data.data
                // The MIME type chooses which FileUtils helper copies the image, so a GIF keeps
                // its own format.
                val isGifFile = (contentResolver.getType(imageUri!!) == "image/gif")
                // The size is checked before any preview. An oversized file only shows a toast,
                // and no path is stored.
                if (FileUtils.isOverImageFileLimitSize(this, imageUri)) {
                    Toast.makeText(
                        this,
                        this.getString(R.string.board_over_file_size_desc),
                        Toast.LENGTH_SHORT
                    ).show()
                    hideLoading()
                } else {
                    // The preview area is shown before loading starts. The cache file is made only
                    // in onResourceReady, so a failed load leaves cachedImageFilePath unchanged
                    // and the send button as it was.
                    viewDataBinding.ctSelectImage.visibility = View.VISIBLE
                    GlideUtil.loadImage(this,
                        RequestOptions(),
                        imageUri,
                        null,
                        viewDataBinding.ivSelectImage,
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                hideLoading()
                                // Returning false lets Glide continue its normal failure handling
                                // for the target.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The copy is made here, on the callback after the preview has
                                // loaded, before the button state is checked again.
                                cachedImageFilePath = if (isGifFile) {
                                    FileUtils.createBoardGifCacheFile(
                                        this@BoardCommentActivity,
                                        imageUri
                                    )

                                } else {
                                    FileUtils.createBoardImageCacheFile(
                                        this@BoardCommentActivity,
                                        imageUri
                                    )
                                }

                                hideLoading()
                                checkInput()
                                // Returning false lets Glide set the drawable on the ImageView
                                // itself.
                                return false
                            }
                        })
                }
            } else if (requestCode == REQ_REPORT) {
                data?.let {
                    // A response code of 4001 from the report screen means the entry was already
                    // reported. Any other code confirms the report and reloads the list.
                    if (it.getIntExtra("key_res_code", 0) == 4001) {
                        showAlreadyReport()
                    } else {
                        CommonUtils.showToast(
                            this,
                            getString(R.string.meals_comment_report_complete)
                        )
                        presenter.reqData()
                    }
                }

            }
        }
    }

    /**
     * A blinded comment only reloads the list. A blinded post marks the data as changed and goes
     * through onBackPressed, which finishes unless a draft exists.
     */
    override fun showBlindedSuccessful(isComment: Boolean?) {
        DialogUtil(this).showBlindOneBtn(
            this.getString(R.string.meals_blinded_successful)
        ) {
            if (isComment == true) {
                presenter.reqData()
            } else {
                isDataUpdated = true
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
     * The cancel action does nothing. The confirm action asks the presenter to blind the item, and
     * the outcome returns through showBlindedSuccessful.
     */
    fun clickBlockUser(item: BoardItemUserVO, isComment: Boolean = false) {
        DialogUtil(this).showBlindTwoBtn(
            getString(R.string.meals_blind_title),
            null,
            getString(R.string.cancle),
            getString(R.string.meals_blind_confirm),
            {},
            { presenter.requestBlind(item, isComment) })
    }


    /**
     * The presenter decides first whether a report is possible. clickReport is the contract
     * callback that then opens the report screen.
     */
    fun checkReport(item: BoardItemVO, reportType: String) {
        presenter.checkPossibleReport(item, reportType)
    }

    /**
     * The result comes back in onActivityResult under REQ_REPORT.
     */
    override fun clickReport(item: BoardItemVO, reportType: String) {
        val intent = Intent(this, BoardReportActivity::class.java)
        intent.putExtra("key_report_item", item)
        intent.putExtra("KEY_IS_REPORT_TYPE", reportType)
        startActivityForResult(intent, REQ_REPORT)
    }

    /**
     * A missing id is sent as 0. The position lets resDelete remove the row afterwards.
     */
    fun clickDeleteReply(item: BoardItemVO, position: Int) {
        DialogUtil(this).show(
            getString(R.string.meals_comment_reply_delete_title),
            getString(R.string.meals_comment_reply_delete_content),
            getString(R.string.meals_comment_delete_confirm),
            getString(R.string.cancle)
        ) {
            presenter.reqDeleteReply(
                item.id ?: 0,
                position
            )
        }
    }

    /**
     * Same flow as clickDeleteReply, but through the presenter's comment delete request.
     */
    fun clickDeleteComment(item: BoardItemVO, position: Int) {
        DialogUtil(this).show(
            getString(R.string.meals_comment_comment_delete_title),
            getString(R.string.meals_comment_comment_delete_content),
            getString(R.string.meals_comment_delete_confirm),
            getString(R.string.cancle)
        ) {
            presenter.reqDeleteComment(
                item.id ?: 0,
                position
            )
        }
    }

    /**
     * Position 0 is the post itself, so deleting it marks the data as changed and leaves the
     * screen. For other rows, the count drops only when the adapter reports that it removed the
     * row. Example: 12 becomes 11 and is formatted with convertViewCnt.
     */
    override fun resDelete(position: Int, categoryId: Int) {
        if (position == 0) {
            adapter.deleteItem(position)
            isDataUpdated = true
            onBackPressed()
            return
        }

        if (adapter.deleteItem(position)) {
            replyCnt--
            viewDataBinding.tvReplyCnt.text = CommonUtils.convertViewCnt(replyCnt)
        }
        isDataUpdated = true

    }

    /**
     * Clears the keyboard, mention, text and image, and empties the adapter, so reqData reloads
     * from the first page. A commentId of -1 gives an empty target, and null becomes the text
     * "null"; neither matches any item in resData, so no scroll happens.
     */
    override fun resWriteComment(commentId: Int?) {
        imagePath?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        KeyboardUtils.hide(viewDataBinding.etComment)
        setMentionedUser(null)
        viewDataBinding.etComment.setText("")
        resetSelectImage()
        adapter.initSetting()
        isTargetRequest = true
        if (commentId != -1) {
            presenter.targetCommentId = commentId.toString()
        } else {
            presenter.targetCommentId = ""
        }
        presenter.reqData()
        isDataUpdated = true
    }

    /**
     * Deletes the board cache files only when an image is attached, then hides the preview and
     * checks the send button again.
     */
    private fun resetSelectImage() {
        this.cachedImageFilePath?.let {
            FileUtils.deleteBoardCacheFiles(this)
            cachedImageFilePath = null
        }

        viewDataBinding.ctSelectImage.visibility = View.GONE
        checkInput()
    }

    private fun selectGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQ_GALLERY)
    }

    private fun setRev() {
        // Pull-to-refresh clears the adapter and the target, so the reload starts fresh without
        // scrolling to a comment.
        viewDataBinding.swContent.setOnRefreshListener {
            adapter.initSetting()
            presenter.targetCommentId = ""
            presenter.reqData()
        }

        viewDataBinding.fab.setOnClickListener {
            viewDataBinding.rvContent.scrollToPosition(0)
        }

        viewDataBinding.fab.hide()

        viewDataBinding.rvContent.adapter = adapter
        (viewDataBinding.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        val mRecyclerViewHelper: RecyclerPositionHelper =
            RecyclerPositionHelper.createHelper(viewDataBinding.rvContent)

        viewDataBinding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When scrolling stops, the scroll-to-top button shows only while the first
                // visible position is above 0. Refresh is enabled only when item 0 sits exactly at
                // the top: a header scrolled partway, say y = -40, keeps refresh off so a drag
                // scrolls the list. If the lookup throws, refresh is enabled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    val firstVisibleItem: Int = mRecyclerViewHelper.findFirstVisibleItemPosition()
                    DLog.e("firstVisibleItem = $firstVisibleItem")

                    if (firstVisibleItem > 0) {
                        viewDataBinding.fab.show()
                    } else {
                        viewDataBinding.fab.hide()
                    }

                    if (firstVisibleItem == 0) {

                        try {
                            val view = (viewDataBinding.rvContent.layoutManager as LinearLayoutManager?)!!.findViewByPosition(
                                0
                            )
                            viewDataBinding.swContent.isEnabled = view?.y == 0F
                        } catch (e: Exception) {
                            viewDataBinding.swContent.isEnabled = true
                        }
                    } else {
                        viewDataBinding.swContent.isEnabled = false
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                DLog.e("firstVisibleItem dy = $dy")
                // Scrolling down hides the button. It can come back only when scrolling stops.
                if (dy > 0) {
                    if (viewDataBinding.fab.isShown) {
                        viewDataBinding.fab.hide()
                    }
                }
            }
        })
    }

    /**
     * Used for paging: the adapter passes the cursor of the next page and the target to keep.
     */
    fun moreItems(cursor: String, targetCommentId: String) {
        presenter.targetCommentId = targetCommentId
        presenter.reqData(cursor)
    }

    /**
     * Send is enabled for non-blank text or an attached image. Text of only spaces with no image
     * keeps it disabled.
     */
    private fun checkInput() {
        val inputText = viewDataBinding.etComment.text.toString()
        viewDataBinding.tvInput.isEnabled = (inputText.trim().isNotEmpty() || cachedImageFilePath != null)
    }

    /**
     * Tapping the mention chip clears the mention. The else branch replaces the listener with a
     * no-op so a hidden chip does nothing.
     */
    override fun setMentionedVisible(mentionedUser: MentionUserVO?) {
        if (mentionedUser != null) {
            viewDataBinding.tvSelectMention.text = if (isAnonymousPost) "@익명" else "@${mentionedUser.name}"
            viewDataBinding.ctSelectMention.visibility = View.VISIBLE
            viewDataBinding.llSelectMention.setOnClickListener {
                setMentionedUser(null)
            }
        } else {
            viewDataBinding.ctSelectMention.visibility = View.GONE
            viewDataBinding.llSelectMention.setOnClickListener {
            }
        }
    }

    override fun resData(res: ResReplyCommentVO) {
        with(viewDataBinding) {
            if (swContent.isRefreshing) {
                swContent.isRefreshing = false
            }

            // 필터링된 comment list
            val hideArray =
                SharedPreferencesUtil.getSharedPreference(
                    this@BoardCommentActivity,
                    SharedPreferencesUtil.KEY_BOARD_COMMENT_REPORT_ID,
                    ""
                )
            val filteredResultList = mutableListOf<BoardItemVO>()
            if (hideArray.isNotEmpty()) {
                val hide = hideArray.split(", ")
                if (res.results.size > 0) {
                    for (i in 0 until res.results.size) {
                        if (!hide.contains(res.results[i].id.toString())) {
                            filteredResultList.add(res.results[i])
                        }
                    }
                }
            } else {
                filteredResultList.addAll(res.results)
            }
            // The list is replaced in place, so the result handed to the adapter holds only the
            // filtered entries.
            res.results.clear()
            res.results.addAll(filteredResultList)

            // Assigned before the target lookup below, which reads adapter.items.
            adapter.result = res
            replyCnt = res.post?.reply_count ?: 0
            viewDataBinding.tvReplyCnt.text = replyCnt.toString()
            // Kept for the header click, which opens the post by this id.
            res.post?.id?.let { presenter.postId = it }
            tvHeaderReplyCategory.text = res.post?.category?.name ?: ""
            tvHeaderReplyContent.text = res.post?.content ?: ""
            // A header tap throws away the draft. It then either goes back, when
            // isLiveMealsCommentReplyActivity is true, or opens BoardPostActivity with the post id
            // under KEY_REPLY_ID and finishes this screen.
            ctReplyHeader.setOnClickListener {
                imagePath?.takeIf { it.isNotEmpty() }?.let {
                    val file = File(it)
                    if (file.exists()) {
                        file.delete()
                    }
                }
                resetSelectImage()
                etComment.text.clear()
                if (TSApplication.isLiveMealsCommentReplyActivity()) {
                    onBackPressed()
                    return@setOnClickListener
                } else {
                    val postId = presenter.postId
                    val intent = Intent(
                        this@BoardCommentActivity,
                        BoardPostActivity::class.java
                    )
                    intent.putExtra(KEY_REPLY_ID, postId)
                    startActivity(intent)
                    finish()
                    return@setOnClickListener
                }
            }

            // Hides the input area when the category does not allow replies. A missing flag leaves
            // the visibility unchanged.
            res.post?.category?.available_reply?.let { ctComment.visibility = if (it) View.VISIBLE else View.GONE }
            isAnonymousPost = res.post?.is_anonymous ?: false
            ctNetwork.visibility = View.GONE
            // Cleared before the lookup, so later loads such as paging through moreItems do not
            // scroll again unless a new request sets the flag.
            if (isTargetRequest) {
                isTargetRequest = false
                val item = adapter.items.find {
                    // A non-numeric target, such as an empty one after a write without an id,
                    // matches no item.
                    val targetId = presenter.targetCommentId.toIntOrNull()
                    it.id != null && it.id == targetId
                }
                if (item != null) {
                    val targetIndex = adapter.items.indexOf(item)
                    if (targetIndex != -1) {
                        L.e("targetIndex = $targetIndex")
                        // The 300 ms delay gives the RecyclerView time to lay out the new items
                        // before it scrolls to the target row.
                        Handler().postDelayed({
                            rvContent.scrollToPosition(targetIndex)
                        }, 300)
                        return
                    }
                }

            }
        }

    }

    override fun showWriteError() {
        DialogUtil(this).show(
            getString(R.string.meals_comment_network_error_title),
            getString(R.string.meals_comment_network_error_content)
        )
        BoardTracking.viewInputError()
    }

    /**
     * These popups call finish from their single button, because the post or category can no
     * longer be shown.
     */
    override fun showDeleteCategoryPopup() {
        DialogUtil(this).showOneBtn(getString(R.string.meals_comment_delete_category_title), getString(R.string.meals_comment_delete_category_content)) { finish() }

    }

    override fun showDeleteAndBlindCommentPopup() {
        DialogUtil(this).showOneBtn(getString(R.string.meals_comment_delete_and_blind_comment_title), getString(R.string.meals_comment_delete_and_blind_content)) { finish() }

    }

    override fun showPermissionLimitPopup() {
        DialogUtil(this).showOneBtn(getString(R.string.meals_comment_permission_limit_comment_title), getString(R.string.meals_comment_permission_limit_content)) { finish() }
    }

    /**
     * Builds a custom dialog from dialog_comment_limit. The transparent window background lets the
     * layout's own background show, and the confirm button only dismisses it.
     */
    override fun showWriteLimit(reason: String, period: String) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))

        val binding: DialogCommentLimitBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_comment_limit, null, false
        )

        builder.setView(binding.root)
        val dialog: AlertDialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.tvConfirm.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvReason.text = reason
        binding.tvPeriod.text = period

        dialog.show()
    }

    /**
     * Shows the retry overlay, which the next successful resData hides again.
     */
    override fun showNetworkError() {
        viewDataBinding.ctNetwork.visibility = View.VISIBLE
        BoardTracking.viewLoadError()
    }

    override fun showForbiddenWordError() {
        DialogUtil(this).show(
            getString(R.string.popup_forbidden_word_title),
            getString(R.string.popup_forbidden_word_content))
    }

}
