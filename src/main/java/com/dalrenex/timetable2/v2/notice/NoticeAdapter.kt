/*
 * Lists notices in a RecyclerView. Each row inflates an ItemNoticeBinding and shows the item's
 * title and creation date. Items are read from the base adapter through getItem.
 */
package com.dalrenex.timetable2.v2.notice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.databinding.ItemNoticeBinding
import com.dalrenex.timetable2.v2.adapter.BaseRecyclerViewAdapter
import com.dalrenex.timetable2.v2.model.NoticeContentVO

class NoticeAdapter(context: Context, mData: MutableList<NoticeContentVO>)
	: BaseRecyclerViewAdapter<NoticeContentVO, NoticeAdapter.ViewHolder>(context, mData) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		// With attachToRoot false, RecyclerView adds the row itself, while passing parent still
		// gives the row its layout params.
		val binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding)
	}

	override fun onBindView(holder: ViewHolder, position: Int) {
		holder.bindView(getItem(position))
	}

	inner class ViewHolder(private val viewDataBinding: ItemNoticeBinding)
		: RecyclerView.ViewHolder(viewDataBinding.root) {
		fun bindView(item: NoticeContentVO) {
			viewDataBinding.txtTitle.text = item.title
			viewDataBinding.txtDate.text = item.createdAt
		}
	}

}
