/*
 * Shows coupons in a RecyclerView, newest created_at first, with each row bound through data
 * binding to one enabled-coupon layout. bind picks the status text, its colour, the limit-date
 * line and the grey thumbnail overlay from the coupon's stage. Row taps go to the listener set
 * with setItemClickListener, which must be set before the first bind because it is a lateinit
 * field read in onBindViewHolder.
 */
package com.dalrenex.timetable2.v2.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemEnabledCouponBinding
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.model.CouponVO
import com.dalrenex.timetable2.v2.utils.GlideUtil
import java.util.Date

class CouponItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<CouponVO>()
    /**
     * If a row is bound before setItemClickListener is called, reading this field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var couponClickListener: OnCouponClickListener

    interface OnCouponClickListener {
        fun onCouponClick(coupon: CouponVO)
    }

    fun setItemClickListener(listener: OnCouponClickListener) {
        this.couponClickListener = listener
    }

    /**
     * Does not notify the adapter, so the change shows only on the next setItems or another
     * refresh.
     */
    fun clear() {
        items.clear()
    }

    /**
     * New items are appended to those already held, so replacing the list takes a clear first. The
     * combined list is then re-sorted by created_at, newest first, and fully redrawn.
     */
    fun setItems(items: List<CouponVO>) {
        this.items.addAll(items)

        if(this.items.size > 1)
            this.items.sortByDescending { it.created_at }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemEnabledCouponBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_enabled_coupon,
                parent,
                false
        )

        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        holder.bind(position, couponClickListener)
    }

    inner class ItemViewHolder(private val viewDataBinding: ItemEnabledCouponBinding) :
            RecyclerView.ViewHolder(viewDataBinding.root) {
        /**
         * Captured when the holder is created, before any bind recolours the view, so a shared
         * present in stage 1 can restore the layout's original colours on a recycled row.
         */
        private val defaultUsedStatusColors = viewDataBinding.tvUsedStatus.textColors

        fun bind(position: Int, listener: OnCouponClickListener) {
            val item = items[position]

            viewDataBinding.run {
                tvBrandName.text = item.brand
                tvGoodsName.text = item.name

                val options : RequestOptions = RequestOptions()
                        .placeholder(R.drawable.ic_gallery)
                        .error(R.drawable.ic_gallery)

                // limit_date is parsed with the dash pattern and re-formatted with the dot pattern
                // for display inside the store_order_buy string.
                val date = DateTimeUtils.FORMAT_YYYYMM_DD_DASH.parse(item.limit_date) as Date
                val limitDate = DateTimeUtils.FORMAT_YYMMDD_DOT.format(date).toString()

                // trimIndent strips the common leading indentation and the surrounding blank
                // lines, and then each space becomes a line break, so a status of "A B" shows as
                // "A" above "B".
                val usedStatus = item.expired_type
                        .trimIndent()
                        .replace(" ", "\n")

                // Hidden first so that recycled rows do not keep the overlay. Only a shared
                // present in stage 1, or one of the grey stages below, shows it again.
                flThumbnailForeground.visibility = View.GONE
                // Stage 0 shows the status in green. Stage 1 shows the completed-present text or
                // the enable text in blue. Stages 3 and 4 show desc instead of the date, and every
                // other stage shows the date. For stages other than 0 and 1, the status is set
                // after this block.
                when(item.stage){
                    0 -> {
                        tvUsedStatus.text = usedStatus
                        tvUsedStatus.setTextColor(
                                ResourcesCompat.getColor(
                                        itemView.resources,
                                        R.color.color_00bd60,
                                        null
                                )
                        )
                        tvLimitDate.text = itemView.context.getString(R.string.store_order_buy, limitDate)
                    }
                    1 -> {
                        // A null present counts as not shared.
                        if(item.present != null && item.present.shareSuccess){
                            tvUsedStatus.text = itemView.context.getString(R.string.coupon_completed_present)
                            tvUsedStatus.setTextColor(defaultUsedStatusColors)
                            flThumbnailForeground.visibility = View.VISIBLE
                        }else{
                            tvUsedStatus.setTextColor(
                                    ResourcesCompat.getColor(
                                            itemView.resources,
                                            R.color.color_048bf1,
                                            null
                                    )
                            )
                            tvUsedStatus.text = itemView.context.getString(R.string.enable_coupon)
                        }

                        tvLimitDate.text = itemView.context.getString(R.string.store_order_buy, limitDate)
                    }
                    2 -> {
                        tvLimitDate.text = itemView.context.getString(R.string.store_order_buy, limitDate)
                    }
                    3, 4 -> {
                        tvLimitDate.text = item.desc
                    }
                    else ->{
                        tvLimitDate.text = itemView.context.getString(R.string.store_order_buy, limitDate)
                    }
                }

                // Every stage other than 0 and 1 is shown greyed out
                if(item.stage != 0 && item.stage != 1){
                    // Views are recycled, so these properties are set on every bind of a
                    // non-usable stage; stages 0 and 1 have the foreground hidden before the
                    // stage block.
                    flThumbnailForeground.visibility = View.VISIBLE
                    tvUsedStatus.text = usedStatus
                    tvUsedStatus.setTextColor(
                            ResourcesCompat.getColor(
                                    itemView.resources,
                                    R.color.color_666666,
                                    null
                            )
                    )
                }

                // The click handler captures this row's item, so a recycled holder reports the
                // coupon from its latest bind.
                itemView.setOnClickListener { listener.onCouponClick(item) }

                GlideUtil.loadImage(itemView.context, options, item.goods_img_mobile, imageView = ivCouponImage)
            }
        }
    }
}
