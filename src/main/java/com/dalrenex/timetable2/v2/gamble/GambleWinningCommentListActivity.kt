/*
 * Shows one gamble winning post with its comments and lets the user add a comment. onCreate reads
 * the winning id and a focus flag from the launch intent. Each onResume loads the user's profile
 * image, fetches the winning and then its comment list through GambleRepository, and wires the
 * comment box and send button. Every Rx subscription goes into one CompositeDisposable that
 * onDestroy clears. The cancel button and the back key close the screen through finishActivity,
 * which returns the winning id with RESULT_OK.
 */
package com.dalrenex.timetable2.v2.gamble

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityGambleWinningCommentListBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.gamble.adapter.WinningCommentAdapter
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.GambleWinningCommentVO
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.utils.GlideUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class GambleWinningCommentListActivity : LockScreenBaseActivity() {

    companion object {
        const val EXTRA_PARAM_WINNING_ID = "winning_id"
        const val EXTRA_PARAM_IS_ONFOCUS = "is_onfocus"

        /**
         * Builds the launch intent; passing isOnfocus as true makes setWriteView focus the comment
         * box and raise the keyboard on resume, and the no-animation flag suppresses the
         * transition.
         */
        fun newIntent(context: Context, winningId: Int, isOnfocus: Boolean): Intent {
            return Intent(context, GambleWinningCommentListActivity::class.java).apply {
                putExtra(EXTRA_PARAM_WINNING_ID, winningId)
                putExtra(EXTRA_PARAM_IS_ONFOCUS, isOnfocus)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }
    }

    /**
     * Assigned in onCreate; every other method reads views through it, so none may run before
     * onCreate.
     */
    private lateinit var viewDataBinding: ActivityGambleWinningCommentListBinding

    // parameter
    private var winningId: Int? = null
    private var isOnFocus: Boolean = false

    /**
     * Both this list and the adapter are replaced on every successful load, and submitComment
     * pushes new comments into whichever adapter is current at that moment.
     */
    private var winningComments = arrayListOf<GambleWinningCommentVO>()
    private var winningCommentAdapter = WinningCommentAdapter(winningComments)

    /**
     * Created in onCreate and shared by the load requests, the send request and the click
     * subscription.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Kept so that setWriteView can remove the previous click subscription before making a new
     * one; CompositeDisposable.remove also disposes it, so only one click stream stays live.
     */
    private var writeClickDisposable: Disposable? = null

    override fun onAttachedToWindow() {
        // These flags are added here only when MainActivity.hasLockscreen is set, while onResume
        // adds them every time.
        if (MainActivity.hasLockscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_gamble_winning_comment_list)

        // Bundle.getInt returns 0 for a missing key, so winningId is null only when the intent has
        // no extras at all.
        winningId = intent?.extras?.getInt(EXTRA_PARAM_WINNING_ID)
        isOnFocus = intent?.extras?.getBoolean(EXTRA_PARAM_IS_ONFOCUS) ?: false
        compositeDisposable = CompositeDisposable()

        // view
        viewDataBinding.buttonCancel.setOnClickListener { finishActivity() }
        // Pull-to-refresh reruns the whole two-step load, and the spinner is reset only by its
        // callbacks.
        viewDataBinding.swipeRefreshLayout.setOnRefreshListener { setCommentView() }
    }

    override fun onResume() {
        super.onResume()

        // init view
        initUserProfileFromUserData()

        // Runs on every resume, so coming back to this screen refetches the winning and its
        // comments.
        setCommentView()

        // Also runs on every resume, so each resume adds another TextWatcher to the same views;
        // the click subscription and focus listener are replaced, not added.
        setWriteView()

        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }

    private fun initUserProfileFromUserData() {
        val requestOptions = RequestOptions()
            .circleCrop()
            .error(R.drawable.img_profile_default)
        GlideUtil.loadImage(this, requestOptions, Manager.User.getUserProfileImg(), imageView = viewDataBinding.winningCommentWriteProfileImageView)
    }

    /**
     * set commment
     */
    private fun setCommentView() {
        if (winningId != null) {
            // First request gets the winning itself; the comment list is requested only after it
            // succeeds, nested inside its callback.
            val disposable = GambleRepository.getGambleWinning(winningId!!)
                .doOnError { CommonUtils.showToast(this@GambleWinningCommentListActivity, "네트워크 오류로 댓글을 불러오는데 실패했습니다.") }
                .subscribe({
                    // When winning_list is null nothing further happens, and the progress bar and
                    // refresh spinner stay as they were.
                    if (it.winning_list != null) {
                        // Only the first entry of winning_list is shown as the header.
                        val winning = it.winning_list!![0]
                        val disposable = GambleRepository.getWinningCommentList(winningId!!)
                            .doOnError { Toast.makeText(this@GambleWinningCommentListActivity, "네트워크 오류로 댓글을 불러오는데 실패했습니다.", Toast.LENGTH_SHORT).show() }
                            .subscribe({
                                // A null comment list leaves the header hidden and the spinners
                                // running; only a non-null list fills the views.
                                if (it.winning_comment_list != null) {
                                    viewDataBinding.progressBar.visibility = View.GONE

                                    // An empty image URL falls back to the default drawable, set
                                    // as the view's background rather than its image.
                                    if (winning.profile_image != "") {
                                        GlideUtil.loadImage(this, RequestOptions.circleCropTransform(), winning.profile_image, imageView = viewDataBinding.profileImageImageView)
                                    } else {
                                        viewDataBinding.profileImageImageView.background = ContextCompat.getDrawable(this, R.drawable.img_profile_default)
                                    }
                                    // Inside apply, this is the goods object, so goods_image_url
                                    // comes from it and the context has to be named explicitly.
                                    winning.goods.apply {
                                        GlideUtil.loadImage(this@GambleWinningCommentListActivity, image = goods_image_url, imageView = viewDataBinding.goodImageImageView)
                                    }
                                    viewDataBinding.userNameTextView.text = winning.user_name
                                    viewDataBinding.timeTextView.text = winning.time
                                    viewDataBinding.goodTextView.text = "${winning.goods.name}에 당첨되었습니다."
                                    viewDataBinding.contentTextView.text = winning.content
                                    viewDataBinding.topLayout.visibility = View.VISIBLE
                                    viewDataBinding.topBorderLine.visibility = View.VISIBLE
                                    viewDataBinding.swipeRefreshLayout.isRefreshing = false

                                    // Rebuilt from the server response, so comments pushed locally
                                    // by submitComment are replaced by the server's list on the
                                    // next load.
                                    winningComments = arrayListOf()
                                    if(!it.winning_comment_list.isNullOrEmpty()) {
                                        for(comment in it.winning_comment_list!!) {
                                            winningComments.add(comment)
                                        }
                                    }

                                    // A fresh adapter and layout manager are set on each load
                                    // rather than updating the old adapter.
                                    winningCommentAdapter = WinningCommentAdapter(winningComments)
                                    viewDataBinding.commentRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                                    viewDataBinding.commentRecyclerView.adapter = winningCommentAdapter
                                    viewDataBinding.commentRecyclerView.isNestedScrollingEnabled = false

                                } }, {
                                    // doOnError has already shown the toast by the time this error
                                    // consumer runs, and the screen then closes.
                                    viewDataBinding.progressBar.visibility = View.GONE
                                    viewDataBinding.swipeRefreshLayout.isRefreshing = false
                                    finishActivity()
                                })
                        compositeDisposable.add(disposable)
                    }
                }, {
                    // Same handling for a failed first request: the doOnError toast, then clearing
                    // both spinners and closing the screen.
                    viewDataBinding.progressBar.visibility = View.GONE
                    viewDataBinding.swipeRefreshLayout.isRefreshing = false
                    finishActivity()
                })
            compositeDisposable.add(disposable)
        }
    }

    private fun setWriteView() {
        // The rounded border marks the write box only while its text field holds focus.
        viewDataBinding.winningCommentWriteEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, gainingFocus: Boolean) {
                if(gainingFocus){
                    viewDataBinding.winningCommentWriteLayout.background = ContextCompat.getDrawable(this@GambleWinningCommentListActivity, R.drawable.bg_rounded_border)
                } else{
                    viewDataBinding.winningCommentWriteLayout.background = null
                }
            }
        }

        viewDataBinding.winningCommentWriteEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The first colour is the same blue as the second with a leading alpha byte of
                // 0x80, so the button looks dimmed for empty input and full blue as soon as any
                // text is present.
                viewDataBinding.btnCommentWrite.setTextColor(Color.parseColor("#8035a7f0"))
                if (!s.isNullOrEmpty()) {
                    viewDataBinding.btnCommentWrite.setTextColor(Color.parseColor("#35a7f0"))
                }
            }
        })

        // request focus with keyboard show
        if(isOnFocus) {
            // The focus and keyboard request is posted 100 ms later on the main looper, after the
            // current resume pass has finished.
            Handler().postDelayed({
                viewDataBinding.winningCommentWriteEditText?.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(viewDataBinding.winningCommentWriteEditText, 0)
            }, 100)
        }

        // 당첨 상품 댓글 작성 버튼 클릭시
        writeClickDisposable?.let { compositeDisposable.remove(it) }
        // throttleFirst keeps the first tap and drops the rest for 1000 ms: taps at 0, 400 and
        // 1200 ms send only twice, at 0 and 1200.
        val disposable = viewDataBinding.btnCommentWrite.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { submitComment() }
        writeClickDisposable = disposable
        compositeDisposable.add(disposable)
    }

    private fun submitComment() {
        // Only an exactly empty box is skipped; text made only of spaces is still sent.
        if (viewDataBinding.winningCommentWriteEditText.text.toString().equals("")) return

        val disposable = GambleRepository.sendWinningComment(winningId!!, viewDataBinding.winningCommentWriteEditText.text.toString())
            .doOnError { CommonUtils.showToast(this, "네트워크 오류로 댓글이 작성되지 않았습니다.") }
            .subscribe({
                // The server replies with comments that are appended one by one to the current
                // adapter, and the box is cleared only when that list is non-null.
                if (it.winning_comment_list != null) {
                    if (!it.winning_comment_list!!.isNullOrEmpty()) {
                        for (winningComment in it.winning_comment_list!!) {
                            winningCommentAdapter.pushItem(winningComment)
                        }
                    }
                    viewDataBinding.winningCommentWriteEditText.text.clear()
                } else {
                    Toast.makeText(this, "네트워크 오류로 댓글이 작성되지 않았습니다.", Toast.LENGTH_SHORT).show()
                }
            }, { DLog.e("send Winning Commnet error is $it") })
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // Clearing disposes every pending request and the click stream, so no callback touches the
        // views after destruction.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // finishActivity sets the result and finishes; super then calls finish again, which is
        // harmless.
        finishActivity()
        super.onBackPressed()
    }

    private fun finishActivity() {
        val intent = Intent()
        // The caller receives the winning id back, so it can tell which winning's comments were
        // viewed.
        intent.putExtra(EXTRA_PARAM_WINNING_ID, winningId!!)
        this.setResult(RESULT_OK, intent)
        finish()
    }
}
