/*
 * Shows the user's push notifications as a paged list and lets them delete some or all of them. A
 * presenter does the loading and deleting and watches app events, and it calls back into the view
 * methods here. Page 1 is requested at start and on swipe refresh. Later pages are requested when
 * the scroll view reaches its bottom, using the page number from the last response. Tapping a read
 * notification builds an Intent and posts it as a MoveTabEvent on the application's event bus.
 */
package com.dalrenex.timetable2.v2.notification

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentNotificationListBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP
import com.dalrenex.timetable2.v2.model.MoveTabEvent
import com.dalrenex.timetable2.v2.model.Notification
import com.dalrenex.timetable2.v2.model.NotificationData
import com.dalrenex.timetable2.v2.model.NotificationDeleteStatusEvent
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils

class NotificationListFragment : BaseFragmentMVP(),
    NotificationListFragContract.View,
    View.OnClickListener {
    /**
     * Sentinel for "no further page". nextPage starts here, so scroll paging stays blocked until a
     * response supplies a next page.
     */
    private val EMPTY_PAGE = -1
    private var presenter: NotificationListFragPresenter? = null
    private lateinit var viewDataBinding: FragmentNotificationListBinding
    private var notificationListAdapter: NotificationListAdapter? = null
    private var nextPage : Int = EMPTY_PAGE
    /**
     * Select-all flag. When true, the delete button asks the presenter to delete everything
     * instead of sending selected ids. It is cleared when delete mode ends and overwritten by the
     * presenter's delete-status events.
     */
    private var isAllDeleted = false
    private var isDeleteMode = false //삭제모드: 삭제 기능 작동

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        viewDataBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_notification_list, container, false)

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be created and attached before initView, because initView ends by
        // calling it for page 1; with a null presenter that first load would silently not happen.
        presenter = NotificationListFragPresenter().apply { takeView(this@NotificationListFragment) }
        initView()
        presenter?.observeClickedNotificationEvent() //새 푸시알림 클릭 이벤트 감지
        presenter?.observeNotificationDeleteStatusEvent() //알림 삭제 하단 처리 이벤트 감지
        presenter?.observeNewNotificationReceivedEvent() //새 푸시알림 수신 이벤트 감지
    }

    /**
     * Nulling the presenter makes the refresh and scroll listeners' null-safe calls do nothing
     * once the view is gone. onDestroy's later dropView is then skipped through the same null-safe
     * call.
     */
    override fun onDestroyView() {
        presenter?.dropView()
        presenter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.dropView()
        super.onDestroy()
    }

    private fun initView(){
        notificationListAdapter = NotificationListAdapter()

        viewDataBinding.rvNotificationList?.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL,false)
            adapter = notificationListAdapter
        }

        viewDataBinding.layoutSwipeRefresh?.apply {
            this.setColorSchemeResources(R.color.mainColor)
            this.setProgressBackgroundColorSchemeResource(R.color.whiteColor)
            this.setOnRefreshListener {
                presenter?.requestGetNotificationList(1)
            }
        }

        viewDataBinding.svNotificationList?.apply {
            this.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                v?.apply {
                    // Fires only at the exact bottom: scrollY must equal content height minus
                    // viewport height, e.g. a 3000px child in a 1200px viewport triggers at
                    // scrollY 1800. There must also be a known next page, and delete mode must be
                    // off.
                    if(scrollY == this.getChildAt(0).measuredHeight - this.measuredHeight && nextPage != EMPTY_PAGE && !isDeleteMode ) {
                        presenter?.requestGetNotificationList(nextPage)
                    }
                }
            })
        }

        presenter?.requestGetNotificationList(1)
    }

    /**
     * Page 1 sets the unread badge and may switch to the empty layout; a null response on page 1
     * shows zero unread and the empty layout. A null response for a later page, or a null list,
     * changes nothing.
     */
    override fun refreshNotificationList(data: NotificationData?, currentPage: Int){
        //푸시 알림 내용이 있을 경우
        if(data != null) {
            if(currentPage == 1) {
                viewDataBinding.tvUnReadCount?.text = (data.unReadCount ?: 0).toString()
            }

            data.notificationList?.apply {
                //알림 데이터가 있을 경우
                if(currentPage == 1 && this.isEmpty()) {
                    //알림 데이터가 없을 경우
                    refreshNotificationListView(View.GONE)
                }
                else {
                    // A missing next value falls back to EMPTY_PAGE, which stops bottom-scroll
                    // loading. An empty later page also lands here, so it still updates nextPage.
                    nextPage = data.next?.toInt()?: EMPTY_PAGE
                    // The page number is passed so the adapter can tell a fresh page 1 from a page
                    // to append.
                    notificationListAdapter?.addNotificationList(currentPage, this as MutableList<Notification>)
                    refreshNotificationListView(View.VISIBLE)
                }
            }
        }
        //푸시 알림 내용이 없을 경우
        else if(currentPage == 1){
            viewDataBinding.tvUnReadCount?.text = "0"

            refreshNotificationListView(View.GONE)
        }
    }

    /**
     * Called after the presenter marks an item read. The badge takes the presenter's count, the
     * adapter is told to show the read state, and then the same navigation as a normal click runs.
     */
    override fun refreshNotificationListItemReadStatus(notificationId: Int, unReadCount: Int, clickedNotificationData: Notification) {
        viewDataBinding.tvUnReadCount?.text = unReadCount.toString()
        notificationListAdapter?.notifyItemIsRead()

        clickNotificationListItemToMove(clickedNotificationData)
    }

    /**
     * Keeps select-all in step with the presenter's event. The delete button turns grey when no
     * item is selected and takes the main color otherwise.
     */
    override fun refreshNotificationDeleteStatus(event: NotificationDeleteStatusEvent) {
        isAllDeleted = event.isAllDeleted

        if(event.isDeletedItemsListEmpty) viewDataBinding.layoutDeleteBtn?.setBackgroundResource(R.color.color_b3bdc8)
        else viewDataBinding.layoutDeleteBtn?.setBackgroundResource(R.color.mainColor)
    }

    /**
     * Does nothing when tab is empty. Board tabs copy their board ids as they are, the
     * "schoolbaord_post" tab adds its ids as strings, and tab_id is added only when non-empty.
     * Every extra is optional and is skipped when null.
     */
    override fun clickNotificationListItemToMove(notificationData: Notification){
        if(!TextUtils.isEmpty(notificationData.tab)){
            val intent = Intent().apply {
                putExtra("tab", notificationData.tab)

                if (notificationData.tab == "board_post" || notificationData.tab == "board_reply" || notificationData.tab == "board_comment") {
                    notificationData.boardExtra?.postId?.let {
                        putExtra("postId", it)
                    }
                    notificationData.boardExtra?.replyId?.let {
                        putExtra("replyId", it)
                    }
                    notificationData.boardExtra?.commentId?.let {
                        putExtra("commentId", it)
                    }
                    notificationData.boardExtra?.mainId?.let {
                        putExtra("mainId", it)
                    }
                }

                if (notificationData.tab == "schoolbaord_post") {
                    notificationData.replyId?.let {
                        putExtra("replyId", it.toString())
                    }
                    notificationData.schoolType?.let {
                        putExtra("schoolType", it.toString())
                    }
                    notificationData.replyCommentId?.let {
                        putExtra("replyCommentId", it.toString())
                    }
                }

                if(!TextUtils.isEmpty(notificationData.tabId)){
                    this.putExtra("tab_id", notificationData.tabId)
                }
            }

            TSApplication.rxEventBus.post(MoveTabEvent(notificationData.tab, intent))
        }
    }

    override fun showToast(msg: String) {
        activity?.let { CommonUtils.showToast(it, msg) }
    }

    override fun setLoadingVisibility(visibility: Int) {
        viewDataBinding.viewLoading?.visibility = visibility
    }

    override fun setSwipeRefreshLayoutRefreshingStatus(isRefreshing: Boolean) {
        viewDataBinding.layoutSwipeRefresh?.isRefreshing = isRefreshing
    }

    /**
     * Uses the base class's one-argument version directly, so the override below is not reached
     * through this overload.
     */
    override fun <T> buildSubscriber(): RequestSubscriber<T> {
        return super.buildSubscriber(false)
    }

    /**
     * onNext does nothing, because results reach the view through the presenter's callbacks. Both
     * error and completion stop the swipe spinner and hide the loading view, so the screen never
     * stays loading after a request ends.
     */
    override fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> {
        return (object : RequestSubscriber<T>() {
            override fun onStart() {
                super.onStart()
            }

            override fun onNext(t: T) {}

            override fun onError(t: Throwable) {
                showToast("네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                setSwipeRefreshLayoutRefreshingStatus(false)
                setLoadingVisibility(View.GONE)
            }

            override fun onComplete() {
                setSwipeRefreshLayoutRefreshingStatus(false)
                setLoadingVisibility(View.GONE)
            }
        })
    }

    /**
     * Runs on every visibility change. Each time the fragment becomes visible, it logs a view
     * event and calls the marketing-agreement dialog helper when a context is available.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if(menuVisible){
            NotificationTracking.iaAlarmView()
            this.context?.let {
                MarketingNotificationAgreementUtils.showMarketingNotificationAgreementDialog(it)
            }
        }
    }

    /**
     * Only GONE and VISIBLE are handled; any other value leaves both layouts unchanged. The list
     * layout and the empty layout are always switched in opposite directions.
     */
    override fun setNotificationListVisibility(visibility: Int){
        when(visibility){
            View.GONE -> {
                viewDataBinding.layoutNotificationList?.visibility = View.GONE
                viewDataBinding.layoutEmptyNotificationList?.visibility = View.VISIBLE
            }

            View.VISIBLE -> {
                viewDataBinding.layoutEmptyNotificationList?.visibility = View.GONE
                viewDataBinding.layoutNotificationList?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Entering delete mode hides the info bar, shows the delete button and turns off swipe refresh
     * so page 1 cannot reload during selection. Scroll paging is also blocked by the isDeleteMode
     * check. Leaving it resets select-all and greys the button. The adapter is told last, after
     * the flag has its new value.
     */
    override fun refreshDeleteMode(){
        //삭제모드인지 구분
        isDeleteMode = !isDeleteMode

        if(isDeleteMode) {
            viewDataBinding.ivDeleteBtn?.setImageResource(R.drawable.dialog_close)
            viewDataBinding.layoutNotificationListInform?.visibility = View.GONE
            viewDataBinding.layoutDeleteBtn?.visibility = View.VISIBLE
            viewDataBinding.layoutSwipeRefresh?.isEnabled = false
        }
        else {
            isAllDeleted = false
            viewDataBinding.ivDeleteBtn?.setImageResource(R.drawable.ic_delete_black)
            setDeleteBtnBackgroundResource(false)
            viewDataBinding.layoutNotificationListInform?.visibility = View.VISIBLE
            viewDataBinding.layoutDeleteBtn?.visibility = View.GONE
            viewDataBinding.layoutSwipeRefresh?.isEnabled = true
        }

        notificationListAdapter?.notifyRefreshDeleteMode(isDeleteMode)
    }

    /**
     * These listeners are attached only while the list has items; see refreshNotificationListView.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivDeleteBtn -> refreshDeleteMode()

            R.id.layoutSelectAllBtn -> {
                // Each tap flips select-all. The button color and the adapter's checkboxes follow
                // the new value.
                isAllDeleted = !isAllDeleted
                setDeleteBtnBackgroundResource(isAllDeleted)
                notificationListAdapter?.notifyRefreshAllDeleteStatus(isAllDeleted)
            }

            R.id.layoutDeleteBtn ->{
                if(isAllDeleted) presenter?.requestDeleteAllNotification()
                else {
                    // Without select-all, the ids come from the adapter's selection. A null or
                    // empty selection returns without sending any request.
                    val deletedItemIdsList = notificationListAdapter?.deletedItemsIds
                    if(deletedItemIdsList.isNullOrEmpty()) return

                    presenter?.requestDeleteNotification(deletedItemIdsList)
                }
            }
        }
    }

    /**
     * An active button uses the main color, an inactive one grey. This matches the colors used by
     * refreshNotificationDeleteStatus.
     */
    private fun setDeleteBtnBackgroundResource(isActivated: Boolean) {
        if(isActivated) viewDataBinding.layoutDeleteBtn?.setBackgroundResource(R.color.mainColor)
        else viewDataBinding.layoutDeleteBtn?.setBackgroundResource(R.color.color_b3bdc8)
    }

    /**
     * When the list is empty, the delete icon turns grey and all three delete controls lose their
     * click listeners, so onClick cannot run. A visible list restores the black icon and the
     * listeners, and both cases then switch the list and empty layouts.
     */
    private fun refreshNotificationListView(visibility: Int){
        when(visibility){
            View.GONE -> {
                viewDataBinding.ivDeleteBtn?.setImageResource(R.drawable.ic_delete_grey)
                viewDataBinding.ivDeleteBtn?.setOnClickListener(null)
                viewDataBinding.layoutSelectAllBtn?.setOnClickListener(null)
                viewDataBinding.layoutDeleteBtn?.setOnClickListener(null)
            }

            View.VISIBLE -> {
                viewDataBinding.ivDeleteBtn?.setImageResource(R.drawable.ic_delete_black)
                viewDataBinding.ivDeleteBtn?.setOnClickListener(this)
                viewDataBinding.layoutSelectAllBtn?.setOnClickListener(this)
                viewDataBinding.layoutDeleteBtn?.setOnClickListener(this)
            }
        }

        setNotificationListVisibility(visibility)
    }
}
