package com.dalrenex.timetable2.v2.lockscreen.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper.TodoDataMapper
import java.util.Calendar
import lib.mozidev.me.extextview.ExTextView
import lib.mozidev.me.extextview.StrikeThroughPainting

class TodoListAdapter(private val context: Context) : RecyclerView.Adapter<TodoListAdapter.ViewHolder>() {

    /**
     * Optional; every callback goes through ?. so nothing is reported until
     * setTodoAddDialogListener is called.
     */
    private var listener: TodoListAdapterListener? = null
    /**
     * add, edit and remove reassign this reference from the mapper's return value, so a list
     * fetched earlier is not guaranteed to be the one shown later.
     */
    var todoList: MutableList<TodoDataModel> = mutableListOf()
        private set
    private var todoDataMapper: TodoDataMapper = TodoDataMapper()

    fun setTodoAddDialogListener(todoListAdapterListener: TodoListAdapterListener) {
        this.listener = todoListAdapterListener
    }

    /**
     * onChangeTodoTitle receives the header text plus an already resolved color int, not a color
     * code string.
     */
    interface TodoListAdapterListener {
        fun onItemClick(todoDataModel: TodoDataModel)
        fun onChangeTodoTitle(titile: String?, color: Int?)
        fun onItemLongClick(todoDataModel: TodoDataModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lockscreen_todo, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return todoList.size
    }

    private fun visibleNewIcon(holder: ViewHolder) {
        holder.itemTodoNew.visibility = View.VISIBLE
        holder.itemTodoPin.visibility = View.GONE
    }

    private fun visiblePinIcon(holder: ViewHolder) {
        holder.itemTodoNew.visibility = View.GONE
        holder.itemTodoPin.visibility = View.VISIBLE
    }

    /**
     * Only exact lowercase matches are mapped, so "#29BC78" or any unlisted code falls back to
     * line_dashed_gray, the same color as "#666666".
     */
    private fun getTextColor(colorcode: String): Int {
        var color: Int = ContextCompat.getColor(context, R.color.line_dashed_gray)
        when (colorcode) {
            "#29bc78" -> {
                color = ContextCompat.getColor(context, R.color.todo_text_color_29bc78)
            }
            "#35a7f0" -> {
                color = ContextCompat.getColor(context, R.color.mainColor)
            }
            "#4ed2c2" -> {
                color = ContextCompat.getColor(context, R.color.todo_text_color_4ed2c2)
            }
            "#666666" -> {
                color = ContextCompat.getColor(context, R.color.line_dashed_gray)
            }
            "#8788fe" -> {
                color = ContextCompat.getColor(context, R.color.todo_text_color_8788fe)
            }
            "#af32a8" -> {
                color = ContextCompat.getColor(context, R.color.todo_text_color_af32a8)
            }
            "#fa4a85" -> {
                color = ContextCompat.getColor(context, R.color.todo_text_color_fa4a85)
            }
            "#ff8700" -> {
                color = ContextCompat.getColor(context, R.color.todo_text_color_ff8700)
            }
        }
        return color
    }

    /**
     * Redraws all rows so the new icon and the highlighted button background both disappear for
     * this item.
     */
    private fun newTodoStateChange(position: Int) {
        todoList[position].isNew = false
        notifyDataSetChanged()
    }

