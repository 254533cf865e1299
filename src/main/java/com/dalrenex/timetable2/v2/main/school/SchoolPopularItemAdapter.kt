/*
 * Lists up to three popular board posts as titles in the school screen. When items is empty, a
 * single placeholder row is shown instead. Assigning items refreshes the whole list. Each row
 * hides its bottom divider when it is the last row shown.
 */
package com.dalrenex.timetable2.v2.main.school

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.model.BoardItemVO

class SchoolPopularItemAdapter(var fragment: SchoolFragment) : RecyclerView.Adapter<SchoolPopularItemAdapter.ItemViewHolder>() {

    var items: List<BoardItemVO> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // at most 3 rows; one placeholder row when there are no items
    override fun getItemCount(): Int {
        // For example, 0 items gives 1 row, 2 items give 2 rows, and 5 items give 3 rows.
        return if(items.size < 3) (if (items.isEmpty()) 1 else items.size) else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_school_popular, parent, false)
        return ItemViewHolder(root)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private var viewBottomLine : View = view.findViewById(R.id.viewBottomLine)

        fun bind(position: Int) {
            L.d("SchoolPopularItemAdapter position=${position}")
            // The last visible row hides its divider, and that last row is index itemCount - 1,
            // which depends on the cap of three.
            viewBottomLine.visibility = if (position == itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // In the empty case, position is 0 for the single placeholder row, so items is never
            // indexed.
            if(items.isEmpty()) {
                tvTitle.text = fragment.getString(R.string.school_no_popular_title)
            }
            else
            {
                L.d("title=${items[position].title}")
                // A null or empty title falls back to content, and a null content becomes "".
                tvTitle.text = (if(TextUtils.isEmpty(items[position].title))
                    items[position].content
                else
                    items[position].title) ?: ""
            }
        }
    }
}
