/*
 * Lists ranking entries as rows showing update time, user name, cash and a circular profile
 * picture. The row layout is chosen per created view holder from the screen size mode of the
 * activity passed in. bindItems fills the views, and pushItem and clear change the constructor's
 * list and notify the RecyclerView.
 */
package com.dalrenex.timetable2.v2.luckybox.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.luckybox.model.Ranking

class RankingBoardAdapter(val items : ArrayList<Ranking>, val activity: Activity) : RecyclerView.Adapter<RankingBoardAdapter.ViewHolder>() {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bindItems(ranking: Ranking){
            itemView?.findViewById<TextView>(R.id.luckyboxRankingTimeTextView)?.text = ranking.updatedAt.toString()
            itemView?.findViewById<TextView>(R.id.luckyboxRankingUserNameTextView)?.text = ranking.name.toString()
            // Cash is passed through CommonUtils.convertWon before display, unlike the plain
            // number in RankingAdapter.
            itemView?.findViewById<TextView>(R.id.luckyboxRankingCashTextView)?.text = CommonUtils.convertWon(ranking.cash).toString()

            // 이미지 세팅
            val requestOptions = RequestOptions()
            requestOptions.apply {
                placeholder(R.drawable.img_profile_default)
                error(R.drawable.img_profile_default)
            }

            // Placeholder and error both use the default profile image, and circleCrop applies to
            // this request only.
            Glide.with(itemView.context)
                .setDefaultRequestOptions(requestOptions)
                .load(ranking.profilePath)
                .apply(RequestOptions().circleCrop())
                .into(itemView.findViewById<ImageView>(R.id.luckyboxRankingUserImageView))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingBoardAdapter.ViewHolder {
        // Only the exact string "small" picks the compact layout; any other mode gets the standard
        // one. viewType is ignored, so all rows share the chosen layout.
        val view: View = when (CommonUtils.getScreenSizeMode(activity)){
            "small" -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_board_small, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_board, parent, false)
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun pushItem(ranking: Ranking){
        items.add(items.size, ranking)
        // Same append rule as RankingAdapter: the new item's index is the old size.
        notifyItemInserted(items.size - 1)
    }

    fun clear(){
        items.clear()
        notifyDataSetChanged()
    }
}
