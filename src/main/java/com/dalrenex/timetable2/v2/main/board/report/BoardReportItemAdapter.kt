/*
 * Lists seven fixed report reasons as check-box rows and tracks a single selected row. A row tap
 * stores its position and notifies the activity. It then rebinds every row, so only that row's box
 * stays checked.
 */
package com.dalrenex.timetable2.v2.main.board.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R

class BoardReportItemAdapter(var activity: BoardReportActivity) :
    RecyclerView.Adapter<BoardReportItemAdapter.ItemViewHolder>() {

    var items: MutableList<String> = ArrayList()
    /**
     * -1 means no row is selected, which getSelectItem turns into 0.
     */
    var selectReportPosition : Int = -1

    init {
        items.add("영리목적 / 홍보성")
        items.add("불법정보")
        items.add("음란성 / 선정성")
        items.add("욕설 / 인신공격 ")
        items.add("개인정보노출")
        items.add("운영자 사칭")
        items.add("기타")
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var cbSelect = itemView.findViewById<CheckBox>(R.id.cbSelect)
        var llMain = itemView.findViewById<LinearLayout>(R.id.llMain)

        fun bind(position: Int) {
            val item = items[position]
            cbSelect.isChecked = selectReportPosition == position
            cbSelect.text = item
            // The listener keeps the position from bind time, which stays valid because the list
            // never changes after init.
            llMain.setOnClickListener {
                selectReportPosition = position
                activity.clickItem(selectReportPosition)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meals_comment_report, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Converts the selection to a 1-based reason number: row 0 gives 1, the last row gives 7 and
     * no selection gives 0.
     */
    fun getSelectItem() = selectReportPosition + 1
}
