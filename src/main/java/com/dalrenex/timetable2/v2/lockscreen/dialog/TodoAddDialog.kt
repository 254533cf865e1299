package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.dalrenex.timetable2.databinding.DialogTodoAddBinding
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper.TodoDataMapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dialog to write a new day memo (todo) or to change or delete one on the lock screen: its title,
 * colour, d-day and whether it is pinned on top. The result goes to TodoAddDialogListener.
 */
class TodoAddDialog(context: Context) : Dialog(context) {

    interface TodoAddDialogListener {
        fun onTodoAddDialogComplete(todoDataModel: TodoDataModel)
        fun onTodoAddDialogEdit(todoDataModel: TodoDataModel)
        fun onTodoAddDialogDelete(todoDataModel: TodoDataModel)
        fun onTodoAddDialogClose()
    }

    class Builder(private val context: Context) {
        private var listener: TodoAddDialogListener? = null

        fun listener(todoAddDialogListener: TodoAddDialogListener): Builder {
            listener = todoAddDialogListener
            return this
        }

        /**
         * Opens the dialog to write a new memo after the ones in todoList.
         */
        fun show(todoList: MutableList<TodoDataModel>): TodoAddDialog {
            return TodoAddDialog(context).apply {
                listener = this@Builder.listener
                todoDataModel = TodoDataModel(position = todoList.size)
                isEdit = false
                show()
            }
        }

        /**
         * Opens the dialog on a stored memo, to change or delete it.
         */
        fun show(todoDataModel: TodoDataModel, todoList: MutableList<TodoDataModel>): TodoAddDialog {
            return TodoAddDialog(context).apply {
                listener = this@Builder.listener
                this.todoDataModel = todoDataModel.copy()
                isEdit = true
                show()
            }
        }
    }

    private var listener: TodoAddDialogListener? = null
    private var todoDataModel = TodoDataModel()
    private var isEdit = false
    private lateinit var viewDataBinding: DialogTodoAddBinding

