/*
 * Feeds a RecyclerView of quiz banner images on the quiz list screen. Assigning items rebinds the
 * whole list and records whether it is empty. An empty list is shown as one guide banner that
 * opens a help page in a web view. Otherwise each quiz shows its image with rounded corners and
 * opens its detail screen when tapped, and both kinds of tap are reported to quiz tracking first.
 */
package com.dalrenex.timetable2.v2.quiz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.v2.inapp.CommonWebviewActivity
import com.dalrenex.timetable2.v2.quiz.QuizDetailActivity
import com.dalrenex.timetable2.v2.quiz.QuizListActivity
import com.dalrenex.timetable2.v2.quiz.model.QuizListVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

class QuizBannerAdapter(val activity: QuizListActivity) : RecyclerView.Adapter<QuizBannerAdapter.ItemViewHolder>() {

    // When there are no quizzes a single guide banner is shown instead
    private var isNonItem = false

    /**
     * Before any assignment isNonItem is still false, so the initial empty list shows no rows,
     * whereas assigning an empty list later shows one guide banner.
     */
    var items: List<QuizListVO> = mutableListOf()
        set(value) {
            field = value
            isNonItem = value.size == 0
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_banner, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // For example, zero quizzes give a count of 1 and three quizzes give 3.
        return if (isNonItem) 1 else items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivImage)

        fun bind(position: Int) {
            // In the guide case the position is always 0 and items is not read, since the list is
            // empty.
            if (isNonItem) {
                ivImage.setOnClickListener {
                    QuizTracking.iaTodayQuizBannerClick()
                    activity.startActivity(CommonWebviewActivity.newIntent(activity, "https://quiz.app-host.example/quiz/help/inapp"))
                }

                Glide.with(activity)
                    .load(R.drawable.img_quiz_banner)
                    .into(ivImage)
            } else {
                val item = items[position]
                ivImage.setOnClickListener {
                    QuizTracking.iaTodayQuizBannerClick()
                    // The id is asserted non-null, so a quiz without one throws when its banner is
                    // tapped.
                    val intent = QuizDetailActivity.newIntent(activity, item.id!!)
                    activity.startActivity(intent)
                }
                // FitCenter is applied before the 30-pixel rounded corners, so the rounding
                // follows the scaled image.
                GlideUtil.loadImage(activity, RequestOptions().transforms(FitCenter(), RoundedCorners(30)), item.imageUrl, null, ivImage)
            }
        }
    }
}
