/*
 * Shows the images picked for a board post in a RecyclerView, each with a caption field and a
 * delete button. The items list is the shared state: addItems appends to it, bind reads from it,
 * and the caption watcher and removeItem change it. Each holder keeps one CaptionTextWatch that
 * writes typed text back into the item at the position it was last bound to.
 */
package com.dalrenex.timetable2.v2.main.board.write

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.model.ResBoardImageVO
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil

class BoardPostWriteSelectedImageItemAdapter(var activity: BoardPostWriteActivity): RecyclerView.Adapter<BoardPostWriteSelectedImageItemAdapter.ItemViewHolder>() {

    var items = ArrayList<ResBoardImageVO>()

    /**
     * Each path string becomes a new ResBoardImageVO, as the third constructor argument with an
     * empty string as the fourth. The list is redrawn once after all are appended.
     */
    fun addItems(items: ArrayList<String>){
        items.forEach {
            L.d("이미지 추가 item = $it")
            val item = ResBoardImageVO(
                null, null, it, "", null
            )
            this.items.add(item)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_meals_comment_write_select_image, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Redrawing every row re-binds the later rows at their new indices. For example, removing
     * index 1 of 3 makes the old index 2 bind as 1, so its watcher and delete id follow it.
     */
    fun removeItem(position: Int){
        items.removeAt(position)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)

    }

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
        var ivDelete = itemView.findViewById<ImageView>(R.id.ivDelete)
        var etCaption = itemView.findViewById<EditText>(R.id.etCaption)

        /**
         * One watcher per holder is reused across binds. Only its position field changes.
         */
        var textWatch = CaptionTextWatch()

        fun bind(position: Int) {
            // The position is set before setText because setText fires onTextChanged on a watcher
            // that is already attached. Updating it first makes the call write the item's own
            // caption back to that same item, not to the row previously shown.
            textWatch.position = position
            GlideUtil.loadImage(activity, image = items[position].origin_image, imageView = ivImage)
            // The view id carries the bound position into the click handler below.
            ivDelete.id = position
            etCaption.setText(items[position].caption)
            etCaption.addTextChangedListener (textWatch)

            ivDelete.setOnClickListener {
                // the clicked view's id holds the item position set above
                val position = it.id
                val dialogUtil = DialogUtil(activity)
                // The image is removed only from the dialog's cancelClickListener.
                dialogUtil.showTwoBtn(activity.getString(R.string.meals_comment_delete_image_title), activity.getString(R.string.meals_comment_delete_image_content), activity.getString(R.string.common_keep), activity.getString(R.string.common_delete),
                    cancelClickListener = {
                        removeItem(position)
                    })

            }
        }
    }

    inner class CaptionTextWatch : TextWatcher {
        var position = 0
        override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            items[position].caption = charSequence.toString()
        }
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
        override fun afterTextChanged(p0: Editable?) {
        }
    }
}
