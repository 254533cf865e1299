/*
 * Shows FileInfo entries in a RecyclerView, each row with a trimmed name, a readable size and a
 * trimmed path. addFileList replaces the items with a copy sorted by size, largest first, and
 * refreshes all rows; binding reads from that copy by position.
 */
package com.dalrenex.timetable2.v2.devegg

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemFileInfoBinding

class FileListAdapter : RecyclerView.Adapter<FileListAdapter.ViewHolder>() {

    /**
     * Empty until addFileList runs; each call replaces it rather than adding to it.
     */
    private var items = listOf<DevStorageMonitorActivity.FileInfo>()

    // Holder Set
    inner class ViewHolder(private val viewDataBinding: ItemFileInfoBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {

        @SuppressLint("SetTextI18n")
        fun bindItem(position: Int) {
            val item = items[position]

            itemView.apply {
                // FileName
                viewDataBinding.tvFileName.text = item.fileName?.trim()
                // FileSize
                viewDataBinding.tvFileSize.text = item.fileSize?.let { bytesIntoHumanReadable(it) }
                // FilePath
                viewDataBinding.tvFilePath.text = item.filePath?.trim()
            }
        }
    }

    // sort (fileSize DESC)
    fun addFileList(items: List<DevStorageMonitorActivity.FileInfo>) {
        // Sorting makes a new list, leaving the caller's list untouched; a null size sorts last,
        // and equal sizes keep their input order because the sort is stable.
        this.items = items.sortedByDescending { it.fileSize }.toMutableList()
        // Every row is rebound because the whole order may change.
        notifyDataSetChanged()
    }

    // bytes into readable
    private fun bytesIntoHumanReadable(
        bytes: Long
    ): String {
        // Same unit choice as the activity's copy, using integer division; for example, 5368709120
        // bytes falls in the GB range and gives "5 GB".
        val kilobyte = (1024).toLong()
        val megabyte = kilobyte * kilobyte
        val gigabyte = kilobyte * megabyte
        val terabyte = kilobyte * gigabyte

        return when(bytes) {
            in 0 until kilobyte -> {
                // Bytes
                "$bytes B"
            }
            in kilobyte until megabyte -> {
                // kB
                "${bytes / kilobyte} KB"
            }
            in megabyte until gigabyte -> {
                // MB
                "${bytes / megabyte} MB"
            }
            in gigabyte until terabyte -> {
                // GB
                "${bytes / gigabyte} GB"
            }
            in terabyte..Long.MAX_VALUE -> {
                // TB
                "${bytes / terabyte} TB"
            }
            else -> {
                "$bytes Bytes"
            }
        }
    }

    // RecyclerView Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val viewDataBinding = DataBindingUtil.inflate<ItemFileInfoBinding>(LayoutInflater.from(parent.context), R.layout.item_file_info, parent, false)
        return ViewHolder(viewDataBinding = viewDataBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding is delegated to the holder, which reads the current item list at this position.
        holder.bindItem(position)
    }
}
