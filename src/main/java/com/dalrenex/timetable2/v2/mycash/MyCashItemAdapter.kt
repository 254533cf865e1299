/*
 * Shows point-usage entries in a RecyclerView, with every amount coloured by whether the adapter
 * was built for earned or consumed entries. Assigning items redraws the list. Each holder binds by
 * position: it maps the entry type to a display title, shows a forward arrow for two types and
 * formats the amount with a plus or minus template. Tapping a card opens the activity's popup for
 * that type, except when the type equals the etc title string.
 */
package com.dalrenex.timetable2.v2.mycash

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.PointUsage

class MyCashItemAdapter(
    var activity: MyCashActivity,
    isEarn: Boolean
) : RecyclerView.Adapter<MyCashItemAdapter.ItemViewHolder>() {
    /**
     * Resolved lazily on first use rather than at construction. It is one colour for every row,
     * because isEarn is fixed per adapter.
     */
    private val textColor by lazy {
        if (isEarn) {
            ContextCompat.getColor(activity, R.color.colorPrimary)
        } else {
            ContextCompat.getColor(activity, R.color.colorRed)
        }
    }

    /**
     * Every assignment redraws all rows through notifyDataSetChanged, with no diff between the old
     * and new lists.
     */
    var items: List<PointUsage> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_cash, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(position)

    /**
     * Compares the raw type against resource strings, so a type is only remapped if its text
     * equals the app's string exactly. Any other type is returned unchanged as the title.
     */
    fun getCashListItemTitleString(type: String): String {
        var title = type
        if (title == TSApplication.string(R.string.my_cash_menu_title_lucky_box)) {
            title = activity.getString(R.string.luckybox_title)
        } else if (title == TSApplication.string(R.string.my_cash_menu_title_fail_hard_lock)) {
            title = activity.getString(R.string.luckybox_cash_fail)
        }
        return title
    }

    fun isShowArrowForward(type: String) = (
            type == TSApplication.string(R.string.my_cash_menu_title_challenge) ||
            type == TSApplication.string(R.string.my_cash_menu_title_naver_pay_roulette)
    )

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var ivArrowForward: ImageView = itemView.findViewById(R.id.ivArrowForward)
        var tvCash: TextView = itemView.findViewById(R.id.tvCash)

        var cvContent: CardView = itemView.findViewById(R.id.cvContent)
        var ctContent: ConstraintLayout = itemView.findViewById(R.id.ctContent)

        fun bind(position: Int) {
            items[position].apply {
                // A null type is treated as an empty string for the title lookup, the arrow check,
                // the etc test and the popup argument.
                val title = type ?: ""
                tvTitle.text = getCashListItemTitleString(title)
                ivArrowForward.visibility = if (isShowArrowForward(title)) View.VISIBLE else View.GONE

                tvCash.setTextColor(textColor)
                // A null amount is shown as 0. The sign comes only from the plus flag, not from
                // the amount's value.
                val getAmount = CommonUtils.convertWon(amount ?: 0)
                tvCash.text = if (plus) {
                        itemView.context.getString(R.string.my_cash_item_cash_count_plus, getAmount)
                    } else {
                        itemView.context.getString(R.string.my_cash_item_cash_count_minus, getAmount)
                    }
                // Both branches set the background and the listener, so a recycled holder never
                // keeps the styling of a previous entry.
                if (TextUtils.equals(TSApplication.string(R.string.my_cash_item_title_etc), title)) {
                    ctContent.setBackgroundResource(0)
                    cvContent.setOnClickListener(null)
                } else {
                    ctContent.setBackgroundResource(R.drawable.bg_view_cash_list_item)
                    // The listener is cleared in the other branch, so a recycled holder does not
                    // keep a listener from an earlier entry.
                    cvContent.setOnClickListener { activity.showCashListPopupDialog(title) }
                }
            }
        }
    }

}
