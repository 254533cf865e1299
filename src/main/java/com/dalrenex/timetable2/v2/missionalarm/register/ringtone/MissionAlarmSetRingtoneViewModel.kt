/*
 * Builds the list of alarm sounds the user can pick from and plays a preview of the chosen one.
 * The list starts with the system default alarm, then the device's alarm ringtones, then the
 * sounds bundled with the app, and it is published through ringtones. getRingtoneList must run
 * before the id and position lookups, because they search the internal list it fills. A preview
 * creates one MediaPlayer if none exists, resets it, sets its source and the alarm volume, then
 * prepares it in the background and starts it once ready. stopAndResetMediaPlayer keeps the player
 * for reuse, while removeMediaPlayer releases it so the next preview builds a new one.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.ringtone

import android.content.Context
import android.database.Cursor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils

class MissionAlarmSetRingtoneViewModel : BaseKotlinViewModel() {
    private var mediaPlayer: MediaPlayer? = null
    private val _ringtones = MutableLiveData<List<MissionAlarmRingtone>>()
    /**
     * Backing list that both loaders fill in order. The id and position lookups read this list,
     * not the LiveData value.
     */
    private val ringtoneList: ArrayList<MissionAlarmRingtone> = ArrayList()
    val ringtones: LiveData<List<MissionAlarmRingtone>> get() = _ringtones

    /**
     * Returns false when no player exists, either before the first preview or after
     * removeMediaPlayer.
     */
    fun isRingtonePlaying() = mediaPlayer?.isPlaying ?: false

    private fun getBasicRingtoneList(view: MissionAlarmSetRingtoneActivity?) {
        if (view == null) return
        // Only this loader clears the list, so each reload starts empty and does not duplicate
        // entries. getAppBasicRingtoneList then appends to it.
        ringtoneList.clear()
        val uri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        val ringtone: Ringtone? = RingtoneManager.getRingtone(view, uri)
        // The default alarm is added with id 0, and only when both its URI and its Ringtone
        // resolve.
        if (uri != null && ringtone != null) {
            ringtoneList.add(
                MissionAlarmRingtone(
                    0,
                    ringtone.getTitle(view),
                    uri.toString()
                )
            )
        }

        val manager = RingtoneManager(view).apply { setType(RingtoneManager.TYPE_ALARM) }
        val cursor: Cursor = manager.cursor
        while (cursor.moveToNext()) {
            // The cursor position is the index that getRingtoneUri expects for the same row.
            val position: Int = cursor.position
            val title: String = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
            val id = cursor.getInt(RingtoneManager.ID_COLUMN_INDEX)
            val uri: Uri = manager.getRingtoneUri(position)
            ringtoneList.add(MissionAlarmRingtone(id, title, uri.toString()))
        }
    }

    private fun getAppBasicRingtoneList(view: MissionAlarmSetRingtoneActivity?) {
        view?.context?.let { context ->
            val rawList = listOf(
                R.raw.always_my_friend,
                R.raw.clock_alarm,
                R.raw.coffee_in_the_sunlight,
                R.raw.fire_alarm,
                R.raw.fresh_morning,
                R.raw.inspiring_morning_light,
                R.raw.row_siren,
                R.raw.small_emegency,
            )

            rawList.forEach { rawResId ->
                val id = if (ringtoneList.isEmpty()) 0 else ringtoneList.maxBy { it.id }.id + 1
                ringtoneList.add(
                    MissionAlarmRingtone(
                        id,
                        MissionAlarmUtils.getRawSoundName(context, rawResId),
                        MissionAlarmUtils.rawSoundUriString(context, rawResId),
                    )
                )
            }
        }
    }

    fun getRingtoneList(view: MissionAlarmSetRingtoneActivity?) {
        if (view == null) return
        getBasicRingtoneList(view)
        getAppBasicRingtoneList(view)
        // postValue delivers the list on the main thread later, so ringtones.value may not hold
        // the new list yet when setCheckedAlarmItem runs.
        _ringtones.postValue(ringtoneList)
        view.setCheckedAlarmItem()
    }

    /**
     * Returns -1 when no ringtone has the given id.
     */
    fun getPositionWithId(ringtoneId: Int) = getRingtoneWithId(ringtoneId)?.let { ringtoneList.indexOf(it) } ?: -1

    fun getRingtoneWithId(ringtoneId: Int) = ringtoneList.firstOrNull { it.id == ringtoneId }

    private fun initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                isLooping = false
                // Playback starts only once prepareAsync has finished.
                setOnPreparedListener { mp: MediaPlayer -> mp.start() }
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
            }
        }
    }

    fun startMediaPlayer(view: MissionAlarmSetRingtoneActivity?, position: Int, volume: Int) {
        ringtones.value?.let {
            // The position indexes the published list. A position outside that list throws.
            val ringtone = it[position]
            val uri = Uri.parse(ringtone.uri)
            startRingtone(view, uri, volume)
        }
    }

    fun startRingtone(view: MissionAlarmSetRingtoneActivity?, uri: Uri, volume: Int) {
        if (view == null) return
        initMediaPlayer()
        mediaPlayer?.apply {
            // reset returns the player to idle, so setDataSource can be called again after an
            // earlier preview.
            reset()
            setDataSource(view, uri)
            // Changes the device's alarm stream volume, not the player's own volume.
            changeRingtoneVolume(view, volume)
            prepareAsync()
        }
    }

    fun changeRingtoneVolume(view: MissionAlarmSetRingtoneActivity?, volume: Int) {
        val audioManager = view?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.let {
            val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            // The volume is a percentage. With a maximum of 7 and a volume of 50, 7 × 0.5 = 3.5,
            // which truncates to 3.
            val volumePercentage = volume / 100f
            it.setStreamVolume(AudioManager.STREAM_ALARM, (maxVolume * volumePercentage).toInt(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        }
    }

    fun stopAndResetMediaPlayer() {
        mediaPlayer?.stop()
        // The player stays allocated and idle for the next startRingtone.
        mediaPlayer?.reset()
    }

    fun removeMediaPlayer() {
        mediaPlayer?.release()
        // Clearing the field makes initMediaPlayer create a fresh player next time.
        mediaPlayer = null
    }
}
