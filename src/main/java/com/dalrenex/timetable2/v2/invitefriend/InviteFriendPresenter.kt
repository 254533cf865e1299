/*
 * Fetches the user's invite code and the friends-event info from the repositories and hands each
 * result to the attached view. takeView must be called first, because both requests return
 * silently while there is no view or the view has no context; dropView detaches it. Each
 * subscription is registered with the view through addDisposable. A network failure shows a toast
 * before the error callback prints the stack trace.
 */
package com.dalrenex.timetable2.v2.invitefriend

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.repository.ManageRepository
import com.dalrenex.timetable2.v2.repository.UserRepository

class InviteFriendPresenter : InviteFriendContract.Presenter {
    private var view: InviteFriendContract.View? = null

    override fun reqMyCode() {
        val view = view ?: return
        val context = view.context ?: return

        val disposable = UserRepository.getMyCode()
            .doOnError {
                // The toast appears only while InviteFriendsActivity is in the foreground. The
                // error still reaches the subscribe error callback either way.
                if (TSApplication.isForegroundActivity(context, InviteFriendsActivity::class.java)) {
                    CommonUtils.showToast(context,
                            "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                }
            }
            .subscribe(
                {
                    // A response with a null code is ignored: nothing is shown and nothing is
                    // saved to preferences.
                    it.code?.let { code ->
                        view.setMyCode(code)
                        SharedPreferencesUtil.setInviteCode(context, code)
                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                },
            )
        view.addDisposable(disposable)
    }

    override fun reqEventInfo() {
        val view = view ?: return
        val context = view.context ?: return

        val disposable = ManageRepository.getFriendsEventInfo()
            .doOnError {
                CommonUtils.showToast(context,
                        "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
            }
            .subscribe(
                {
                    view.setEventInfo(it)
                },
                { throwable ->
                    throwable.printStackTrace()
                },
            )
        view.addDisposable(disposable)
    }

    override fun takeView(view: InviteFriendContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }
}
