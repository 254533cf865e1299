/*
 * Shows a tooltip whose text is parsed as HTML and whose icon hides the view when tapped. Each
 * property pushes its value straight into the inflated binding through its setter, and data
 * binding can set the text and icon through the two declared attributes. Hiding only sets the root
 * to GONE; nothing here makes it visible again.
 */
package com.dalrenex.timetable2.v2.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ViewTooltipBinding

@BindingMethods(
    BindingMethod(attribute = "app:setTooltipText", method = "setTooltipText", type = CustomTooltipView::class),
    BindingMethod(attribute = "app:setTooltipIconRes", method = "setTooltipIconRes", type = CustomTooltipView::class)
)
class CustomTooltipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewTooltipBinding =
        ViewTooltipBinding.inflate(LayoutInflater.from(context), this, true)

    var onTooltipClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            // A tap anywhere on the tooltip only runs the callback; unlike the icon, it does not
            // dismiss.
            binding.root.setOnClickListener {
                value?.invoke()
            }
        }
    var onTooltipIconClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            binding.iconTooltip.setOnClickListener {
                value?.invoke()
                // Dismisses after the callback has run, so a callback set here cannot keep the
                // tooltip on screen.
                dismiss()
            }
        }
    var tooltipIconRes: Int? = null
        set(value) {
            field = value
            // Null falls back to the close icon.
            binding.iconTooltip.setImageResource(value ?: R.drawable.ic_tooltip_close)
        }
    var tooltipText: String? = null
        set(value) {
            field = value
            // Null leaves whatever text was shown before.
            value ?: return
            binding.textTooltip.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(value)
                }
        }

    /**
     * Runs after the property initializers above, through the setters, so the icon image and
     * click handler are set on the views.
     */
    init {
        tooltipIconRes = R.drawable.ic_tooltip_close
        onTooltipIconClickListener = {
            dismiss()
        }
    }

    fun dismiss() {
        this.binding.root.visibility = View.GONE
    }

}
