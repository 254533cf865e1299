package com.dalrenex.timetable2.v2.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Image files of the app: pictures saved to the gallery, the capture cache of time stamps and the
 * cache of images picked for board posts.
 */
object FileUtils {
    private const val TIMESTAMP_CACHE_DIR = "timestamp"
    private const val BOARD_CACHE_DIR = "board"
    private const val PICTURE_DIR = "DalreNex"
    private const val JPEG_QUALITY = 100

    /**
     * Images larger than this cannot be attached to a board post.
     */
    private const val IMAGE_FILE_LIMIT_SIZE = 10L * 1024 * 1024

    /**
     * Saves the bitmap as a JPEG picture in the gallery and returns its path; an empty string when
     * nothing could be saved.
     */
    fun createFileToPicture(context: Context?, bitmap: Bitmap?, fileName: String): String {
        if (context == null || bitmap == null) return ""
        return runCatching { saveToPictures(context, fileName) { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) } }
            .getOrNull() ?: ""
    }

    /**
     * Copies the image file at path into the gallery; returns the new picture's path, or null when
     * the copy failed.
     */
    fun copyBitmap(context: Context, path: String): String? {
        val source = File(path)
        if (!source.exists()) return null
        return runCatching {
            saveToPictures(context, source.name) { output -> source.inputStream().use { it.copyTo(output) } }
        }.getOrNull()
    }

    private fun saveToPictures(context: Context, fileName: String, write: (java.io.OutputStream) -> Unit): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + PICTURE_DIR)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            resolver.openOutputStream(uri)?.use(write) ?: return null
            return File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                PICTURE_DIR + File.separator + fileName
            ).absolutePath
        }
        @Suppress("DEPRECATION")
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURE_DIR)
        if (!directory.exists() && !directory.mkdirs()) return null
        val file = File(directory, fileName)
        FileOutputStream(file).use(write)
        // Lets the gallery pick up the new picture.
        @Suppress("DEPRECATION")
        context.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        return file.absolutePath
    }

    /**
     * Writes the bitmap as a JPEG into the time stamp capture cache; returns its path, or null when
     * writing failed.
     */
    fun createCacheToTimeStamp(context: Context, bitmap: Bitmap, fileName: String): String? {
        return runCatching {
            val file = File(getCacheDirectory(context, TIMESTAMP_CACHE_DIR), fileName)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            file.absolutePath
        }.getOrNull()
    }

    fun deleteTimeStampCache(context: Context) {
        File(context.cacheDir, TIMESTAMP_CACHE_DIR).deleteRecursively()
    }

    fun pathToBitmap(path: String): Bitmap? = runCatching { BitmapFactory.decodeFile(path) }.getOrNull()

    /**
     * True when the picked image is larger than a board post may carry; an image whose size cannot
     * be read counts as within the limit.
     */
    fun isOverImageFileLimitSize(context: Context, uri: Uri): Boolean {
        val size = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } ?: return false
        return size > IMAGE_FILE_LIMIT_SIZE
    }

    /**
     * Copies a picked GIF into the board cache unchanged, so it keeps its animation.
     */
    fun createBoardGifCacheFile(context: Context, uri: Uri): String? =
        copyToBoardCache(context, uri, "board_${System.currentTimeMillis()}.gif") { input, file ->
            FileOutputStream(file).use { input.copyTo(it) }
        }

    /**
     * Copies a picked image into the board cache as a JPEG.
     */
    fun createBoardImageCacheFile(context: Context, uri: Uri): String? =
        copyToBoardCache(context, uri, "board_${System.currentTimeMillis()}.jpg") { input, file ->
            val bitmap = BitmapFactory.decodeStream(input) ?: throw IllegalArgumentException("not an image: $uri")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        }

    private fun copyToBoardCache(context: Context, uri: Uri, fileName: String, write: (InputStream, File) -> Unit): String? {
        return runCatching {
            val file = File(getCacheDirectory(context, BOARD_CACHE_DIR), fileName)
            context.contentResolver.openInputStream(uri)?.use { write(it, file) } ?: return null
            file.absolutePath
        }.getOrNull()
    }

    fun deleteBoardCacheFiles(context: Context) {
        File(context.cacheDir, BOARD_CACHE_DIR).deleteRecursively()
    }

    private fun getCacheDirectory(context: Context, name: String): File =
        File(context.cacheDir, name).apply { if (!exists()) mkdirs() }
}
