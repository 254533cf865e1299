/*
 * Shows winning comments in a RecyclerView, one data-bound row per comment with the user name in
 * bold, the comment text, and a time. The adapter keeps and mutates the list it was given, so rows
 * change only through its add, set, push and clear methods, each of which edits the list and then
 * notifies the view.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemGambleWinningCommentBinding
import com.dalrenex.timetable2.v2.model.GambleWinningCommentVO

/**
 * items is the caller's ArrayList itself, so the caller sees every change made here.
 */
class WinningCommentAdapter(val items: ArrayList<GambleWinningCommentVO>) : RecyclerView.Adapter<WinningCommentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WinningCommentAdapter.ViewHolder {
        val binding: ItemGambleWinningCommentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_gamble_winning_comment, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindItems(item, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * position must lie in 0..size, or ArrayList throws IndexOutOfBoundsException; every row is
     * then redrawn.
     */
    fun addItem(position: Int, gambleWinningCommentVO: GambleWinningCommentVO) {
        items.add(position, gambleWinningCommentVO)
        notifyDataSetChanged()
    }

    /**
     * Appends to the rows already held rather than replacing them, so call clear first to replace
     * the list.
     */
    fun setItems(gambleWinningComments: ArrayList<GambleWinningCommentVO>) {
        gambleWinningComments.forEach {
            items.add(it)
        }
        notifyDataSetChanged()
    }

    fun pushItem(gambleWinningCommentVO: GambleWinningCommentVO) {
        // The new index equals the old size, so with 3 rows the item lands at index 3 and only
        // that row is notified.
        val position = items.size
        items.add(position, gambleWinningCommentVO)
        notifyItemInserted(position)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(private val viewDataBinding: ItemGambleWinningCommentBinding): RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bindItems(gambleWinningCommentVO: GambleWinningCommentVO, position: Int) {
            itemView?.apply {
                val userName: String = gambleWinningCommentVO.user_name
                // Two spaces follow the name, so a span of 0 to userName.length covers only the
                // name; a name of length 3 bolds indices 0 to 2.
                val sentence = """$userName  ${gambleWinningCommentVO.content}"""
                val spannable = SpannableStringBuilder(sentence)
                // user name is shown in bold ahead of the comment text
                spannable.setSpan( StyleSpan(Typeface.BOLD), 0, userName.length, 0)
                viewDataBinding.contentTextView.text = spannable
                viewDataBinding.timeTextView.text = gambleWinningCommentVO.time
            }
        }
    }
}
