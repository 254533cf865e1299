/*
 * Shows a card for each string in imageName and passes taps to a listener that the caller
 * registers. onCreateViewHolder inflates each card through data binding, and onBindViewHolder
 * hands the string at that position to the holder's bindView. The card at position 0 gets a fixed
 * frame and label. Every other card shows its string as the caption and loads it as an image
 * through GlideUtil. Each tap reports the card's binding and its current adapter position.
 */
package com.dalrenex.timetable2.v2.lockscreen.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemCardBackgroundBinding
import com.dalrenex.timetable2.v2.utils.GlideUtil

class ChangeBackgroundAdapter(val imageName : ArrayList<String> ):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(viewDataBinding: ItemCardBackgroundBinding, position: Int)
    }

    /**
     * Set this through setOnItemClickListener before any card can be tapped, because a tap while
     * it is unset throws UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: OnItemClickListener

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewDataBinding: ItemCardBackgroundBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_card_background, parent, false)
        return BackgroundCardViewHolder(viewDataBinding)
    }

    override fun getItemCount(): Int {
        return imageName.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is BackgroundCardViewHolder){
            holder.bindView(imageName[position])
        }
    }

    inner class BackgroundCardViewHolder(private val viewDataBinding: ItemCardBackgroundBinding) :
            RecyclerView.ViewHolder(viewDataBinding.root), View.OnClickListener {

        private val imageFrame = viewDataBinding.imageFrame
        private val imageUrl = viewDataBinding.imageUrl
        private val mygallery = viewDataBinding.mygallery
        private val backgroundImage = viewDataBinding.backgroundImage

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is read when the tap happens, so it gives the card's current place
            // in the list, or -1 (NO_POSITION) while the card is being removed.
            itemClickListener.onItemClick(viewDataBinding, adapterPosition)
        }

        fun bindView(item : String){
            val context = itemView.context
            // The first card is the entry for the user's own gallery
            if(adapterPosition == 0){
                imageFrame.setBackgroundResource(R.drawable.bg_gallery)
                imageUrl.text = "내 갤러리"
                mygallery.visibility = View.VISIBLE
                backgroundImage.visibility = View.INVISIBLE
            }else {
                mygallery.visibility = View.INVISIBLE
                backgroundImage.visibility = View.VISIBLE
                imageUrl.text = item
                // The image is requested at 180 by 180 pixels whatever the view's size.
                GlideUtil.loadImage(context, RequestOptions().override(180, 180), item, 0.1f, backgroundImage)
            }
        }
    }
}
