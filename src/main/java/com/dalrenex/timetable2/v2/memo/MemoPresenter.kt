/*
 * Deletes and edits memos for the memo screen. With no saved auth key, only the local Room
 * database is changed. Otherwise the presenter checks the memo's sync keys and calls the server
 * through RxJava. On a "success" result, an IO coroutine updates the local database and then calls
 * resDeleteAndUpdate on the main thread. takeView must come before any request, because requests
 * do nothing while view is null, and dropView ends the presenter's coroutine work.
 */
package com.dalrenex.timetable2.v2.memo

import android.text.TextUtils
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.ReqTimetableDeleteNoteVO
import com.dalrenex.timetable2.v2.model.ReqTimetableUpdateNoteVO
import com.dalrenex.timetable2.v2.model.ReqTimetableUpdateVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemoPresenter : MemoContract.Presenter {
    private var view: MemoContract.View? = null
    /**
     * Set to true only in updateNoteToServer and cleared in the doFinally of both server requests,
     * so later update calls return early while an update is in flight.
     */
    private var isLoading: Boolean = false
    /**
     * Parent of every coroutine started here. Once dropView cancels it, coroutines launched with
     * it are cancelled and do not run their work.
     */
    private val job = Job()

    /**
     * An empty or missing token means the user is logged out, so only the local row is deleted. A
     * noteUniKey of 0 means the memo has no server key, so the user is asked to sync first.
     */
    override fun reqDeleteMemo(noteUniKey: Long, noteId: Long) {
        view?.let { view ->
            view.context?.run {
                CoroutineScope(Dispatchers.IO + job).launch {
                    val token = SharedPreferencesUtil.getAuthKey(this@run) ?: ""

                    // 로그인이 안 되어 있는 경우
                    if (TextUtils.isEmpty(token)) {
                        deleteMemo(noteId)
                        return@launch
                    }

                    if (noteUniKey == 0L) {
                        view.showToast("메모 삭제를 실패했어요. 시간표 설정에서 시간표 동기화 버튼을 누르고 다시 시도해주세요.")
                        return@launch
                    }

                    // doOnNext runs on the main thread and deleteMemo is a suspend function, so
                    // the local delete is started in a new IO coroutine. The disposable is handed
                    // to the view so it can dispose the request.
                    ApiService.build().create(TimetableApi::class.java).deleteNote(
                        ReqTimetableDeleteNoteVO(token, noteUniKey)
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                            if (TextUtils.equals(it.result, "success")) {
                                CoroutineScope(Dispatchers.IO + job).launch {
                                    deleteMemo(noteId)
                                }
                            } else {
                                CommonUtils.showToast(this@run, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                            }
                        }.doFinally {
                            isLoading = false
                        }.subscribeWith(view.buildSubscriber(true)).also {
                            view.addDisposable(it)
                        }
                }
            }
        }
    }

    /**
     * Logged-out edits go straight to the local database. Logged-in edits need both the course's
     * and the memo's server keys, and a value of 0 for either stops the edit with a sync hint.
     */
    override fun reqUpdateMemo(timetableId: Long, noteId: Long, noteUniKey: Long, content: String, courseId: Long) {
        view?.let { view ->
            view.context?.run {
                CoroutineScope(Dispatchers.IO + job).launch {
                    val token = SharedPreferencesUtil.getAuthKey(this@run) ?: ""

                    // 로그인이 안 되어 있는 경우
                    if (TextUtils.isEmpty(token)) {
                        // With no server response to use, the device clock supplies the update
                        // timestamp.
                        updateNote(noteId, content, timetableId, System.currentTimeMillis())
                        return@launch
                    }

                    // A course missing from the local table yields -1L here. Only 0 is rejected
                    // below, so -1L reaches the server.
                    val courseUniKey = AppDB.getInstance(this@run).courseDao().select(courseId)?.uniKey ?: -1L
                    if (courseUniKey == 0L) {
                        view.showToast("메모 수정을 실패했어요. 시간표 설정에서 시간표 동기화 버튼을 누르고 다시 시도해주세요.")
                        return@launch
                    }

                    if (noteUniKey == 0L) {
                        view.showToast("메모 수정을 실패했어요. 시간표 설정에서 시간표 동기화 버튼을 누르고 다시 시도해주세요.")
                        return@launch
                    }

                    updateNoteToServer(token, noteUniKey, courseUniKey, content, noteId, timetableId)
                }
            }
        }
    }

    override fun takeView(view: MemoContract.View) {
        this.view = view
    }

    override fun dropView() {
        // Cancelling before clearing view stops pending coroutines from reaching the view
        // afterwards.
        job.cancel()
        view = null
    }

    // 로컬 DB의 메모를 삭제하고 화면을 갱신
    private suspend fun deleteMemo(noteId: Long) =
        withContext(Dispatchers.IO + job) {
            // If the view or its context is gone, the database delete is skipped, but the
            // main-thread step still runs and finds view null.
            view?.run {
                context?.run {
                    // 로컬 DB 수정
                    AppDB.getInstance(this).noteDao().delete(noteId)
                }
            }

            // View callbacks must run on the main thread, so the refresh switches there after the
            // IO work.
            withContext(Dispatchers.Main + job) {
                view?.resDeleteAndUpdate()
            }
        }

    /**
     * 서버의 메모를 수정하고, 서버로 부터 응답이 왔다면,
     * 로컬 DB를 업데이트 시킨다.
     *
     * @param token                     사용자 토큰
     * @param uniKey                    메모의 uniKey
     * @param courseUniKey              메모의 courseUniKey
     * @param content                   업데이트할 메모 내용
     * @param noteId                    메모의 id
     * @param timetableId               시간표의 id
     */
    private suspend fun updateNoteToServer(
        token: String,
        uniKey: Long,
        courseUniKey: Long,
        content: String,
        noteId: Long,
        timetableId: Long
    ) {
        // Returning here leaves isLoading unchanged, so a missing view never blocks later updates.
        val view = view ?: return
        val context = view.context ?: return

        if (isLoading) {
            return
        } else {
            isLoading = true
        }

        ApiService.build().create(TimetableApi::class.java).updateNote(
            ReqTimetableUpdateVO(
                token, ReqTimetableUpdateNoteVO(uniKey, courseUniKey, content)
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                if (TextUtils.equals(it.result, "success")) {
                    CoroutineScope(Dispatchers.IO + job).launch {
                        // The server's updated_at is converted and stored, so the local timestamps
                        // match the server's copy.
                        updateNote(noteId, content, timetableId, CommonUtils.convertTimeToServer(it.note?.updated_at))
                    }
                } else {
                    CommonUtils.showToast(context, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                }
            }.doFinally {
                isLoading = false
            }.subscribeWith(view.buildSubscriber(true)).also {
                view.addDisposable(it)
            }
    }

    // 로컬 DB의 메모 내용과 시간표 수정 시각을 갱신하고 화면을 갱신
    private suspend fun updateNote(noteId: Long, content: String, timetableId: Long, updateAt: Long) =
        withContext(Dispatchers.IO + job) {
            // The same timestamp is written to the note and to its timetable, so the timetable's
            // change time follows its latest memo edit.
            view?.run {
                context?.run {
                    // 로컬 DB 수정
                    AppDB.getInstance(this).noteDao().updateContent(noteId, content, updateAt)
                    AppDB.getInstance(this).timetableDao().updateUpdateAt(timetableId, updateAt)
                }
            }

            withContext(Dispatchers.Main + job) {
                view?.resDeleteAndUpdate()
            }
        }
}
