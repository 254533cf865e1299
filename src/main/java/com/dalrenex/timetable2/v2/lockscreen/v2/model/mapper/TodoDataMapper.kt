package com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper

import com.dalrenex.timetable2.v2.lockscreen.v2.model.Todo
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class TodoDataMapper {
    fun mapperTodoDataList(todoList: List<Todo>): List<TodoDataModel> {
        val todoDataList = ArrayList<TodoDataModel>()

        for (todo in todoList) {
            val todoDataModel = TodoDataModel()

            todoDataModel.id = todo.id ?: 0
            todoDataModel.title = todo.title ?: ""
            todoDataModel.colorCode = todo.colorCode ?: "#666666"
            todoDataModel.startedDate = todo.startedDate ?: ""
            todoDataModel.position = todo.orderNumber ?: 0

            // createDay is copied as is; sortTodoList orders by it, newest first.
            todoDataModel.createDay = todo.updated_at
            // Any flag value other than 1 or 0, null included, leaves the model's own starting
            // value in place.
            when(todo.isTodayStart) {
                1 -> todoDataModel.isTodayStart = true
                0 -> todoDataModel.isTodayStart = false
                else -> {}
            }

            when(todo.isTopFix) {
                1 -> todoDataModel.isTopFix = true
                0 -> todoDataModel.isTopFix = false
                else -> {}
            }

            when(todo.isCompleted) {
                1 -> todoDataModel.isCompleted = true
                0 -> todoDataModel.isCompleted = false
                else -> {}
            }

            when(todo.isDefaultMessage) {
                1 -> todoDataModel.isDefaultMessage = true
                0 -> todoDataModel.isDefaultMessage = false
                else -> {}
            }

            if (null != todo.dueDate) {
                todoDataModel.dueDate = todo.dueDate
                // The isTodayStart!! relies on that flag having a value; if the server sent
                // neither 1 nor 0 and the model starts with null, this throws.
                todoDataModel.dDay = dDayCalculation(
                    todo.dueDate!!,
                    todoDataModel.isTodayStart!!,
                )
            } else {
                // A missing due date becomes "", which mapperTodo reads as no due date.
                todoDataModel.dueDate = ""
            }

            todoDataList.add(todoDataModel)
        }

        return todoDataList
    }

    fun mapperTodo(todoDataModel: TodoDataModel, isAdd: Boolean): Todo {
        val todo = Todo()

        todo.title = todoDataModel.title
        todo.colorCode = todoDataModel.colorCode
        todo.startedDate = todoDataModel.startedDate
        todo.orderNumber = todoDataModel.position
        if (isAdd) {
            // An empty due date is sent as null when adding and as "" when updating. dueDate!!
            // throws if the model's dueDate is null.
            todo.dueDate = if (todoDataModel.dueDate!!.isNotEmpty()) todoDataModel.dueDate else null
        } else {
            todo.dueDate = if (todoDataModel.dueDate!!.isNotEmpty()) todoDataModel.dueDate else ""
        }
        // A null flag counts as false and is sent as 0.
        if (todoDataModel.isTodayStart == true) {
            todo.isTodayStart = 1
        } else {
            todo.isTodayStart = 0
        }
        if (todoDataModel.isTopFix == true) {
            todo.isTopFix = 1
        } else {
            todo.isTopFix = 0
        }
        if (todoDataModel.isCompleted == true) {
            todo.isCompleted = 1
        } else {
            todo.isCompleted = 0
        }

        return todo
    }

    /*
    * Output : TodoDataModel (UI 를 위한 Mapping Data)
    * */
    fun mapperTodoDataModel(todo: Todo, todoDataModel: TodoDataModel, isNew: Boolean): TodoDataModel {
        todoDataModel.id = todo.id ?: 0
        todoDataModel.isNew = isNew

        return todoDataModel
    }

    /*
    *
    * TodoDataModel List 을 위한 Mapping 함수 모음
    *
    * */
    fun sortTodoList(todoList: MutableList<TodoDataModel>): MutableList<TodoDataModel> {
        if (todoList.size > 1) {
            // Arguments are swapped to sort newest createDay first. compareValues treats null as
            // smallest, so items without createDay end up last.
            todoList.sortWith { item1, item2 -> compareValues(item2.createDay, item1.createDay) }
        }

        // Four passes bucket the items as pinned-open, pinned-done, unpinned-open and
        // unpinned-done, keeping date order inside each bucket. For example, [A pinned done, B
        // open, C pinned open] becomes C=0, A=1, B=2. Items whose isTopFix or isCompleted is null
        // match no pass and are not returned.
        var position = 0
        val sortTodoList = ArrayList<TodoDataModel>()
        for (item in todoList) {
            if (item.isTopFix == true && item.isCompleted == false) {
                item.position = position
                sortTodoList.add(item)
                position++
            }
        }

        for (item in todoList) {
            if (item.isTopFix == true && item.isCompleted == true) {
                item.position = position
                sortTodoList.add(item)
                position++
            }
        }

        for (item in todoList) {
            if (item.isCompleted == false && item.isTopFix == false) {
                item.position = position
                sortTodoList.add(item)
                position++
            }
        }

        for (item in todoList) {
            if (item.isCompleted == true && item.isTopFix == false) {
                item.position = position
                sortTodoList.add(item)
                position++
            }
        }

        return sortTodoList
    }

    fun editTodoList(todoDataModel: TodoDataModel, todoList: MutableList<TodoDataModel>): MutableList<TodoDataModel> {
        // Removes the old copy at its stored index and appends the edited one so the re-sort
        // places it. A stale position removes the wrong item or throws IndexOutOfBoundsException.
        todoList.removeAt(todoDataModel.position!!)
        todoList.add(todoDataModel)
        val sortTodoList = sortTodoList(todoList)

        return sortTodoList
    }

    fun setTodoList(todoDataModel: TodoDataModel, todoList: MutableList<TodoDataModel>): List<TodoDataModel> {
        // Replaces the item in place without re-sorting, so the change must not alter its bucket
        // or date order.
        todoList[todoDataModel.position!!] = todoDataModel

        return todoList
    }

    fun removeTodoList(todoDataModel: TodoDataModel, todoList: MutableList<TodoDataModel>): MutableList<TodoDataModel> {
        // Removes by stored index, then re-sorts so the remaining positions are renumbered from 0.
        todoList.removeAt(todoDataModel.position!!)
        val sortTodoList = sortTodoList(todoList)

        return sortTodoList
    }

    fun removeNewIconList(todoList: MutableList<TodoDataModel>): List<TodoDataModel> {
        // Mutates the items in the given list and returns that same list.
        for (i in 0 until todoList.size) {
            todoList[i].isNew = false
        }

        return todoList
    }

    fun dDayCalculation(dueDate: String, isOneDayChecked: Boolean): String {
        val now = Date(System.currentTimeMillis())
        // Today's date is formatted in the default time zone and split into parts. dueDate must be
        // "yyyy-MM-dd" text, or the index or toInt throws.
        val nowDateFormat = SimpleDateFormat("yyyy-MM-dd").format(now)

        val nowDateFormatSplit = nowDateFormat.split("-")
        val nowYear = nowDateFormatSplit[0].toInt()
        val nowMonth = nowDateFormatSplit[1].toInt()
        val nowDay = nowDateFormatSplit[2].toInt()

        val dueDateSplit = dueDate.split("-")

        val dueYear = dueDateSplit[0].toInt()
        val dueMonth = dueDateSplit[1].toInt()
        val dueDay = dueDateSplit[2].toInt()

        val currentCalendar = Calendar.getInstance()
        val dueCalendar = Calendar.getInstance()

        // Calendar months are zero-based, hence the -1. Setting only the date keeps each
        // calendar's clock time, so the millisecond difference is close to whole days. Integer
        // division then truncates it toward zero; due three days ahead gives days = 3.
        currentCalendar[nowYear, nowMonth - 1] = nowDay
        dueCalendar[dueYear, dueMonth - 1] = dueDay

        // whole days between today and the due date (one day = 86,400,000 ms)
        val days: Int = ((dueCalendar.timeInMillis - currentCalendar.timeInMillis) / 86400000).toInt()

        // When the start day is counted, future dates read D-n and today or past dates read
        // D+(n+1). Today gives "D+1" and two days ago gives "D+3".
        if (isOneDayChecked) {
            return if (days > 0) {
                String.format("D-%d", abs(days))
            } else {
                String.format("D+%d", abs(days) + 1)
            }
        } else {
            // Otherwise today reads "D-Day", five days ahead reads "D-5" and two days ago reads
            // "D+2". Zero is caught first, so the >= branch only sees positive values.
            when {
                days == 0 -> {
                    return "D-Day"
                }
                days >= 0 -> {
                    return String.format("D-%d", days)
                }
                else -> {
                    return String.format("D+%d", abs(days))
                }
            }
        }
    }
}
