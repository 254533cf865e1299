/*
 * Lists gamble event goods in a RecyclerView, one card per GambleGoodVO. onCreateViewHolder
 * inflates a data-bound card, and onBindViewHolder passes the item, its position and the click
 * callback to ViewHolder.bindItems. bindItems fills the texts, picks a background from the
 * position, shows up to two winner avatars and styles the card by status. The adapter keeps the
 * caller's mutable list itself. pushItem and clear change that list and notify RecyclerView, so
 * rows stay in step with it.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemGambleEventGoodBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.GambleGoodVO
import com.dalrenex.timetable2.v2.utils.GlideUtil
import org.jetbrains.anko.textColor

/**
 * items is the same list object the caller passed in. Changes made to it elsewhere reach the
 * screen only after a notify call.
 */
class GambleEventGoodAdapter(val items: MutableList<GambleGoodVO>, private val clickListener: (GambleGoodVO) -> Unit): RecyclerView.Adapter<GambleEventGoodAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<ItemGambleEventGoodBinding>(LayoutInflater.from(parent.context), R.layout.item_gamble_event_good, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is passed along only to choose the cycling background.
        holder.bindItems(items[position], position, clickListener)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val viewDataBinding: ItemGambleEventGoodBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
        /**
         * These colors are read once from the freshly inflated layout, before any bind changes
         * them. This lets the available branch restore them on a recycled holder that last showed
         * a greyed-out card.
         */
        private val defaultWinnerColors = viewDataBinding.winnerTextView.textColors
        private val defaultNameColors = viewDataBinding.nameTextView.textColors
        private val defaultBrandColors = viewDataBinding.brandTextView.textColors
        private val defaultPriceColors = viewDataBinding.priceTextView.textColors
        private val defaultEventPriceColors = viewDataBinding.eventPriceTextView.textColors
        fun bindItems(gambleGoodVO: GambleGoodVO, position: Int, clickListener: (GambleGoodVO) -> Unit) {
            itemView?.let { itemView ->

                viewDataBinding.nameTextView.text = gambleGoodVO.name
                viewDataBinding.brandTextView.text = gambleGoodVO.brand
                // Cash goods format cashGoodsName through convertWon in place of price. Either way
                // the value is shown struck through as the regular price.
                if (gambleGoodVO.isCashGoods) viewDataBinding.priceTextView.setText("${CommonUtils.convertWon(gambleGoodVO.cashGoodsName)}")
                else viewDataBinding.priceTextView.setText("${CommonUtils.convertWon(gambleGoodVO.price)}")
                // This sets the paint flags to strike-through alone, rather than adding it to the
                // existing flags.
                viewDataBinding.priceTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                // Free goods show a fixed label instead of the formatted event price.
                if (gambleGoodVO.isFreeGoods) viewDataBinding.eventPriceTextView.text = "공짜"
                else viewDataBinding.eventPriceTextView.text = CommonUtils.convertWon(gambleGoodVO.event_price)

                // Remaining winner slots. For example, max_number 10 with winner 7 gives 3 and the
                // countdown text. A result of 0 or below shows the full message instead.
                val possibleQty = gambleGoodVO.max_number - gambleGoodVO.winner
                if (possibleQty > 0) viewDataBinding.winnerTextView.text = "당첨자 " + possibleQty.toString() + "명 남았어요."
                else viewDataBinding.winnerTextView.text = "당첨 정원이 모두 찼어요."
                // Stores the good's id as text on the card.
                viewDataBinding.gambleEventGoodItem.contentDescription = "${gambleGoodVO.id}"

                // Cycles five backgrounds by position. For example, position 7 gives 7 rem 5 = 2,
                // which picks background_3. The full and success branches later replace this with
                // the disabled background.
                val i = position.rem(5)
                if (i == 0) {
                    viewDataBinding.gambleEventGoodItem.background = itemView.context.resources.getDrawable(R.drawable.item_gamble_event_good_background_1)
                } else if (i == 1) {
                    viewDataBinding.gambleEventGoodItem.background = itemView.context.resources.getDrawable(R.drawable.item_gamble_event_good_background_2)
                } else if (i == 2) {
                    viewDataBinding.gambleEventGoodItem.background = itemView.context.resources.getDrawable(R.drawable.item_gamble_event_good_background_3)
                } else if (i == 3) {
                    viewDataBinding.gambleEventGoodItem.background = itemView.context.resources.getDrawable(R.drawable.item_gamble_event_good_background_4)
                } else if (i == 4) {
                    viewDataBinding.gambleEventGoodItem.background = itemView.context.resources.getDrawable(R.drawable.item_gamble_event_good_background_5)
                }

                // A null winner_images leaves this list empty, which hides both avatars below.
                val winnerProfileImgUrls = ArrayList<String>()
                gambleGoodVO.winner_images?.forEach {
                    winnerProfileImgUrls.add(it)
                }

                // success == 1 is checked first, so a good that is both successful and at capacity
                // is styled as success.
                var status = GoodStatus.GOOD_STATUS_AVAILABLE
                if (gambleGoodVO.success == 1) status = GoodStatus.GOOD_STATUS_SUCCESS
                else if (gambleGoodVO.winner >= gambleGoodVO.max_number) status = GoodStatus.GOOD_STATUS_FULL


                // At most two avatars are shown; any URLs after the second are ignored.
                when (winnerProfileImgUrls.size) {
                    0 -> {
                        viewDataBinding.winnerProfileFirstImageView.visibility = View.GONE
                        viewDataBinding.winnerProfileSecondImageView.visibility = View.GONE
                    }
                    1 -> {
                        viewDataBinding.winnerProfileFirstImageView.visibility = View.VISIBLE
                        viewDataBinding.winnerProfileSecondImageView.visibility = View.GONE
                        // Avatars are cropped to circles.
                        GlideUtil.loadImage(itemView.context, RequestOptions.circleCropTransform(),
                                winnerProfileImgUrls[0], imageView = viewDataBinding.winnerProfileFirstImageView)
                    }
                    else -> {
                        viewDataBinding.winnerProfileFirstImageView.visibility = View.VISIBLE
                        viewDataBinding.winnerProfileSecondImageView.visibility = View.VISIBLE
                        GlideUtil.loadImage(itemView.context, RequestOptions.circleCropTransform(),
                                winnerProfileImgUrls[0], imageView = viewDataBinding.winnerProfileFirstImageView)
                        GlideUtil.loadImage(itemView.context, RequestOptions.circleCropTransform(),
                                winnerProfileImgUrls[1], imageView = viewDataBinding.winnerProfileSecondImageView)
                    }
                }

                // Each branch sets the visibility of both product image views, because a recycled
                // holder may still show the other one.
                when (status) {
                    GoodStatus.GOOD_STATUS_AVAILABLE -> {
                        // INVISIBLE rather than GONE keeps the badge's space in the layout.
                        viewDataBinding.statusImageView.visibility = View.INVISIBLE
                        GlideUtil.loadImage(itemView.context, image = gambleGoodVO.goods_img,
                                imageView = viewDataBinding.eventGoodImgImageView)
                        viewDataBinding.eventGoodImgImageView.visibility = View.VISIBLE
                        viewDataBinding.disabledEventGoodImgImageView.visibility = View.INVISIBLE
                        // Restores the colors saved at construction, undoing the fixed colors a
                        // previous full or success bind may have left.
                        viewDataBinding.winnerTextView.setTextColor(defaultWinnerColors)
                        viewDataBinding.nameTextView.setTextColor(defaultNameColors)
                        viewDataBinding.brandTextView.setTextColor(defaultBrandColors)
                        viewDataBinding.priceTextView.setTextColor(defaultPriceColors)
                        viewDataBinding.eventPriceTextView.setTextColor(defaultEventPriceColors)
                        // Removes the grayscale filter that a full or success bind applies to the
                        // avatars.
                        viewDataBinding.winnerProfileFirstImageView.clearColorFilter()
                        viewDataBinding.winnerProfileSecondImageView.clearColorFilter()
                    }
                    GoodStatus.GOOD_STATUS_FULL -> {
                        // Marks the good as having no slots left.
                        viewDataBinding.statusImageView.setImageResource(R.drawable.img_max)
                        viewDataBinding.statusImageView.visibility = View.VISIBLE

                        // Overrides the positional background chosen earlier in this bind.
                        viewDataBinding.gambleEventGoodItem.background =
                                ContextCompat.getDrawable(itemView.context, R.drawable.item_gamble_event_good_background_disabled)
                        // The product image goes into the separate disabled image view, which is
                        // the one that gets the grayscale filter.
                        GlideUtil.loadImage(itemView.context, image = gambleGoodVO.goods_img,
                                imageView = viewDataBinding.disabledEventGoodImgImageView)
                        viewDataBinding.disabledEventGoodImgImageView.visibility = View.VISIBLE
                        viewDataBinding.eventGoodImgImageView.visibility = View.INVISIBLE

                        val colorMatrix = ColorMatrix()
                        // Saturation 0 turns the image into grayscale.
                        colorMatrix.setSaturation(0F)
                        viewDataBinding.disabledEventGoodImgImageView.colorFilter = ColorMatrixColorFilter(colorMatrix)

                        // Fixed colors replace the defaults while the card is disabled. The
                        // available branch puts the defaults back.
                        viewDataBinding.winnerTextView.textColor = Color.parseColor("#424242")
                        viewDataBinding.nameTextView.textColor = Color.parseColor("#fefefe")
                        viewDataBinding.brandTextView.textColor = Color.parseColor("#fefefe")
                        viewDataBinding.priceTextView.textColor = Color.parseColor("#fefefe")
                        viewDataBinding.eventPriceTextView.textColor = Color.parseColor("#fefefe")
                        // The same grayscale matrix is applied to both avatars.
                        viewDataBinding.winnerProfileFirstImageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
                        viewDataBinding.winnerProfileSecondImageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    }
                    GoodStatus.GOOD_STATUS_SUCCESS -> {
                        // Same disabled styling as the full case, but with the success badge.
                        viewDataBinding.statusImageView.setImageResource(R.drawable.img_success)
                        viewDataBinding.statusImageView.visibility = View.VISIBLE

                        viewDataBinding.gambleEventGoodItem.background =
                                ContextCompat.getDrawable(itemView.context, R.drawable.item_gamble_event_good_background_disabled)
                        GlideUtil.loadImage(itemView.context, image = gambleGoodVO.goods_img,
                                imageView = viewDataBinding.disabledEventGoodImgImageView)
                        viewDataBinding.disabledEventGoodImgImageView.visibility = View.VISIBLE
                        viewDataBinding.eventGoodImgImageView.visibility = View.INVISIBLE

                        val colorMatrix = ColorMatrix()
                        colorMatrix.setSaturation(0F)
                        viewDataBinding.disabledEventGoodImgImageView.colorFilter = ColorMatrixColorFilter(colorMatrix)

                        viewDataBinding.winnerTextView.textColor = Color.parseColor("#424242")
                        viewDataBinding.nameTextView.textColor = Color.parseColor("#fefefe")
                        viewDataBinding.brandTextView.textColor = Color.parseColor("#fefefe")
                        viewDataBinding.priceTextView.textColor = Color.parseColor("#fefefe")
                        viewDataBinding.eventPriceTextView.textColor = Color.parseColor("#fefefe")
                        viewDataBinding.winnerProfileFirstImageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
                        viewDataBinding.winnerProfileSecondImageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    }
                }
                // The listener is replaced on every bind, so a recycled holder reports its current
                // item rather than an earlier one.
                itemView.setOnClickListener {clickListener(gambleGoodVO) }
            }
        }
    }

    fun pushItem(gambleGoodVO: GambleGoodVO) {
        // Appends at the end of the list. For example, growing from 3 to 4 items notifies an
        // insert at index 3.
        items.add(items.size, gambleGoodVO)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        // A full refresh is used because every row is removed at once.
        notifyDataSetChanged()
    }
}
