/*
 * Fetches the winning list from the repository, shows it in a vertical RecyclerView and then flips
 * the board to each following entry on a timer. The caller's handler holds the whole flip
 * schedule: every step is posted up front with a delay that grows with the item's index. On
 * failure a toast may be shown and the board is hidden.
 */
package com.dalrenex.timetable2.v2.gamble.views

import android.app.Activity
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.gamble.adapter.WinningBoardAdapter
import com.dalrenex.timetable2.v2.model.GambleWinningListVO
import com.dalrenex.timetable2.v2.model.GambleWinningVO
import com.dalrenex.timetable2.v2.repository.GambleRepository

import io.reactivex.observers.DisposableSingleObserver

fun setWinningBoard(handler: Handler, activity: Activity, winningBoardRecyclerView: RecyclerView) {
    // Clears every pending callback and message on the shared handler, so flips queued by an
    // earlier call cannot run against the new list.
    handler.removeCallbacksAndMessages(null)
    GambleRepository.getGambleWinningBoard()
        .doOnError {
            // The toast appears only when the global context is non-null; the observer's onError
            // still hides the board either way.
            TSApplication.getGlobalApplicationContext()?.let { context ->
                CommonUtils.showToast(context, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다..")
            }
        }
        .subscribe(object : DisposableSingleObserver<GambleWinningListVO>() {
            override fun onSuccess(res: GambleWinningListVO) {
                when {
                    // An empty or null list hides the board instead of scheduling flips.
                    res.winning_list.isNullOrEmpty() -> {
                        winningBoardRecyclerView.visibility = View.GONE
                    }
                    else -> {
                        val dataList = arrayListOf<GambleWinningVO>()
                        res.winning_list?.let { list ->
                            list.forEach { item ->
                                dataList.add(item)
                            }
                        }
                        winningBoardRecyclerView.apply {
                            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            adapter = WinningBoardAdapter(dataList)
                            visibility = View.VISIBLE
                        }
                        // 5초마다 다음 항목으로 뒤집히며 넘어가는 애니메이션
                        for (i in dataList.indices) {
                            // Item 0 is already on screen once the adapter is set, so it gets no
                            // flip; item i flips at 5000 * i ms, so with 3 items the flips run at
                            // 5 s and 10 s, then the board stays on the last item.
                            if (i == 0) continue
                            handler.postDelayed({
                                // Turns the view edge-on over 300 ms, snaps it to -90, scrolls
                                // while it is unseen, then turns it back to 0, so each flip takes
                                // about 600 ms.
                                winningBoardRecyclerView.animate().withLayer().rotationX(90f).setDuration(300).withEndAction {
                                    winningBoardRecyclerView.rotationX = -90f
                                    winningBoardRecyclerView.scrollToPosition(i)
                                    winningBoardRecyclerView.animate().withLayer().rotationX(0f).setDuration(300).start()
                                }.start()
                            }, (5000 * i).toLong())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                winningBoardRecyclerView.visibility = View.GONE
            }
        })
}
