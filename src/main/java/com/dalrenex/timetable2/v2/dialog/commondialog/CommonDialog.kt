/*
 * Builds a dialog fragment that callers configure with chained setters before showing it, each
 * returning the same instance. Callers can add content blocks, bottom button texts with a one- or
 * two-button listener, an underlined text, block padding removal and cancelability. These settings
 * sit in fields until onViewCreated, which first wires the bottom buttons and then adds each
 * block's view into llBlock. Because of this, the settings are applied only when the view is
 * created.
 */
package com.dalrenex.timetable2.v2.dialog.commondialog

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dalrenex.timetable2.databinding.DialogCommonBinding

class CommonDialog : BaseViewBindingDialogFragment<DialogCommonBinding>() {

    private var positiveButton: CharSequence? = null
    private var negativeButton: CharSequence? = null
    private var oneButtonClickListener: OneButtonClickListener? = null
    private var twoButtonClickListener: TwoButtonClickListener? = null

    private var underlineTextClickListener: View.OnClickListener? = null
    private var underlinedText: CharSequence? = null

    private var isRemoveBlockPadding = false

    private var isCancelableByCaller = false

    private val blockList: MutableList<Components> = arrayListOf()

    companion object {
        fun newInstance(): CommonDialog {
            return CommonDialog()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): DialogCommonBinding {
        return DialogCommonBinding.inflate(layoutInflater)
    }

    override fun DialogCommonBinding.onCreateView(view: View) {
        // Not cancellable by default; cancelable() called before show can re-enable it, and that
        // choice is applied here when the view is created.
        isCancelable = isCancelableByCaller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomButton()
        makeView()
    }

    /**
     * A button is shown only for non-empty text, and buttonCount records how many are shown. For
     * example, setButtonListener("OK", l) leaves the count at 1, so OK calls the one-button
     * listener. If a two-button call passes one empty text, the remaining button still calls
     * oneButtonClickListener.
     */
    private fun initBottomButton() = binding.run {
        var buttonCount = 0
        if (!negativeButton.isNullOrEmpty()) {
            tvNegativeButton.setOnClickListener { oneButtonClickListener?.onClick(this@CommonDialog) }
            tvNegativeButton.text = negativeButton
            tvNegativeButton.visibility = View.VISIBLE

            buttonCount += 1
        }

        if (!positiveButton.isNullOrEmpty()) {
            tvPositiveButton.setOnClickListener { oneButtonClickListener?.onClick(this@CommonDialog) }
            tvPositiveButton.text = positiveButton
            tvPositiveButton.visibility = View.VISIBLE

            buttonCount += 1
        }


        if (!underlinedText.isNullOrEmpty()) {
            tvUnderlinedText.text = underlinedText
            // Assigns the flag set outright, so underline is the only paint flag left on this
            // view.
            tvUnderlinedText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            tvUnderlinedText.visibility = View.VISIBLE

            underlineTextClickListener?.let {
                tvUnderlinedText.setOnClickListener(it)
            }
        }

        // With both buttons shown, each reports which one was clicked
        if (buttonCount == 2) {
            // These replace the one-button listeners set above. With setButtonListener("OK",
            // "Cancel", l), tapping Cancel calls l.onClick(dialog, true).
            tvNegativeButton.setOnClickListener { twoButtonClickListener?.onClick(this@CommonDialog, true) }
            tvPositiveButton.setOnClickListener { twoButtonClickListener?.onClick(this@CommonDialog, false) }
        }
    }

    private fun makeView() = binding.run {
        if (isRemoveBlockPadding) {
            llBlock.setPadding(0, 0, 0, 0)
        }

        // Blocks are added in the order of the add calls. Each block gets the context before
        // getView is called.
        blockList.forEach { block ->
            block.context = context
            block.getView().let {
                llBlock.addView(it)
            }
        }
    }

    /**
     * Sets both values, so the choice takes effect now and also survives onCreateView, which
     * copies the stored field back into isCancelable.
     */
    fun cancelable(isCancelable: Boolean): CommonDialog {
        this.isCancelable = isCancelable
        this.isCancelableByCaller = isCancelable
        return this
    }

    fun add(vararg block: Components): CommonDialog {
        blockList.addAll(block)
        return this
    }

    fun setButtonListener(positiveText: CharSequence, listener: OneButtonClickListener): CommonDialog {
        this.positiveButton = positiveText
        this.oneButtonClickListener = listener

        return this
    }

    /**
     * Only this overload sets negative text, so only it can produce two visible buttons.
     */
    fun setButtonListener(positiveText: CharSequence, negativeText: CharSequence, listener: TwoButtonClickListener): CommonDialog {
        this.negativeButton = negativeText
        this.positiveButton = positiveText
        this.twoButtonClickListener = listener

        return this
    }

    fun setUnderlineText(text: CharSequence, clickListener: View.OnClickListener? = null): CommonDialog {
        this.underlinedText = text
        this.underlineTextClickListener = clickListener

        return this
    }

    fun showAndReturn(fm: FragmentManager, tag: String = ""): CommonDialog {
        this.show(fm, tag)
        return this
    }

    fun showAllowingStateLossAndReturnDialog(fm: FragmentManager, tag: String = ""): CommonDialog {
        this.showAllowingStateLoss(fm, tag)
        return this
    }

    /**
     * Zeroes all four paddings of llBlock when the view is built.
     */
    fun removeBlockPadding(): CommonDialog {
        this.isRemoveBlockPadding = true
        return this
    }

    interface OneButtonClickListener {
        fun onClick(dialog: CommonDialog)
    }

    interface TwoButtonClickListener {
        /**
         * Receives true for the negative button and false for the positive one.
         */
        fun onClick(dialog: CommonDialog, isClickedNegativeButton: Boolean)
    }
}
