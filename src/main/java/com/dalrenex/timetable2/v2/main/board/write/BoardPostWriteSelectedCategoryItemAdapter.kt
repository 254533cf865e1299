/*
 * Shows the categories as a list in which each row has a name and an optional description. Tapping
 * a row passes that category's name, numeric id and display type to the activity's selectCategory.
 * Assigning a new list redraws every row.
 */
package com.dalrenex.timetable2.v2.main.board.write

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO

class BoardPostWriteSelectedCategoryItemAdapter(var activity: BoardPostWriteActivity) : RecyclerView.Adapter<BoardPostWriteSelectedCategoryItemAdapter.ItemViewHolder>() {
    /**
     * Only assigning a new list triggers a redraw; changing the current list in place does not
     * notify the adapter.
     */
    var items: ArrayList<ResBoardCategoriesItemVO> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_meals_comment_category_select, parent, false
        )

        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvTitle: TextView
        var tvSubTitle: TextView
        var llMain: LinearLayout
        init {
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle)
            llMain = itemView.findViewById(R.id.llMain)
        }

        fun bind(position: Int) {
            tvTitle.text = items[position].name
            // The row view's id is set to the bound position, and the click listener uses it to
            // find the item it was bound to.
            llMain.id = position
            llMain.setOnClickListener {
                // A null name or display type is passed as an empty string, and a null id is
                // passed as 0.
                activity.selectCategory(items[it.id].name ?: "", items[it.id].id?.toInt() ?: 0, items[it.id].display_type ?: "")
            }

            // Both branches set the visibility, so a recycled row does not keep the description of
            // a category it showed before.
            if (!TextUtils.isEmpty(items[position].description)) {
                tvSubTitle.visibility = View.VISIBLE
                tvSubTitle.text = items[position].description
            } else {
                tvSubTitle.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

}