    private fun changedTodoTitle() {
        if (todoList.size > 0) {
            if (!TextUtils.isEmpty(todoList[0].dDay)) {
                listener?.onChangeTodoTitle(
                    todoList[0].dDay + " " + todoList[0].title!!,
                    getTextColor(todoList[0].colorCode!!)
                )
            } else {
                listener?.onChangeTodoTitle(
                    todoList[0].title!!,
                    getTextColor(todoList[0].colorCode!!)
                )
            }
        } else {
            listener?.onChangeTodoTitle(
                context.getString(R.string.txt_todo_title), ContextCompat.getColor(
                    context,
                    R.color.todo_list_item_text
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Same default header that changedTodoTitle uses for an empty list.
        if (todoList.size <= 0) {
            listener?.onChangeTodoTitle(
                context.getString(R.string.txt_todo_title), ContextCompat.getColor(
                    context,
                    R.color.todo_list_item_text
                )
            )
        } else {
            // Holders are recycled, so both icons are hidden first; otherwise a row could keep the
            // pin icon from an earlier item.
            holder.itemTodoNew.visibility = View.GONE
            holder.itemTodoPin.visibility = View.GONE
            // Comparing with == true lets a null isNew count as false.
            if (todoList[position].isNew == true) {
                visibleNewIcon(holder)
                holder.itemTodoButton.setBackgroundColor(ContextCompat.getColor(context, R.color.todo_list_item_clicked))
            } else {
                holder.itemTodoButton.setBackgroundColor(Color.TRANSPARENT)
            }

            // Runs after the new check, so when both flags are set the pin icon replaces the new
            // icon.
            if (todoList[position].isTopFix == true) {
                visiblePinIcon(holder) // pin_icon
            }

            if (!TextUtils.isEmpty(todoList[position].dDay)){
                holder.itemTodoExTextView.text = todoList[position].dDay+" "+ todoList[position].title!!
            }else{
                holder.itemTodoExTextView.text = todoList[position].title!!
            }

            holder.itemTodoExTextView.setTextColor(getTextColor(todoList[position].colorCode!!))

            // totalTime(0) draws the strike at once while binding; only the long press uses a 1000
            // ms stroke.
            if (todoList[position].isCompleted == true) {
                holder.strikeThroughPainting.cutTextEdge(true)
                    .strokeWidth(4F)
                    .color(getTextColor(todoList[position].colorCode!!))
                    .mode(1)
                    .totalTime(0)
                    .strikeThrough()
            } else {
                // A recycled holder may still carry a strike from another item.
                holder.strikeThroughPainting.clearStrikeThrough()
            }

            // The item is reported before its new flag is cleared, so the listener sees isNew as
            // it was shown.
            holder.itemTodoButton.setOnClickListener {
                listener?.onItemClick(todoList[position])
                newTodoStateChange(position)
            }

            // Returns true to consume the press. Items with a non-empty dDay cannot be completed
            // and only get a toast. dDay must be non-null because of the !! operator.
            holder.itemTodoButton.setOnLongClickListener {
                var strikeCallback = false
                if ((todoList[position].dDay!!.length > 0)) {
                    Toast.makeText(context, "디데이는 완료 표시를 할 수 없어요.", Toast.LENGTH_SHORT).show()
                } else {
                    todoList[position].isNew = false
                    // Un-completing removes the strike immediately, stamps createDay with the
                    // current time and reports the item right away.
                    if (todoList[position].isCompleted!!) {
                        todoList[position].isCompleted = false
                        holder.strikeThroughPainting.clearStrikeThrough()
                        //취소 표시 긋고 취소 됐을 때...
                        todoList[position].createDay = Calendar.getInstance().getTimeInMillis()
                        listener?.onItemLongClick(todoList[position])
                    } else {
                        // Set before the animation starts so the callback reports the item only
                        // once.
                        strikeCallback = true
                        todoList[position].isCompleted = true
                        holder.strikeThroughPainting.cutTextEdge(true)
                            .strokeWidth(4F)
                            .color(getTextColor(todoList[position].colorCode!!))
                            .mode(1)
                            .totalTime(1000)
                            .callback {
                                // Runs when the 1000 ms stroke finishes; resetting the flag keeps
                                // any later call of this callback from reporting the item again.
                                if (strikeCallback) {
                                    //완료되었을 때...
                                    todoList[position].createDay = Calendar.getInstance().getTimeInMillis()
                                    listener?.onItemLongClick(todoList[position])
                                    strikeCallback = false
                                }
                            }
                            .strikeThrough()
                    }
                }
                // Logged on every long press, whichever branch ran.
                TrackingUtil.evnt("LS_Todo_Cancel", "하루메모 완료 취소")
                true
            }
        }
    }

    /**
     * Caches the row views. One StrikeThroughPainting per holder wraps the text view, so strike
     * state stays with the recycled view, which is why binding sets or clears it each time.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemTodoNew: TextView
        var itemTodoPin: ImageView
        var itemTodoExTextView: ExTextView
        var itemTodoButton: Button
        var strikeThroughPainting: StrikeThroughPainting

        init {
            itemTodoNew = view.findViewById(R.id.itemTodoNew)
            itemTodoPin = view.findViewById(R.id.itemTodoPin)
            itemTodoExTextView = view.findViewById(R.id.itemTodoExTextview)
            itemTodoButton = view.findViewById(R.id.itemTodoButton)
            strikeThroughPainting = StrikeThroughPainting(itemTodoExTextView)
        }
    }

    @JvmName("todoListOf")
    fun getTodoList(): MutableList<TodoDataModel> {
        return todoList
    }

    /**
     * The displayed order is whatever sortTodoList returns, and then the header is rebuilt from
     * the first item.
     */
    fun setTodoList(todoList: MutableList<TodoDataModel>) {
        this.todoList.clear()
        this.todoList = todoDataMapper.sortTodoList(todoList)
        notifyDataSetChanged()
        changedTodoTitle()
    }

    /**
     * add data to list
     *
     * @param todoDataModel - todo item
     */
    fun add(todoDataModel: TodoDataModel) {
        // The list is sorted again after the append, so the new item may not end up last.
        todoList.add(todoDataModel)
        todoList = todoDataMapper.sortTodoList(todoList)
        notifyDataSetChanged()
        changedTodoTitle()
    }

    /**
     * edit data to list
     *
     * @param todoDataModel - todo item
     */
    fun edit(todoDataModel: TodoDataModel) {
        // Which entry gets replaced is decided by editTodoList; the adapter only shows the list
        // that comes back.
        todoList = todoDataMapper.editTodoList(todoDataModel, todoList)
        notifyDataSetChanged()
        changedTodoTitle()
    }

    /**
     * remove data to list
     *
     * @param todoDataModel - todo item
     */
    fun remove(todoDataModel: TodoDataModel) {
        todoList = todoDataMapper.removeTodoList(todoDataModel, todoList)
        changedTodoTitle()
        notifyDataSetChanged()
    }

    /**
     * Unlike the other mutators, this does not rebuild the header.
     */
    fun removeNewIcon(){
        todoDataMapper.removeNewIconList(todoList)
        notifyDataSetChanged()
    }
}
