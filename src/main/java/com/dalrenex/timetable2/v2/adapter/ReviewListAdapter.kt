/*
 * Shows a list of review entries in a RecyclerView, one row per ReviewListItem, each row giving
 * its semester text, content, up to seven hashtag labels and up to five star icons. The adapter
 * reports the constructor's type as the view type for every position, and onCreateViewHolder
 * accepts only the code held in appear, building a ShowReviewList holder from the
 * item_lecture_reviewlist layout. onBindViewHolder then hands items[position] to that holder's
 * bindView, which writes the texts and switches tag and star views on or off. The adapter keeps
 * the list reference it was given, so counts and binds read that same list.
 */
package com.dalrenex.Timetable2.v2.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dalrenex.timetable2.Items.ReviewListItem
import com.dalrenex.timetable2.R

import org.jetbrains.anko.find

/**
 * items is read by index on every bind, so a bound position must stay below items.size. type is
 * returned as the view type of every row and must equal appear (10), or holder creation throws.
 */
class ReviewListAdapter(val items: ArrayList<ReviewListItem>, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type code the adapter knows, and the only value onCreateViewHolder accepts.
     */
    val appear = 10

    /**
     * Row holder whose view is inflated from item_lecture_reviewlist with attachToRoot false,
     * because RecyclerView adds row views to the parent itself.
     */
    inner class ShowReviewList(parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lecture_reviewlist, parent, false)) {

        /**
         * Fills one review row. All tags and stars are first hidden, then the branches set the
         * needed ones to VISIBLE, so a recycled holder shows only the tags and stars of the review
         * it is bound to.
         */
        fun bindView(item: ReviewListItem) {
            //강의평 정보
            itemView.find<TextView>(R.id.semester_owner).text = item._semester
            itemView.find<TextView>(R.id.review_content).text = item._content
            //강의평 태그
            listOf(R.id.tag001, R.id.tag002, R.id.tag003, R.id.tag004, R.id.tag005, R.id.tag006, R.id.tag007)
                .forEach { itemView.find<TextView>(it).visibility = View.GONE }
            // _tags must not be null, because the !! throws NullPointerException on a null list.
            // For a list of n tags, each branch shows the first n tag views and writes each tag
            // with a leading "#". A list of size 0 or above 7 matches no branch, so every tag view
            // stays hidden from the reset above.
            when (item._tags!!.size) {
                1 -> {
                    itemView.find<TextView>(R.id.tag001).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag001).text = "#" + item._tags!![0]
                }
                // Example: a list holding "math" and "easy" takes this branch and shows "#math" in
                // tag001 and "#easy" in tag002, leaving tag003 to tag007 hidden.
                2 -> {
                    itemView.find<TextView>(R.id.tag001).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag002).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag001).text = "#" + item._tags!![0]
                    itemView.find<TextView>(R.id.tag002).text = "#" + item._tags!![1]
                }
                3 -> {
                    itemView.find<TextView>(R.id.tag001).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag002).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag003).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag001).text = "#" + item._tags!![0]
                    itemView.find<TextView>(R.id.tag002).text = "#" + item._tags!![1]
                    itemView.find<TextView>(R.id.tag003).text = "#" + item._tags!![2]
                }
                4 -> {
                    itemView.find<TextView>(R.id.tag001).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag002).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag003).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag004).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag001).text = "#" + item._tags!![0]
                    itemView.find<TextView>(R.id.tag002).text = "#" + item._tags!![1]
                    itemView.find<TextView>(R.id.tag003).text = "#" + item._tags!![2]
                    itemView.find<TextView>(R.id.tag004).text = "#" + item._tags!![3]
                }
                5 -> {
                    itemView.find<TextView>(R.id.tag001).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag002).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag003).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag004).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag005).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag001).text = "#" + item._tags!![0]
                    itemView.find<TextView>(R.id.tag002).text = "#" + item._tags!![1]
                    itemView.find<TextView>(R.id.tag003).text = "#" + item._tags!![2]
                    itemView.find<TextView>(R.id.tag004).text = "#" + item._tags!![3]
                    itemView.find<TextView>(R.id.tag005).text = "#" + item._tags!![4]
                }
                6 -> {
                    itemView.find<TextView>(R.id.tag001).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag002).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag003).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag004).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag005).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag006).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag001).text = "#" + item._tags!![0]
                    itemView.find<TextView>(R.id.tag002).text = "#" + item._tags!![1]
                    itemView.find<TextView>(R.id.tag003).text = "#" + item._tags!![2]
                    itemView.find<TextView>(R.id.tag004).text = "#" + item._tags!![3]
                    itemView.find<TextView>(R.id.tag005).text = "#" + item._tags!![4]
                    itemView.find<TextView>(R.id.tag006).text = "#" + item._tags!![5]
                }
                7 -> {
                    itemView.find<TextView>(R.id.tag001).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag002).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag003).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag004).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag005).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag006).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag007).visibility = View.VISIBLE
                    itemView.find<TextView>(R.id.tag001).text = "#" + item._tags!![0]
                    itemView.find<TextView>(R.id.tag002).text = "#" + item._tags!![1]
                    itemView.find<TextView>(R.id.tag003).text = "#" + item._tags!![2]
                    itemView.find<TextView>(R.id.tag004).text = "#" + item._tags!![3]
                    itemView.find<TextView>(R.id.tag005).text = "#" + item._tags!![4]
                    itemView.find<TextView>(R.id.tag006).text = "#" + item._tags!![5]
                    itemView.find<TextView>(R.id.tag007).text = "#" + item._tags!![6]
                }
            }
            //별점 표시
            listOf(R.id.star01, R.id.star02, R.id.star03, R.id.star04, R.id.star05)
                .forEach { itemView.find<ImageView>(it).visibility = View.GONE }
            // _point is turned into a Float and rounded to the nearest whole number, with halves
            // going up. That many star views are then shown from star01 onward. Example: 3.5
            // rounds to 4 and shows star01 to star04, while 2.4 rounds to 2 and shows two stars. A
            // value that rounds to 0, to a negative number or to more than 5 matches no branch and
            // leaves all five stars hidden.
            when (Math.round(item._point.toFloat())) {
                1 -> {
                    itemView.find<ImageView>(R.id.star01).visibility = View.VISIBLE
                }
                2 -> {
                    itemView.find<ImageView>(R.id.star01).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star02).visibility = View.VISIBLE
                }
                3 -> {
                    itemView.find<ImageView>(R.id.star01).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star02).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star03).visibility = View.VISIBLE
                }
                4 -> {
                    itemView.find<ImageView>(R.id.star01).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star02).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star03).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star04).visibility = View.VISIBLE
                }
                5 -> {
                    itemView.find<ImageView>(R.id.star01).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star02).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star03).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star04).visibility = View.VISIBLE
                    itemView.find<ImageView>(R.id.star05).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds a holder only for the appear code. Any other viewType throws
     * IllegalArgumentException, and since viewType comes from getItemViewType, an adapter built
     * with a type other than 10 throws on its first row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            appear -> ShowReviewList(parent)
            else -> throw IllegalArgumentException()
        }

    /**
     * The row count follows the current size of items, so an empty list creates and binds no rows.
     */
    override fun getItemCount() = items.size

    /**
     * Every position reports the same type, so all rows share one holder kind and RecyclerView can
     * reuse any holder for any row.
     */
    override fun getItemViewType(position: Int) = type

    /**
     * A foreign holder matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // items[position] relies on RecyclerView passing only positions below the count returned
        // by getItemCount.
        when (holder) {
            is ShowReviewList -> holder.bindView(items[position])
        }
    }
}
