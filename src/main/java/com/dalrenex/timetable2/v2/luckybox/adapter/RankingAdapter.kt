/*
 * Displays a ranking list in a RecyclerView whose single row layout holds both a first-place block
 * and a normal block. onBindViewHolder passes the Ranking at each position to
 * ViewHolder.bindItems, which picks the block by rank number. Rank 1 shows the first-place block,
 * ranks 2 and 3 show a medal image in the normal block, and any other rank shows its number as
 * text. Profile pictures load through Glide as circles, with a default image as placeholder and on
 * error. pushItem appends one entry at a time and clear empties the list; both change the
 * ArrayList given to the constructor.
 */
package com.dalrenex.timetable2.v2.luckybox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.luckybox.model.Ranking

/**
 * Changes made to items outside pushItem and clear are not announced to the RecyclerView, so the
 * rows would not refresh.
 */
class RankingAdapter(val items: ArrayList<Ranking>) : RecyclerView.Adapter<RankingAdapter.ViewHolder>() {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Rows are recycled, so every branch sets the visibility of both blocks; otherwise a row
         * reused from rank 1 would keep showing the first-place block.
         */
        fun bindItems(ranking: Ranking){
            // 1등 일때
            if (ranking.no == 1){
                itemView?.findViewById<ConstraintLayout>(R.id.itemRankingFirstLayout)?.visibility = View.VISIBLE
                itemView?.findViewById<ConstraintLayout>(R.id.itemRankingNormalLayout)?.visibility = View.GONE

                itemView?.findViewById<TextView>(R.id.itemRankingFirstNameTextView)?.text = ranking.name.toString()
                itemView?.findViewById<TextView>(R.id.itemRankingFirstCashTextView)?.text = ranking.cash.toString()

                // 이미지 세팅
                val requestOptions = RequestOptions()
                // The placeholder shows while loading, and the error image replaces it if
                // profilePath fails to load.
                requestOptions.apply {
                    placeholder(R.drawable.img_profile_default)
                    error(R.drawable.img_profile_default)
                }

                Glide.with(itemView.context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(ranking.profilePath)
                    .apply(RequestOptions().circleCrop())
                    .into(itemView.findViewById<ImageView>(R.id.itemRankingFirstProfileImageView))
            }
            // 나머지 칸들
            else {
                // For every rank other than 1, the normal block is shown and both rank markers are
                // hidden first, so exactly one is turned back on below and a recycled row never
                // keeps a stale medal or number.
                itemView?.findViewById<ConstraintLayout>(R.id.itemRankingFirstLayout)?.visibility = View.GONE
                itemView?.findViewById<ConstraintLayout>(R.id.itemRankingNormalLayout)?.visibility = View.VISIBLE

                // LevelImageView, LevelTextView
                itemView?.findViewById<ImageView>(R.id.itemRankingNormalLevelImageView)?.visibility = View.GONE
                itemView?.findViewById<TextView>(R.id.itemRankingNormalLevelTextView)?.visibility = View.GONE
                // 2등
                if (ranking.no == 2){
                    itemView?.findViewById<ImageView>(R.id.itemRankingNormalLevelImageView)?.visibility = View.VISIBLE

                    // 이미지 세팅
                    val requestOptions = RequestOptions()
                    requestOptions.apply {
                        placeholder(R.drawable.ic_ranking_silver)
                        error(R.drawable.ic_ranking_silver)
                    }

                    // The medal is a local drawable loaded through Glide so it gets the same
                    // circle crop as the profile picture; the same drawable also serves as
                    // placeholder and error image.
                    Glide.with(itemView.context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(R.drawable.ic_ranking_silver)
                        .apply(RequestOptions().circleCrop())
                        .into(itemView.findViewById<ImageView>(R.id.itemRankingNormalLevelImageView))
                }
                // 3등
                else if (ranking.no == 3){
                    itemView?.findViewById<ImageView>(R.id.itemRankingNormalLevelImageView)?.visibility = View.VISIBLE

                    // 이미지 세팅
                    val requestOptions = RequestOptions()
                    requestOptions.apply {
                        placeholder(R.drawable.ic_ranking_bronze)
                        error(R.drawable.ic_ranking_bronze)
                    }

                    // Same steps as rank 2, with the bronze drawable.
                    Glide.with(itemView.context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(R.drawable.ic_ranking_bronze)
                        .apply(RequestOptions().circleCrop())
                        .into(itemView.findViewById<ImageView>(R.id.itemRankingNormalLevelImageView))
                }
                // 나머지
                else {
                    itemView?.findViewById<TextView>(R.id.itemRankingNormalLevelTextView)?.visibility = View.VISIBLE
                    // Ranks from 4 up, and also 0 or negative values, fall here and show the
                    // number as text, e.g. no = 7 shows "7".
                    itemView?.findViewById<TextView>(R.id.itemRankingNormalLevelTextView)?.text = ranking.no.toString()
                }

                // Cash is shown as its plain toString, without the CommonUtils.convertWon
                // formatting used by the board rows.
                itemView?.findViewById<TextView>(R.id.itemRankingNormalNameTextView)?.text = ranking.name.toString()
                itemView?.findViewById<TextView>(R.id.itemRankingNormalCashTextView)?.text = ranking.cash.toString()

                // 이미지 세팅
                val defaultRequestOptions = RequestOptions()
                defaultRequestOptions.apply {
                    placeholder(R.drawable.img_profile_default)
                    error(R.drawable.img_profile_default)
                }

                // This loads into the normal block's image view; the first-place branch loads the
                // same picture into its own view.
                Glide.with(itemView.context)
                    .setDefaultRequestOptions(defaultRequestOptions)
                    .load(ranking.profilePath)
                    .apply(RequestOptions().circleCrop())
                    .into(itemView.findViewById<ImageView>(R.id.itemRankingNormalProfileImageView))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ranking, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends at the end: with 3 items the new one goes to index 3, the size becomes 4, and
     * items.size - 1 notifies index 3, so only that row is inserted.
     */
    fun pushItem(ranking: Ranking){
        items.add(items.size, ranking)
        notifyItemInserted(items.size - 1)
    }

    fun clear(){
        items.clear()
        // Every row is gone at once, so a single full refresh is sent rather than per-item
        // removals.
        notifyDataSetChanged()
    }
}
