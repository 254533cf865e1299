/*
 * Fills the horizontal winner-avatar row nested in each gamble good. The constructor values apply
 * to every position: items holds the image URLs, possibly led by an empty slot, while winnerCount,
 * imageCount and goodStatus decide what each holder shows. When winnerCount is over 4, position 0
 * shows "+N" text instead of an image and positions 1 to 3 load avatars. Otherwise every position
 * loads an avatar, and FULL or SUCCESS goods get greyscale avatars.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemGambleWinnerProfileBinding
import com.dalrenex.timetable2.v2.utils.GlideUtil
import kotlin.math.min

class ProfileImageAdapter(
    val items: ArrayList<String>,
    val goodStatus: GoodStatus,
    val winnerCount: Int,
    val imageCount: Int
) :
    RecyclerView.Adapter<ProfileImageAdapter.ViewHolder>() {

    class ViewHolder(
        private val viewDataBinding: ItemGambleWinnerProfileBinding
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        fun bindItems(
            profileImageUrl: String,
            winnerCount: Int,
            imageCount: Int,
            position: Int,
            goodStatus: GoodStatus
        ) {
            itemView?.run {
                // Only counts above 4 switch to the "+N" layout; with 4 or fewer winners each
                // position goes through setProfileImage.
                if (winnerCount > 4) {
                    when (position) {
                        0 -> {
                            viewDataBinding.profileImageView.visibility = View.INVISIBLE
                            // Subtracts only the pictured winners, capped at 3 because only
                            // positions 1 to 3 hold images: winnerCount 9 with imageCount 2 gives
                            // "+7".
                            viewDataBinding.profileTextView.text = "+${winnerCount - min(imageCount, 3)}"
                            viewDataBinding.profileTextView.visibility = View.VISIBLE
                        }
                        1, 2, 3 ->
                            setProfileImage(
                                context,
                                profileImageUrl,
                                viewDataBinding,
                                goodStatus
                            )
                    }
                } else {
                    setProfileImage(context, profileImageUrl, viewDataBinding, goodStatus)
                }
            }
        }

        fun setProfileImage(
            context: Context,
            profileImageUrl: String,
            itemView: ItemGambleWinnerProfileBinding,
            goodStatus: GoodStatus
        ) {
            // The image is made visible again and the text hidden because this holder may have
            // shown the "+N" slot before.
            itemView.profileImageView.visibility = View.VISIBLE
            itemView.profileTextView.visibility = View.INVISIBLE
            GlideUtil.loadImage(
                context,
                RequestOptions.circleCropTransform(),
                profileImageUrl,
                imageView = itemView.profileImageView
            )
            // Saturation 0 greys the avatar; AVAILABLE leaves the filter untouched.
            when (goodStatus) {
                GoodStatus.GOOD_STATUS_FULL, GoodStatus.GOOD_STATUS_SUCCESS -> {
                    val colorMatrix = ColorMatrix().apply { setSaturation(0F) }
                    itemView.profileImageView.colorFilter =
                        ColorMatrixColorFilter(colorMatrix)
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewDataBinding: ItemGambleWinnerProfileBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_gamble_winner_profile,
            parent,
            false
        )
        return ViewHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every holder gets the same adapter-wide counts and status; only the URL and the position
        // differ.
        holder.bindItems(
            items[position],
            winnerCount,
            imageCount,
            position,
            goodStatus
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun pushItem(profileImageUrl: String) {
        // Appends at index size and then notifies size - 1, the new last position.
        items.add(items.size, profileImageUrl)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        // Every position is removed, so a full dataset refresh is sent.
        notifyDataSetChanged()
    }
}
