/*
 * Holds the cash and box counts shown by the lucky box result dialog and turns its clicks into
 * events for the fragment. onClickClose picks the event group from the offerwall type. An ad click
 * sets a flag that checkCashRefresh turns into one Refresh event.
 */
package com.dalrenex.timetable2.v2.offerwall.luckybox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.dalrenex.timetable2.v2.offerwall.BaseOfferwallViewModel
import com.dalrenex.timetable2.v2.offerwall.OfferwallType

class LuckyboxResultOfferwallViewModel : BaseOfferwallViewModel() {

    private val _event = MutableLiveData<LuckyboxResultOfferwallViewEvent>()
    private val _cash = MutableLiveData<Int>()
    private val _box = MutableLiveData<Int>()

    val event: LiveData<LuckyboxResultOfferwallViewEvent> get() = _event
    val cash: LiveData<Int> get() = _cash
    val box: LiveData<Int> get() = _box

    /**
     * Each read builds a new mapped LiveData that is true for MoreBox and NoBox and false for any
     * other type or null.
     */
    val tooltipVisible: LiveData<Boolean>
        get() = offerwallType.map {
            when (it) {
                OfferwallType.LuckyBox.MoreBox,
                OfferwallType.LuckyBox.NoBox,
                -> true
                else -> false
            }
        }

    private var isAdClicked = false

    /**
     * A null argument leaves the earlier value in place, so setInitData(null, 3) keeps the cash
     * and sets the box to 3.
     */
    fun setInitData(cash: Int? = null, box: Int? = null) {
        if (cash != null) {
            _cash.value = cash
        }
        if (box != null) {
            _box.value = box
        }
    }

    fun checkCashRefresh() {
        if (isAdClicked) {
            // Cleared first so that later resumes do not refresh again.
            isAdClicked = false
            _event.value = LuckyboxResultOfferwallViewEvent.Refresh
        }
    }

    fun onClickBack() {
        _event.value = LuckyboxResultOfferwallViewEvent.Box.Back
    }

    fun onClickClose() {
        // MoreBox sends Box.Close, which the fragment tracks; SpecialBox sends SpecialBox.Close;
        // every other type, and null, sends Cash.Close.
        when(offerwallType.value) {
            OfferwallType.LuckyBox.MoreBox -> _event.value = LuckyboxResultOfferwallViewEvent.Box.Close
            OfferwallType.LuckyBox.SpecialBox -> _event.value = LuckyboxResultOfferwallViewEvent.SpecialBox.Close
            else -> _event.value = LuckyboxResultOfferwallViewEvent.Cash.Close
        }
    }

    fun onClickToNextBox() {
        _event.value = LuckyboxResultOfferwallViewEvent.Cash.NextBox
    }

    fun onClickToCashStation() {
        _event.value = LuckyboxResultOfferwallViewEvent.CashStation
    }

    fun onClickAd() {
        isAdClicked = true
    }
}
