/*
 * Shows recent quiz winners, each row with a profile picture, a relative time label, a name line
 * and a cash amount. addWinnersList stores the list and triggers a full rebind. onBindViewHolder
 * passes the position to bindItem, which reads the row from the adapter's items and uses
 * translateUpdateTimeToString to turn the row's created timestamp into a minutes, hours or days
 * label.
 */
package com.dalrenex.timetable2.v2.quiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemQuizRecentWinnersListBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.quiz.model.QuizWinningVO
import com.dalrenex.timetable2.v2.utils.GlideUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class QuizRecentWinnersListAdapter :
    RecyclerView.Adapter<QuizRecentWinnersListAdapter.ViewHolder>() {

    private var items: List<QuizWinningVO> = listOf()

    inner class ViewHolder(private val viewDataBinding: ItemQuizRecentWinnersListBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        fun bindItem(position: Int) {
            val quizWinningVO = items[position]

            // created must be non-null here, because !! throws on null. The binding exposes these
            // views as nullable, so each ?. assignment is skipped when its view is null.
            viewDataBinding.tvWinnerBeforeTime?.text = translateUpdateTimeToString(quizWinningVO.created!!)

            // 프로필 사진이 있다면 넣어주기
            if (quizWinningVO.profileUrl != null) {
                val options = RequestOptions()
                // When profileUrl is null, the default image is shown instead (see below).
                options.placeholder(R.drawable.img_profile_default)
                options.error(R.drawable.img_profile_default)
                options.circleCrop()

                GlideUtil.loadImage(itemView.context, options, quizWinningVO.profileUrl, imageView = viewDataBinding.ivProfile)
            } else {
                // Holders are recycled, so any pending Glide load from an earlier row is cleared
                // first; otherwise it could finish later and replace the default image.
                viewDataBinding.ivProfile?.let { Glide.with(itemView.context).clear(it) }
                viewDataBinding.ivProfile?.setImageResource(R.drawable.img_profile_default)
            }

            val userNickName = quizWinningVO.nickname ?: viewDataBinding.root.resources.getString(R.string.unknown_user)

            viewDataBinding.tvUserName?.text = "$userNickName 님이 "

            // 금액
            val cashPoint = quizWinningVO.point ?: 0

            viewDataBinding.tvRecentWinningCashPoint?.text = "${CommonUtils.convertWon(cashPoint)}캐시"
        }

        private fun translateUpdateTimeToString(updateAt: String): String {
            // The pattern has no zone, so the text is read in the device's default time zone.
            // parse sits outside the try, so a string that does not match the pattern throws to
            // the caller.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(updateAt)
            val date = dateFormat ?: Date()

            try {
                // 갱신 날짜
                val updateDate = date.time
                // 오늘 날짜
                val currentDate = Calendar.getInstance().time.time
                // Milliseconds divided by 60000 gives whole minutes, truncated, so 150 minutes and
                // 59 seconds becomes 150.
                val diffTime: Long = (currentDate - updateDate) / 60000

                // Worked cases: 0 gives the just-now label, 45 gives 45 minutes, 150 gives 150/60
                // = 2 hours, and 3000 gives 3000/1440 = 2 days. A future timestamp makes the
                // difference negative, so it also lands here.
                if (diffTime < 1) {
                    //1분 미만 - 방금 전
                    return "방금 전"
                } else if (diffTime < 60) {
                    //1시간 미만 - n분 전
                    return "${diffTime}분 전"
                } else if (diffTime < 60 * 24) {
                    //24시간 미만 - n시간 전
                    return "${diffTime / 60}시간 전"
                } else if (diffTime >= 60 * 24) {
                    //24시간 이상 - ~일 전
                    return "${diffTime / (60 * 24)}일 전"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when the try block throws, since the four branches cover every value of
            // diffTime.
            return ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemQuizRecentWinnersListBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount() = items.size

    /**
     * Replaces the whole list rather than appending to it, and redraws every row.
     */
    fun addWinnersList(items: List<QuizWinningVO>) {
        this.items = items
        notifyDataSetChanged()
    }
}
