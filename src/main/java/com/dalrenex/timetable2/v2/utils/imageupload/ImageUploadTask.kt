package com.dalrenex.timetable2.v2.utils.imageupload

import android.os.AsyncTask
import android.os.Bundle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads files off the main thread, each with a PUT to its own pre-signed upload url. The bundle
 * holds "url" (string list), "file" (string array, same order), "count" and "contentType". The
 * listener hears success only when every file was accepted.
 */
class ImageUploadTask : AsyncTask<Bundle, Void, Boolean>() {

    interface OnTaskFinishListener {
        fun onSuccess()
        fun onFailed()
    }

    private var onTaskFinishListener: OnTaskFinishListener? = null

    fun setOnTaskFinishListener(listener: OnTaskFinishListener) {
        onTaskFinishListener = listener
    }

    override fun doInBackground(vararg params: Bundle): Boolean {
        val bundle = params.firstOrNull() ?: return false
        val urls = bundle.getStringArrayList("url") ?: return false
        val files = bundle.getStringArray("file") ?: return false
        val contentType = bundle.getString("contentType")?.toMediaTypeOrNull()
        val client = OkHttpClient()
        return try {
            (0 until bundle.getInt("count")).all { index ->
                val request = Request.Builder()
                    .url(urls[index])
                    .put(File(files[index]).asRequestBody(contentType))
                    .build()
                client.newCall(request).execute().use { response -> response.isSuccessful }
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun onPostExecute(result: Boolean) {
        if (result) onTaskFinishListener?.onSuccess() else onTaskFinishListener?.onFailed()
    }
}
