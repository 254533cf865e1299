package com.dalrenex.timetable2.v2.lockscreen.v2.ui

internal class LockScreenFragmentPigClickCount(
	private val fragment: LockScreenFragment,
	private val pigClickCount: Int
) {
	suspend fun run() {
		// 돼지저금통 클릭 갯수 추가 후 서버 전송
		fragment.presenter.addPigClickCount(pigClickCount)?.let {
			try {
				fragment.presenter.sendPigClickCountToSever(it)
			} catch (e: Exception) {
				/* 서버 전송 실패 시 버튼 다시 활성화 */
				fragment.setCashButtonClickable(true)
			}
		}
	}
}
