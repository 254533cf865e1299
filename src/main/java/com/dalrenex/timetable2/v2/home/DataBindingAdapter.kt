/*
 * Static adapters and one conversion that layout binding expressions call for image sources,
 * Glide-loaded profile pictures, SNS icons, visibility and underlined text. The two android:src
 * adapters are told apart by the bound value's type, Drawable or resource Int.
 */
package com.dalrenex.timetable2.v2.home

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion

import com.bumptech.glide.Glide
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.view.CircleImageView

object DataBindingAdapter {

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @JvmStatic
    @BindingAdapter("android:profileSrcUrl")
    fun setImageResource(imageView: CircleImageView, url: String?) {
        url?.let {
            // A URL equal to the default_string resource loads nothing and leaves the current
            // image; only a null URL sets the default profile drawable.
            if (it != imageView.context.getString(R.string.default_string))
                Glide.with(imageView.context).load(url).into(imageView)
        } ?: kotlin.run {
            imageView.setImageResource(R.drawable.img_profile_default)
        }
    }

    @JvmStatic
    @BindingAdapter("android:snsType")
    fun setSnsIcon(imageView: ImageView, snsType: String?) {
        snsType?.run {
            imageView.context?.let {
                // Matches against string resources; an unknown or null type sets no image, so the
                // view keeps what it showed before.
                when (this) {
                    it.getString(R.string.sns_type_kakao) -> {
                        R.drawable.ic_sns_kakaotalk_small
                    }
                    it.getString(R.string.sns_type_naver) -> {
                        R.drawable.ic_sns_naver_small
                    }
                    it.getString(R.string.sns_type_facebook) -> {
                        R.drawable.ic_sns_facebook_small
                    }
                    else -> {
                        null
                    }
                }.apply {
                    this?.let { drawable ->
                        imageView.setImageResource(drawable)
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingConversion
    fun bindVisibility(isVisible: Boolean?): Int {
        // Applied where a Boolean is bound to an int attribute such as visibility; both null and
        // false give GONE, which frees the space.
        return if (isVisible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("android:visibleOfInvisible")
    fun View.bindInvisibility(visible: Boolean?) {
        // Unlike the conversion above, this uses INVISIBLE, so the view keeps its layout space
        // when hidden.
        this.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter("android:underlineText")
    fun TextView.bindTextUnderline(text: String?) {
        text?.let {
            // Null or empty text leaves the view's current text untouched.
            if (it.isNotEmpty()) {
                val spanStr = SpannableString(it)
                // The span runs from index 0 to the text's length, so the whole string is
                // underlined.
                spanStr.setSpan(UnderlineSpan(), 0, it.length, 0)
                this.text = spanStr
            }
        }
    }
}
