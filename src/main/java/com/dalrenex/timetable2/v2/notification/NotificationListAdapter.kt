/*
 * Adapts a list of Notification items to RecyclerView rows and keeps a delete-selection state
 * beside it. Pages arrive through addNotificationList. A tap outside delete mode posts the
 * notification on TSApplication.rxEventBus and remembers its position, so that notifyItemIsRead
 * can later mark that row read. In delete mode a tap toggles the item's isDeleted flag, keeps
 * deletedItemsIds in step and posts a NotificationDeleteStatusEvent. notifyRefreshDeleteMode and
 * notifyRefreshAllDeleteStatus change the mode and the select-all state through
 * refreshDeleteStatus.
 */
package com.dalrenex.timetable2.v2.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ItemNotificationListBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.Notification
import com.dalrenex.timetable2.v2.model.NotificationDeleteStatusEvent
import com.dalrenex.timetable2.v2.utils.GlideUtil

class NotificationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<Notification>? = mutableListOf()
    /**
     * True only after notifyRefreshAllDeleteStatus(true); any single toggle in clickItem sets it
     * back to false.
     */
    private var isDeleted = false
    private var isDeleteMode = false
    private var DELETE_STATUS_DEFAULT = 0
    private val DELETE_STATUS_ALL_Y = 1
    private val DELETE_STATUS_ALL_N = 2
    /**
     * -1 means no tap is pending; a normal tap sets it and notifyItemIsRead resets it.
     */
    private var clickedPos = -1
    private var allDeleteStatus = DELETE_STATUS_DEFAULT

    /**
     * Holds the ids of rows picked for deletion; callers can read it but only this adapter changes
     * it, and items with a null id never enter it.
     */
    var deletedItemsIds: MutableList<Int>? = mutableListOf()
        private set


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNotificationListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.bind(position)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    fun addNotificationList(currentPage: Int, items: MutableList<Notification>) {
        if (currentPage == 1) {
            this.items?.clear()
            // Page 1 takes the caller's list object itself, so later pages are appended to that
            // same list.
            this.items = items
            notifyDataSetChanged()
        } else {
            // The count is read before appending, so the insert range starts at the old end: with
            // 20 rows and 10 new ones, positions 20 to 29 are announced.
            val previousItemCount = itemCount
            this.items?.addAll(items)
            notifyItemRangeInserted(previousItemCount, items.size)
        }
    }

    fun notifyRefreshDeleteMode(isDeleteMode: Boolean) {
        this.isDeleteMode = isDeleteMode
        // Leaving delete mode drops all picks and clears every item's flag; entering it keeps the
        // current flags.
        if (!isDeleteMode) {
            deletedItemsIds?.clear()
            refreshDeleteStatus(false)
        }
        notifyDataSetChanged()
    }

    fun notifyRefreshAllDeleteStatus(isAllDeleted: Boolean) {
        this.isDeleted = isAllDeleted
        // Cleared either way, so selecting all after single picks holds each id once.
        deletedItemsIds?.clear()
        if (isAllDeleted) {
            allDeleteStatus = DELETE_STATUS_ALL_Y
        } else {
            allDeleteStatus = DELETE_STATUS_ALL_N
        }
        // Selecting all refills deletedItemsIds with every non-null id; deselecting leaves it
        // empty.
        refreshDeleteStatus(isAllDeleted)
        notifyDataSetChanged()
    }

    fun notifyItemIsRead() {
        // Nothing is marked until a tap outside delete mode has stored a position.
        if (clickedPos == -1) return

        items?.get(clickedPos)?.let { clickedNotification ->
            clickedNotification.isChecked = true
            items?.set(clickedPos, clickedNotification)
            // Setting isChecked makes bind draw the row with the read background.
            notifyItemChanged(clickedPos)

            clickedPos = -1
        }
    }

    private fun clickItem(pos: Int, item: Notification) {
        if (isDeleteMode) {
            // 삭제 mode 일때 클릭 이벤트
            val deleteItem = items?.get(pos)
            deleteItem?.let { notification ->
                notification.isDeleted = !(notification.isDeleted)
                val id = notification.notificationId
                if (id != null) {
                    if (notification.isDeleted) {
                        deletedItemsIds?.add(id)
                    } else {
                        deletedItemsIds?.remove(id)
                    }
                }
                // One toggle ends the select-all state, so the event below reports isAllDeleted as
                // false.
                if (isDeleted) isDeleted = false
            }
            deleteItem?.let { notification ->
                items?.set(pos, notification)
                notifyItemChanged(pos)
                // Listeners get the new selection state after each toggle; isDeletedItemsListEmpty is true when
                // the id list is null.
                TSApplication.rxEventBus.post(
                    NotificationDeleteStatusEvent(
                        isAllDeleted = isDeleted,
                        isDeletedItemsListEmpty = deletedItemsIds?.isEmpty() ?: true
                    )
                )
            }
        } else {
            // 아닐 때 클릭 이벤트
            clickedPos = pos
            // Outside delete mode the Notification itself is the event; clickedPos waits for
            // notifyItemIsRead.
            TSApplication.rxEventBus.post(item)
        }
    }

    private fun refreshDeleteStatus(isDeleted: Boolean) {
        items?.let { items ->
            val size = items.size
            // Every item's flag takes the given value; ids are gathered only when selecting, and
            // both callers clear the id list before this runs.
            for (i in 0 until size) {
                val deletedItem = items[i]
                deletedItem.isDeleted = isDeleted
                this.items?.set(i, deletedItem)
                if (isDeleted) {
                    val id = deletedItem?.notificationId
                    if (id != null) {
                        deletedItemsIds?.add(id)
                    }
                }
            }
        }
    }

    inner class ViewHolder(private val viewDataBinding: ItemNotificationListBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bind(pos: Int) {
            // With a null list the row is left unbound.
            val item = items?.get(pos) ?: return

            item.apply {
                // isChecked true means read and gives a white row; false or null gives the
                // highlight color for new items.
                viewDataBinding.root.setBackgroundResource(if (isChecked == true) R.color.whiteColor else R.color.item_notification_list_color_new)

                viewDataBinding.root.context?.let { context ->
                    GlideUtil.loadImage(context, RequestOptions().error(R.drawable.ic_blue_circle_bell), iconUrl, null, viewDataBinding.ivNotificationIcon)
                }

                viewDataBinding.tvNotificationTitle?.text = title
                viewDataBinding.tvNotificationMessage?.text = subTitle
                viewDataBinding.tvNotificationTime?.text = CommonUtils.convertCreateTime(createdDate)

                viewDataBinding.root?.setOnClickListener {
                    // The closure keeps this bind's pos and item; in delete mode clickItem reads
                    // the item again by pos.
                    clickItem(pos, item)
                }

                // 삭제 선택 상태 표시
                if (isDeleteMode) {
                    viewDataBinding.layoutCheckedStatus?.visibility = View.VISIBLE
                    // Inside apply, isDeleted is the item's own flag and not the adapter's
                    // select-all field.
                    if (isDeleted) viewDataBinding.layoutCheckedStatus?.setBackgroundResource(R.drawable.circle_35a7f0)
                    else viewDataBinding.layoutCheckedStatus?.setBackgroundResource(R.drawable.circle_border_light_grey)
                } else {
                    viewDataBinding.layoutCheckedStatus?.visibility = View.GONE
                }
            }
        }
    }
}
