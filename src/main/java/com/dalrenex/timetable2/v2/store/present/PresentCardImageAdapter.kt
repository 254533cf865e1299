/*
 * Shows a list of card images as circular thumbnails and marks one selected position with a check
 * overlay. A tap on a thumbnail only reports its position through the constructor callback. The
 * selection changes only when swapSelection is called. That method sends a payload-only change to
 * the old and new rows, so only their overlay is redrawn and the image is not reloaded.
 * getSelectedCardItem reads back the item at the current selection.
 */
package com.dalrenex.timetable2.v2.store.present

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemPresentCardImageBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.store.model.PresentCardVO

class PresentCardImageAdapter(private val onClickedItem: (position: Int)->Unit) :

    BaseKotlinRecyclerAdapter<PresentCardVO, PresentCardImageAdapter.PresentCardImageViewHolder>() {

    companion object {
        const val PAYLOAD_SET_SELECTION = "PAYLOAD_SET_SELECTION"
    }

    /**
     * Starts at 0, so the first item shows the check until swapSelection is called; it is not
     * checked against the list size.
     */
    private var selectedPosition: Int = 0

    /**
     * Returns null only when the list is empty; any other position goes straight to getItem.
     */
    fun getCardItem(position: Int) : PresentCardVO? {
        return if (isListEmpty()) {
            null
        } else {
            getItem(position)
        }
    }

    /**
     * Like getCardItem, this returns null when the list is empty.
     */
    fun getSelectedCardItem() : PresentCardVO? {
        return getCardItem(selectedPosition)
    }

    fun swapSelection(newSelectedPosition: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = newSelectedPosition
        // Both rows are notified with the payload so each recomputes its overlay. For example,
        // moving from 0 to 2 clears the check on row 0 and draws it on row 2.
        notifyItemChanged(oldSelectedPosition, PAYLOAD_SET_SELECTION)
        notifyItemChanged(selectedPosition, PAYLOAD_SET_SELECTION)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PresentCardImageViewHolder {
        val binding = DataBindingUtil.inflate<ItemPresentCardImageBinding>(LayoutInflater.from(parent.context),
            R.layout.item_present_card_image, parent, false)
        return PresentCardImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PresentCardImageViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onBindViewHolder(
        holder: PresentCardImageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Only the first payload is checked. A selection payload updates just the foreground; an
        // empty or other payload falls back to a full bind with an image load.
        if (payloads.isNotEmpty() && payloads[0] == PAYLOAD_SET_SELECTION)
            holder.setSelection(position)
        else
            holder.bind(position)
    }

    inner class PresentCardImageViewHolder(val binding: ItemPresentCardImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = getItem(position)

            binding.ivThumbnail.apply {
                val placeholder = ResourcesCompat.getDrawable(context.resources, R.drawable.placeholder_circle, null)
                Glide.with(context)
                    .load(item.imageUrl)
                    .circleCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(this)
                // The lambda captures the position given at bind time, and that is the value
                // reported to the callback.
                setOnClickListener { onClickedItem(position) }
            }
            setSelection(position)
        }

        fun setSelection(position: Int) {
            // The overlay must be cleared as well as set, because recycled views keep the
            // foreground from their previous row.
            binding.flRoot.foreground = if (position == selectedPosition) ResourcesCompat.getDrawable(binding.flRoot.context.resources, R.drawable.ic_check_circle_gray, null) else null
        }
    }

}
