/*
 * Builds the rows of a common dialog as views: each Components subclass holds its settings and
 * creates its View only when getView is called. Callers set the shared context, and optionally a
 * click listener through attachOnClickListener, before calling getView, because getView reads both
 * at that moment and later changes do not reach a view already returned. Layout wraps a ready
 * view, TextTitle and TextDescription create styled TextViews, and Margin and Divider create
 * full-width blank views with a height in dp. TextDescription hands its bold and emphasis ranges
 * to the TextView applyStyle extension, which turns them into spans.
 */
package com.dalrenex.timetable2.v2.dialog.commondialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils

sealed class Components() {
    /**
     * Null until the caller sets it; every subclass except Layout passes it to a new View inside
     * getView, so it has to be set before that call.
     */
    var context: Context? = null
    /**
     * Only stored here; it is applied to the view inside getView, and only when it is not null.
     */
    var onClickListener: (View.OnClickListener)? = null

    /**
     * Returns this so calls can chain, but the declared type is Components, so TextDescription
     * setters must come before this call in a chain.
     */
    abstract fun attachOnClickListener(onClickListener: View.OnClickListener) : Components
    abstract fun getView(): View

    /**
     * 레이아웃
     */
    class Layout(private val view: View) : Components() {
        override fun attachOnClickListener(onClickListener: View.OnClickListener): Components {
            this.onClickListener = onClickListener
            return this
        }

        /**
         * Unlike the other subclasses, this returns the same wrapped view on every call and only
         * sets the listener again.
         */
        override fun getView(): View {
            if (this.onClickListener != null) {
                this.view.setOnClickListener(this.onClickListener!!)
            }
            return this.view
        }
    }

    /**
     * 텍스트 제목
     */
    class TextTitle(private val text: CharSequence) : Components() {

        private lateinit var textView: TextView
        override fun attachOnClickListener(onClickListener: View.OnClickListener): Components {
            this.onClickListener = onClickListener
            return this
        }

        override fun getView(): View {
            // Each call builds a new TextView and overwrites the field, so views returned earlier
            // keep their own settings.
            textView = TextView(context)
            textView.text = text
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
            textView.gravity = Gravity.CENTER
            textView.setTypeface(null, Typeface.BOLD)
            textView.setTextColor(TSApplication.color(R.color.black))
            textView.includeFontPadding = false
            if (this.onClickListener != null){
                textView.setOnClickListener(this.onClickListener!!)
            }
            return this.textView
        }
    }

    /**
     * 텍스트 설명
     */
    class TextDescription(private val text: CharSequence) : Components() {

        /**
         * Used in dp units; setTextSize turns its Int argument into this float.
         */
        private var descriptionTextSize = 14.0f
        private var descriptionTextGravity = Gravity.CENTER
        private var descriptionTextColor = TSApplication.color(R.color.black)
        private var descriptionEmphasizedTextColor = TSApplication.color(R.color.black)
        private var descriptionTextTypeface = Typeface.NORMAL
        private var descriptionBackgroundDrawable: Drawable? = null
        /**
         * The default (0, 0) is an empty range, so the span is still set but covers no characters.
         */
        private var descriptionTextBoldIndex: Pair<Int, Int> = Pair(0, 0)
        private var descriptionTextColorIndex: Pair<Int, Int> = Pair(0, 0)
        private var descriptionEmphasizedTextUnderline = false
        private lateinit var textView: TextView

        fun setTextSize(dpSize: Int) : TextDescription {
            this.descriptionTextSize = dpSize.toFloat()
            return this
        }

        fun setGravity(gravity: Int) : TextDescription {
            this.descriptionTextGravity = gravity
            return this
        }

        fun setColor(descriptionTextColor: Int) : TextDescription {
            this.descriptionTextColor = descriptionTextColor
            return this
        }

        fun setBackgroundDrawable(drawable: Drawable?) : TextDescription {
            this.descriptionBackgroundDrawable = drawable
            return this
        }

        /**
         * start is inclusive and end is exclusive; for example, setBoldIndex(0, 3) on "Hello"
         * bolds "Hel".
         */
        fun setBoldIndex(start: Int, end: Int) : TextDescription {
            this.descriptionTextBoldIndex = Pair(start, end)
            return this
        }

        /**
         * start and end are character indices into text, end exclusive, and must lie within its
         * length or setSpan throws when the view is built.
         */
        fun setEmphasizedColorAndIndex(descriptionEmphasizedTextColor: Int, start: Int, end: Int, useUnderline: Boolean = false) : TextDescription {
            this.descriptionEmphasizedTextColor = descriptionEmphasizedTextColor
            this.descriptionTextColorIndex = Pair(start, end)
            this.descriptionEmphasizedTextUnderline = useUnderline
            return this
        }

        override fun attachOnClickListener(onClickListener: View.OnClickListener): Components {
            this.onClickListener = onClickListener
            return this
        }

        override fun getView(): View {
            textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descriptionTextSize)
            textView.gravity = descriptionTextGravity
            textView.setTypeface(null, descriptionTextTypeface)
            textView.setTextColor(descriptionTextColor)
            // The background is replaced only when a drawable was given, so the TextView's own
            // default stays otherwise.
            descriptionBackgroundDrawable?.let { textView.background = descriptionBackgroundDrawable }
            // The text has to be set first because applyStyle reads the current text and wraps it
            // in spans. The color style then reads the spannable that the bold style produced, so
            // both spans remain, even where their ranges overlap.
            textView.text = text
            textView.applyStyle(arrayListOf(
                SpannableStyle(
                    typeface = Typeface.BOLD,
                    startIdx = descriptionTextBoldIndex.first,
                    endIdx = descriptionTextBoldIndex.second
                ),
                SpannableStyle(
                    color = descriptionEmphasizedTextColor,
                    useUnderline = descriptionEmphasizedTextUnderline,
                    startIdx = descriptionTextColorIndex.first,
                    endIdx = descriptionTextColorIndex.second
                )
            ))
            textView.includeFontPadding = false
            if (this.onClickListener != null){
                textView.setOnClickListener(this.onClickListener!!)
            }
            return this.textView
        }
    }

    /**
     * 여백
     */
    class Margin(private val heightDp: Int) : Components() {

        override fun attachOnClickListener(onClickListener: View.OnClickListener): Components {
            this.onClickListener = onClickListener
            return this
        }

        /**
         * Draws nothing; it only reserves vertical space of heightDp.
         */
        override fun getView(): View {
            val divider = View(context)
            // The LinearLayout params take effect when the view is added to a LinearLayout. The
            // width fills the parent, and the height is converted by CommonUtils.dpToPx and
            // truncated by toInt.
            divider.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(divider.context, heightDp).toInt()
            )
            if (this.onClickListener != null){
                divider.setOnClickListener(this.onClickListener!!)
            }
            return divider
        }
    }

    /**
     * 디바이더
     */
    class Divider(private val viewHeight: Int = 1) : Components() {

        override fun attachOnClickListener(onClickListener: View.OnClickListener): Components {
            this.onClickListener = onClickListener
            return this
        }

        /**
         * Built the same way as Margin, but filled with a color. The default height is 1 dp.
         */
        override fun getView(): View {
            val divider = View(context)
            divider.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(divider.context, viewHeight).toInt()
            )
            divider.setBackgroundColor(ContextCompat.getColor(divider.context, R.color.color_eeeeee))
            if (this.onClickListener != null){
                divider.setOnClickListener(this.onClickListener!!)
            }
            return divider
        }

    }

}
