/*
 * Presenter that connects a timetable screen to both the remote timetable API and the local Room
 * database. Every public entry point first takes a snapshot of the attached view and, in most
 * cases, its context, and returns silently if either is missing. Server calls are RxJava streams
 * that subscribe on the io scheduler and observe on the main thread, and each resulting disposable
 * is handed to the view. Local database work runs in coroutines on Dispatchers.IO that are
 * children of one shared Job. takeView must come before any request, and dropView cancels that Job
 * and detaches the view; boolean flags make several request types ignore repeat calls while one is
 * still in flight.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.PublicTimetableApi
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.MyTimetables
import com.dalrenex.timetable2.v2.model.PostCopyTimetableVO
import com.dalrenex.timetable2.v2.model.ReqTimetableAddVO
import com.dalrenex.timetable2.v2.model.ReqTimetableUpdateNameVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimetablePresenter : TimetableContract.Presenter {
    /**
     * The field is nullable and can be cleared by dropView, so every method copies it into a local
     * val first; lambdas that are already running keep that copy even after the view is detached.
     */
    var view: TimetableContract.View? = null
    /**
     * Shared by getTimetableList, copyTimetable and updateTimetableName, so any one of them in
     * flight blocks the other two; checkDuplicateName also clears it in doFinally.
     */
    var isLoading = false
    /**
     * Guards both downloadTimetable and downloadSelectTimetable, so only one of the two can run at
     * a time.
     */
    var isDownloadLoading = false
    var isPublicDownloadLoading = false
    var isAddLoading = false

    /**
     * Parent of every coroutine launched here. Once it is cancelled, any coroutine launched later
     * with it is cancelled at once, so this presenter does nothing more after dropView.
     */
    internal val job = Job()

    override fun takeView(view: TimetableContract.View) {
        this.view = view
    }

    override fun dropView() {
        // Cancel before clearing the view, so that running coroutines stop instead of working
        // against a detached view.
        job.cancel()
        view = null
    }

    override fun selectTimetable(localTimetableId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        // The four-argument selectTimetable called here is a different function from this
        // one-argument override.
        CoroutineScope(Dispatchers.IO + job).launch {
            selectTimetable(localTimetableId, context, this@TimetablePresenter, view)
        }
    }

    override fun getCourserWithSession(localTimetableId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        CoroutineScope(Dispatchers.IO + job).launch {
            loadCourseWithSessions(context, localTimetableId, this@TimetablePresenter, view)
        }
    }

    fun touchTimetable(localTimetableId: Long, startDay: Int, endDay: Int, startMinute: Int, endMinute: Int, startHour: Int, endHour: Int) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        // Starts on IO but switches to Main at once, so handleTouchTimetable actually runs on the
        // main thread.
        CoroutineScope(Dispatchers.IO + job).launch {
            withContext(Dispatchers.Main) {
                handleTouchTimetable(context, localTimetableId, startDay, endDay, startMinute, endMinute, endHour, startHour, view)
            }
        }
    }

    override fun getTimetableList(showLocalTimetableId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        // A null key is treated as empty. With no key the list comes from the local database only;
        // otherwise it comes from the server.
        val authKey = SharedPreferencesUtil.getAuthKey(context)

        if (!TextUtils.isEmpty(authKey ?: "")) {
            // A second call is ignored while the first is in flight; doFinally below clears the
            // flag.
            if (isLoading) return
            isLoading = true

            // Filled on IO by addTimetablesToList and read only after that coroutine completes, so
            // the view never gets a list that is still being filled.
            val timetableList = ArrayList<MyTimetableItem>()
            ApiService.build().create(TimetableApi::class.java)
                .getTimetables()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { timetables ->
                    CoroutineScope(Dispatchers.IO + job)
                        .launch {
                            addTimetablesToList(timetables, context, showLocalTimetableId, timetableList)
                        }
                        .invokeOnCompletion {
                            // 코루틴 작업이 끝나면 타임테이블 리스트를 뷰로 전달
                            CoroutineScope(Dispatchers.Main + job)
                                .launch {
                                    view.resTimetableList(timetableList)
                                }
                        }
                }
                .doFinally {
                    // Runs as soon as the Rx stream ends, which can be before the IO coroutine
                    // above has finished.
                    isLoading = false
                }
                .subscribeWith(view.buildSubscriber<MyTimetables>(true).setOnErrorListener(TimetableListErrorCallback(this, view, timetableList)))
                .run {
                    // The error listener is given the same timetableList instance.
                    view.addDisposable(this)
                }

        } else {
            // Local-only path for a user with no auth key.
            CoroutineScope(Dispatchers.IO + job)
                .launch {
                    loadTimetableList(context, this@TimetablePresenter, view)
                }
        }
    }

    override fun reqAddTimetable(title: String, semester: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        var authKey = SharedPreferencesUtil.getAuthKey(context)
        authKey = authKey ?: ""
        // Adding requires an auth key; without one the call does nothing and the view gets no
        // feedback.
        if (TextUtils.isEmpty(authKey)) return
        // Ignore repeat taps while an add request is pending.
        if (isAddLoading) return
        isAddLoading = true

        val reqData = ReqTimetableAddVO(title, semester, authKey)

        ApiService.build().create(TimetableApi::class.java)
            .addTimetable(reqData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Api 응답 리턴값에 있는 서버의 timetableId를 이용해 새 시간표를 db에 저장
                val resData = it.timetable
                // A missing server id becomes 0L and a missing share key becomes an empty string,
                // so the local row is still saved.
                val uniKey = resData.id ?: 0L
                val key = resData.key ?: ""

                // Server timestamps are converted to Long before being stored in the Room row.
                val createdAt = CommonUtils.convertTimeToServer(resData.created_at)
                val updatedAt = CommonUtils.convertTimeToServer(resData.updated_at)

                addTimetable(title, semester, uniKey, key, createdAt, updatedAt)
            }
            .doFinally {
                isAddLoading = false
            }
            .subscribeWith(view.buildSubscriber())
            .run { view.addDisposable(this) }
    }

    private fun addTimetable(name: String, semester: String, uniKey: Long, shareKey: String, createdAt: Long, updatedAt: Long) {
        CoroutineScope(Dispatchers.IO + job)
            .launch {
                // The arguments are positional in TimetableData.Item's own order, which differs
                // from this method's parameter order: shareKey comes before semester, and
                // updatedAt before uniKey.
                val item = TimetableData.Item(0L, name, shareKey, semester, updatedAt, uniKey, createdAt, 0, 1, false, true)

                insertPrivateTimetableData(item) { insertedId ->
                    if (insertedId == null) return@insertPrivateTimetableData

                    AddTimetableCallback(this@TimetablePresenter)(insertedId)
                }
            }
    }

    override fun reqDeleteTimetable(timetableId: Long, timetableLocalId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        val authKey = SharedPreferencesUtil.getAuthKey(context)

        // With no auth key, only the local row is deleted and the server is not contacted.
        if (TextUtils.isEmpty(authKey ?: "")) {
            // delete timetable in local only
            CoroutineScope(Dispatchers.IO + job)
                .launch {
                    checkAndDeleteTimetable(context, this@TimetablePresenter, timetableLocalId, view)
                }
        } else {
            // Fetches the server list first so that the last remaining timetable is never deleted;
            // with fewer than two, the outer doOnNext returns and nothing is deleted.
            ApiService.build().create(TimetableApi::class.java)
                .getTimetables()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resData ->

                    // 가지고 있는 시간표가 1개면 return
                    if (resData.timetables.size < 2) return@doOnNext

                    // 서버에 있는 시간표 삭제
                    ApiService.build().create(TimetableApi::class.java)
                        .deleteTimetable(timetableId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // The local row is removed only after the server delete emits, so a
                            // failed server delete leaves both copies in place.
                            deleteLocalTimetable(timetableLocalId, context)
                        }
                        .subscribeWith(view.buildSubscriber())
                        .run {
                            // The inner request's disposable is registered separately, so clearing
                            // the view's disposables cancels it as well.
                            view.addDisposable(this)
                        }

                }
                .subscribeWith(view.buildSubscriber(true))
                .run {
                     view.addDisposable(this)
                }
        }
    }

    /**
     * The coroutine calls a three-argument deleteLocalTimetable that takes the context first, not
     * this method.
     */
    internal fun deleteLocalTimetable(timetableLocalId: Long, context: Context) {
        CoroutineScope(Dispatchers.IO + job)
            .launch {
                deleteLocalTimetable(context, timetableLocalId, this@TimetablePresenter)
            }
    }

    override fun copyTimetable(timetableId: Long, title: String, semester: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return
        // Shares isLoading with the list and rename requests.
        if (isLoading) return
        isLoading = true

        val copyVO = PostCopyTimetableVO(timetableId, title, semester)

        ApiService.build().create(TimetableApi::class.java)
            .copyTimetable(copyVO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A null id in the response skips the download. Otherwise downloadTimetable runs
                // under its own isDownloadLoading flag and shows the copy-complete text.
                it.timetable.id?.let { itemId ->
                    downloadTimetable(itemId, context.getString(R.string.copy_timetable_complete))
                }
            }
            .doFinally {
                isLoading = false
            }
            .subscribeWith(view.buildSubscriber())
            .run {
                view.addDisposable(this)
            }
    }

    override fun downloadPublicTimetable(publicTimetableCode: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        L.d("isPublicDownloadLoading=$isPublicDownloadLoading\n")

        // Public downloads require an auth key; without one the call returns before the flag is
        // set.
        val authKey = SharedPreferencesUtil.getAuthKey(context)
        if (TextUtils.isEmpty(authKey ?: "")) {
            return
        }

        if (isPublicDownloadLoading)
            return

        isPublicDownloadLoading = true

        ApiService.build().create(PublicTimetableApi::class.java)
            .download(publicTimetableCode, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DownloadPublicTimetableCallback(context, this))
            .doFinally {
                // Cleared whether the download succeeds or fails, so the user can try again.
                isPublicDownloadLoading = false
            }
            .subscribeWith(view.buildSubscriber(true))
            .run {
                view.addDisposable(this)
            }
    }

    override fun downloadTimetable(timetableId: Long, showToastText: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        // This flag is shared with downloadSelectTimetable.
        if (isDownloadLoading) return
        isDownloadLoading = true

        ApiService.build().create(TimetableApi::class.java)
            .getTimetableInfo(timetableId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val timetableData = it.timetable

                // When no timetable is returned nothing is saved, but doFinally still clears the
                // flag.
                if (timetableData != null) {
                    // 입력받은 코드로 찾은 시간표가 생성된 시간표인 경우
                    CoroutineScope(Dispatchers.IO + job)
                        .launch {
                            // The four-argument downloadTimetable called inside the coroutine is a
                            // different function from this override.
                            downloadTimetable(context, timetableData, showToastText, this@TimetablePresenter, view)
                        }
                }
            }
            .doFinally {
                isDownloadLoading = false
            }
            .subscribeWith(view.buildSubscriber(true))
            .run {
                view.addDisposable(this)
            }
    }

    /**
     * Same fetch as downloadTimetable, but it hands the result to downloadSelectTimetable and
     * passes no toast text.
     */
    override fun downloadSelectTimetable(timetableId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        if (isDownloadLoading) return
        isDownloadLoading = true

        ApiService.build().create(TimetableApi::class.java)
            .getTimetableInfo(timetableId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val timetableData = it.timetable

                if (timetableData != null) {
                    // 입력받은 코드로 찾은 시간표가 생성된 시간표인 경우
                    CoroutineScope(Dispatchers.IO + job)
                        .launch {
                            downloadSelectTimetable(context, timetableData, this@TimetablePresenter, view)
                        }
                }
            }
            .doFinally {
                isDownloadLoading = false
            }
            .subscribeWith(view.buildSubscriber(true))
            .run {
                view.addDisposable(this)
            }
    }

    override fun checkDuplicateName(name: String) {
        // Needs only the view, not its context, and checks no loading flag before sending the
        // request.
        val view = this.view ?: return

        ApiService.build().create(TimetableApi::class.java)
            .getTimetables()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CheckDuplicateNameCallback(name, view))
            .doFinally {
                // Clears isLoading even though this method never sets it.
                isLoading = false
            }
            .subscribeWith(view.buildSubscriber(true))
            .run {
                view.addDisposable(this)
            }
    }

    override fun selectTimetableInPopup(selectItem : MyTimetableItem) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        CoroutineScope(Dispatchers.IO + job)
            .launch {
                // The member with a single parameter is not what runs here; a four-argument
                // selectTimetableInPopup is called instead.
                selectTimetableInPopup(selectItem, context, this@TimetablePresenter, view)
            }
    }

    override fun updateTimetableName(timetableId: Long, localTimetableId: Long, title: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        val authKey = SharedPreferencesUtil.getAuthKey(context)

        // With no auth key, only the local title changes, and the screen is refreshed through
        // selectTimetable once the coroutine ends, even if it failed.
        if (TextUtils.isEmpty(authKey ?: "")) {
            // update timetable in local only
            CoroutineScope(Dispatchers.IO + job)
                .launch {
                    updateTimetableTitle(context, localTimetableId, title)
                }
                .invokeOnCompletion {
                    // selectTimetable reads this.view again, so the refresh is skipped if the view
                    // was dropped in the meantime.
                    selectTimetable(localTimetableId)
                }
        } else {
            // A server id of 0L means the server copy is unknown, so the rename is refused and the
            // toast asks the user to sync from timetable settings first.
            if (timetableId == 0L) {
                view.showToast("시간표 이름 수정을 실패했습니다. 시간표 설정에서 동기화 버튼을 누르고 다시 시도해주세요.")
                return
            }

            if (isLoading) return
            isLoading = true

            val body = ReqTimetableUpdateNameVO(timetableId, title,
                1, 1, authKey?:"")

            ApiService.build().create(TimetableApi::class.java)
                .updateTimetableName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    CoroutineScope(Dispatchers.IO + job)
                        .launch {
                            // update timetable name in local
                            updateTimetableNameInTransaction(context, localTimetableId, it.timetable, title)
                        }
                        .invokeOnCompletion {
                            // Runs after the local update finishes or is cancelled, and reselects
                            // the same local timetable.
                            selectTimetable(localTimetableId)
                        }
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(view.buildSubscriber())
                .run {
                    view.addDisposable(this)
                }
        }
    }

    override fun createPublicTimetable(uniKey: Long, title: String, shareType: String, imageUri: Uri) {
        val view = this.view ?: return
        // The context is checked only as an attach guard and is not used afterwards.
        view.getContext() ?: return

        ApiService.build().create(PublicTimetableApi::class.java)
            .create(uniKey, title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CreatePublicTimetableCallback(view, shareType, imageUri))
            .subscribeWith(view.buildSubscriber(true))
            .run {
                view.addDisposable(this)
            }
    }

    /**
     * Inserts on IO and then reports the new row id, or null, to doCompletion. It reads this.view
     * at run time, not the view the caller had.
     */
    private fun insertPrivateTimetableData(timetable: TimetableData.Item, doCompletion: (insertedId: Long?) -> Unit) {
        var insertedId : Long? = null
        CoroutineScope(Dispatchers.IO + job)
            .launch {
                view?.getContext()?.let { context ->
                    insertedId = AppDB.getInstance(context).timetableDao().insert(timetable)
                }
            }
            .invokeOnCompletion {
                // Called from the completion handler, so it runs for success, failure and
                // cancellation alike, and it need not run on the main thread.
                doCompletion(insertedId)
            }
    }
}
