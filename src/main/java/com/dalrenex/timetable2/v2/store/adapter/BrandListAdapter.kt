/*
 * Shows brands as rows of a round-cropped image and a name, with one row highlighted as selected.
 * A tap stores that row's position in the shared selectedPosition, asks the adapter to redraw the
 * old and new rows, then passes the brand to the optional onItemClick. Each full bind sets the
 * name, click handler and image, then colors the row by comparing its position with
 * selectedPosition.
 */
package com.dalrenex.timetable2.v2.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemBrandBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.store.model.Brand
import com.dalrenex.timetable2.v2.utils.GlideUtil
import org.jetbrains.anko.textColor

class BrandListAdapter(
    private val onItemClick: ((Brand) -> Unit)? = null
): BaseKotlinRecyclerAdapter<Brand, BrandListAdapter.ViewHolder>() {

    companion object {
        const val PAYLOAD_BRAND_SELECTION = "PAYLOAD_BRAND_SELECTION"
    }

    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    private var selectedPosition: Int = 0

    inner class ViewHolder(val binding: ItemBrandBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindView(brand: Brand) {
            with(binding) {
                tvBrand.text = brand.name
                root.setOnClickListener {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows rows that have moved since binding.
                    swapSelection(absoluteAdapterPosition)
                    onItemClick?.invoke(brand)
                }

                GlideUtil.loadImage(
                    ivBrand.context,
                    RequestOptions().circleCrop(),
                    brand.goodsBrandImage,
                    imageView = ivBrand
                )
            }

            applySelection(absoluteAdapterPosition)
        }

        fun applySelection(position: Int) {
            val colors = getBackgroundColorRes(position)
            with(binding) {
                ivBrand.background = ResourcesCompat.getDrawable(root.resources, colors.first, null)
                tvBrand.textColor = ResourcesCompat.getColor(root.resources, colors.second, null)
            }
        }

        /**
         * Returns the oval background drawable first and the text color second; for example, with
         * selectedPosition 2, row 2 gets the 009bff pair and row 0 gets the eeeeee pair.
         */
        private fun getBackgroundColorRes(position: Int): Pair<Int, Int> {
            return if (selectedPosition == position) {
                Pair(R.drawable.shape_oval_009bff, R.color.color_009bff)
            } else {
                Pair(R.drawable.shape_oval_eeeeee, R.color.color_333333)
            }
        }
    }

    /**
     * Only the two affected rows are notified; tapping the row that is already selected notifies
     * the same position twice.
     */
    private fun swapSelection(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition, "PAYLOAD_SET_SELECTION")
        notifyItemChanged(selectedPosition, "PAYLOAD_SET_SELECTION")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemBrandBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(getItem(position))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Only the first payload is checked; when it equals PAYLOAD_BRAND_SELECTION, the row is
        // recolored for this position.
        if (payloads.firstOrNull() == PAYLOAD_BRAND_SELECTION) {
            holder.applySelection(position)
        }
    }

}
