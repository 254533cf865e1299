/*
 * Shows one row per map in items, each row holding a single menu name and its allergy entries.
 * Only the first key and the first value list of each map are read, so any further entries in a
 * map are not shown. Assigning items swaps in the new list and refreshes every row.
 */
package com.dalrenex.timetable2.v2.main.school

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.L

class MealsAllergyItemAdapter() : RecyclerView.Adapter<MealsAllergyItemAdapter.ItemViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so any assignment redraws all rows with no per-item
     * diffing.
     */
    var items: List<Map<String, List<String>>> = ArrayList<Map<String, List<String>>>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder
    {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_meals_allergy, parent, false)
        return ItemViewHolder(root)
    }

    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int)
    {
        holder.bind(position)
    }
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMenu: TextView = itemView.findViewById(R.id.tvMenu)
        val tvAllergy: TextView = itemView.findViewById(R.id.tvAllergy)
        fun bind(position: Int) {
            // Each map must hold at least one entry, because elementAt(0) on both keys and values
            // throws on an empty map.
            val item = items.get(position)
            L.d("position=${position}\nitem=${item.keys}\nvaluie=${item.values}")

            tvMenu.text = "${item.keys.elementAt(0)} : "

            // join the allergy entries of the first menu with ", "
            val length =item.values.elementAt(0).size
            var result = ""
            // For the list ["egg", "milk"] the loop yields "egg, milk", and an empty list leaves
            // result as "".
            for(i in 0 until length){
                if (i==0){
                    result = item.values.elementAt(0).get(i)
                }
                else{
                    result = result + ", " + item.values.elementAt(0).get(i)
                }

            }

            tvAllergy.text = result
        }
    }
}
