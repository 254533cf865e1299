/*
 * Shows a ranked list of popular board posts with a vote banner in the second row. Assigning
 * result takes its results list, inserts a placeholder item carrying the banner id at index 1, and
 * refreshes the whole list. getItemViewType treats position 1 as the banner, so the list and the
 * view types line up only through that insertion. Binding a post row also checks whether the last
 * row was reached, and if so passes the next-page cursor to the activity. Taps on a post or on the
 * banner go back to the activity to open the post or the vote screen.
 */
package com.dalrenex.timetable2.v2.main.board.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.VoteTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.fanplus.FanPlusVoteActivity
import com.dalrenex.timetable2.v2.main.board.BoardActivity
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.BoardVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class BoardPopularItemAdapter(var activity: BoardActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TYPE_ITEM = 0
    private val TYPE_BANNER = 1
    private val BANNER_ID = -999
    private var items: MutableList<BoardItemVO> = ArrayList()
    var result: BoardVO? = null
        set(value) {
            field = value
            if (value != null) {
                // The adapter keeps this list itself, so the banner placeholder inserted below
                // goes into the same list that result.results returns.
                items = value.results
                if (items.size > 1) {
                    // A placeholder item at position 1 is shown as the vote banner
                    val itemBannerVO = BoardItemVO()
                    itemBannerVO.id = BANNER_ID
                    if (items.size > 2) {
                        // Insertion is skipped when index 1 already holds a banner placeholder, so
                        // assigning a result whose list already has one adds no second banner.
                        // With exactly two posts the placeholder is always inserted, giving three
                        // rows.
                        if (items[1].id != BANNER_ID) {
                            items.add(1, itemBannerVO)
                        }
                    } else {
                        items.add(1, itemBannerVO)
                    }
                }
                notifyDataSetChanged()
            }
        }
    /**
     * The user id is read only once, when the adapter is built.
     */
    var userId = Manager.User.getUserId().toLong()
    /**
     * Corner radius for post images: 10dp converted to pixels for the activity's display.
     */
    private var roundDp = CommonUtils.dpToPx(activity, 10f).toInt()
    var isMore = false

    override fun getItemViewType(position: Int): Int {
        return if (position == 1) {
            TYPE_BANNER
        } else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_BANNER) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_meals_comment_popular_banner, parent, false)
            ItemBannerViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_meals_comment_popular, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_BANNER) {
            (holder as ItemBannerViewHolder).bind(position)
        } else {
            (holder as ItemViewHolder).bind(position)
        }
    }

    /**
     * Runs only for the last row. When the result has a next URL such as "...?cursor=c2", isMore
     * becomes true and moreItems("c2") is called. isMore is set even if the URL has no cursor
     * parameter, and nothing is loaded in that case.
     */
    fun lastItemCheck(position: Int) {
        if (position == items.size - 1) {
            if (result != null) {
                result!!.next?.let { url ->
                    val cursor = Uri.parse(url).getQueryParameter("cursor")
                    isMore = true
                    if (cursor != null) {
                        activity.moreItems(cursor)
                    }
                }
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivMainImage = itemView.findViewById<ImageView>(R.id.ivMainImage)
        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var tvPosition = itemView.findViewById<TextView>(R.id.tvPosition)
        var tvNameSchool = itemView.findViewById<TextView>(R.id.tvNameSchool)
        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)
        fun bind(position: Int) {
            lastItemCheck(position)
            // Skip the banner slot when numbering the ranking
            var pos = position
            if (position > 0) {
                pos = position
                --pos
            }
            tvPosition.setText(String.format("%02d", pos + 1))
            val item = items[position]

            // Anonymous posts show a fixed label in place of the author's name.
            val name = if (item.is_anonymous == true) {
                "익명"
            } else {
                item.user?.name?.let { it } ?: ""
            }
            var schoolName = if (Manager.User.isUniversityStudent()) {
                item.campus_info?.campus_name?.let { it } ?: ""
            } else {
                item.school_info?.school_name?.let { it } ?: ""
            }
            // With both values the row shows "name•school". With no school it shows the name
            // alone, and with no name it shows the school alone.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(schoolName)) {
                schoolName = "$name•$schoolName"
            } else if (TextUtils.isEmpty(schoolName)) {
                schoolName = name
            }
            tvNameSchool.setText(schoolName)
            // The content is used when the title is empty, and the text is cut to 500 characters.
            var title = if (TextUtils.isEmpty(item.title)) item.content else item.title
            title = title?.let { it } ?: ""
            if (title.length >= 500) {
                title = title.substring(0, 500)
            }
            tvTitle.setText(title)
            // The image view is hidden when there is no image, so the row collapses. Otherwise the
            // image is center-cropped with rounded corners.
            if (TextUtils.isEmpty(item.main_image)) {
                ivMainImage.visibility = View.GONE
            } else {
                ivMainImage.visibility = View.VISIBLE
                GlideUtil.loadImage(activity,
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(roundDp)), item.main_image,
                    null, ivMainImage)
            }
            // throttleFirst drops further taps for 500 ms after the first one. A post without an
            // id is opened with -1.
            RxView.clicks(ctMain).map(VoidToUnit).throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe{
                activity.movePost(item.id ?: -1)
            }
        }
    }

    inner class ItemBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivVoteBanner =
            itemView.findViewById<ImageView>(R.id.ivVoteBanner)


        fun bind(position: Int) {
            // The tap is recorded for tracking before the vote screen starts.
            ivVoteBanner.setOnClickListener {
                VoteTracking.iaBestPostVotingBannerClick()
                activity.startActivity(FanPlusVoteActivity.newIntent(activity))
            }
        }
    }
}
