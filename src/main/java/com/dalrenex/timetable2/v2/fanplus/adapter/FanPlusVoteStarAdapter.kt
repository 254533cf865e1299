/*
 * Binds ranked stars from a vote detail screen into rows of one layout, each showing a profile
 * image, a rank marker, the name, an optional group, the total votes and, when the user has voted
 * for that star, the user's count and share of the total. Assigning items redraws every row.
 * itemStatus is read only while a row binds. When it is "N", each row shows a vote button that
 * passes that row's star back to the activity's clickBuyTicketforStar.
 */
package com.dalrenex.timetable2.v2.fanplus.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.fanplus.detail.FanPlusVoteDetailActivity
import com.dalrenex.timetable2.v2.fanplus.model.RankDetailStar
import com.dalrenex.timetable2.v2.utils.GlideUtil

class FanPlusVoteStarAdapter(var activity: FanPlusVoteDetailActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only "N" is checked, and any other value hides the vote button. Setting it does not refresh
     * the list, so rows already on screen keep their button state until they are bound again.
     */
    var itemStatus = "DEFAULT"

    /**
     * The setter keeps the given list and redraws all rows; bind reads rows from it by adapter
     * position.
     */
    var items: List<RankDetailStar> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_fanplus_vote_rank, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    /**
     * Every row uses the same layout, so the holder cast in onBindViewHolder always holds.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_rank_title = itemView.findViewById<ImageView>(R.id.iv_rank_title)
        var tv_rank_number = itemView.findViewById<TextView>(R.id.tv_rank_number)
        var iv_rank_profile = itemView.findViewById<ImageView>(R.id.iv_rank_profile)
        var iv_rank_voted_check = itemView.findViewById<ImageView>(R.id.iv_rank_voted_check)
        var tv_rank_group_name = itemView.findViewById<TextView>(R.id.tv_rank_group_name)
        var tv_rank_star_name = itemView.findViewById<TextView>(R.id.tv_rank_star_name)
        var tv_rank_vote_cnt = itemView.findViewById<TextView>(R.id.tv_rank_vote_cnt)
        var tv_rank_my_vote_cnt = itemView.findViewById<TextView>(R.id.tv_rank_my_vote_cnt)
        var tv_rank_star_vote = itemView.findViewById<TextView>(R.id.tv_rank_star_vote)

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val itemData = items[position]

            // The group name is shown only for stars that belong to a group (index other than "0")
            val groupIndex = itemData.starGroupIndex ?: ""
            // A null index becomes "", which is not "0", so a star with a group name but no index
            // still shows its group.
            val hasTeamGroup = TextUtils.isEmpty(itemData.starGroupName.orEmpty()).not() && groupIndex != "0"

            GlideUtil.loadImage(activity, RequestOptions().transforms(CenterCrop(), RoundedCorners(10)), itemData.profileImage, imageView = iv_rank_profile)
            // Ranks are compared as strings: "1" to "3" show a crown image in place of the number.
            // Any other value, including null, shows the rank as text, and a null rank prints as
            // "null".
            when(itemData.rank) {
                "1" -> {
                    iv_rank_title.visibility = View.VISIBLE
                    tv_rank_number.visibility = View.GONE
                    iv_rank_title.setImageResource(R.drawable.ic_vote_crown_1)
                }
                "2" -> {
                    iv_rank_title.visibility = View.VISIBLE
                    tv_rank_number.visibility = View.GONE
                    iv_rank_title.setImageResource(R.drawable.ic_vote_crown_2)
                }
                "3" -> {
                    iv_rank_title.visibility = View.VISIBLE
                    tv_rank_number.visibility = View.GONE
                    iv_rank_title.setImageResource(R.drawable.ic_vote_crown_3)
                }
                else -> {
                    iv_rank_title.visibility = View.GONE
                    tv_rank_number.visibility = View.VISIBLE
                    tv_rank_number.text = "${itemData.rank}"
                }
            }
            // A null name prints as "null" through the string template.
            tv_rank_star_name.text = "${itemData.starName}"
            // A missing or empty total is shown as zero; a non-numeric total throws here.
            tv_rank_vote_cnt.text = CommonUtils.convertWon((itemData.voteCount?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L)).toString()
            // Both branches set the check mark and the my-vote text, because holders are reused
            // and a row must not keep another star's state.
            if (itemData.userVoteCount != null && itemData.userVoteCount!! > 0) {
                iv_rank_voted_check.visibility = View.VISIBLE
                tv_rank_my_vote_cnt.visibility = View.VISIBLE
                // With an empty total, the my-vote text is left as it was and only its visibility
                // changes.
                if (TextUtils.isEmpty(itemData.voteCount).not()) {
                    tv_rank_my_vote_cnt.text = calculateVoteRatio(itemData.userVoteCount!!, itemData.voteCount!!)
                }
            } else {
                iv_rank_voted_check.visibility = View.GONE
                tv_rank_my_vote_cnt.visibility = View.GONE
            }
            if (hasTeamGroup) {
                tv_rank_group_name.visibility = View.VISIBLE
                tv_rank_group_name.text = itemData.starGroupName.toString()
            } else {
                tv_rank_group_name.visibility = View.GONE
            }
            if (itemStatus == "N") {
                tv_rank_star_vote.visibility = View.VISIBLE
                // The listener is set again on every bind, so a tap always refers to the star
                // currently bound to this row.
                tv_rank_star_vote.setOnClickListener {
                    activity.clickBuyTicketforStar(itemData)
                }
            } else {
                tv_rank_star_vote.visibility = View.GONE
            }
            this.itemView.invalidate()
        }

        fun calculateVoteRatio(userVoteCount: Int, totalVoteCount: String): String {
            var ratio = (userVoteCount.toDouble() / totalVoteCount.toDouble()) * 100

            if (ratio < 0.01) {
                ratio = 0.01
            }

            // The ratio is rounded to two decimals, and the separator follows the default locale.
            var formattedRatio = String.format("%.2f", ratio)
            var formattetdCnt = CommonUtils.convertWon(userVoteCount)
            // The formatted count and the ratio fill the first and second arguments of
            // fan_vote_my_voted.
            return activity.getString(R.string.fan_vote_my_voted, formattetdCnt, formattedRatio)
        }

    }
}
