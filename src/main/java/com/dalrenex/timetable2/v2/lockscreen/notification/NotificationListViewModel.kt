/*
 * Connects the notification list screen to the app-wide event bus, so a MoveTabEvent opens the
 * clicked notification's tab.
 */
package com.dalrenex.timetable2.v2.lockscreen.notification

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.model.MoveTabEvent

class NotificationListViewModel : BaseKotlinViewModel() {

    /**
     * Only MoveTabEvent items are passed on. A null view subscribes to nothing, and errors are
     * only printed. The subscription is handed to addDisposable.
     */
    fun observeNotificationEvents(view: NotificationListActivity?) {
        view?.apply {
            addDisposable (
                TSApplication.rxEventBus.filteredObservable(MoveTabEvent::class.java)
                    .doOnError {
                        it.printStackTrace()
                    }
                    .subscribe(
                        {
                            //알림을 클릭하여 메인화면으로 이동
                            moveToClickedNotificationTab(it)
                        },
                        {
                            it.printStackTrace()
                        }
                    )
            )
        }
    }

}
