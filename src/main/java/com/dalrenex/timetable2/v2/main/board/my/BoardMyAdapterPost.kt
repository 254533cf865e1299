/*
 * Shows the user's own posts in a RecyclerView and pages through them by cursor. Assigning result
 * replaces the list. Binding the last row passes the cursor from result.next to
 * activity.moreComment. setMoreResult appends the returned page and moves the next and previous
 * links forward. Rows bind the item's own fields, and a tap opens BoardPostActivity.
 */
package com.dalrenex.timetable2.v2.main.board.my

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.main.board.post.BoardPostActivity
import com.dalrenex.timetable2.v2.model.MyPostDataVO
import com.dalrenex.timetable2.v2.model.MyPostVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

class BoardMyAdapterPost(val activity: BoardMyActivity) :
    RecyclerView.Adapter<BoardMyAdapterPost.ItemViewHolder>() {

    /**
     * After result is set, this is the same list as result.results. Before that it is empty, so no
     * rows show.
     */
    private var items: MutableList<MyPostDataVO> = mutableListOf()
    var result: MyPostVO? = null
        set(value) {
            field = value
            items = value?.results ?: mutableListOf()
            L.d("item size=${items.size}")
            notifyDataSetChanged()
        }
    private var roundDp: Int = 1

    /**
     * Keeps the original result object but points its links at the new page. Without a prior
     * result, the rows append and the links are lost.
     */
    fun setMoreResult(data: MyPostVO) {
        this.result?.apply {
            this.next =  data.next
            this.previous = data.previous
        }
        data.results?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_post, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivMainImage = view.findViewById<ImageView>(R.id.ivMainImage)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var tvWriteTimeAndViewCnt = view.findViewById<TextView>(R.id.tvWriteTimeAndViewCnt)
        var tvCategoryName = view.findViewById<TextView>(R.id.tvCategoryName)
        var llContent = view.findViewById<LinearLayout>(R.id.llContent)

        /**
         * Runs the last-row check first, so scrolling to the end starts the next load while the
         * row is still being filled.
         */
        fun bind(position: Int) {
            // 스크롤의 하단에 다달았음을 알려줍니다.
            lastItemCheck(position)

            val item = items[position]
            item.apply {
                // An empty title falls back to the content, and null falls back to an empty
                // string. Text of 500 or more characters keeps only its first 500.
                var title = (if (TextUtils.isEmpty(this.title)) this.content else this.title) ?: ""
                if (title.length >= 500) {
                    title = title.substring(0, 500)
                }
                tvTitle.text = title
                var writeAndView = "${CommonUtils.convertCreateTime(item.created_at)}"
                category?.apply {
                    // Inside category?.apply, this is the category, so the counts are read through
                    // item. Each count appears only when its flag is exactly true.
                    if (view_count_display == true) {
                        writeAndView += "  조회수 ${CommonUtils.convertViewCnt(item.view_count)}"
                    }
                }
                category?.apply {
                    if (available_reply == true) {
                        writeAndView += " | 댓글 ${CommonUtils.convertViewCnt(item.reply_count)}"
                    }
                }
                tvWriteTimeAndViewCnt.text = writeAndView

                // The corner radius comes from 10dp on every bind.
                roundDp = CommonUtils.dpToPx(activity, 10f).toInt()
                // Visibility is reset in both branches because holders are recycled. An empty URL
                // hides the image completely.
                if (TextUtils.isEmpty(this.main_image)) {
                    ivMainImage.visibility = View.GONE
                } else {
                    ivMainImage.visibility = View.VISIBLE
                    val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(roundDp))
                    GlideUtil.loadImage(activity, options, this.main_image, null, ivMainImage)
                }
                tvCategoryName.text = category?.name ?: ""

                llContent.setOnClickListener {
                    // A null id makes the tap do nothing. Request code 1011 differs from the
                    // archive list's 1012.
                    item.id?.toInt()?.let {
                        val intent = Intent(activity, BoardPostActivity::class.java)
                        intent.putExtra("KEY_REPLY_ID", it)
                        activity.startActivityForResult(intent, 1011)
                    }
                }
            }
        }
    }

    /**
     * Only the last loaded position can trigger loading, and only when result has a next link with
     * a cursor.
     */
    fun lastItemCheck(position: Int) {
        if (position == items.size - 1) {
            val cursor = result?.let {
                to(it.next)
            }
            cursor?.apply {
                activity.moreComment(this)
            }
        }
    }

    /**
     * Returns the cursor query parameter of the next-page URL, for example c2 from cursor=c2.
     * Returns null when the URL or the parameter is absent.
     */
    private fun to(url: String?): String? {
        if (url == null)
            return null

        val cursor = Uri.parse(url).getQueryParameter("cursor")
        return cursor
    }
}
