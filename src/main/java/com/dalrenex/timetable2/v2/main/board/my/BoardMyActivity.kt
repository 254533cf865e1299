/*
 * Shows the user's own board posts, replies and saved (archived) posts as three tabs, each with
 * its own list adapter and a count label. Data requests go to BoardMyPresenter, which answers
 * through the resMy* callbacks of BoardMyContract.View; each list callback fills an adapter and
 * then calls updateTab, which decides what is visible from tableType and each adapter's itemCount.
 * Everything is reloaded in onResume and again when a launched board screen returns RESULT_OK with
 * an update flag. The presenter is bound in onCreate and unbound in onDestroy.
 */
package com.dalrenex.timetable2.v2.main.board.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMealsCommentMyBinding
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.board.BoardActivity
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.model.MyArchiveVO
import com.dalrenex.timetable2.v2.model.MyPostVO
import com.dalrenex.timetable2.v2.model.MyReplyVO
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class BoardMyActivity : BaseActivity(), BoardMyContract.View {
    private lateinit var viewDataBinding: ActivityMealsCommentMyBinding
    /**
     * Currently selected tab. It is set from the launch intent and by the tab clicks, and
     * updateTab reads it to decide what to show. It defaults to Post until onCreate overwrites it.
     */
    private var tableType = TAB_TYPE.Post
    private val presenter = BoardMyPresenter()
    /**
     * Each adapter is built with this activity and holds its tab's list data. updateTab checks
     * that data through itemCount to choose between the list and its empty placeholder.
     */
    private var postAdatper = BoardMyAdapterPost(this)
    private var replyAdatper = BoardMyAdapterReply(this)
    private var archiveAdatper = BoardMyAdapterArchive(this)

    enum class TAB_TYPE {
        Post, Reply, Archive
    }

    companion object {
        val KEY_TAB_TYPE = "key_tab_type"
        /**
         * Request codes handled in onActivityResult. In this class only KEY_GO_POST is passed to
         * startActivityForResult, by startBoardActivity.
         */
        const val KEY_GO_REPLY = 1010
        const val KEY_GO_POST = 1011
        const val KEY_GO_ARCHIVE = 1012

        /**
         * The enum is stored as a Serializable extra under KEY_TAB_TYPE, and onCreate reads it
         * back with a cast.
         */
        fun newIntent(context: Context, tabType: TAB_TYPE): Intent {
            val intent = Intent(context, BoardMyActivity::class.java)
            intent.putExtra(KEY_TAB_TYPE, tabType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_meals_comment_my)
        presenter.takeView(this)

        // The extra must be present. A null value cast to the non-null TAB_TYPE throws, so callers
        // are expected to build the intent with newIntent.
        intent.getSerializableExtra(KEY_TAB_TYPE).let {
            tableType = it as TAB_TYPE
            L.d("tabletype=" + tableType)
        }

        // The binding must exist before these run. updateTab runs here while the adapters are
        // still empty, so the selected tab first shows its empty placeholder until data arrives.
        setAdapter()
        updateTab()
        setClick()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the lists and counts whenever the user comes back
        // from another screen.
        initDatas()
    }

    /**
     * The list requests pass no more flag, unlike moreComment/moreReply/moreArchive, so their
     * responses replace each adapter's contents. The count requests update the three tab labels.
     */
    fun initDatas() {
        presenter.reqMyPost("")
        presenter.reqMyReply("")
        presenter.reqMyArchive("")
        presenter.reqMyPostCount()
        presenter.reqMyReplyCount()
        presenter.reqMyArchiveCount()
    }

    private fun setAdapter() {
        viewDataBinding.rvPost.adapter = postAdatper
        viewDataBinding.rvReply.adapter = replyAdatper
        viewDataBinding.rvArchive.adapter = archiveAdatper

    }

    private fun setClick() {
        viewDataBinding.llMyReply.setOnClickListener {
            tableType = TAB_TYPE.Reply
            updateTab()
        }

        viewDataBinding.llMyComment.setOnClickListener {
            tableType = TAB_TYPE.Post
            updateTab()
        }

        viewDataBinding.llMyArchive.setOnClickListener {
            tableType = TAB_TYPE.Archive
            updateTab()
        }

        // throttleFirst lets only the first click in each 500 ms window through. For example, taps
        // at 0, 200 and 600 ms open the board twice, at 0 and 600. The subscription is registered
        // through addDisposable.
        RxView.clicks(viewDataBinding.tvWriteComment)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { startBoardActivity() }
                .apply { addDisposable(this) }

        RxView.clicks(viewDataBinding.tvWriteReply)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { startBoardActivity() }
                .apply { addDisposable(this) }

        RxView.clicks(viewDataBinding.tvWriteArchive)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { startBoardActivity() }
                .apply { addDisposable(this) }

        viewDataBinding.ibBack.setOnClickListener {
            finish()
        }

    }

    /**
     * All three write buttons use KEY_GO_POST, so their results are handled by that branch of
     * onActivityResult.
     */
    fun startBoardActivity() {
        startActivityForResult(BoardActivity.newIntent(this, false), KEY_GO_POST)
    }

    override fun onDestroy() {
        // The view is dropped before super.onDestroy, so the presenter no longer holds this
        // activity once it is being destroyed.
        presenter.dropView()
        super.onDestroy()
    }

    /**
     * When isMore is true the page is appended through setMoreResult; otherwise it replaces the
     * list. updateTab then re-checks itemCount, so the empty placeholder follows the new data.
     */
    override fun resMyPost(result: MyPostVO, isMore: Boolean) {
        if (isMore)
            postAdatper.setMoreResult(result)
        else
            postAdatper.result = result
        updateTab()
    }

    override fun resMyReply(result: MyReplyVO, isMore: Boolean) {
        if (isMore)
            replyAdatper.setMoreResult(result)
        else
            replyAdatper.result = result
        updateTab()
    }

    override fun resMyArchive(result: MyArchiveVO, isMore: Boolean) {
        if (isMore)
            archiveAdatper.setMoreResult(result)
        else
            archiveAdatper.result = result

        updateTab()
    }

    override fun resMyPostCount(count: Int) {
        // Negative counts are shown as 0. For example, -1 displays "0".
        viewDataBinding.tvMyCommentCount.text = (if (count < 0) 0 else count).toString()
    }

    override fun resMyReplyCount(count: Int) {
        viewDataBinding.tvMyReplyCount.text = (if (count < 0) 0 else count).toString()
    }

    override fun resMyArchiveCount(count: Int) {
        viewDataBinding.tvMyArchiveCount.text = (if (count < 0) 0 else count).toString()
    }

    /**
     * The caller supplies the cursor, and true marks the request as a further page, so resMyPost
     * appends the result.
     */
    fun moreComment(cursor: String) {
        presenter.reqMyPost(cursor, true)
    }


    fun moreReply(cursor: String) {
        presenter.reqMyReply(cursor, true)
    }

    fun moreArchive(cursor: String) {
        presenter.reqMyArchive(cursor, true)
    }


    /**
     * Exactly one tab ends up selected and shown. Inactive tabs hide their indicator with
     * INVISIBLE, which keeps its layout space, and remove both the list and the placeholder with
     * GONE. Because every list response also calls this method, the tracking event for the active
     * tab fires on data loads as well as on tab taps.
     */
    private fun updateTab() {
        val isComment = tableType == TAB_TYPE.Post
        val isReply = tableType == TAB_TYPE.Reply
        val isArchive = tableType == TAB_TYPE.Archive

        viewDataBinding.llMyComment.isSelected = isComment
        viewDataBinding.llMyReply.isSelected = isReply
        viewDataBinding.llMyArchive.isSelected = isArchive

        if (isComment) {
            viewDataBinding.viewMyComment.visibility = View.VISIBLE
            BoardTracking.postProfileMyPostView()
            // An empty adapter shows the "none" placeholder instead of the list. The same check is
            // repeated for replies and archives below.
            if (postAdatper.itemCount == 0) {
                viewDataBinding.llNoHaveComment.visibility = View.VISIBLE
                viewDataBinding.rvPost.visibility = View.GONE
            } else {
                viewDataBinding.llNoHaveComment.visibility = View.GONE
                viewDataBinding.rvPost.visibility = View.VISIBLE
            }
        } else {
            viewDataBinding.viewMyComment.visibility = View.INVISIBLE
            viewDataBinding.llNoHaveComment.visibility = View.GONE
            viewDataBinding.rvPost.visibility = View.GONE
        }
        if (isReply) {
            viewDataBinding.viewMyReply.visibility = View.VISIBLE
            BoardTracking.postProfileReplyView()

            if (replyAdatper.itemCount == 0) {
                viewDataBinding.llNoHaveReply.visibility = View.VISIBLE
                viewDataBinding.rvReply.visibility = View.GONE
            } else {
                viewDataBinding.llNoHaveReply.visibility = View.GONE
                viewDataBinding.rvReply.visibility = View.VISIBLE
            }
        } else {
            viewDataBinding.viewMyReply.visibility = View.INVISIBLE
            viewDataBinding.llNoHaveReply.visibility = View.GONE
            viewDataBinding.rvReply.visibility = View.GONE
        }
        if (isArchive) {
            viewDataBinding.viewMyArchive.visibility = View.VISIBLE
            BoardTracking.postProfileSavePostView()
            if (archiveAdatper.itemCount == 0) {
                viewDataBinding.llNoHaveArchive.visibility = View.VISIBLE
                viewDataBinding.rvArchive.visibility = View.GONE
            } else {
                viewDataBinding.llNoHaveArchive.visibility = View.GONE
                viewDataBinding.rvArchive.visibility = View.VISIBLE
            }
        } else {
            viewDataBinding.viewMyArchive.visibility = View.INVISIBLE
            viewDataBinding.llNoHaveArchive.visibility = View.GONE
            viewDataBinding.rvArchive.visibility = View.GONE
        }

    }

    /**
     * Only RESULT_OK results are handled. KEY_GO_REPLY always reloads. The other two codes reload
     * only when the returned intent carries KEY_IS_CLICK_UPDATE as true, and a null intent is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                KEY_GO_REPLY -> {
                    initDatas()
                }

                KEY_GO_POST -> {
                    data?.let { data ->
                        if (data.getBooleanExtra("KEY_IS_CLICK_UPDATE", false)) {
                            //지금은 새로고침 하지만.. 나중에 셀만 업데이트하도록 만들어야함.
                            initDatas()
                        }
                    }
                }

                KEY_GO_ARCHIVE -> {
                    data?.let { data ->
                        if (data.getBooleanExtra("KEY_IS_CLICK_UPDATE", false)) {
                            //지금은 새로고침 하지만.. 나중에 셀만 업데이트하도록 만들어야함.
                            initDatas()
                        }
                    }
                }
            }
        }
    }
}
