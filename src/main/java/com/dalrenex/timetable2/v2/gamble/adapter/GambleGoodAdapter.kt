/*
 * Drives a RecyclerView of gamble goods: onCreateViewHolder inflates item_gamble_good through data
 * binding, and onBindViewHolder passes the item at that position and the shared click callback to
 * ViewHolder.bindItems, which fills the row. bindItems derives a GoodStatus from the success flag
 * and the winner counts. It uses that status to grey out or restore the row, then passes it with
 * the winner images to a new ProfileImageAdapter for the nested winner row. pushItem and clear
 * change items and then send the matching notify call, so the RecyclerView stays in step with the
 * list.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemGambleGoodBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.GambleGoodVO
import com.dalrenex.timetable2.v2.utils.GlideUtil
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import org.jetbrains.anko.textColor

class GambleGoodAdapter(
    val items: MutableList<GambleGoodVO>,
    private val clickListener: (GambleGoodVO) -> Unit
) :
    RecyclerView.Adapter<GambleGoodAdapter.ViewHolder>() {

    /**
     * RecyclerView reuses the holder for other goods, so bindItems rewrites each view it changes
     * on every bind.
     */
    class ViewHolder(
        private val viewDataBinding: ItemGambleGoodBinding
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        /**
         * Replaced with a new ProfileImageAdapter on every bindItems call and never read before
         * that assignment.
         */
        private lateinit var profileImageAdapter: ProfileImageAdapter

        /**
         * Captured once when the holder is built, before any bind greys the text, so the AVAILABLE
         * branch can restore the layout's own colors on a recycled holder.
         */
        private val defaultWinnerTextColors = viewDataBinding.winnerTextView.textColors

        fun bindItems(
            gambleGoodVO: GambleGoodVO,
            clickListener: (GambleGoodVO) -> Unit
        ) {
            itemView.run {
                viewDataBinding.gambleContentLayout.visibility = View.VISIBLE
                viewDataBinding.nameTextView.text = gambleGoodVO.name
                viewDataBinding.fakeNameTextView.text = gambleGoodVO.name
                viewDataBinding.brandTextView.text = gambleGoodVO.brand
                // Free goods show a fixed label instead of the won-formatted price.
                if (gambleGoodVO.isFreeGoods)
                    viewDataBinding.priceTextView.text = "공짜"
                else
                    viewDataBinding.priceTextView.text =
                        CommonUtils.convertWon(gambleGoodVO.price)
                GlideUtil.loadImage(
                    itemView.context,
                    image = gambleGoodVO.goods_img,
                    imageView = viewDataBinding.goodImgImageView
                )
                // The shown winner count is capped at max_number: winner 12 with max_number 10
                // displays 10.
                if (gambleGoodVO.winner > gambleGoodVO.max_number) {
                    viewDataBinding.winnerTextView.text = gambleGoodVO.max_number.toString()
                } else {
                    viewDataBinding.winnerTextView.text = gambleGoodVO.winner.toString()
                }
                viewDataBinding.maxNumberTextView.text = gambleGoodVO.max_number.toString()
                // The item's id is stored as text in the row's contentDescription.
                viewDataBinding.gambleGoodItem.contentDescription = gambleGoodVO.id.toString()
                // Copies winner_images into a fresh list, or leaves it empty when winner_images is
                // null, so the empty-slot insertion below does not touch the model's list.
                val winnerImages: ArrayList<String> = arrayListOf()
                gambleGoodVO.winner_images?.run {
                    for (image in this) {
                        winnerImages.add(image)
                    }
                }
                // success == 1 takes precedence over the count check, so a good that is both
                // successful and full is SUCCESS. Otherwise winner >= max_number gives FULL:
                // winner 10, max_number 10 and success 0 yield FULL, while winner 9 stays
                // AVAILABLE.
                var status = GoodStatus.GOOD_STATUS_AVAILABLE
                if (gambleGoodVO.success == 1) {
                    status = GoodStatus.GOOD_STATUS_SUCCESS
                } else if (gambleGoodVO.winner >= gambleGoodVO.max_number) {
                    status = GoodStatus.GOOD_STATUS_FULL
                }

                // Only the FULL and SUCCESS branches set the grey filter, the dimmed overlay and
                // the grey text. AVAILABLE hides the status image and resets those views.
                when (status) {
                    GoodStatus.GOOD_STATUS_FULL -> {
                        viewDataBinding.statusImageView.setImageResource(R.drawable.img_max)
                        viewDataBinding.statusImageView.visibility = View.VISIBLE
                        viewDataBinding.diabledLayout.visibility = View.VISIBLE
                        val colorMatrix = ColorMatrix().apply { setSaturation(0F) }
                        viewDataBinding.goodImgImageView.colorFilter =
                            ColorMatrixColorFilter(colorMatrix)
                        viewDataBinding.winnerTextView.textColor = Color.parseColor("#c6c5c5")
                        GlideUtil.loadImage(
                            itemView.context,
                            RequestOptions.bitmapTransform(GrayscaleTransformation()),
                            R.drawable.gable_coin,
                            imageView = viewDataBinding.coinImageView
                        )
                    }
                    GoodStatus.GOOD_STATUS_SUCCESS -> {
                        viewDataBinding.statusImageView.setImageResource(R.drawable.img_success)
                        viewDataBinding.statusImageView.visibility = View.VISIBLE
                        viewDataBinding.diabledLayout.visibility = View.VISIBLE
                        val colorMatrix = ColorMatrix().apply { setSaturation(0F) }
                        viewDataBinding.coinImageView.colorFilter =
                            ColorMatrixColorFilter(colorMatrix)
                        viewDataBinding.winnerTextView.textColor = Color.parseColor("#c6c5c5")
                        GlideUtil.loadImage(
                            itemView.context,
                            RequestOptions.bitmapTransform(GrayscaleTransformation()),
                            R.drawable.gable_coin,
                            imageView = viewDataBinding.coinImageView
                        )
                    }
                    GoodStatus.GOOD_STATUS_AVAILABLE -> {
                        viewDataBinding.statusImageView.visibility = View.INVISIBLE
                        viewDataBinding.diabledLayout.visibility = View.INVISIBLE
                        // Both filters are cleared because a recycled holder may still carry the
                        // grey filter from an earlier FULL or SUCCESS bind.
                        viewDataBinding.goodImgImageView.clearColorFilter()
                        viewDataBinding.coinImageView.clearColorFilter()
                        viewDataBinding.winnerTextView.setTextColor(defaultWinnerTextColors)
                        // Plain RequestOptions reloads the coin without the grayscale
                        // transformation that the other two branches apply.
                        GlideUtil.loadImage(
                            itemView.context,
                            RequestOptions(),
                            R.drawable.gable_coin,
                            imageView = viewDataBinding.coinImageView
                        )
                    }
                }
                // A new horizontal manager is set on every bind, and reverseLayout true places
                // position 0 at the end edge of the row.
                viewDataBinding.winnerProfileRecyclerView.layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, true)

                // Counted before the empty slot is inserted, so it covers only real images. With 3
                // images and winner 7, the list becomes ["", a, b, c] and imageCount stays 3.
                val imageCount = winnerImages.size
                // Leading empty slot is where the "+N" count of further winners is shown
                if (imageCount != 0 && imageCount <= 3 && gambleGoodVO.winner >= 4)
                    winnerImages.add(0, "")

                // The nested adapter gets the status for greying avatars, the full winner count
                // and the real image count, which it uses to build the "+N" text.
                profileImageAdapter =
                    ProfileImageAdapter(
                        winnerImages,
                        status,
                        gambleGoodVO.winner,
                        imageCount
                    )
                viewDataBinding.winnerProfileRecyclerView.adapter = profileImageAdapter

                // Reassigned on every bind, so a recycled row reports the item it currently shows.
                itemView.setOnClickListener {
                    clickListener(gambleGoodVO)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val viewDataBinding: ItemGambleGoodBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_gamble_good,
            parent,
            false
        )
        return ViewHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(items[position], clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun pushItem(gambleGoodVO: GambleGoodVO) {
        // Appends at the end, so the inserted position is the new size minus one: with 4 items,
        // the new good lands at position 4.
        items.add(items.size, gambleGoodVO)
        notifyItemInserted(items.size - 1)
    }

    fun pushItem(gambleGoodVO: GambleGoodVO, index: Int) {
        // index must lie between 0 and items.size inclusive, otherwise MutableList.add throws
        // before notifyItemInserted runs.
        items.add(index, gambleGoodVO)
        notifyItemInserted(index)
    }

    fun clear() {
        items.clear()
        // A full refresh is sent because every position is removed at once.
        notifyDataSetChanged()
    }
}
