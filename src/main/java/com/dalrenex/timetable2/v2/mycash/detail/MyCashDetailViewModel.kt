/*
 * Loads a category's cash history page by page and exposes it as LiveData. Each getCashDetail call
 * requests entries after the last loaded id, appends them, updates the total, and marks the end
 * once a page comes back short. The view shows or hides the bottom indicator through
 * setBottomIndicator.
 */
package com.dalrenex.timetable2.v2.mycash.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.repository.UserRepository

class MyCashDetailViewModel : BaseKotlinViewModel() {
	private val CASH_DETAIL_LIST_COUNT = 20

	private val _cashDetailList = MutableLiveData<List<MyCashDetailModel>>()
	val cashDetailList: LiveData<List<MyCashDetailModel>> get() = _cashDetailList

	private val _totalCash = MutableLiveData<Int>()
	val totalCash: LiveData<Int> = _totalCash

	private val _isEndOfData = MutableLiveData(false)
	val isEndOfData: LiveData<Boolean> = _isEndOfData

	private val _isShowBottomIndicator = MutableLiveData(false)
	val isShowBottomIndicator: LiveData<Boolean> = _isShowBottomIndicator

	fun getCashDetail(type: String) {
		setShowLoading(true)
		// Uses the id of the last loaded entry as the paging cursor, or 0 on the first request.
		val lastIndex = _cashDetailList.value?.last()?.idx ?: 0

		addDisposable(
				UserRepository.getCashPointDetail(type, lastIndex)
						.doOnError {
							showToast(R.string.toast_network_error_message)
						}
						.doOnNext {
							val data = it.body()
							data?.let { vo ->
								_totalCash.value = vo.categoryTotalCash

								_cashDetailList.value = _cashDetailList.value?.let { list ->
									list + vo.arrCashDetail
								} ?: vo.arrCashDetail

								// A page shorter than 20 rows, e.g. 7, means there is no more
								// data, so isEndOfData turns true and the bottom indicator is
								// hidden.
								if (vo.arrCashDetail.size < CASH_DETAIL_LIST_COUNT) {
									_isEndOfData.value = true
									_isShowBottomIndicator.value = false
								}
							}
						}
						.doFinally {
							setShowLoading(false)
						}
						.subscribeWith(buildSubscriber(true)))
	}

	fun setBottomIndicator(isVisible: Boolean) {
		_isShowBottomIndicator.value = isVisible
	}

}
