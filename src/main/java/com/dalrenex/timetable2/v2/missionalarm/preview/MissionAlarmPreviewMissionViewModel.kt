/*
 * Drives a ten-tap preview mission: each clickBreakIce call counts a tap, updates the remaining
 * count and animation stage on the activity, and plays click and break sounds, until the tenth tap
 * ends the mission. initAudioManager must run first, because both sound methods stay silent while
 * their AudioManager is null. A separate winners list is filled with one locally built entry and
 * handed to the activity. reAlarmAndFinish moves on to the preview alarm screen. Every public
 * method does nothing when the passed activity is null.
 */
package com.dalrenex.timetable2.v2.missionalarm.preview

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmRankingVO

class MissionAlarmPreviewMissionViewModel: BaseMissionAlarmViewModel() {

    /**
     * Sixty seconds in milliseconds, taken from getMissionLimitTime.
     */
    fun getLimitTime() : Long = getMissionLimitTime()
    private val PREVIEW_MISSION_COUNT = 10
    /**
     * Counts finished click clips, and its parity picks which of the two click sounds plays next.
     */
    private var clickCount = 0
    /**
     * Taps made so far; it only grows, so taps after the tenth give a negative remaining count.
     */
    private var clickBreakCount = 0

    /**
     * 이미지 버튼 클릭하면 play
     */
    private var audioManagerClick: AudioManager? = null
    private var audioManagerBreak: AudioManager? = null

    /**
     * 최근 미션에 클릭한 사람들.
     */
    private var recentWinnersList: ArrayList<MissionAlarmRankingVO> = ArrayList()

    fun clickBreakIce(view: MissionAlarmPreviewMissionActivity?){
        view?.run {
            // The count is pre-incremented before subtracting, so the first tap gives 9 and the
            // tenth gives 0.
            val count = PREVIEW_MISSION_COUNT - ++clickBreakCount

            if(count > 0){
                setMissionCount(count)
                setBreakAnimation(getAnimationPositionAtMissionCount(clickBreakCount))
                clickSound(this)

                // Breaks fall on taps 1, 5 and 8, which is the first tap of each animation stage.
                if(isPositionAtBreak(clickBreakCount)){
                    clickBreak(this)
                }

            } else {
                // Only the exact tenth tap finishes the mission; later taps reach this branch with
                // negative counts and are ignored.
                if(count == 0) {
                    setMissionClickable(false)
                    setMissionCount(0)
                    finishMission()
                }
            }
        }
    }

    /**
     * Maps a tap count to a stage using the limits 0, 4 and 7: taps 1 to 4 give 1, taps 5 to 7
     * give 2, and 8 or more give 3. It returns 0 only for a count of 0 or less.
     */
    private fun getAnimationPositionAtMissionCount(clickCount: Int): Int {
        var nowPosition = 0

        val limitFirstAnim = getLimitFirstAnim()
        val limitSecondAnim = getLimitSecondAnim()
        val limitThirdAnim = getLimitThirdAnim()

        if(clickCount > limitFirstAnim){
            nowPosition = when{
                clickCount in (limitFirstAnim + 1)..limitSecondAnim -> 1
                clickCount in (limitSecondAnim + 1)..limitThirdAnim -> 2
                clickCount >= limitThirdAnim + 1 -> 3
                else -> 0
            }
        }

        return nowPosition
    }

    private fun isPositionAtBreak(clickCount: Int): Boolean {
        val limitFirstAnim = getLimitFirstAnim()
        val limitSecondAnim = getLimitSecondAnim()
        val limitThirdAnim = getLimitThirdAnim()
        // The count is shifted by one so that a tap whose previous count equals a limit is the
        // break; for example, tap 5 gives 4, which matches the second limit.
        val clickNumber = clickCount - 1

        return (clickNumber == limitFirstAnim) || (clickNumber == limitSecondAnim)
                || (clickNumber == limitThirdAnim)
    }

    private fun getMissionLimitTime(): Long = 60 * 1000L

    private fun getLimitFirstAnim(): Int = 0

    private fun getLimitSecondAnim(): Int = 4

    private fun getLimitThirdAnim(): Int = 7

    fun initAudioManager(view: MissionAlarmPreviewMissionActivity?) {
        view?.run {
            audioManagerClick = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManagerBreak = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }

    private fun clickSound(view: MissionAlarmPreviewMissionActivity?){

        view?.run {
            val amDefault = this@MissionAlarmPreviewMissionViewModel.audioManagerClick

            // Sound plays only in normal ringer mode, so silent and vibrate modes skip it.
            if (amDefault != null && amDefault.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                val soundResource = if (clickCount % 2 == 0) R.raw.mission_alarm_click1 else R.raw.mission_alarm_click2
                // MediaPlayer.create returns null when it cannot prepare the clip, and player?.run
                // then skips playback.
                val player = MediaPlayer.create(this, soundResource)
                player?.run {
                    start()
                    // The counter advances only when a clip finishes playing, so taps made while a
                    // clip is still playing reuse the same clip.
                    setOnCompletionListener {
                        clickCount++
                        it.release()
                    }
                }
            }
        }
    }

    private fun clickBreak(view: MissionAlarmPreviewMissionActivity?){
        view?.run {
            val amDefault = audioManagerBreak

            if (amDefault != null && amDefault.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                val player = MediaPlayer.create(this, R.raw.mission_alarm_break)
                player?.run {
                    start()
                    setOnCompletionListener {
                        it.release()
                    }
                }
            }
        }
    }

    fun isRecentWinnersListEmpty(): Boolean {
        return recentWinnersList.isEmpty()
    }

    fun getRecentWinnersList(view: MissionAlarmPreviewMissionActivity?){
        view?.run {
            // Cleared first, so repeated calls leave only the single entry added below.
            recentWinnersList.clear()

            val winner = MissionAlarmRankingVO(
                    getString(R.string.dalrenex),
                    null,
                    1000,
                    System.currentTimeMillis()
            )
            recentWinnersList.add(winner)

            // Passes this list object itself to the activity.
            refreshRecentWinnersList(recentWinnersList)
        }
    }
        
    /**
     * Starts the preview alarm screen before finishing the current one.
     */
    fun reAlarmAndFinish(view: MissionAlarmPreviewMissionActivity?) {
        view?.run {
            startActivity(MissionAlarmPreviewAlarmActivity.newIntent(this))
            finish()
        }
    }
}
