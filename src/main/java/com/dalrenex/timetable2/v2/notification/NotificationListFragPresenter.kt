/*
 * Presenter between the notification list screen and the notification endpoints: it fetches pages,
 * deletes items and marks items read over RxJava, and it reacts to events posted on the
 * application's event bus. takeView attaches the view, and dropView releases it after disposing
 * every subscription held in the shared CompositeDisposable. Requests made while no view is
 * attached send nothing. Each network call runs on the io scheduler and delivers its HTTP response
 * on the main thread. doOnNext then branches on the HTTP code and the body's statusCode before the
 * response reaches a subscriber built by the view.
 */
package com.dalrenex.timetable2.v2.notification

import android.view.View
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NotificationApi
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.model.NewNotificationReceivedEvent
import com.dalrenex.timetable2.v2.model.Notification
import com.dalrenex.timetable2.v2.model.NotificationDeleteStatusEvent
import com.dalrenex.timetable2.v2.model.ReqDeleteNotification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NotificationListFragPresenter : NotificationListFragContract.Presenter {

    /**
     * Guards against overlapping list fetches. It is set before a fetch is subscribed and cleared
     * in doFinally, so a call made while one is pending returns at once instead of queuing.
     */
    private var isLoadingNotificationList: Boolean = false

    /**
     * Created on first use. dropView calls clear() rather than dispose(), which keeps this
     * container usable when the presenter takes a new view.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private var notificationListFragView: NotificationListFragContract.View? = null
    /**
     * The last notification delivered by the click event, read later by the read-status response
     * handler. A later click replaces it even if the earlier click's response has not arrived yet.
     */
    private var clickedNotificationData: Notification? = null

    override fun takeView(view: NotificationListFragContract.View) {
        notificationListFragView = view
    }

    override fun dropView() {
        // Cancelling before nulling the view stops pending callbacks from reaching a detached
        // view. The observe methods have to be called again after the next takeView, because their
        // subscriptions are cleared here too.
        compositeDisposable.clear()
        notificationListFragView = null
    }

    /**
     * Loads one page of notifications, and the page number is handed back to the view with the
     * data. Other code in this class uses page 1 to reload from the start.
     */
    override fun requestGetNotificationList(page: Int) {
        if (isLoadingNotificationList) {
            return
        }

        if (LockScreen.isNetworkAvailable()) {
            isLoadingNotificationList = true
            notificationListFragView?.let { _view ->
                compositeDisposable.add(
                    ApiService.build().create(NotificationApi::class.java)
                        .getNotificationList(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { response ->
                            when (response.code()) {
                                // Only HTTP 200 with a non-null body and data updates the list. A
                                // 200 whose body or data is null changes nothing here.
                                200 -> {
                                    response.body()?.data?.let { data ->
                                        _view.refreshNotificationList(data, page)
                                    }
                                }
                                else -> {
                                    // Any non-200 status hides the list entirely instead of
                                    // showing partial data.
                                    notificationListFragView?.setNotificationListVisibility(View.GONE)
                                }
                            }
                        }
                        .doFinally {
                            // Runs after completion, error or disposal, so the guard is released
                            // even when dropView cancels the request.
                            isLoadingNotificationList = false
                        }
                        .subscribeWith(_view.buildSubscriber(true))
                )
            }
        } else {
            // Offline, no request is made. The user sees a fixed toast message, the refresh
            // spinner is stopped, and the view gets a null list for this page.
            notificationListFragView?.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
            notificationListFragView?.setSwipeRefreshLayoutRefreshingStatus(false)
            notificationListFragView?.refreshNotificationList(null, page)
        }
    }

    /**
     * Sends the ids together with the all flag. On statusCode 1000 or 1002 the view leaves delete
     * mode and page 1 is refetched, and 1002 also shows the toast. Any other statusCode or HTTP
     * code only shows the toast.
     */
    override fun requestDeleteNotification(list: List<Int>, isAllDeleted: Boolean) {
        if (LockScreen.isNetworkAvailable()) {
            notificationListFragView?.let { _view ->
                _view.setLoadingVisibility(View.VISIBLE)

                compositeDisposable.add(
                    ApiService.build().create(NotificationApi::class.java)
                        .deleteNotification(ReqDeleteNotification(list, isAllDeleted))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { response ->
                            if (response.code() == 200) {
                                response.body()?.let { vo ->
                                    when (vo.statusCode) {
                                        1000 -> {
                                            // The tracking call happens only on statusCode 1000.
                                            NotificationTracking.iaAlarmDeletClick()

                                            _view.refreshDeleteMode()
                                            // This refetch is dropped if a list load is already
                                            // pending, because of the guard in
                                            // requestGetNotificationList.
                                            requestGetNotificationList(1)
                                        }
                                        1002 -> {
                                            _view.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
                                            _view.refreshDeleteMode()
                                            requestGetNotificationList(1)
                                        }
                                        else -> {
                                            _view.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
                                        }
                                    }
                                }
                            } else {
                                _view.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
                            }
                        }
                        .doFinally { }
                        .subscribeWith(_view.buildSubscriber(true))
                )
            }
        } else {
            notificationListFragView?.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
        }
    }

    override fun requestDeleteAllNotification() {
        // Passes an empty id list; the true flag alone tells the server which items to delete.
        requestDeleteNotification(arrayListOf(), true)
    }

    /**
     * Marks one item read on the server. On statusCode 1000 with data, the view receives the id,
     * the unread count and the stored clicked notification. For example, a null unReadCount is
     * reported as 0, and if no click was stored, nothing is updated.
     */
    override fun requestPutNotificationReadStatus(notificationId: Int) {
        if (LockScreen.isNetworkAvailable()) {
            notificationListFragView?.let { _view ->
                _view.setLoadingVisibility(View.VISIBLE)

                compositeDisposable.add(
                    ApiService.build().create(NotificationApi::class.java)
                        .putNotificationReadStatus(notificationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { response ->
                            if (response.code() == 200) {
                                response.body()?.let { vo ->
                                    when (vo.statusCode) {
                                        1000 -> {
                                            vo.data?.let { data ->
                                                clickedNotificationData?.let { _notification ->
                                                    _view.refreshNotificationListItemReadStatus(notificationId, data.unReadCount
                                                            ?: 0, _notification)
                                                }
                                            }
                                        }
                                        else -> {
                                            _view.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
                                        }
                                    }
                                }
                            } else {
                                _view.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
                            }
                        }
                        .doFinally { }
                        .subscribeWith(_view.buildSubscriber(true))
                )
            }
        } else {
            notificationListFragView?.showToast("\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4.")
        }
    }

    override fun observeNewNotificationReceivedEvent() {
        notificationListFragView?.let {
            // Subscribes only while a view is attached, unlike the other two observers. Each event
            // with isNewReceived true reloads page 1, and events arriving during a pending load
            // are dropped by the guard.
            compositeDisposable.add(TSApplication.rxEventBus
                    .filteredObservable(NewNotificationReceivedEvent::class.java)
                    .subscribe({ newNotificationReceivedEvent ->
                        if (newNotificationReceivedEvent.isNewReceived) {
                            requestGetNotificationList(1)
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                    }))
        }
    }

    override fun observeClickedNotificationEvent() {
        // Handles every Notification posted on the bus. An error reaches the empty handler and
        // ends this subscription without any report.
        compositeDisposable.add(TSApplication.rxEventBus
                .filteredObservable(Notification::class.java)
                .doOnError { }
                .subscribe({ notification ->
                    notification?.let {
                        clickedNotificationData = notification
                        // isChecked is compared with true, so null counts as unchecked. A checked
                        // item is opened directly; an unchecked one is only marked read, and one
                        // without an id is ignored.
                        if (it.isChecked == true) {
                            notificationListFragView?.clickNotificationListItemToMove(it)
                        } else {
                            it.notificationId?.let { notificationId ->
                                requestPutNotificationReadStatus(notificationId)
                            }
                        }
                    }
                }, { }))
    }

    override fun observeNotificationDeleteStatusEvent() {
        // Forwards each delete-status event unchanged to the view, or does nothing when no view is
        // attached.
        compositeDisposable.add(TSApplication.rxEventBus
                .filteredObservable(NotificationDeleteStatusEvent::class.java)
                .doOnError { }
                .subscribe({ notificationDeleteStatusEvent ->
                    notificationListFragView?.refreshNotificationDeleteStatus(notificationDeleteStatusEvent)
                }, { }))
    }
}
