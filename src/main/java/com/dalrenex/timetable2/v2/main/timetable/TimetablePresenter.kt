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
    var view: TimetableContract.View? = null
    var isLoading = false
    var isDownloadLoading = false
    var isPublicDownloadLoading = false
    var isAddLoading = false

    private val job = Job()

    override fun takeView(view: TimetableContract.View) {
        this.view = view
    }

    override fun dropView() {
        // Cancelling the shared job stops every coroutine started with "+ job". Any presenter call
        // after this launches nothing, because the job is never replaced.
        job.cancel()
        view = null
    }

    override fun selectTimetable(localTimetableId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        // AppDB calls run on the IO dispatcher. The view is touched only after switching to Main.
        CoroutineScope(Dispatchers.IO + job).launch {
            val db = AppDB.getInstance(context)
            val pref = db.preferenceDao().selectPreference()

            pref?.let {
                val timetableData = db.timetableDao().select(localTimetableId)

                withContext(Dispatchers.Main) {
                    // 현재 선택된 시간표와 같은 경우 시간표 변경작업을 할 필요가 없으므로 해당 콜백메서드 호출하지 않는다
                    if (pref.timetable_id == localTimetableId.toInt()) { return@withContext }

                    timetableData?.let {
                        view.onSelectTimetable(localTimetableId, timetableData.timetable_name, timetableData.semester, timetableData.updated_at, timetableData.is_backup)
                    }
                }
            }
        }
    }

    override fun getCourserWithSession(localTimetableId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        CoroutineScope(Dispatchers.IO + job).launch {
            val db = AppDB.getInstance(context);
            val timetableData = db?.timetableDao()?.getCourserWithSession(localTimetableId.toInt())

            var day1Cnt = 0
            var day2Cnt = 0
            var day3Cnt = 0
            var day4Cnt = 0
            var result = arrayListOf<Int>()

            timetableData?.forEach {
                // A course is counted for a day when the value of its first session for that day
                // is 0 or missing. A course with no sessions is counted for all four days. For
                // example, 3 courses with no sessions give [3, 3, 3, 3].
                if ((it.sessions?.firstOrNull()?.day1 ?: 0) == 0) {
                    day1Cnt++
                }
                if ((it.sessions?.firstOrNull()?.day2 ?: 0) == 0) {
                    day2Cnt++
                }
                if ((it.sessions?.firstOrNull()?.day3 ?: 0) == 0) {
                    day3Cnt++
                }
                if ((it.sessions?.firstOrNull()?.day4 ?: 0) == 0) {
                    day4Cnt++
                }
            }
            result.add(day1Cnt)
            result.add(day2Cnt)
            result.add(day3Cnt)
            result.add(day4Cnt)
            // This callback runs on the IO dispatcher, not on Main, unlike the other view
            // callbacks.
            view.onGetCourseWithSessionCount(localTimetableId, result);
        }
    }

    fun touchTimetable(localTimetableId: Long, startDay: Int, endDay: Int, startMinute: Int, endMinute: Int, startHour: Int, endHour: Int) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        CoroutineScope(Dispatchers.IO + job).launch {
            val db = AppDB.getInstance(context)
            val pref = db.preferenceDao().selectPreference()

            pref?.let {
                withContext(Dispatchers.Main) {
                    view.onPopupControlTouchEventResult(localTimetableId, startDay, endDay, startMinute, endMinute, startHour, endHour)
                }
            }
        }
    }

    override fun getTimetableList(showLocalTimetableId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        val authKey = SharedPreferencesUtil.getAuthKey(context)

        // A null auth key is treated the same as an empty one. Only a non-empty key takes the
        // server path; otherwise the list is built from local rows alone.
        if (!TextUtils.isEmpty(authKey ?: "")) {
            // isLoading is shared by getTimetableList, copyTimetable, updateTimetableName and
            // checkDuplicateName, so while one of them is running the others return early.
            if (isLoading) return
            isLoading = true

            ApiService.build().create(TimetableApi::class.java)
                .getTimetables()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { timetables ->
                    val timetableList = ArrayList<MyTimetableItem>()

                    // 로컬에 저장되어있던 시간표 정보와 비교하여 로컬에 없는 경우 timetableList에 추가하도록
                    CoroutineScope(Dispatchers.IO + job)
                        .launch {
                            timetables?.timetables?.forEach { itm ->
                                val uniKey = itm.uni_key ?: 0

                                val ttItm = AppDB.getInstance(context).timetableDao().selectWithUniKey(uniKey)

                                // Server timetables with no local row matching their uni_key are
                                // listed first, as server-only entries with local id 0 and
                                // semester 0, so they can still be downloaded.
                                if (ttItm == null) {
                                    val myTimetableItem = MyTimetableItem(itm.id ?: 0, 0, itm.title ?: "", 0, itm.uni_key ?: -1, itm.key ?: -1, false)
                                    myTimetableItem.isServer = true
                                    timetableList.add(myTimetableItem)
                                }
                            }

                            // This second pass lists the timetables that exist both on the server
                            // and locally, using the local name, semester and backup flag. Rows
                            // whose semester is not numeric are skipped.
                            timetables?.timetables?.forEach { itemVO ->
                                // local에 저장된 것들을 timetableList에 추가하도록
                                val uniKey = itemVO.uni_key ?: 0
                                AppDB.getInstance(context)
                                    .timetableDao().selectWithUniKey(uniKey)
                                    ?.let {
                                        val serverId = itemVO.id ?: 0
                                        val localId = it.timetable_id
                                        val semester = it.semester
                                        val isBackup = it.is_backup

                                        // The selection here compares the server id with
                                        // showLocalTimetableId as strings, while the offline
                                        // branch compares against the local id stored in the
                                        // preference.
                                        val selected = TextUtils.equals(
                                            serverId.toString(),
                                            showLocalTimetableId.toString()
                                        )

                                        if (CommonUtils.isNumeric(semester)) {
                                            val timetableName = it.timetable_name
                                            val timetableItem = MyTimetableItem(
                                                serverId,
                                                localId,
                                                timetableName,
                                                semester,
                                                itemVO.uni_key,
                                                itemVO.key ?: -1,
                                                selected
                                            )
                                            timetableItem.isServer = true
                                            timetableItem.isBackup = isBackup

                                            timetableList.add(timetableItem)
                                        }
                                    }
                            }

                        }
                        .invokeOnCompletion {
                            // 코루틴 작업이 끝나면 타임테이블 리스트를 뷰로 전달
                            CoroutineScope(Dispatchers.Main + job)
                                .launch {
                                    view.onSetTimetableList(timetableList, false)
                                }
                        }
                }
                .doFinally {
                    // This only clears the flag for the network call. The coroutine started in
                    // doOnNext may still be building the list.
                    isLoading = false
                }
                .subscribeWith(view.buildSubscriber(true))
                .run {
                    view.addDisposable(this)
                }

        } else {
            CoroutineScope(Dispatchers.IO + job)
                .launch {
                    // 타임테이블 데이터를 timetableList에 추가하도록
                    val timetableList = ArrayList<MyTimetableItem>()

                    val db = AppDB.getInstance(context)
                    // If there is no preference row, selectedId is null and compares as the string
                    // "null", so no item is marked selected.
                    val selectedId = db.preferenceDao().selectPreference()?.timetable_id

                    db.timetableDao().selectAll()
                        .forEach {
                            val serverId = it.timetable_id
                            val semester = it.semester
                            val isBackup = it.is_backup

                            val selected =
                                TextUtils.equals(serverId.toString(), selectedId.toString())

                            if (CommonUtils.isNumeric(semester)) {
                                val timetableName = it.timetable_name
                                val timetableItem =
                                    MyTimetableItem(
                                        serverId,
                                        serverId,
                                        timetableName,
                                        semester,
                                        it.uni_key,
                                        it.key ?: -1,
                                        selected
                                    )
                                timetableItem.isServer = false
                                timetableItem.isBackup = isBackup

                                timetableList.add(timetableItem)
                            }
                        }

                    // 목록을 만든 뒤 타임테이블 리스트를 뷰로 전달
                    CoroutineScope(Dispatchers.Main + job)
                        .launch {
                            view.onSetTimetableList(timetableList, true)
                        }
                }
        }
    }

    override fun reqAddTimetable(title: String, semester: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        var authKey = SharedPreferencesUtil.getAuthKey(context)
        authKey = authKey ?: ""
        // Timetables are created only with an auth key. Without one the call returns and sets no
        // loading flag.
        if (TextUtils.isEmpty(authKey)) return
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
                // The server's timetable id is stored as the local uni_key, and that key links
                // local rows to server entries in getTimetableList.
                val uniKey = resData.id ?: 0L
                val key = resData.key ?: ""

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
                // The new row is given id 0, so Room can assign the id. The insert result becomes
                // the timetable selected in the preference.
                val item = TimetableData.Item(0L, name, shareKey, semester, updatedAt, uniKey, createdAt, 0, 1, false, true)

                insertPrivateTimetableData(item) { insertedId ->
                    if (insertedId == null) return@insertPrivateTimetableData

                    CoroutineScope(Dispatchers.IO + job)
                        .launch {
                            //preference테이블로 해당 시간표 사용
                            val context = view?.getContext() ?: return@launch
                            val db = AppDB.getInstance(context)
                            db.preferenceDao().updatePreference(insertedId.toInt())
                        }
                        .invokeOnCompletion {
                            CoroutineScope(Dispatchers.Main + job)
                                .launch {
                                    // The view is read again here instead of being captured,
                                    // because it may have been dropped while the IO work ran.
                                    view?.onAddTimetableCompletion(insertedId)
                                }
                        }
                }
            }
    }

    override fun reqDeleteTimetable(timetableId: Long, timetableLocalId: Long) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        val authKey = SharedPreferencesUtil.getAuthKey(context)

        if (TextUtils.isEmpty(authKey ?: "")) {
            // delete timetable in local only
            CoroutineScope(Dispatchers.IO + job)
                .launch {
                    val db = AppDB.getInstance(context)

                    // Clearing the preference's selection before deleting the row keeps the
                    // preference from pointing at a timetable that no longer exists.
                    val timetableData = db.timetableDao().selectWithTimetableId(timetableLocalId)
                    val userId = timetableData.user_id
                    db.preferenceDao().setTimetableNotSelected(userId, timetableLocalId)
                    db.timetableDao().deleteWithTimetableId(timetableLocalId)

                    CoroutineScope(Dispatchers.Main + job)
                        .launch {
                            view.onDeleteTimetableCompletion()
                        }
                }
        } else {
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
                            // The local row is deleted only after the server delete emits a value.
                            // If the server call fails, the local copy stays.
                            deleteLocalTimetable(timetableLocalId, context)
                        }
                        .subscribeWith(view.buildSubscriber())
                        .run {
                            view.addDisposable(this)
                        }

                }
                .subscribeWith(view.buildSubscriber(true))
                .run {
                     view.addDisposable(this)
                }
        }
    }

    private fun deleteLocalTimetable(timetableLocalId: Long, context: Context) {
        CoroutineScope(Dispatchers.IO + job)
            .launch {
                val db = AppDB.getInstance(context)

                val timetableData = db.timetableDao().selectWithTimetableId(timetableLocalId)
                val userId = timetableData.user_id
                db.preferenceDao().setTimetableNotSelected(userId, timetableLocalId)
                db.timetableDao().deleteWithTimetableId(timetableLocalId)

                withContext(Dispatchers.Main) {
                    view?.onDeleteTimetableCompletion()
                }
            }
    }

    override fun copyTimetable(timetableId: Long, title: String, semester: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return
        if (isLoading) return
        isLoading = true

        val copyVO = PostCopyTimetableVO(timetableId, title, semester)

        ApiService.build().create(TimetableApi::class.java)
            .copyTimetable(copyVO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A copied timetable is only stored locally by downloading it by its new server
                // id. If the id is null, the copy stays server-only.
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
            .doOnNext {
                CoroutineScope(Dispatchers.IO + job)
                    .launch {
                        val timetableData = it.timetable
                        // Insert failures are swallowed, so the downloaded callback and toast in
                        // invokeOnCompletion run even when nothing was saved.
                        try {
                            insert(context, timetableData, false, 0)
                        } catch (ex: Exception) { }
                    }
                    .invokeOnCompletion {
                        CoroutineScope(Dispatchers.Main + job).launch {
                            view.onPublicTimetableDownloaded()
                            view.showToast(context.getString(R.string.public_timetable_downloaded))
                        }
                    }
            }
            .doFinally {
                // This flag resets when the request finishes, before the IO insert has completed.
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

        if (isDownloadLoading) return
        isDownloadLoading = true

        ApiService.build().create(TimetableApi::class.java)
            .getTimetableInfo(timetableId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val timetableData = it.timetable

                // A null timetable in the response ends silently, with no callback to the view.
                if (timetableData != null) {
                    // 입력받은 코드로 찾은 시간표가 생성된 시간표인 경우
                    CoroutineScope(Dispatchers.IO + job)
                        .launch {
                            insert(context, timetableData, false, 0)

                            CoroutineScope(Dispatchers.Main + job)
                                .launch {
                                    view.onDownloadedTimetable(showToastText, timetableData.id ?: 0, false)
                                }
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
                            // The third argument is true here, unlike in downloadTimetable. That
                            // is the only difference apart from the empty toast text and the last
                            // callback flag.
                            insert(context, timetableData, true, 0)

                            CoroutineScope(Dispatchers.Main + job)
                                .launch {
                                    view.onDownloadedTimetable("", timetableData.id ?: 0, true)
                                }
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
        val view = this.view ?: return

        ApiService.build().create(TimetableApi::class.java)
            .getTimetables()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // 서버에 같은 이름의 시간표가 있는지 확인
                val isDuplicate = it.timetables?.any { timetable -> timetable.title == name } ?: false
                view.onCheckDuplicateName(isDuplicate)
            }
            .doFinally {
                // This resets isLoading even though this method never set it, so it can unblock
                // another loading call that is still running.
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
                val db = AppDB.getInstance(context)
                val pref = db.preferenceDao().selectPreference()

                // Without a preference row the selection is not saved and the view is not told.
                if (pref != null) {
                    // 선택한 시간표를 현재 시간표로 저장
                    db.preferenceDao().updatePreference(selectItem.localTimetableId.toInt())

                    withContext(Dispatchers.Main) {
                        view.onSetCurrentTimetable(selectItem.timetableName, selectItem.timetableId, selectItem.localTimetableId, false)
                    }
                }
            }
    }

    override fun updateTimetableName(timetableId: Long, localTimetableId: Long, title: String) {
        val view = this.view ?: return
        val context = view.getContext() ?: return

        val authKey = SharedPreferencesUtil.getAuthKey(context)

        if (TextUtils.isEmpty(authKey ?: "")) {
            // update timetable in local only
            CoroutineScope(Dispatchers.IO + job)
                .launch {
                    val db = AppDB.getInstance(context)
                    db.timetableDao().updateTimetableName(localTimetableId, title)
                }
                .invokeOnCompletion {
                    // selectTimetable returns early when this is the current timetable, so
                    // renaming the active timetable produces no view callback.
                    selectTimetable(localTimetableId)
                }
        } else {
            // A server id of 0 means the timetable has no server counterpart, so the rename cannot
            // be sent. The user is asked to sync first.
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
                            val db = AppDB.getInstance(context)
                            db.timetableDao().updateTimetableName(localTimetableId, title)
                        }
                        .invokeOnCompletion {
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
        view.getContext() ?: return

        ApiService.build().create(PublicTimetableApi::class.java)
            .create(uniKey, title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This takes the first entry of public_timetables, so an empty response throws
                // IndexOutOfBoundsException inside doOnNext and goes to the subscriber's error
                // path.
                val resData = it.public_timetables.get(0)

                view.onPublicTimetableCreated(shareType, resData.public_key, resData.title, imageUri)
            }
            .subscribeWith(view.buildSubscriber(true))
            .run {
                view.addDisposable(this)
            }
    }

    private fun insertPrivateTimetableData(timetable: TimetableData.Item, doCompletion: (insertedId: Long?) -> Unit) {
        // The id is written on IO and read in invokeOnCompletion after the coroutine ends. It
        // stays null when the view or context is gone, or when the job was cancelled.
        var insertedId : Long? = null
        CoroutineScope(Dispatchers.IO + job)
            .launch {
                view?.getContext()?.let { context ->
                    insertedId = AppDB.getInstance(context).timetableDao().insert(timetable)
                }
            }
            .invokeOnCompletion {
                doCompletion(insertedId)
            }
    }
}
