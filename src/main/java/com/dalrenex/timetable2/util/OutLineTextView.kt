package com.dalrenex.timetable2.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalrenex.timetable2.R

/**
 * A text view whose letters carry an outline of textStrokeColor, textStrokeWidth wide, drawn
 * under the filled text.
 */
class OutLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor: Int = Color.TRANSPARENT
    private var strokeWidth: Float = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.OutLineTextView).apply {
            strokeColor = getColor(R.styleable.OutLineTextView_textStrokeColor, Color.TRANSPARENT)
            strokeWidth = getDimension(R.styleable.OutLineTextView_textStrokeWidth, 0f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth <= 0f) {
            super.onDraw(canvas)
            return
        }
        val textColor = textColors
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        setTextColor(strokeColor)
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
    }
}
