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
        // itemCount is already the new size here, e.g. 3 items before gives position 4, one past
        // the inserted index 3.
        notifyItemInserted(itemCount)
    }

    fun addItem(list: Collection<T>) {
        items.addAll(list)
        // Start is itemCount - 1 and count is the whole list size, not the added range; e.g. 2
        // existing plus 3 new reports start 4, count 5.
        notifyItemRangeInserted(itemCount - 1, items.size)
    }

    fun addItem(array: Array<out T>) {
        items.addAll(array)
        notifyItemRangeInserted(itemCount - 1, items.size)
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
     * Clears without notifying removal, then relies on addItem's insert notification.
     */
    fun submitList(array: Array<out T>) {
        items.clear()
        addItem(array)
    }

    fun submitList(list: Collection<T>) {
        items.clear()
        addItem(list)
    }

    /**
     * No notify call, so the adapter must be refreshed separately.
     */
    fun clearList() {
        items.clear()
    }

    fun isListEmpty(): Boolean = items.isEmpty()
}
