/*
 * Shows a paged list of gamble winnings and lets the user open their comments or start a gamble
 * from a row. Pages come from GambleRepository through RxJava and are pushed into
 * WinningContentAdapter. Reloading starts from a connectivity subscription made in onResume and on
 * swipe-to-refresh. Scrolling past the measured rows requests the next page. The fields page,
 * isLast, gambleWinnings and winningContentAdapter are shared by the refresh, paging and
 * single-item reload paths. compositeDisposable, created in onCreate, holds every subscription
 * until onDestroy clears it.
 */
package com.dalrenex.timetable2.v2.gamble

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityGambleWinningListBinding
import com.dalrenex.timetable2.databinding.DialogGambleCashBinding
import com.dalrenex.timetable2.databinding.DialogGambleFailBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.MergeTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefGamble
import com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpActivity
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.gamble.adapter.ButtonType
import com.dalrenex.timetable2.v2.gamble.adapter.GoodStatus
import com.dalrenex.timetable2.v2.gamble.adapter.WinningContentAdapter
import com.dalrenex.timetable2.v2.gamble.views.setWinningBoard
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.GambleWinningVO
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.LoginProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GambleWinningListActivity : BaseActivity(), GambleWinningListContract.View{

    private lateinit var viewDataBinding : ActivityGambleWinningListBinding
    /**
     * Created in onCreate, which runs before the onResume that first calls refreshList, so the
     * lateinit is always set when subscriptions are added.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Matched in onActivityResult to tell a return from the comment list apart from the gamble
     * screen, which uses 9121.
     */
    private val REQUEST_CODE_FROM_COMMENT : Int = 1

    /**
     * Index of the most recently requested page; the scroll listener increments it before the
     * request, and a failed request rolls it back.
     */
    private var page = 0
    /**
     * List handed to each new adapter and searched by id in refreshItem; a page-0 load replaces it
     * with a new empty list.
     */
    private var gambleWinnings : ArrayList<GambleWinningVO> = arrayListOf()
    private var winningContentAdapter : WinningContentAdapter? = null
    private var handler = Handler()
    private lateinit var mDialogUtil: DialogUtil
    /**
     * Set when a page comes back empty and cleared only by refreshList, so scroll paging stops
     * until the next refresh.
     */
    private var isLast: Boolean = false
    /**
     * Kept so that refreshList can drop the previous connectivity subscription before adding a new
     * one.
     */
    private var networkDisposable: Disposable? = null

    private val loginProvider = LoginProvider(this)
    /**
     * Attached with takeView in onCreate and detached with dropView in onDestroy.
     */
    private var presenter: GambleWinningListPresenter = GambleWinningListPresenter()

    override fun onAttachedToWindow() {
        // The keyguard flags are added here only when MainActivity reports a lock screen, but
        // onCreate adds them unconditionally.
        if (MainActivity.hasLockscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_gamble_winning_list)
        compositeDisposable = CompositeDisposable()
        presenter.takeView(this)

        viewDataBinding.viewToolbar.buttonCancel.setOnClickListener {
            finish()
        }

        viewDataBinding.swipeRefreshLayout.setOnRefreshListener { refreshList() }
        viewDataBinding.nestedScrollView
                .viewTreeObserver.addOnScrollChangedListener {
                    // All three nested ifs must pass: more pages may exist, the visible bottom is
                    // past the measured rows, and no page load is running. setWinningList returns
                    // the progress bar to INVISIBLE after a page is appended. For example, with
                    // page 2 loaded, scrolling to the bottom makes page 3 and requests it.
                    if(!isLast)
                    if(checkIsBottom(viewDataBinding.nestedScrollView, winningContentAdapter))
                        if(viewDataBinding.progressBar.visibility == View.INVISIBLE)
                            setWinningList(++page)
                }

        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)

        mDialogUtil =  DialogUtil(this, this@GambleWinningListActivity.applicationContext)
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    private fun refreshList() {
        // Clearing isLast lets the scroll listener resume paging after the list reached its end.
        page = 0
        isLast = false

        // Each call replaces the previous connectivity subscription in compositeDisposable, and
        // the subscription fires again on each CONNECTED state, reloading page 0 while the list
        // is still on its first page.
        val observable = ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val disposable: Disposable = observable
                .subscribe { connectivity ->
                    when {
                        // A lost connection does nothing, so rows already shown stay on screen.
                        connectivity.state() === NetworkInfo.State.DISCONNECTED -> {
                            // 인터넷 연결 해제
                        }
                        connectivity.state() === NetworkInfo.State.CONNECTED -> {
                            // 인터넷 연결
                            if (page == 0) setWinningList(page)
                            // The winning board is reloaded on every CONNECTED event, unlike the
                            // list, which is reloaded only while page is 0.
                            setWinningBoard(handler, this@GambleWinningListActivity, viewDataBinding.winningBoardRecyclerView)
                        }
                    }
                }
        // CompositeDisposable.remove also disposes the removed subscription, so only one
        // connectivity subscription stays active.
        networkDisposable?.let { compositeDisposable.remove(it) }
        networkDisposable = disposable
        compositeDisposable.add(disposable)
    }

    /**
     * Reloads one winning by id after its comment screen returns. The fetched item replaces the
     * entry at the same index, and then a new layout manager and adapter are built over the whole
     * list.
     */
    private fun refreshItem(winingId: Int){

        gambleWinnings.forEachIndexed { i, gambleWinningVO ->
            if(winingId == gambleWinningVO.id){
                // Without a stored auth key, no request is made and the row keeps its old data.
                val authKey = SharedPreferencesUtil.getAuthKey(this)
                if (authKey != null) {
                    val disposable: Disposable = GambleRepository.getGambleWinning(winingId)
                            .doOnError {
                                CommonUtils.showToast(this@GambleWinningListActivity, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                            }
                            .subscribe({ the ->
                                the.winning_list?.let {

                                    gambleWinnings.removeAt(i)
                                    // Only the first element of the returned winning_list is used
                                    // as the replacement.
                                    gambleWinnings.add(i, it[0])

                                    viewDataBinding.gambleWinningsRecylerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                                    winningContentAdapter = WinningContentAdapter(gambleWinnings, authKey) { gambleWinningVO, buttonType, status ->
                                        gambleGoodClicked(gambleWinningVO, buttonType, status) }
                                    viewDataBinding.gambleWinningsRecylerView.adapter = winningContentAdapter
                                    viewDataBinding.gambleWinningsRecylerView?.isNestedScrollingEnabled = false
                                }
                            }, Throwable::printStackTrace)

                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    /**
     * Loads one page. An empty page marks the end. Page 0 rebuilds the adapter over a new list,
     * and every page's items are then pushed into the adapter. On error, the indicators are
     * stopped and the page counter is rolled back.
     */
    private fun setWinningList(page: Int){
        // This if has no braces and guards only the next line: while the swipe spinner is showing,
        // the progress bar is not shown as well.
        if(!viewDataBinding.swipeRefreshLayout.isRefreshing)
        viewDataBinding.progressBar.visibility = View.VISIBLE
        val authKey = SharedPreferencesUtil.getAuthKey(this)
        if (authKey != null) {
            val disposable: Disposable = GambleRepository.getGambleWinningList(authKey, page)
                    .doOnError {
                        CommonUtils.showToast(this@GambleWinningListActivity, "서버 점검 중으로 일시적으로 당첨 내역을 불러올 수 없습니다.")
                    }
                    .subscribe({ the ->
                        the.winning_list?.let {
                            // An empty page ends paging. For example, if page 4 returns nothing,
                            // isLast becomes true and page stays 4, so the scroll listener makes
                            // no more requests.
                            if(it.isEmpty()){
                                viewDataBinding.progressBar.visibility = View.GONE
                                viewDataBinding.swipeRefreshLayout.isRefreshing = false
                                Toast.makeText(this, "가장 아래입니다.", Toast.LENGTH_SHORT).show()
                                isLast = true
                            }else {
                                // A page-0 response discards the previous adapter and its rows, so
                                // a refresh never appends to stale data.
                                if (page == 0) {
                                    gambleWinnings = arrayListOf()

                                    viewDataBinding.gambleWinningsRecylerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                                    viewDataBinding.gambleWinningsRecylerView?.isNestedScrollingEnabled = false

                                    winningContentAdapter = WinningContentAdapter(gambleWinnings, authKey) { gambleWinningVO, buttonType, status ->
                                        gambleGoodClicked(gambleWinningVO, buttonType, status)
                                    }
                                    viewDataBinding.gambleWinningsRecylerView.adapter = winningContentAdapter
                                    viewDataBinding.swipeRefreshLayout.isRefreshing = false
                                }

                                // The non-null assertion depends on ordering: pages above 0 are
                                // only requested by the scroll listener, which needs a non-null
                                // adapter, and the adapter is created by a page-0 response.
                                it.forEach { winningVO ->
                                    winningContentAdapter!!.pushItem(winningVO)
                                }

                                // INVISIBLE, not GONE, is the state the scroll listener waits for
                                // before it requests the next page.
                                viewDataBinding.progressBar.visibility = View.INVISIBLE
                            }

                        }
                    }, {
                        viewDataBinding.progressBar.visibility = View.INVISIBLE
                        viewDataBinding.swipeRefreshLayout.isRefreshing = false
                        // The rollback happens only if the field still equals the failed page. For
                        // example, a failure on page 3 sets page to 2 so the next scroll retries
                        // page 3. If a refresh reset page to 0 in the meantime, page stays 0.
                        if (page > 0 && this@GambleWinningListActivity.page == page) this@GambleWinningListActivity.page = page - 1
                    })

            compositeDisposable.add(disposable)
        }
    }

    /**
     * Row callback passed to every WinningContentAdapter; it branches on which button was pressed
     * and, for the gamble button, on the item's status.
     */
    fun gambleGoodClicked(the: GambleWinningVO, buttonType: ButtonType, goodStatus : GoodStatus?){

        // Both comment buttons open the same screen and differ only in the focus flag; the result
        // comes back under REQUEST_CODE_FROM_COMMENT.
        val startCommentList = { isCommentFocused : Boolean ->
            startActivityForResult(
                    GambleWinningCommentListActivity.newIntent(this, the.id, isCommentFocused)
                    , REQUEST_CODE_FROM_COMMENT)
        }
        when (buttonType) {
            ButtonType.BUTTON_TYPE_COMMENT_NOT_ON_FOCUS -> {
                startCommentList(false)
            }
            ButtonType.BUTTON_TYPE_COMMENT_ON_FOCUS -> {
                startCommentList(true)
            }
            ButtonType.BUTTON_TYPE_GAMBLE -> {
                // A null status or any other status falls through to the empty branch and does
                // nothing.
                when (goodStatus) {
                    GoodStatus.GOOD_STATUS_AVAILABLE -> {
                        // Only non-trial users reach the presenter check. Trial users get the
                        // login dialog, with the merge context set to GAMBLE before it is shown.
                        if (!Manager.User.isTrialUser()) {
                            presenter.checkPossbleGamble(the)
                        } else {
                            MergeTracking.mergeContext = MergeTracking.MergeContext.GAMBLE
                            loginProvider.showRequestLoginDialog()
                        }
                    }
                    GoodStatus.GOOD_STATUS_SUCCESS -> {
                        Toast.makeText(this, "이미 당첨된 뽑기에요", Toast.LENGTH_SHORT).show()
                    }
                    GoodStatus.GOOD_STATUS_FULL -> {
                        Toast.makeText(this, "당첨 정원이 모두 찼어요.", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            }
            ButtonType.BUTTON_TYPE_LIKE_ERROR -> {
                Toast.makeText(this, "서버 점검 중으로 요청이 정상적으로 처리되지 못했습니다.", Toast.LENGTH_SHORT).show()
            }
            else -> {

            }
        }
    }

    /**
     * When a lock screen is active, the existing GambleActivity instance is finished before the
     * new one starts. A null intent hides the progress bar and shows the failure dialog instead.
     */
    override fun moveGoodsGamble(goodId: Int) {
        if(MainActivity.hasLockscreen) GambleActivity.gambleActivity?.finish()
        val intent = GambleActivity.newIntent(applicationContext, goodId)
        if (null != intent) {
            startActivityForResult(intent, 9121)
        } else {
            viewDataBinding.progressBar.visibility = View.GONE
            showGambleFailResult()
        }
    }

    /**
     * Returns without a dialog unless TSApplication reports this activity as the foreground one.
     */
    override fun showNotEnoughCashDialog() {
        if (!TSApplication.isForegroundActivity(this@GambleWinningListActivity, GambleWinningListActivity::class.java)) {
            return
        }
        AlertDialog.Builder(this@GambleWinningListActivity).apply {
            val binding =
                    DataBindingUtil.inflate<DialogGambleCashBinding>(layoutInflater, R.layout.dialog_gamble_cash, null, false)
            setView(binding.root)
            val dialog = create()
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            binding.gambleCashCloseButton.setOnClickListener {
                // Each button disables itself on the first tap, so repeated taps are ignored. The
                // confirm button opens CashMoreHelpActivity without dismissing the dialog.
                it.isEnabled = false
                dialog.dismiss()
            }
            binding.gambleCashConfirmButton.setOnClickListener {
                it.isEnabled = false
                startActivity(Intent(this@GambleWinningListActivity, CashMoreHelpActivity::class.java))
            }
            dialog.show()
        }
    }

    /**
     * Estimates the content height as the list's top offset plus the measured height of each row
     * that has a bound view holder; rows without a holder add nothing. For example, top 200 and
     * three bound rows of 300 give 1100, and scrollY 500 plus height 700 gives 1200 > 1100, so the
     * result is true. A null adapter always gives false.
     */
    private fun checkIsBottom(scrollView: View, adapter: WinningContentAdapter?): Boolean{
        var scrollHeight = viewDataBinding.gambleWinningsRecylerView.top

        if(adapter != null){
            for(i in 0 until adapter.itemCount){
                (viewDataBinding.gambleWinningsRecylerView.findViewHolderForAdapterPosition(i))?.let {
                    scrollHeight += it.itemView.measuredHeight
                }

            }
        }else{
            return false
        }

        if (scrollView.scrollY + scrollView.measuredHeight > scrollHeight)
            return true

        return false
    }


    override fun onDestroy() {
        // Clearing disposes every subscription, including the connectivity one, so no callback
        // touches views after destruction.
        compositeDisposable.clear()
        presenter.dropView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the comment screen triggers a reload. The intent is assumed
        // non-null, and a winning_id of 0 means no item is reloaded.
        if(requestCode == REQUEST_CODE_FROM_COMMENT && resultCode == RESULT_OK) {
            Log.d("code",data!!.getIntExtra("winning_id", 0).toString())
            data.getIntExtra("winning_id", 0)
                    .let {
                        if(it != 0) refreshItem(it)
                    }
        }
        // A return from the gamble screen is only logged.
        if (requestCode == 9121){
            DLog.e("뽑기 뒤로가기")
        }
    }

    /**
     * Builds a failure dialog that cannot be cancelled. It shows the failed goods image and time
     * from PrefGamble and the friend-invite cash amount. The retry and invite controls are hidden,
     * so the close button is the only way to dismiss it.
     */
    private fun showGambleFailResult() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this).apply {
            setCancelable(false)
            val binding = DataBindingUtil.inflate<DialogGambleFailBinding>(layoutInflater, R.layout.dialog_gamble_fail, null, false)
            setView(binding.root)
            val btnClose: ImageView = binding.failCloseButton
            btnClose.setImageResource(R.drawable.ic_close)
            val goodsImage: ImageView = binding.failGoodsImage
            val time: TextView = binding.failTime
            val failText: ImageView = binding.failText
            failText.setImageResource(R.drawable.fail_text)
            val invite3 = binding.invite3
            val cash = SharedPreferencesUtil.getFriendInviteCash(this@GambleWinningListActivity)
            invite3.text = CommonUtils.convertWon(cash) + "캐시"
            GlideUtil.loadImage(this@GambleWinningListActivity, null, PrefGamble.failGoodsImage, null, goodsImage)
            time.text = PrefGamble.failTime
            val dialog = create()
            // The transparent background lets the inflated layout's own shape show, and the
            // non-null assertion depends on create() having produced a window.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            btnClose.setOnClickListener { dialog.dismiss() }
            val btnRetry: RelativeLayout = binding.retryButton
            val btnGotoInvite: LinearLayout = binding.btnGotoInviteFriends
            btnRetry.visibility = View.GONE

            btnGotoInvite.visibility = View.GONE
            dialog.show()
        }
    }

    companion object {
        /**
         * Builds the launch intent and stores the lock-screen flag under is_lock_screen_start,
         * which defaults to false.
         */
        fun newIntent(context: Context, isLockScreenStart: Boolean = false) = Intent(context, GambleWinningListActivity::class.java).apply {
            putExtra("is_lock_screen_start", isLockScreenStart)
        }
    }

}
