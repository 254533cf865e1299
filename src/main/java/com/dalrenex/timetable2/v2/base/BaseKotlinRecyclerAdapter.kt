package com.dalrenex.timetable2.v2.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds its own mutable list; every mutation goes through notify calls except clearList.
 */
abstract class BaseKotlinRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var items: MutableList<T> = mutableListOf()

    protected fun getItem(position: Int): T = items[position]
    protected fun getItems(): List<T> = items.toList()

    override fun getItemCount(): Int = items.size

    fun addItem(item: T) {
        items.add(item)
        // itemCount is already the new size here, so the added item stands at itemCount - 1.
        notifyItemInserted(itemCount - 1)
    }

    fun addItem(list: Collection<T>) {
        items.addAll(list)
        // itemCount is already the new size here, so the added range starts list.size before it.
        notifyItemRangeInserted(itemCount - list.size, list.size)
    }

    fun addItem(array: Array<out T>) {
        items.addAll(array)
        notifyItemRangeInserted(itemCount - array.size, array.size)
    }

    fun addItem(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Records the start before adding, so a 2-item list plus 3 reports start 2, count 3.
     */
    fun addAll(list: Collection<T>) {
        val startIndex = itemCount
        items.addAll(list)
        notifyItemRangeInserted(startIndex, list.size)
    }

    fun addAll(array: Array<out T>) {
        val startIndex = itemCount
        items.addAll(array)
        notifyItemRangeInserted(startIndex, array.size)
    }

    /**
     * Replaces the whole list and notifies that the data set changed.
     */
    fun submitList(array: Array<out T>) {
        items.clear()
        items.addAll(array)
        notifyDataSetChanged()
    }

    fun submitList(list: Collection<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * No notify call, so the adapter must be refreshed separately.
     */
    fun clearList() {
        items.clear()
    }

    fun isListEmpty(): Boolean = items.isEmpty()
}
