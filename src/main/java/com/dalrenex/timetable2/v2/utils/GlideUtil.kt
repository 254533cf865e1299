/*
 * Wraps Glide loads in overloads chosen by host type (Context, Activity or Fragment) and by
 * output: straight into an ImageView, into an ImageView with a RequestListener, or into Drawable
 * callbacks with no view. Each overload first checks that its host can still be used, then builds
 * the same chain: load the image, add the optional RequestOptions, add an optional thumbnail, and
 * hand the result to the target. The host passed to Glide.with decides whose lifecycle pauses and
 * clears the request. A call made with an Activity resolves to the Activity overloads, because
 * Kotlin picks the more specific parameter type.
 */
package com.dalrenex.timetable2.v2.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrenex.timetable2.util.L

object GlideUtil {
    // custom requestOptions
    fun loadImage(
        context: Context?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        imageView: ImageView
    ) {
        // A null context skips the whole load silently, so nothing is drawn and no error is
        // raised.
        context?.let {
            Glide.with(it)
                .load(image)
                .apply {
                    // The options are applied to this request and to an Int thumbnail only, not
                    // to the shared manager.
                    requestOptions?.let { apply(it) }
                    // The runtime type of thumbnailValue picks the thumbnail kind. A Float such as
                    // 0.25f loads the same image at a quarter of its size first. An Int is loaded
                    // as its own request and shown until the main image arrives. Any other type,
                    // such as a Double 0.25, is ignored.
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            // Glide.with(context) returns the manager for the same host, so the
                            // thumbnail and the main request follow one lifecycle.
                            thumbnail(Glide.with(context).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .into(imageView)
        }
    }

    /**
     * Same chain as the overload above, plus a listener that sees success or failure before the
     * ImageView is touched. If the listener returns true, Glide does not set the view itself.
     */
    fun loadImage(
        context: Context?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        imageView: ImageView,
        requestListener: RequestListener<Drawable>
    ) {
        context?.let {
            Glide.with(it)
                .load(image)
                .apply {
                    requestOptions?.let { apply(it) }
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            thumbnail(Glide.with(context).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .listener(requestListener)
                .into(imageView)
        }
    }

    /**
     * This overload has no view, so the drawable goes to onResourceReady instead of being set
     * anywhere.
     */
    fun loadImage(
        context: Context?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        onResourceReady: ((res: Drawable) -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null
    ) {
        context?.let {
            // Only an Activity context is checked here, and an application context passes straight
            // through. The return exits loadImage itself because let is inline, so no request
            // starts for a destroyed or finishing screen.
            if (it is Activity && ((it as? Activity)?.isDestroyed == true || (it as? Activity)?.isFinishing == true)) { // Activity is Dead, do not proceed to load image
                return
            }
            Glide.with(it)
                .load(image)
                .apply {
                    requestOptions?.let { apply(it) }
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            thumbnail(Glide.with(context).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .into(object : SimpleTarget<Drawable>() {
                    // A SimpleTarget built without a size loads the image at its original
                    // dimensions, since there is no view to measure.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Both callbacks are optional, and when onResourceReady is null the loaded
                        // drawable is dropped.
                        if (context != null && onResourceReady != null) {
                            onResourceReady.invoke(resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The base target handling runs before the caller's failure callback.
                        super.onLoadFailed(errorDrawable)
                        if (context != null && onLoadFailed != null) {
                            onLoadFailed.invoke()
                        }
                    }
                })
        }
    }

    // activity
    fun loadImage(
        activity: Activity?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        imageView: ImageView
    ) {
        // takeIf turns a destroyed activity into null so the load is skipped, since Glide.with
        // throws for a destroyed activity. Unlike the Context overload, isFinishing is not checked
        // here.
        activity?.takeIf { !it.isDestroyed }?.let {
            // Passing the activity itself binds the request to it, so Glide clears the request
            // when the activity is destroyed.
            Glide.with(activity)
                .load(image)
                .apply {
                    requestOptions?.let { apply(it) }
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            thumbnail(Glide.with(activity).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .into(imageView)
        }
    }

    fun loadImage(
        activity: Activity?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        imageView: ImageView,
        requestListener: RequestListener<Drawable>
    ) {
        // The same destroyed check guards this listener variant, and the listener again runs
        // before the view is set.
        activity?.takeIf { !it.isDestroyed }?.let {
            Glide.with(activity)
                .load(image)
                .apply {
                    requestOptions?.let { apply(it) }
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            thumbnail(Glide.with(activity).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .listener(requestListener)
                .into(imageView)
        }
    }

    // activity callbackable
    fun loadImage(
        activity: Activity?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        onResourceReady: ((res: Drawable) -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null
    ) {
        // The destroyed check runs here once when the request starts, and again in each callback.
        activity?.takeIf { !it.isDestroyed }?.let {
            Glide.with(activity)
                .load(image)
                .apply {
                    requestOptions?.let { apply(it) }
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            thumbnail(Glide.with(activity).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Logs the callback reference, which shows whether one was supplied.
                        L.d("onResourceReady=$onResourceReady")
                        // The result arrives later, so the activity is checked again, and a screen
                        // destroyed in the meantime gets no callback.
                        if ((activity?.isDestroyed == false) && onResourceReady != null) {
                            onResourceReady.invoke(resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        L.d("onLoadFailed")
                        // Failure goes through the same recheck, so onLoadFailed is also skipped
                        // once the activity is gone.
                        if ((activity?.isDestroyed == false) && onLoadFailed != null) {
                            onLoadFailed.invoke()
                        }
                    }
                })
        }
    }

    // fragment
    fun loadImage(
        fragment: Fragment?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        imageView: ImageView
    ) {
        // isAdded is false once the fragment is removed or detached, and before it is attached
        // to its host.
        fragment?.takeIf { it.isAdded }?.let {
            // The request follows the fragment's lifecycle, pausing when the fragment stops and
            // clearing when it is destroyed.
            Glide.with(fragment)
                .load(image)
                .apply {
                    requestOptions?.let { apply(it) }
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            thumbnail(Glide.with(fragment).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .into(imageView)
        }
    }

    // fragment callbackable
    fun loadImage(
        fragment: Fragment?,
        requestOptions: RequestOptions? = null,
        image: Any?,
        thumbnailValue: Any? = null,
        onResourceReady: ((res: Drawable) -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null
    ) {
        // The fragment must be added when the request starts, or nothing is loaded and neither
        // callback fires.
        fragment?.takeIf { it.isAdded }?.let {
            Glide.with(fragment)
                .load(image)
                .apply {
                    requestOptions?.let { apply(it) }
                    thumbnailValue?.let {
                        if (it is Float) {
                            thumbnail(it)
                        } else if (it is Int) {
                            thumbnail(Glide.with(fragment).load(it).apply(requestOptions ?: RequestOptions()))
                        }
                    }
                }
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // At delivery the check is isDetached, which is true only after an
                        // explicit detach. The isAdded check from the start is not repeated here.
                        if ((!fragment.isDetached) && onResourceReady != null) {
                            onResourceReady.invoke(resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Failure uses the same isDetached check before calling onLoadFailed.
                        if ((!fragment.isDetached) && onLoadFailed != null) {
                            onLoadFailed.invoke()
                        }
                    }
                })
        }
    }
}
