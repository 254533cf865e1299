/*
 * Backs the picker grid: position 0 is a camera tile, and every other cell shows an image path and
 * toggles its selection on tap. The activity replaces items wholesale, and the setter clears
 * selectItems. selectedImage keeps each GalleryVO.isSelected flag in step with the selectItems
 * path list, then calls activity.setRegisterBtn. A selectLimit of 1 makes a tap switch the single
 * choice, while larger values allow toggling up to that many images.
 */
package com.dalrenex.timetable2.v2.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import java.io.File
import java.util.Locale

class MultipulGalleryItemAdapter(var activity: MultipulGalleryActivity) : RecyclerView.Adapter<MultipulGalleryItemAdapter.ItemViewHolder>() {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; only GIF files larger than this are refused.
     */
    private val UPLOAD_GIF_FILE_LIMIT_SIZE = 10 * 1024 * 1024

    var items: List<GalleryVO> = ArrayList()
        set(value) {
            field = value
            selectItems.clear()
            activity.setRegisterBtn()
            notifyDataSetChanged()
        }

    /**
     * Selected paths in pick order, which the activity returns from Register. It mirrors the items
     * flagged isSelected.
     */
    var selectItems: ArrayList<String> = ArrayList()

    private val selectMinLimit = 1

    var selectLimit = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multipul_gallery, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * position arrives through the clicked view's id, which bind sets to the bound position.
     */
    private fun selectedImage(position: Int) {
        val vo = items[position]

        // The size and limit checks run only when selecting, never when deselecting.
        if(!vo.isSelected) {
            val path = vo.path.lowercase(Locale.getDefault())
            // The extension test ignores case, so a 12 MB "A.GIF" shows a dialog and changes
            // nothing.
            if(path.endsWith("gif") && File(vo.path).length() > UPLOAD_GIF_FILE_LIMIT_SIZE) {
                DialogUtil(activity).showOneBtn(
                    activity.getString(R.string.comment_image_upload_limit_title),
                    activity.getString(R.string.comment_image_upload_limit_content)
                )
                return
            }

            // Single mode clears every flag and the list, then marks this image, so tapping
            // another image replaces the choice. Tapping the chosen one again skips this block and
            // it stays selected.
            if(selectLimit == selectMinLimit) {
                items.forEach { it.isSelected = false }
                vo.isSelected = true
                selectItems.clear()
            } else if(selectItems.size >= selectLimit) {
                BoardTracking.viewImageLimitPopup()
                CommonUtils.showToast(activity, activity.getString(R.string.image_select_limit_toast))
                return
            }
        }

        // Single mode has already set the flag above. Multi mode flips it here.
        if(selectLimit != selectMinLimit) {
            vo.isSelected = !vo.isSelected
        }

        if(vo.isSelected) {
            // The contains check keeps each path in the list at most once.
            if(!selectItems.contains(vo.path)) selectItems.add(vo.path)
        } else {
            selectItems.remove(vo.path)
        }

        // A full refresh, because single mode may have cleared a different cell.
        notifyDataSetChanged()
        activity.setRegisterBtn()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
        var ivDefault = itemView.findViewById<ImageView>(R.id.ivDefault)
        var ctSelected = itemView.findViewById<ViewGroup>(R.id.ctSelected)
        var viewDefault = itemView.findViewById<View>(R.id.viewDefault)

        fun bind(position: Int) {
            when (items[position].isSelected) {
                true -> ctSelected.visibility = View.VISIBLE
                else -> ctSelected.visibility = View.GONE
            }

            // Position 0 always draws the camera tile and never loads an image.
            when(position) {
                0 -> {
                    ivDefault.visibility = View.VISIBLE
                    ivImage.visibility = View.GONE

                    viewDefault.setOnClickListener {
                        activity.startCamera()
                    }
                }
                else -> {
                    ivDefault.visibility = View.GONE
                    ivImage.visibility = View.VISIBLE

                    GlideUtil.loadImage(activity, RequestOptions().centerCrop(), items[position].path, null, ivImage)
                    // The view id carries the position into the click listener.
                    ivImage.id = position
                    ivImage.setOnClickListener {
                        selectedImage(it.id)
                    }
                }
            }
        }
    }

    /**
     * One grid cell: a file path, empty for the camera tile, and its selection flag.
     */
    data class GalleryVO (
        var path: String,
        var isSelected: Boolean
    )
}
