/*
 * Shows the user's archived posts in a RecyclerView and pages through them by cursor. Assigning
 * result replaces the list. Binding the last row sends the cursor from result.next to
 * activity.moreArchive. setMoreResult then appends that page and moves the held next and previous
 * links forward. When next is null, nothing more is requested.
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
import com.dalrenex.timetable2.v2.model.MyArchiveDataVO
import com.dalrenex.timetable2.v2.model.MyArchiveVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

class BoardMyAdapterArchive(val activity: BoardMyActivity) :
    RecyclerView.Adapter<BoardMyAdapterArchive.ItemViewHolder>() {

    /**
     * Once result is set, this is the same list object as result.results, so addAll in
     * setMoreResult grows that list too.
     */
    private var items: MutableList<MyArchiveDataVO> = mutableListOf()
    var result: MyArchiveVO? = null
        set(value) {
            field = value
            items = value?.results ?: mutableListOf()
            L.d("item size=${items.size}")
            notifyDataSetChanged()
        }
    private var roundDp: Int = 1

    /**
     * Keeps the first result object but points its next and previous links at the new page. If
     * result was never set, the rows still append but the links are dropped. A null results list
     * adds no rows.
     */
    fun setMoreResult(data: MyArchiveVO) {
        this.result?.apply {
            this.next =  data.next
            this.previous = data.previous
        }
        data.results?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_archive, parent, false)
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
         * lastItemCheck runs before the row is read, so the next page is requested as soon as the
         * last loaded row is drawn.
         */
        fun bind(position: Int) {
            // 스크롤의 하단에 다달았음을 알려줍니다.
            lastItemCheck(position)

            val item = items[position]
            // Nothing is set when post is null. The post@ label lets the category blocks below
            // reach the post's counts instead of the category's.
            item.post?.apply post@{
                // A blank title falls back to the content, and null falls back to an empty string.
                // For example, 620 characters of content show only the first 500.
                var title = (if (TextUtils.isEmpty(this.title)) this.content else this.title) ?: ""
                if (title.length >= 500) {
                    title = title.substring(0, 500)
                }
                tvTitle.text = title
                var writeAndView = "${CommonUtils.convertCreateTime(item.created_at)}"
                category?.apply {
                    // A null flag counts as off. With both flags true, the line reads: time, two
                    // spaces, 조회수 with the count, then | 댓글 with the count.
                    if (view_count_display == true) {
                        writeAndView += "  조회수 ${CommonUtils.convertViewCnt(this@post.view_count)}"
                    }
                }
                category?.apply {
                    if (available_reply == true) {
                        writeAndView += " | 댓글 ${CommonUtils.convertViewCnt(this@post.reply_count)}"
                    }
                }
                tvWriteTimeAndViewCnt.text = writeAndView

                roundDp = CommonUtils.dpToPx(activity, 10f).toInt()
                // Both branches set visibility because holders are reused. GONE also frees the
                // image's space.
                if (TextUtils.isEmpty(this.main_image)) {
                    ivMainImage.visibility = View.GONE
                } else {
                    ivMainImage.visibility = View.VISIBLE
                    val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(roundDp))
                    GlideUtil.loadImage(activity, options, this.main_image, null, ivMainImage)
                }
                tvCategoryName.text = category?.name ?: ""

                llContent.setOnClickListener {
                    item.post?.apply {
                        // A null id makes the tap do nothing. Request code 1012 differs from the
                        // post list's 1011.
                        id?.toInt()?.let {
                            val intent = Intent(activity, BoardPostActivity::class.java)
                            intent.putExtra("KEY_REPLY_ID", it)
                            activity.startActivityForResult(intent, 1012)
                        }
                    }
                }
            }
        }
    }

    fun updateItems(postId: Int, viewCnt: Int, replyCnt: Int) {
    }

    fun lastItemCheck(position: Int) {
        if (position == items.size - 1) {
            val cursor = result?.let {
                to(it.next)
            }
            cursor?.apply {
                activity.moreArchive(this)
            }
        }
    }

    /**
     * Extracts the cursor query value from a next-page URL: a query of cursor=c2&size=20 gives c2.
     * Returns null for a null URL or a URL without that parameter.
     */
    private fun to(url: String?): String? {
        if (url == null)
            return null

        val cursor = Uri.parse(url).getQueryParameter("cursor")
        return cursor
    }
}
