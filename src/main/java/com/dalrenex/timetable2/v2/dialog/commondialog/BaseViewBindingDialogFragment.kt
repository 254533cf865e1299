package com.dalrenex.timetable2.v2.dialog.commondialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog whose content is a view binding: subclasses inflate it in setBinding and set it up in
 * onCreateView. The binding is there from onCreateView until onDestroyView.
 */
abstract class BaseViewBindingDialogFragment<B : ViewBinding> : DialogFragment() {

    private var _binding: B? = null

    protected val binding: B
        get() = _binding!!

    abstract fun setBinding(layoutInflater: LayoutInflater): B

    abstract fun B.onCreateView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout draws its own background, so the window behind it is left clear.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = setBinding(inflater)
        _binding = binding
        return binding.root.also { binding.onCreateView(it) }
    }

    /**
     * Shows the dialog even after the host's state was saved, when show() would throw.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String? = null) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
