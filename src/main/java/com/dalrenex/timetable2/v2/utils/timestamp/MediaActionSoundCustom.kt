package com.dalrenex.timetable2.v2.utils.timestamp

import android.media.AudioAttributes
import android.media.SoundPool
import java.io.File

/**
 * Plays the system camera sounds like MediaActionSound, at a chosen volume (0 to 1). Sound 0 is
 * the shutter click. release() frees the player.
 */
class MediaActionSoundCustom(private val volume: Float) {

    companion object {
        const val SHUTTER_CLICK = 0

        private val SOUND_FILES = arrayOf(
            "/system/media/audio/ui/camera_click.ogg",
            "/product/media/audio/ui/camera_click.ogg"
        )
    }

    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /**
     * The click sound is loaded asynchronously, so play() only starts it once loading is done.
     */
    fun play(soundName: Int) {
        if (soundName != SHUTTER_CLICK) return
        val path = SOUND_FILES.firstOrNull { File(it).exists() } ?: return
        val volumeLevel = volume.coerceIn(0f, 1f)
        soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
            if (status == 0) pool.play(sampleId, volumeLevel, volumeLevel, 1, 0, 1f)
        }
        soundPool.load(path, 1)
    }

    fun release() {
        soundPool.release()
    }
}