    /**
     * Colour circles and their check marks, by the colour code stored with the memo.
     */
    private val colorViews: Map<String, Pair<View, ImageView>> by lazy {
        linkedMapOf(
            "#666666" to Pair(viewDataBinding.dialogTodoColor666666, viewDataBinding.dialogTodoColor666666CheckImageView),
            "#29bc78" to Pair(viewDataBinding.dialogTodoColor29bc78, viewDataBinding.dialogTodoColor29bc78CheckImageView),
            "#35a7f0" to Pair(viewDataBinding.dialogTodoColor35a7f0, viewDataBinding.dialogTodoColor35a7f0CheckImageView),
            "#4ed2c2" to Pair(viewDataBinding.dialogTodoColor4ed2c2, viewDataBinding.dialogTodoColor4ed2c2CheckImageView),
            "#8788fe" to Pair(viewDataBinding.dialogTodoColor8788fe, viewDataBinding.dialogTodoColor8788feCheckImageView),
            "#af32a8" to Pair(viewDataBinding.dialogTodoColoraf32a8, viewDataBinding.dialogTodoColoraf32a8CheckImageView),
            "#fa4a85" to Pair(viewDataBinding.dialogTodoColorfa4a85, viewDataBinding.dialogTodoColorfa4a85CheckImageView),
            "#ff8700" to Pair(viewDataBinding.dialogTodoColorff8700, viewDataBinding.dialogTodoColorff8700CheckImageView)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val params = WindowManager.LayoutParams()
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.9f
        window?.attributes = params
        // Shown over the lock screen, like the lock screen's other dialogs.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        viewDataBinding = DialogTodoAddBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        initView()
    }

    private fun initView() {
        viewDataBinding.dialogTodoEditText.setText(todoDataModel.title ?: "")
        viewDataBinding.dialogTodoTopFixCheckBox.isChecked = todoDataModel.isTopFix == true
        viewDataBinding.dialogTodoDdayCheckBox.isChecked = !todoDataModel.dueDate.isNullOrEmpty()
        showDday()
        selectColor(todoDataModel.colorCode ?: DEFAULT_COLOR)

        for ((colorCode, views) in colorViews) {
            views.first.setOnClickListener { selectColor(colorCode) }
        }

        viewDataBinding.dialogTodoTopFixLayout.setOnClickListener {
            viewDataBinding.dialogTodoTopFixCheckBox.isChecked = !viewDataBinding.dialogTodoTopFixCheckBox.isChecked
        }
        viewDataBinding.dialogTodoDdayLayout.setOnClickListener { showCalendar() }
        viewDataBinding.dialogTodoDdayCheckBox.setOnClickListener {
            if (viewDataBinding.dialogTodoDdayCheckBox.isChecked) {
                showCalendar()
            } else {
                todoDataModel.dueDate = ""
                todoDataModel.isTodayStart = false
                showDday()
            }
        }

        // A new memo is saved with the complete button; a stored one is changed or deleted.
        viewDataBinding.dialogTodoCompleteLayout.visibility = if (isEdit) View.GONE else View.VISIBLE
        viewDataBinding.dialogTodoEditButtonLayout.visibility = if (isEdit) View.VISIBLE else View.GONE
        viewDataBinding.dialogTodoDeleteButtonLayout.visibility = if (isEdit) View.VISIBLE else View.GONE

        viewDataBinding.dialogTodoCompleteLayout.setOnClickListener { complete() }
        viewDataBinding.dialogTodoCompleteImageButton.setOnClickListener { complete() }
        viewDataBinding.dialogTodoEditButtonLayout.setOnClickListener { complete() }
        viewDataBinding.dialogTodoEditImageButton.setOnClickListener { complete() }
        viewDataBinding.dialogTodoDeleteButtonLayout.setOnClickListener {
            listener?.onTodoAddDialogDelete(todoDataModel)
        }
        viewDataBinding.dialogTodoCloseButton.setOnClickListener { close() }
    }

    private fun selectColor(colorCode: String) {
        val selected = if (colorViews.containsKey(colorCode.lowercase(Locale.US))) colorCode.lowercase(Locale.US) else DEFAULT_COLOR
        todoDataModel.colorCode = selected
        for ((code, views) in colorViews) {
            views.second.visibility = if (code == selected) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun showCalendar() {
        TodoCalendarDialog(context).apply {
            dueDate = todoDataModel.dueDate ?: ""
            isOneDayChecked = todoDataModel.isTodayStart == true
            setTodoCalendarDialogListener(object : TodoCalendarDialog.TodoCalendarDialogListener {
                override fun onPositiveClicked(year: Int, month: Int, dayOfMonth: Int, isOneDayChecked: Boolean) {
                    todoDataModel.dueDate = "$year-$month-$dayOfMonth"
                    todoDataModel.isTodayStart = isOneDayChecked
                    showDday()
                }

                override fun onNegativeClicked() {
                    showDday()
                }
            })
        }.show()
    }

    private fun showDday() {
        val dueDate = todoDataModel.dueDate
        if (dueDate.isNullOrEmpty()) {
            todoDataModel.dDay = ""
            viewDataBinding.dialogTodoDdayCheckBox.isChecked = false
            viewDataBinding.dialogTodoDdaySelectedTextView.text = ""
            viewDataBinding.dialogTodoDdaySelectedTextView.visibility = View.GONE
        } else {
            todoDataModel.dDay = TodoDataMapper().dDayCalculation(dueDate, todoDataModel.isTodayStart == true)
            viewDataBinding.dialogTodoDdayCheckBox.isChecked = true
            viewDataBinding.dialogTodoDdaySelectedTextView.text = "$dueDate (${todoDataModel.dDay})"
            viewDataBinding.dialogTodoDdaySelectedTextView.visibility = View.VISIBLE
        }
    }

    private fun complete() {
        val title = viewDataBinding.dialogTodoEditText.text.toString().trim()
        // A memo without a title is not saved.
        if (title.isEmpty()) return

        todoDataModel.title = title
        todoDataModel.isTopFix = viewDataBinding.dialogTodoTopFixCheckBox.isChecked
        todoDataModel.createDay = Calendar.getInstance().timeInMillis
        if (isEdit) {
            listener?.onTodoAddDialogEdit(todoDataModel)
        } else {
            todoDataModel.startedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
            todoDataModel.isCompleted = false
            listener?.onTodoAddDialogComplete(todoDataModel)
        }
        dismiss()
    }

    /**
     * Closing with nothing written closes at once; otherwise the listener asks first.
     */
    private fun close() {
        if (viewDataBinding.dialogTodoEditText.text.toString().trim() == (todoDataModel.title ?: "")) {
            dismiss()
        } else {
            listener?.onTodoAddDialogClose()
        }
    }

    companion object {
        private const val DEFAULT_COLOR = "#666666"
    }
}
