/*
 * Shows winning records as rows: onBindViewHolder passes the record at each position to bindItems,
 * which sets the message, time, user name, goods name and goods image. pushItem appends a record
 * and notifies the new last position, while clear empties the list and refreshes every row. The
 * items list is kept by reference, so outside changes to it need their own notify calls.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemWinningBoardBinding
import com.dalrenex.timetable2.v2.model.GambleWinningVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

class WinningBoardAdapter(
    val items: ArrayList<GambleWinningVO>
) :
    RecyclerView.Adapter<WinningBoardAdapter.ViewHolder>() {

    class ViewHolder(
        private val viewDataBinding: ItemWinningBoardBinding
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        fun bindItems(
            gambleWinningVO: GambleWinningVO
        ) {
            itemView?.run {
                // An empty content string falls back to a fixed message, so the row is not left
                // blank.
                if (gambleWinningVO.content != "") {
                    viewDataBinding.contentTextView.text = gambleWinningVO.content
                } else {
                    viewDataBinding.contentTextView.text = "당신도 당첨될 수 있어요."
                }
                viewDataBinding.timeTextView.text = gambleWinningVO.time
                // The user name and goods name are wrapped in fixed suffix text rather than shown
                // bare.
                viewDataBinding.userNameTextView.text = "${gambleWinningVO.user_name}님"
                viewDataBinding.goodNameTextView.text = "${gambleWinningVO.goods.name} 당첨!"
                // The image is loaded with the row view's context, replacing whatever a recycled
                // holder showed before.
                GlideUtil.loadImage(
                    context,
                    image = gambleWinningVO.goods.goods_image_url,
                    imageView = viewDataBinding.goodsImageView
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewDataBinding: ItemWinningBoardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_winning_board,
            parent,
            false
        )
        return ViewHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun pushItem(gambleWinningVO: GambleWinningVO) {
        // Appends at index size and then notifies size - 1: with 2 records, the new one lands at
        // position 2.
        items.add(items.size, gambleWinningVO)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        // Every position is removed, so a full dataset refresh is sent instead of a ranged
        // removal.
        notifyDataSetChanged()
    }
}
