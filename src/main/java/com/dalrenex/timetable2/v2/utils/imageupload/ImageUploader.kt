package com.dalrenex.timetable2.v2.utils.imageupload

import android.os.Bundle

object ImageUploader {

    /**
     * Upload image to s3 using ImageUploadTask
     *
     * @param filePath File path
     * @param uploadUrl Api needs to get the s3 upload url
     * @param onSuccess Action performed on successful upload
     * @param onFailed Action performed on failed upload
     */
    fun imageS3Upload(
        filePath: String,
        uploadUrl: String,
        onSuccess: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    ) {
        val imageUploadTask = ImageUploadTask()
        // Callbacks are optional; a null handler means the outcome is silently ignored.
        imageUploadTask.setOnTaskFinishListener(object : ImageUploadTask.OnTaskFinishListener {
            override fun onSuccess() {
                onSuccess?.invoke()
            }

            override fun onFailed() {
                onFailed?.invoke()
            }
        })

        // Single file upload parameters for the task
        val params = Bundle()
        params.putStringArrayList("url", arrayListOf(uploadUrl))
        params.putStringArray("file", arrayOf(filePath))
        params.putInt("count", 1)
        params.putString("contentType", "image/*")
        imageUploadTask.execute(params)
    }
}
