/*
 * Lists NoPhoneVerificationDeviceVO rows with image, name, account type, creation date and held
 * cash, and tints a row's background when it is selected. A row tap calls the constructor callback
 * with this adapter, the tapped position and the item, and toggleSelection then flips that item's
 * flag and rebinds the row. Selection state lives on the item objects, not in the adapter, so any
 * number of rows can be selected at once.
 */
package com.dalrenex.timetable2.v2.login.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemExistPhoneVerificationUserBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.model.NoPhoneVerificationDeviceVO

class TransferPhoneVerificationUserItemAdapter(
    private val mContext: Context,
    var callback: (adapter: TransferPhoneVerificationUserItemAdapter, position: Int, noPhoneVerificationDevice: NoPhoneVerificationDeviceVO) -> Unit
) : BaseKotlinRecyclerAdapter<NoPhoneVerificationDeviceVO, TransferPhoneVerificationUserItemAdapter.ViewHolder>() {

    init {
        // IDs come from getItemId, which returns the position, so an ID follows the index, not the
        // item.
        setHasStableIds(true)
    }

    inner class ViewHolder(val binding: ItemExistPhoneVerificationUserBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NoPhoneVerificationDeviceVO, callback: (adapter: TransferPhoneVerificationUserItemAdapter, position: Int, noPhoneVerificationDevice: NoPhoneVerificationDeviceVO) -> Unit) {
            binding.profileImage = item.profileImage
            binding.name = item.name
            binding.accountType = item.accountType
            binding.createDate = item.createdDate
            // holdingCash is turned into a string before formatting, so it arrives as plain
            // digits.
            binding.cash = CommonUtils.convertWon(item.holdingCash.toString())

            // The colour is recomputed on every bind, so after toggleSelection a rebind switches
            // between f7f7f7 and white.
            binding.root.setBackgroundColor(
                if (item.isSelected)
                    ContextCompat.getColor(mContext, R.color.color_f7f7f7)
                else
                    ContextCompat.getColor(mContext,R.color.whiteColor)
            )

            binding.root.setOnClickListener {
                // The position is read at tap time and can be passed straight to toggleSelection.
                callback(bindingAdapter as TransferPhoneVerificationUserItemAdapter, bindingAdapterPosition, item)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so holders are only recycled for the same
        // position: 20 rows give 20 types.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemExistPhoneVerificationUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), callback)
    }

    /**
     * The position must be within getItems(). The flag is changed in place, so toggling position 2
     * twice restores its first state.
     */
    fun toggleSelection(position: Int) {
        getItems()[position].apply {
            this.isSelected = !this.isSelected
        }

        // Only this row is rebound, which refreshes its background colour.
        notifyItemChanged(position)
    }
}
