/*
 * Drives a tutorial chat in a RecyclerView, with user rows pinned to the parent's right edge and
 * DG rows that can show a profile image. Callers append user messages with pushUserChat. For a DG
 * reply they first append an on-writing placeholder with pushDgOnWritingChat, then swap in the
 * real message with pushDgChat using the same index. Each bind resets the recycled row to its
 * inflated DG state, then styles it for the message's sender and type. The context captured in
 * onCreateViewHolder is used while binding to convert dp widths.
 */
package com.dalrenex.timetable2.v2.lockscreen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import kotlinx.android.synthetic.main.item_lockscreen_tutorial_message.view.*

class TutorialMessageAdapter : RecyclerView.Adapter<TutorialMessageAdapter.ViewHolder>() {
    // Set in onCreateViewHolder and read with !! while binding DG rows that have a turn, so
    // binding relies on a view having been created first.
    var mContext: Context? = null
    var clickListener:OnDGClickListener? = null
    // List order is display order; the push methods expect a DG placeholder to be the last item.
    var items = ArrayList<Message>()
    var time = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_lockscreen_tutorial_message, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: Message = items[position]
        holder.bindItems(item, position, clickListener)
    }

    override fun getItemCount(): Int = items.size

    interface OnDGClickListener {
        fun onClick()
    }

    fun setOnDGlickListener(onClickListener: OnDGClickListener) {
        clickListener = onClickListener
    }

    fun pushUserChat(pushMessage:Message) {
        val size = items.size
        items.add(size,pushMessage)
        notifyItemInserted(size)
    }
    // Appends a placeholder only when idx equals the current size. With 3 items, idx 3 appends at
    // index 3, while idx 2 does nothing. idx 0 marks the placeholder as first, which shows the
    // profile image.
    fun pushDgOnWritingChat(idx:Int){
        val isFirst = idx == 0
        if(items.size == idx) {
            items.add(
                idx,
                Message(null, MessageUser.USER_TYPE_DG, MessageType.MESSAGE_TYPE_ONWRITING, isFirst,"")
            )
            notifyDataSetChanged()
        }
    }

    // Replaces the placeholder only when it is the last item. With 4 items and idx 3, it removes
    // index 3 and appends pushMessage there, leaving 4 items; any other idx is ignored.
    fun pushDgChat(pushMessage:Message, idx: Int){
        if(items.size == idx+1){
            items.removeAt(idx)
            items.add(pushMessage)
            notifyItemRangeChanged(idx, items.size)
        }
    }

    fun clear(){
        items.clear()
        notifyDataSetChanged()
    }

    // Declared inner so that bindItems can read the adapter's mContext.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        // The text view as inflated, which DG rows show; a user bind replaces these.
        private val dgTextLayoutParams = itemView.tutorialChatTextView.layoutParams
        private val dgTextGravity = itemView.tutorialChatTextView.gravity
        private val dgTextColors = itemView.tutorialChatTextView.textColors

        fun bindItems(message: Message, position:Int, clickListener: OnDGClickListener?) {

            itemView?.let { v ->
                //prepare Init
                v.tutorialProfileImageView.visibility = View.INVISIBLE
                v.progressbar.visibility = View.INVISIBLE
                v.tutorialChatTextView.visibility = View.GONE
                v.tutorialChatImageView.visibility = View.GONE
                v.tutorialChatTextView.layoutParams = dgTextLayoutParams
                v.tutorialChatTextView.gravity = dgTextGravity
                v.tutorialChatTextView.setTextColor(dgTextColors)

                when (message.messageUser) {
                    MessageUser.USER_TYPE_DG -> {

                        // With a null listener nothing is set here, so a listener from an earlier
                        // bind of this view stays attached.
                        if (clickListener != null) {
                            v.tutorialProfileImageView.setOnClickListener{
                                if(clickListener!=null) clickListener.onClick()
                            }
                        }

                        // Turns 8 and 9 cap the bubble at 180dp and any other turn at 220dp; a
                        // null turn leaves whatever max width the view last had.
                        if (message.turn != null) {
                            when(message.turn) {
                                8, 9 -> {
                                    v.tutorialChatTextView.maxWidth = CommonUtils.dpToPx(mContext!!, 180f).toInt()
                                }
                                else -> {
                                    v.tutorialChatTextView.maxWidth = CommonUtils.dpToPx(mContext!!, 220f).toInt()
                                }
                            }
                        }

                        // Only the DG row at adapter position 0 uses the bg_text_half_n
                        // background.
                        if (position == 0) {
                            v.tutorialChatTextView.setBackgroundResource(R.drawable.bg_text_half_n)
                        } else {
                            v.tutorialChatTextView.setBackgroundResource(R.drawable.bg_chat_dg)
                        }

                        // Otherwise the profile image stays INVISIBLE, which keeps its layout
                        // space.
                        if(message.isFirstMessage)v.tutorialProfileImageView.visibility = View.VISIBLE
                        when (message.messagetype) {
                            MessageType.MESSAGE_TYPE_ONWRITING -> {
                                v.progressbar.visibility = View.VISIBLE
                            }
                            MessageType.MESSAGE_TYPE_TEXT -> {
                                v.tutorialChatTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                v.tutorialChatTextView.text = message.messageContext
                                v.tutorialChatTextView.visibility = View.VISIBLE
                            }
                            MessageType.MESSAGE_TYPE_IMG -> {
                                // messageContext holds a drawable resource id as decimal text;
                                // toInt throws NumberFormatException if the text is not a number.
                                v.tutorialChatImageView.setImageResource(message.messageContext.toInt())
                                v.tutorialChatImageView.visibility = View.VISIBLE
                            }
                        }
                    }
                    MessageUser.USER_TYPE_USER -> {
                        // New params pin the user bubble to the parent's right edge; they replace
                        // whatever the layout defined until the next bind restores them.
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            rightToRight=v.parent_constraint.id
                        }
                        v.tutorialChatTextView.layoutParams = layoutParams
                        v.tutorialChatTextView.setBackgroundResource(R.drawable.bg_chat_user)
                        v.tutorialChatTextView.gravity = 4
                        v.tutorialChatTextView.setTextColor(v.resources.getColor(R.color.whiteColor))
                        v.tutorialChatTextView.text = message.messageContext
                        v.tutorialChatTextView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
