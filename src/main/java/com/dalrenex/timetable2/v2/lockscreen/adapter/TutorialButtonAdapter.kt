/*
 * Shows tutorial answer buttons in a RecyclerView and passes the tapped button to the supplied
 * callback. The adapter reads and changes the caller's list itself, so pushItem and clear alter
 * that same list.
 */
package com.dalrenex.timetable2.v2.lockscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import kotlinx.android.synthetic.main.item_lockscreen_tutorial_button.view.*

class TutorialButtonAdapter(
        val items : ArrayList<TutorialButton>,
        private val clickListener: (TutorialButton) -> Unit
) : RecyclerView.Adapter<TutorialButtonAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_lockscreen_tutorial_button, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindItems(item, clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Appends at the end, so the new position equals the old size; with 2 items the button goes in
    // at index 2.
    fun pushItem(tutorialButton:TutorialButton){
        val position = items.size
        items.add(position,tutorialButton)
        notifyItemInserted(position)
    }

    // Empties the shared list and redraws everything, since no single range describes the removal.
    fun clear(){
        items.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * The listener is set again on every bind, so a recycled row reports the button it
         * currently shows.
         */
        fun bindItems(tutorialButton: TutorialButton, clickListener: (TutorialButton)->Unit){
            val nameTextView = itemView.tutorialButtonButton
            nameTextView.text = tutorialButton.buttonText
            itemView.tutorialButtonButton.setOnClickListener{
                clickListener(tutorialButton)
            }
        }
    }
}
