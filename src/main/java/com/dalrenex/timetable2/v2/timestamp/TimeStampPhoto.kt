/*
 * Loads a template photo into an ImageView with Glide and keeps a string telling where the image
 * came from. The implementing class provides photoView, imageWidth and the photoPath storage;
 * initPhoto and setPhotoImage both pass these to setTemplateImage and store what it returns. The
 * prefix of that stored string picks the source on the next load: a file URI, a camera file path,
 * a drawable resource or the built-in default image.
 */
package com.dalrenex.timetable2.v2.timestamp

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.DLog

interface TimeStampPhoto {

    var photoPath: String
    val photoView: ImageView
    val imageWidth: Int

    /**
     * Stores PREFIX_DRAWABLE as the path, so drawableId is the image shown.
     */
    fun initPhoto(context: Context?, drawableId: Int) {
        photoPath = setTemplateImage(
            context = context,
            imageView = photoView,
            path = PREFIX_DRAWABLE,
            resourceId = drawableId,
            imageWidth = imageWidth
        )
    }

    /**
     * With the default empty path, the resource id is loaded and photoPath becomes PREFIX_DEFAULT.
     */
    fun setPhotoImage(context: Context?, path: String? = "", drawableId: Int? = 0) {
        photoPath = setTemplateImage(
            context = context,
            imageView = photoView,
            path = path,
            resourceId = drawableId,
            imageWidth = imageWidth
        )
    }

    companion object {
        const val PREFIX_FILE = "file://"
        const val PREFIX_DRAWABLE = "drawable://"
        const val PREFIX_CAMERA = "camera://"
        const val PREFIX_DEFAULT = "default://"
        const val REQ_PICK_PHOTO = 100

        /**
         * Returns the path to store: PREFIX_DEFAULT for null or empty input, the input itself for
         * any prefixed or unknown text, and an empty string when context is null or loading
         * throws. imageWidth defaults to half the screen width in pixels.
         */
        fun setTemplateImage(
            context: Context?,
            imageView: ImageView,
            path: String? = "",
            resourceId: Int? = 0,
            imageWidth: Int = imageView.context.resources.displayMetrics.widthPixels / 2
        ): String {
            context?.let { mContext ->
                try {
                    // An empty path loads resourceId rather than the default drawable, yet reports
                    // PREFIX_DEFAULT, so a later load of that stored value shows the built-in
                    // default image instead.
                    if (path.isNullOrEmpty()) {
                        Glide.with(mContext)
                            .load(resourceId)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                            )
                            .into(imageView)
                        return PREFIX_DEFAULT
                    }

                    when {
                        // User files skip Glide's disk and memory caches, so a changed file at the
                        // same URI is read again; override with one size sets both width and
                        // height to imageWidth.
                        path.startsWith(PREFIX_FILE) -> {
                            Glide.with(mContext)
                                .load(Uri.parse(path))
                                .apply(
                                    RequestOptions().diskCacheStrategy(
                                        DiskCacheStrategy.NONE
                                    ).skipMemoryCache(true).centerCrop()
                                        .override(imageWidth)
                                )
                                .into(imageView)
                        }
                        path.startsWith(PREFIX_CAMERA) -> {
                            val filepath = path.replace(PREFIX_CAMERA, "")
                            Glide.with(mContext)
                                .load(filepath)
                                .apply(
                                    RequestOptions().diskCacheStrategy(
                                        DiskCacheStrategy.NONE
                                    ).skipMemoryCache(true).centerCrop()
                                        .override(imageWidth)
                                )
                                .into(imageView)
                        }
                        // The path text is not used here, so resourceId has to be passed along
                        // with it.
                        path.startsWith(PREFIX_DRAWABLE) -> {
                            Glide.with(mContext)
                                .load(resourceId)
                                .apply(RequestOptions().centerCrop())
                                .into(imageView)
                        }
                        path.startsWith(PREFIX_DEFAULT) -> {
                            Glide.with(mContext)
                                .load(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.img_timestamp_default
                                    )
                                )
                                .apply(RequestOptions().centerCrop())
                                .into(imageView)
                        }
                        else -> {
                            // Any other text shows the default image sized to imageWidth, but the
                            // unknown path is still returned and stored.
                            Glide.with(mContext)
                                .load(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.img_timestamp_default
                                    )
                                )
                                .apply(RequestOptions().centerCrop().override(imageWidth))
                                .into(imageView)
                        }
                    }
                    return path

                } catch (e: Exception) {
                    // Errors are only logged, after which the method falls through and returns an
                    // empty string.
                    DLog.e(e.message)
                }
            }
            return ""
        }
    }

}
