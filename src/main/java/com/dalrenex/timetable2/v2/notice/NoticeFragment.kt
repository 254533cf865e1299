/*
 * Shows notices from ManageRepository in a paged RecyclerView and opens NoticeDetailActivity,
 * either for a tapped notice or for an id passed in the fragment arguments. Each onResume sets up
 * the list's layout manager, divider, endless scroll listener and click handler. It then reloads
 * page 1 and checks the arguments. getNotices asks for twenty notices per page, replaces the
 * adapter's items for page 1 and appends them for any later page.
 */
package com.dalrenex.timetable2.v2.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentNoticeBinding
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import com.dalrenex.timetable2.v2.model.NoticeVO
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils
import com.dalrenex.timetable2.v2.repository.ManageRepository
import com.dalrenex.timetable2.v2.utils.EndlessRecyclerViewScrollListener
import io.reactivex.observers.DisposableSingleObserver

class NoticeFragment :  BaseFragment() {
	private lateinit var viewDataBinding : FragmentNoticeBinding
	private var mContext: Context? = null
	internal val noticeAdapter: NoticeAdapter by lazy {
		// mContext is set only in onAttach, so the first access to this lazy adapter must come
		// after attachment; it starts with an empty list.
		NoticeAdapter(mContext!!, mutableListOf())
	}

	companion object {
		const val EXTRA_NOTICE_TAB_ID = "notice_tab_id"
	}

	override fun onAttach(context: Context) {
		mContext = context
		super.onAttach(context)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notice, container, false)

		return viewDataBinding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		context?.let {
			// Runs when the fragment still has a context; the dialog gets that context.
			MarketingNotificationAgreementUtils.showMarketingNotificationAgreementDialog(it)
		}
	}

	fun getNotices(page: Int) {
		// Page and page size go to the repository as strings, so page 3 is sent as "3" with size
		// "20".
		val disposableNoticesList = ManageRepository.getNotices(page.toString(), "20")
		disposableNoticesList.doOnError {

		}
				.subscribe(object : DisposableSingleObserver<NoticeVO>() {
					override fun onSuccess(data: NoticeVO) {
						// Page 1 is the fresh load from onResume, so the old rows are cleared
						// before the new ones are added.
						if (page == 1) {
							noticeAdapter.clearItems()
							noticeAdapter.addItems(data.results)
						} else {
							noticeAdapter.addItems(data.results)
						}
					}

					override fun onError(e: Throwable) {

					}
				})
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume: the divider is added only to a view without one, and the scroll
		// listener of an earlier resume is replaced, so a return to the fragment adds no second one.
		val listDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
		mContext?.let {
			ContextCompat.getDrawable(it, R.drawable.divder_white_gray)?.apply {
				listDecoration.setDrawable(this)
			}
		}

		val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
		viewDataBinding.rvNotice.apply {
			layoutManager = linearLayoutManager
			adapter = noticeAdapter
			if (itemDecorationCount == 0) addItemDecoration(listDecoration)
			clearOnScrollListeners()
			addOnScrollListener(object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
				// The page the listener reports is passed straight to getNotices, which appends it
				// unless it is page 1.
				override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
					getNotices(page)
				}
			})
		}

		// At click time the handler reads the item at the tapped position and passes its title,
		// creation date and id as extras.
		noticeAdapter.setOnItemClickListener { _, noticePos ->
			val item = noticeAdapter.getItem(noticePos)

			val timetableData = Bundle()
			val intent = Intent(mContext!!, NoticeDetailActivity::class.java)
			timetableData.putString("title", item.title)
			timetableData.putString("date", item.createdAt)
			timetableData.putString("id", item.id)
			intent.putExtras(timetableData)
			mContext?.startActivity(intent)
			activity?.overridePendingTransition(R.anim.slide_in_left,  R.anim.stay_still)
		}

		// Page 1 loads before the arguments are checked, so the list is refreshed even when a
		// detail screen opens at once.
		getNotices(1)

		checkArguments()
	}

	// opens the notice passed in the arguments once, then clears the id
	fun checkArguments() {
		arguments?.let {
			if (!it.getString(EXTRA_NOTICE_TAB_ID).isNullOrEmpty()) {
				val tabId = it.getString(EXTRA_NOTICE_TAB_ID)
				val selectedNotices = Intent(mContext, NoticeDetailActivity::class.java)
				// Only the id is passed here, while the tap path also sends title and date.
				selectedNotices.putExtra("id", tabId)
				startActivity(selectedNotices)
				it.putString(EXTRA_NOTICE_TAB_ID, "")
			}
		}
	}

}
