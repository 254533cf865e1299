/*
 * Adds timestamp camera behaviour to a CameraView through default methods. Implementers supply the
 * view, the flash icon, the init flag and the callbacks. initCamera must pass first: it checks the
 * context, camera hardware and permission, records the result in the init flag and opens the view.
 * The listener from getCameraListener saves each picture to the cache, passes its path to
 * onPictureTaken and closes the camera.
 */
package com.dalrenex.timetable2.v2.timestamp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.utils.timestamp.MediaActionSoundCustom

import java.io.File

interface TimeStampCamera {

    fun openCamera() {
        if (isInitCameraView()) {
            getCameraView().apply {

                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                    // A hidden view is made visible first and open is posted to run later on the
                    // UI thread. onCompletedCameraOpen is called only on this path.
                    post {
                        open()

                        onCompletedCameraOpen()
                    }
                } else {
                    open()
                }
            }
        }
    }

    fun closeCamera() {
        getCameraView().close()
    }

    fun takePictureSnapshot(context: Context?) {
        if (hasCameraPermission(context)) {
            getCameraView().takePictureSnapshot()
            // The sound plays when the snapshot is requested, not when the picture arrives.
            playShutterSound(0.1f)
        }
    }

    fun getPermission() = Manifest.permission.CAMERA

    fun isGranted(result: Int) = result == PackageManager.PERMISSION_GRANTED

    fun hasCameraPermission(context: Context?): Boolean {
        context ?: return false
        return isGranted(ActivityCompat.checkSelfPermission(context, getPermission()))
    }

    fun hasCamera(context: Context?): Boolean {
        context ?: return false
        return CameraUtils.hasCameras(context)
    }

    fun hasCameraFront(context: Context?): Boolean {
        context ?: return false
        return CameraUtils.hasCameraFacing(context, Facing.FRONT)
    }

    fun changeCameraFacing(context: Context?) {
        if (hasCameraFront(context)) {
            flashOff(context)
            getCameraView().toggleFacing()
        }
    }

    fun flashOff(context: Context?) {
        if (hasFlash(context)) {
            getCameraView().flash = Flash.OFF
            changeFlashIcon()
        }
    }

    fun flashTorch(context: Context?) {
        if (hasFlash(context)) {
            getCameraView().flash = Flash.TORCH
            changeFlashIcon()
        }
    }

    fun changeFlash(context: Context?) {

        // Front facing is skipped. Switching lenses already sets the flash to OFF.
        if (getCameraView().facing == Facing.FRONT) return

        // TORCH goes to OFF and OFF goes to TORCH. Any other mode, such as AUTO or ON, is reset to
        // OFF.
        when (getCameraView().flash) {
            Flash.TORCH -> flashOff(context)
            Flash.OFF -> flashTorch(context)
            else -> flashOff(context)
        }
    }

    fun changeFlashIcon() {
        val imageView = getFlashImageView()
        // Only TORCH and OFF change the icon. Other modes leave the current image.
        when (getCameraView().flash) {
            Flash.TORCH -> imageView.setImageResource(R.drawable.ic_timestamp_flash_on)
            Flash.OFF -> imageView.setImageResource(R.drawable.ic_timestamp_flash_off)
            else -> null
        }
    }

    fun hasFlash(context: Context?): Boolean {
        // This checks a device feature rather than the current lens. A null context gives false.
        return context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ?: false
    }

    private fun playShutterSound(volume: Float) {
        val player = MediaActionSoundCustom(volume)
        player.play(0)
        // release the player once the sound has had time to finish
        Handler(Looper.getMainLooper()).postDelayed({
            player.release()
        }, 1000)
    }

    fun initCamera(context: Context?): Boolean {

        if (context == null || !hasCamera(context) || !hasCameraPermission(context)) {
            setInitCameraView(false)
            return false
        }

        // A repeat call after success returns true without reopening. A failed check clears the
        // flag, so openCamera does nothing until a later check passes.
        if (!isInitCameraView()) {
            setInitCameraView(true)
            openCamera()
        }
        return true
    }

    fun getCameraListener(context: Context?) = object : CameraListener() {

        override fun onPictureTaken(result: PictureResult) {

            context?.let { c ->
                result.toFile(
                    File(c.cacheDir, "timestamp_capture_camera.jpg")
                ) {
                    it?.let {
                        onPictureTaken("camera://${it.absolutePath}")
                    }
                    closeCamera()
                }
            }
        }
    }

    fun onCompletedCameraOpen()

    fun getCameraView(): CameraView

    fun getFlashImageView(): ImageView

    fun onPictureTaken(path: String)

    fun isInitCameraView(): Boolean

    fun setInitCameraView(value: Boolean)
}
