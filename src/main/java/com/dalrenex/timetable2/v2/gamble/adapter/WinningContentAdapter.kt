/*
 * Shows a list of winning posts. Each row has the poster's picture, the goods won, the post text,
 * a like button and a short preview of comments. The adapter keeps the item list and passes each
 * item, the authorization key and one click callback to ViewHolder.bindItems. bindItems stores the
 * item in the holder, then sets up the like, comment-write and comment-read parts in that order.
 * Every user action goes out through that single callback, told apart by a ButtonType, and only
 * the gamble button also sends a GoodStatus. A like calls the repository directly and changes the
 * item object in place, so the list entry itself holds the new count.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemGambleWinningBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.GambleWinningCommentVO
import com.dalrenex.timetable2.v2.model.GambleWinningVO
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response

/**
 * The list passed in is kept by reference, so pushItem and clear also change the caller's list.
 */
class WinningContentAdapter(
    val items: ArrayList<GambleWinningVO>,
    val authorizationKey: String?,
    private val clickListener: (GambleWinningVO, ButtonType, GoodStatus?) -> Unit) :
    RecyclerView.Adapter<WinningContentAdapter.ViewHolder>() {

    private var mKeyboardHeight: Int = 0
    private var mScreenHeight: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = DataBindingUtil.inflate<ItemGambleWinningBinding>(
            layoutInflater, R.layout.item_gamble_winning, parent, false)

        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The key and callback are handed over on every bind, so a recycled holder always reports
        // against the item it shows now.
        holder.bindItems(item, position, authorizationKey, clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun pushItem(gambleWinningVO: GambleWinningVO) {
        // Adding at index items.size appends to the end, the same as add(item).
        items.add(items.size, gambleWinningVO)
        // The new item sits at index size - 1, and the notification is sent for that index.
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        // A full refresh is sent because the number of removed rows is not kept.
        this.notifyDataSetChanged()
    }

    /**
     * Each holder has its own comment list and comment adapter, which last across rebinds of that
     * holder.
     */
    class ViewHolder(val viewDataBinding: ItemGambleWinningBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * Set at the start of bindItems. The helper methods and click handlers read it with !!, so
         * they may only run after a bind, and a handler clicked after a rebind acts on the new
         * item.
         */
        var mGambleWinningVO: GambleWinningVO? = null
        private var mContext: Context? = null
        private var mAuthorizationKey: String? = null

        /**
         * setCommentReadView refills this on each bind that has a non-empty comment list.
         */
        private val winningComments = ArrayList<GambleWinningCommentVO>()
        private lateinit var winningCommentAdapter: WinningCommentAdapter

        init {
            winningCommentAdapter = WinningCommentAdapter(winningComments)
        }

        fun bindItems(gambleWinningVO: GambleWinningVO, position: Int,
                      authorizationKey: String?,
                      clickListener: (GambleWinningVO, ButtonType, GoodStatus?) -> Unit) {

            mGambleWinningVO = gambleWinningVO
            mAuthorizationKey = authorizationKey
            itemView.apply {
                mContext = itemView.context
                viewDataBinding.commentRecyclerView.layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)

                // Nested scrolling is turned off so the inner comment list does not take scroll
                // gestures away from the outer list.
                viewDataBinding.commentRecyclerView?.isNestedScrollingEnabled = false

                if (gambleWinningVO.profile_image != "") {
                    GlideUtil.loadImage(itemView.context,
                        RequestOptions.circleCropTransform(), gambleWinningVO.profile_image,
                        null, viewDataBinding.profileImageImageView)
                } else {
                    // Clearing any pending Glide request keeps an image from the previous item
                    // from landing in this recycled view after the default picture is set.
                    Glide.with(itemView.context).clear(viewDataBinding.profileImageImageView)
                    viewDataBinding.profileImageImageView.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.img_profile_default)

                }

                GlideUtil.loadImage(itemView.context, null,
                    gambleWinningVO.goods.goods_image_url, null, viewDataBinding.goodImageImageView)

                viewDataBinding.userNameTextView.text = gambleWinningVO.user_name
                viewDataBinding.timeTextView.text = gambleWinningVO.time
                viewDataBinding.goodTextView.text = gambleWinningVO.goods.name + "에 당첨되었습니다."
                viewDataBinding.contentTextView.text = gambleWinningVO.content

                // The checks run in order: success == 1 wins, otherwise the status is FULL when
                // winner >= max_number, otherwise AVAILABLE. For example, winner 5, max_number 5
                // and success 0 give FULL, while winner 4 gives AVAILABLE.
                var goodStatus: GoodStatus = GoodStatus.GOOD_STATUS_AVAILABLE
                if (gambleWinningVO.goods.success == 1) goodStatus = GoodStatus.GOOD_STATUS_SUCCESS
                else if (gambleWinningVO.goods.winner >= gambleWinningVO.goods.max_number)
                    goodStatus = GoodStatus.GOOD_STATUS_FULL

                viewDataBinding.layoutGambleBtn.setOnClickListener {
                    LockScreenTracking.gambleWinninglist("Gamble_follow", "뽑아 보기 클릭")
                    clickListener.invoke(gambleWinningVO, ButtonType.BUTTON_TYPE_GAMBLE, goodStatus)
                }

                // These three run after mGambleWinningVO is stored above, because each of them
                // reads it.
                setLikeBtn(itemView, clickListener)
                setCommentWriteView(itemView, clickListener)
                setCommentReadView(itemView, clickListener)
            }
        }

        @SuppressLint("CheckResult")
        fun setLikeBtn(itemView: View, clickListener: (GambleWinningVO, ButtonType, GoodStatus?) -> Unit) {
            // A user_like value other than 1 or 0 leaves whatever background the recycled view had
            // before.
            if (mGambleWinningVO!!.user_like == 1) {
                viewDataBinding.likeImageView.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_button_clicked)
            } else if (mGambleWinningVO!!.user_like == 0) {
                viewDataBinding.likeImageView.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_button)
            }
            viewDataBinding.likeCountTextView.text = "좋아요 " + mGambleWinningVO!!.like_count + "개"

            viewDataBinding.likeButton.setOnClickListener {
                LockScreenTracking.gambleWinninglist("Gamble_like", "좋아요 클릭");
                // On failure, doOnError shows a toast and then the observer's onError also reports
                // BUTTON_TYPE_LIKE_ERROR, so both happen. The returned subscription is not kept,
                // which is why CheckResult is suppressed.
                GambleRepository.getGambleWinningLike(mGambleWinningVO!!.id)
                    .doOnError({ e ->
                        CommonUtils.showToast(itemView.context,
                            "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면," +
                                " 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    })
                    .subscribe(object : DisposableSingleObserver<Response<Unit>>() {
                    override fun onSuccess(res: Response<Unit>) {
                        // The status code is read from the response's string form by taking the
                        // text between "code=" and the next comma, so "...code=204, message=..."
                        // gives 204.
                        val response_code = res.toString().split("code=")[1].split(",")[0].toInt()
                        when (response_code) {
                            // 200 is treated as liked and 204 as unliked, so a like_count of 7
                            // becomes 8 or 6. Any other code leaves the item as it was, but the
                            // label below is still rewritten.
                            200 -> {
                                mGambleWinningVO!!.like_count++
                                mGambleWinningVO!!.user_like = 1
                                viewDataBinding.likeImageView.background =
                                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_button_clicked)

                            }
                            204 -> {
                                mGambleWinningVO!!.like_count--
                                mGambleWinningVO!!.user_like = 0
                                viewDataBinding.likeImageView.background =
                                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_button)
                            }
                        }
                        viewDataBinding.likeCountTextView.text = "좋아요 " + mGambleWinningVO!!.like_count + "개"
                    }

                    override fun onError(e: Throwable) {
                        clickListener.invoke(mGambleWinningVO!!, ButtonType.BUTTON_TYPE_LIKE_ERROR, null)
                    }
                })
            }
        }

        fun setCommentReadView(itemView: View, clickListener: (GambleWinningVO, ButtonType, GoodStatus?) -> Unit) {
            // comment recycler view
            mGambleWinningVO!!.winning_comment_list?.let { list ->
                if (!list.isEmpty()) {
                    // The comments are copied into the holder's own list, so the comment adapter
                    // never holds the item's list itself.
                    winningComments.clear()
                    for (item in list) {
                        winningComments.add(item)
                    }
                    // A new comment adapter is made and attached on each bind that has comments.
                    winningCommentAdapter = WinningCommentAdapter(winningComments)
                    viewDataBinding.commentRecyclerView.adapter = winningCommentAdapter
                    viewDataBinding.commentRecyclerView.visibility = View.VISIBLE
                } else {
                    // When winning_comment_list is null, neither branch runs and the view keeps
                    // the visibility it had before.
                    viewDataBinding.commentRecyclerView.visibility = View.GONE

                }
            }
            // The label uses comment_count, so 12 shows "댓글 12개 모두 보기", while the preview above
            // shows only the entries in winning_comment_list.
            viewDataBinding.textMoreComment.text = String.format("댓글 %d개 모두 보기", mGambleWinningVO!!.comment_count)
            if (mGambleWinningVO!!.has_more_comment == 1) {
                viewDataBinding.textMoreComment.visibility = View.VISIBLE

                // A tap anywhere in the comment area reports BUTTON_TYPE_COMMENT_NOT_ON_FOCUS,
                // which is kept apart from the ON_FOCUS type sent by the write row.
                viewDataBinding.commentLayout.setOnClickListener {
                    clickListener.invoke(mGambleWinningVO!!, ButtonType.BUTTON_TYPE_COMMENT_NOT_ON_FOCUS, null)
                }
            } else {
                viewDataBinding.textMoreComment.visibility = View.GONE
            }
        }

        private fun setCommentWriteView(itemView: View?, clickListener: (GambleWinningVO, ButtonType, GoodStatus?) -> Unit) {
            itemView?.run {
                // This loads the current user's picture from Manager.User, not the poster's
                // picture. If the load fails, the default profile drawable is shown instead.
                GlideUtil.loadImage(context, RequestOptions()
                    .circleCrop().error(R.drawable.img_profile_default), Manager.User.getUserProfileImg(),
                    null, viewDataBinding.winningCommentWriteProfileImageView)

                viewDataBinding.winningCommentWriteLayout.setOnClickListener {
                    clickListener.invoke(mGambleWinningVO!!, ButtonType.BUTTON_TYPE_COMMENT_ON_FOCUS, null)
                }
            }
        }
    }
}
