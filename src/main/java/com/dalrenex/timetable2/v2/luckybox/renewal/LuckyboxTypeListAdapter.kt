/*
 * Shows a fixed list of three lucky boxes. Each position pairs an animation file name with a
 * static drawable, and a per-position count map decides which of the two views is visible. The
 * fragment replaces the counts through refreshLuckyboxCount, which forces every row to rebind.
 * Taps are forwarded to the fragment with the tapped position.
 */
package com.dalrenex.timetable2.v2.luckybox.renewal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemLuckyboxTypeListBinding
import com.dalrenex.timetable2.v2.luckybox.LuckyboxFragment

class LuckyboxTypeListAdapter(val parentView: LuckyboxFragment)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index-aligned with imgItems: bindItem reads both lists at the same position, so the two must
     * keep the same length and order.
     */
    private var animItems = mutableListOf("purple_readybox.json", "black_readybox.json", "red_readybox.json")
    private var imgItems = mutableListOf(
        R.drawable.icon_luckybox_purple, R.drawable.icon_luckybox_black, R.drawable.icon_luckybox_red
    )
    /**
     * Every count starts at 0, so positions 0 and 1 show their static image until the first
     * refresh.
     */
    private var luckyboxCountMap = mutableMapOf(1 to 0, 0 to 0, 2 to 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemLuckyboxTypeListBinding>(
            LayoutInflater.from(parent.context), R.layout.item_luckybox_type_list, parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * The item count comes from animItems alone, which gives three rows.
     */
    override fun getItemCount(): Int = animItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.bindItem(position = position)
    }

    fun refreshLuckyboxCount(luckyboxCountMap: MutableMap<Int, Int>) {
        this.luckyboxCountMap.clear()
        // The field now points at the caller's map rather than a copy, so later changes the caller
        // makes to that map show up on the next bind.
        this.luckyboxCountMap = luckyboxCountMap
        // A full refresh is used because any position's count may have changed.
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val viewDataBinding: ItemLuckyboxTypeListBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bindItem(position: Int) {
            animItems[position].let { animItem ->
                imgItems[position].let { imgItem ->
                    viewDataBinding.animLuckyboxReady.setAnimation(animItem)
                    viewDataBinding.ivLuckyboxReady.setImageResource(imgItem)
                    when {
                        // the box at position 2 always shows its animation
                        position == 2 -> {
                            viewDataBinding.animLuckyboxReady.visibility = View.VISIBLE
                            viewDataBinding.ivLuckyboxReady.visibility = View.INVISIBLE
                        } else -> {
                            // A position missing from the map gives null and falls into the else
                            // branch, so it animates like a non-zero count. With {0 to 3, 1 to 0},
                            // position 0 animates and position 1 shows its static image.
                            when (luckyboxCountMap[position]) {
                                0 -> {
                                    viewDataBinding.animLuckyboxReady.visibility = View.INVISIBLE
                                    viewDataBinding.ivLuckyboxReady.visibility = View.VISIBLE
                                } else -> {
                                    viewDataBinding.animLuckyboxReady.visibility = View.VISIBLE
                                    viewDataBinding.ivLuckyboxReady.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            }

            // The listener is set again on each bind and captures the bound position, so a
            // recycled view reports its current row.
            itemView.setOnClickListener {
                parentView.clickLuckyboxInRecyclerView(position)
            }
        }
    }
}
