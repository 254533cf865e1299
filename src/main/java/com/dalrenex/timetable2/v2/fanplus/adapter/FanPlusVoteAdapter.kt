/*
 * Shows a paged list of vote cards in a RecyclerView, using one layout for every row. Data comes
 * in through the result setter: a normal result replaces the list, while a result that follows a
 * load-more request is appended to it. Binding the last row asks the activity for the next page
 * when the latest response was full, and sets isMore first so that the reply is appended. Each
 * card shows a section and texts chosen by the vote's status code, and a click opens that vote's
 * detail screen through the activity.
 */
package com.dalrenex.timetable2.v2.fanplus.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.fanplus.FanPlusVoteActivity
import com.dalrenex.timetable2.v2.fanplus.model.VoteData
import com.dalrenex.timetable2.v2.fanplus.model.VoteInfo
import com.dalrenex.timetable2.v2.utils.GlideUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

class FanPlusVoteAdapter(activity: FanPlusVoteActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private val TYPE_ITEM = 1
    /**
     * Assigning a whole new list redraws every row, but the result setter changes this list in
     * place and sends its own notifications.
     */
    var items: MutableList<VoteInfo> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * bind sets this when it requests the next page, and the result setter reads and clears it to
     * decide between appending and replacing.
     */
    var isMore: Boolean = false
    var activity: FanPlusVoteActivity

    init {
        this.activity = activity
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Despite the header layout name, every row is inflated from this layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fanplus_vote_header, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    /**
     * Holds the latest response; bind reads its paging counts to decide whether to ask for more.
     */
    var result: VoteData? = null
        set(value) {
            field = value
            value?.let {
                if (isMore) {
                    isMore = false
                    it.voteInfos?.let { results ->
                        val curSize: Int = items.size
                        items.addAll(results)
                        // For example, with 20 rows and 10 new ones, this inserts positions 20 to
                        // 29 and rebinds row 19, which was the last row before.
                        notifyItemRangeInserted(curSize, results.size)
                        notifyItemChanged(curSize-1)
                    }

                } else {
                    // A replacing result with no voteInfos leaves the list empty.
                    items.clear()
                    it.voteInfos?.let { results ->
                        items.addAll(results)
                    }
                    notifyDataSetChanged()
                }
            }
        }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_content = itemView.findViewById<ImageView>(R.id.iv_content)
        var tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        var tv_total_vote_count = itemView.findViewById<TextView>(R.id.tv_total_vote_count)
        var tv_dday = itemView.findViewById<TextView>(R.id.tv_dday)
        var cl_vote_doing_parent = itemView.findViewById<ConstraintLayout>(R.id.cl_vote_doing_parent)
        var cl_vote_winner_parent = itemView.findViewById<ConstraintLayout>(R.id.cl_vote_winner_parent)

        var tv_vote_difference = itemView.findViewById<TextView>(R.id.tv_vote_difference)
        var tv_first_prize_name = itemView.findViewById<TextView>(R.id.tv_first_prize_name)
        var tv_second_prize_name = itemView.findViewById<TextView>(R.id.tv_second_prize_name)

        var tv_first_prize_name_win = itemView.findViewById<TextView>(R.id.tv_first_prize_name_win)

        fun bind(position: Int) {
            // Holders are recycled, so both sections are hidden first and only the matching status
            // branch shows one again.
            cl_vote_doing_parent.visibility = View.GONE
            cl_vote_winner_parent.visibility = View.GONE

            if (position == items.size - 1) {

                var returnCount = result?.returnCount ?: 0
                var perPage = result?.perPage ?: 0
                var page = result?.page ?: 0

                // A full page suggests more data. With perPage 20, returnCount 20 and page 1, this
                // requests page 2. A count of 15, or a missing result, requests nothing.
                if (returnCount != 0 && returnCount == perPage) {
                    isMore = true
                    activity.moreData(page+1)
                }
            }

            val info = items[position]

            // Only the first click in each 500 ms window goes through, and a vote without an index
            // does nothing.
            itemView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    info.voteIdx?.let { voteIdx ->
                        activity.goToDetailVote(voteIdx)
                    }
                }

            // The image is fitted to the view first, then its corners are rounded with radius 30.
            GlideUtil.loadImage(
                activity,
                RequestOptions()
                    .transforms(FitCenter(), RoundedCorners(30)),
                info.titleImg, imageView = iv_content)

            tv_title.text = info.title.toString()

            // Only the codes R, N and E are handled; any other code leaves both sections hidden
            // and sets no dday or count text.
            when (info.status) {
                "R" -> {
                    // 투표 예정
                    tv_dday.text = activity.getString(R.string.fan_scheduled)
                    tv_total_vote_count.text = activity.getString(R.string.fan_preparing)
                }
                "N" -> {
                    cl_vote_doing_parent.visibility = View.VISIBLE
                    // 마감 Dday 정보 ( D - 7 )
                    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                    // endDate must match this pattern exactly; otherwise the parse throws during
                    // bind.
                    val endDate = formatter.parseDateTime(info.endDate)

                    // Counts whole days only, so 10:00 on the 1st to 09:00 on the 8th gives 6. An
                    // end date in the past gives a negative number.
                    val dday = Days.daysBetween(DateTime.now(), endDate).days

                    tv_dday.text = activity.getString(R.string.fan_dday, dday)
                    // 총 투표수 ( 총 투표 1억7천만 )
                    tv_total_vote_count.text = activity.getString(R.string.fan_doing_vote_total_cnt, CommonUtils.convertWon(info.totalVoteCount?.toLong() ?: 0L) )

                    // 1위, 2위 그룹명 / 이름
                    val firstStarGroupName = (info.firstRankStartInfo?.starGroupName ?: "").toString()
                    val firstStarName = info.firstRankStartInfo?.starName ?: ""
                    val secondStarGroupName = (info.secondRankStarInfo?.starGroupName ?: "").toString()
                    val secondStarName = info.secondRankStarInfo?.starName ?: ""

                    // With a group name, the group and the star name go on two lines; without one,
                    // only the star name is shown.
                    tv_first_prize_name.text = if (!TextUtils.isEmpty(firstStarGroupName)) "$firstStarGroupName\n$firstStarName" else firstStarName.toString()
                    tv_second_prize_name.text = if (!TextUtils.isEmpty(secondStarGroupName)) "$secondStarGroupName\n$secondStarName" else secondStarName.toString()

                    // 1위와 2위의 투표 차이
                    val firstVoteCount = info.firstRankStartInfo?.voteCount?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
                    // A count that is present but not numeric makes toLong throw.
                    val secondVoteCount = info.secondRankStarInfo?.voteCount?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L

                    // A missing or empty vote count counts as 0. If the second rank is absent, the
                    // full first-rank count is shown as the difference.
                    tv_vote_difference.text = activity.getString(R.string.fan_doing_vote_difference, CommonUtils.convertWon(firstVoteCount - secondVoteCount))

                } "E" -> {
                    // Ended votes show only the winner section, filled from the first-rank entry.
                    cl_vote_winner_parent.visibility = View.VISIBLE
                    // 마감
                    tv_dday.text = activity.getString(R.string.fan_deadline)

                    // 총 투표수 ( 총 투표 1억7천만 )
                    tv_total_vote_count.text = activity.getString(R.string.fan_deadline_vote_cnt, CommonUtils.convertWon(info.totalVoteCount?.toLong() ?: 0L) )

                    // 우승자 그룹명 / 이름
                    val winnerGroupName = info.firstRankStartInfo?.starGroupName ?: ""
                    val winnerName = info.firstRankStartInfo?.starName ?: ""

                    // If the group name is missing, the text starts with a space before the
                    // winner's name.
                    tv_first_prize_name_win.text = "$winnerGroupName $winnerName"
                }
            }

            itemView.invalidate()
        }
    }
}
