package com.dalrenex.timetable2.v2.lockscreen.v2.model

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper.TodoDataMapper
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response
import java.net.HttpURLConnection

class TodoModel {

    /**
     * The only receiver of results. Each setTodoModelListener call replaces it, and while it is
     * null every callback below is skipped through the safe call.
     */
    private var listener: TodoModelListener? = null
    private val todoDataMapper = TodoDataMapper()

    fun setTodoModelListener(todoModelListener: TodoModelListener) {
        listener = todoModelListener
    }

    /**
     * todolist를 가져옵니다.
     * isFragmentAlive로 error가 발생할 때 listener에 전달할지 판단합니다.
     */
    fun getTodoList(context: Context, isFragmentAlive: Boolean) {
        // When offline, the list request is not sent and only a toast is shown; unlike the other
        // operations, the listener gets no onError here.
        if (LockScreen.isNetworkAvailable()) {
            // doOnError runs before the subscriber's onError for the same failure. A failed
            // request therefore notifies the listener (only if isFragmentAlive was true when the
            // method was called) and is also logged below.
            LockScreenV2Repository.getTodoList().doOnError {
                if (isFragmentAlive) {
                    listener?.onError("")
                }
            }.subscribe(object : DisposableSingleObserver<Response<TodoDataModelListVO>>() {
                override fun onSuccess(response: Response<TodoDataModelListVO>) {
                    // Takes the status from the response's string form: the text after the first
                    // "code=" up to the next comma, so "...code=200, message=OK..." yields 200. It
                    // throws if that marker or a numeric value is missing.
                    val apiCode = response.toString().split("code=")[1].split(",")[0].toInt()
                    when (apiCode) {
                        HttpURLConnection.HTTP_OK -> {
                            // A 200 with a null body calls nothing, while data!! throws if the
                            // body carries no data list.
                            response.body()?.let { todoDataModelListVO ->
                                listener?.onSuccessList(
                                    todoDataMapper.mapperTodoDataList(
                                        todoDataModelListVO.data!!
                                    )
                                )
                            }
                        }
                        HttpURLConnection.HTTP_BAD_REQUEST -> {
                            listener?.onError("")
                        }
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            listener?.onError("")
                        }
                    }
                }

                // Only logs, because the listener was already informed in doOnError.
                override fun onError(e: Throwable) {
                    DLog.e("getTodoList is : ${e.message}")
                }
            })
        } else {
            CommonUtils.showToast(context, context.getString(R.string.todo_network_error_message))
        }
    }

    /**
     * todo를 추가합니다.
     * isFragmentAlive로 error가 발생할 때 listener에 전달할지 판단합니다.
     */
    fun addTodo(isFragmentAlive: Boolean, todoDataModel: TodoDataModel) {
        if (LockScreen.isNetworkAvailable()) {
            // The true flag given to mapperTodo here and to mapperTodoDataModel below marks the
            // add path; editTodo passes false to mapperTodo.
            LockScreenV2Repository.postTodo(todoDataMapper.mapperTodo(todoDataModel, true))
                .doOnError {
                    if (isFragmentAlive) {
                        listener?.onError("")
                    }
                }.subscribe(object : DisposableSingleObserver<Response<TodoDataModelVO>>() {
                    override fun onSuccess(response: Response<TodoDataModelVO>) {
                        val apiCode = response.toString().split("code=")[1].split(",")[0].toInt()
                        when (apiCode) {
                            // Creation is reported only on 201, and the model handed to the
                            // listener is built from the server data combined with the model
                            // passed in.
                            HttpURLConnection.HTTP_CREATED -> {
                                response.body()?.let { todoDataModelVO ->
                                    listener?.onSuccess(
                                        todoDataMapper.mapperTodoDataModel(
                                            todoDataModelVO.data!!,
                                            todoDataModel,
                                            true
                                        )
                                    )
                                }
                            }
                            HttpURLConnection.HTTP_BAD_REQUEST -> listener?.onError("")
                            HttpURLConnection.HTTP_UNAUTHORIZED -> listener?.onError("")
                        }
                    }

                    override fun onError(e: Throwable) {
                        DLog.e("addTodo is : ${e.message}")
                    }
                })
        } else {
            // Offline, add fails at once with onError, whatever isFragmentAlive is.
            listener?.onError("")
        }
    }

    /**
     * todo를 편집합니다.
     * isFragmentAlive로 error가 발생할 때 listener에 전달할지 판단합니다.
     */
    fun editTodo(isFragmentAlive: Boolean, todoDataModel: TodoDataModel) {
        if (LockScreen.isNetworkAvailable()) {
            LockScreenV2Repository.putTodo(
                todoDataModel.id!!, todoDataMapper.mapperTodo(todoDataModel, false)
            ).doOnError {
                if (isFragmentAlive) {
                    listener?.onError("")
                }
            }.subscribe(object : DisposableSingleObserver<Response<Unit>>() {
                override fun onSuccess(response: Response<Unit>) {
                    val apiCode = response.toString().split("code=")[1].split(",")[0].toInt()
                    when (apiCode) {
                        // Edit success is also expected as 201. The listener receives the caller's
                        // own model rather than server data, since the response body is Unit.
                        HttpURLConnection.HTTP_CREATED -> listener?.onSuccess(todoDataModel)
                        HttpURLConnection.HTTP_NOT_FOUND -> listener?.onError404()
                        HttpURLConnection.HTTP_BAD_REQUEST -> listener?.onError("")
                        HttpURLConnection.HTTP_UNAUTHORIZED -> listener?.onError("")
                    }
                }

                override fun onError(e: Throwable) {
                    DLog.e("editTodo is : ${e.message}")
                }
            })
        } else {
            listener?.onError("")
        }
    }

    /**
     * todo를 삭제합니다.
     * isFragmentAlive로 error가 발생할 때 listener에 전달할지 판단합니다.
     */
    fun deleteTodo(isFragmentAlive: Boolean, id: Int) {
        if (LockScreen.isNetworkAvailable()) {
            LockScreenV2Repository.deleteTodo(id).doOnError {
                if (isFragmentAlive) {
                    listener?.onError("")
                }
            }.subscribe(object : DisposableSingleObserver<Response<Unit>>() {
                override fun onSuccess(response: Response<Unit>) {
                    val apiCode = response.toString().split("code=")[1].split(",")[0].toInt()
                    when (apiCode) {
                        // Delete success is 204 with no body and is reported through the
                        // no-argument onSuccess; 404 goes to onError404 as in editTodo.
                        HttpURLConnection.HTTP_NO_CONTENT -> listener?.onSuccess()
                        HttpURLConnection.HTTP_NOT_FOUND -> listener?.onError404()
                        HttpURLConnection.HTTP_BAD_REQUEST -> listener?.onError("")
                        HttpURLConnection.HTTP_UNAUTHORIZED -> listener?.onError("")
                    }
                }

                override fun onError(e: Throwable) {
                    DLog.e("deleteTodo is : ${e.message}")
                }
            })
        } else {
            listener?.onError("")
        }
    }

    /**
     * Callbacks for the four operations: onSuccessList for getTodoList, onSuccess(model) for add
     * and edit, and onSuccess() for delete. Every onError call in this class passes an empty
     * message.
     */
    interface TodoModelListener {
        fun onSuccessList(todoDataList: List<TodoDataModel>)
        fun onSuccess(todoDataModel: TodoDataModel)
        fun onSuccess()
        fun onError404()
        fun onError(message: String)
    }
}
