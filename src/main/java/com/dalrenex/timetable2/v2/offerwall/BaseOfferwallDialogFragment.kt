package com.dalrenex.timetable2.v2.offerwall

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalrenex.timetable2.util.DLog

/**
 * Result dialog (of a gamble or a lucky box) with an offerwall below it. The kind of result comes
 * in the arguments under KEY_OFFERWALL_TYPE; subclasses read their own arguments in initData, then
 * set up the layout, observers and tracking in that order.
 */
abstract class BaseOfferwallDialogFragment<B : ViewDataBinding> : DialogFragment() {

    companion object {
        const val KEY_OFFERWALL_TYPE = "KEY_OFFERWALL_TYPE"
    }

    abstract val viewModel: BaseOfferwallViewModel

    private var _viewDataBinding: B? = null

    /**
     * Valid from onCreateView until onDestroyView.
     */
    protected val viewDataBinding: B
        get() = _viewDataBinding!!

    /**
     * Null when the dialog was built without a type.
     */
    protected val offerwallType: OfferwallType?
        get() = arguments?.getParcelable(KEY_OFFERWALL_TYPE)

    abstract fun setBinding(layoutInflater: LayoutInflater): B

    abstract fun initData()

    abstract fun initLayout()

    open fun setupObserve() {}

    open fun setupTracking() {}

    /**
     * Called when the user opens an ad of the offerwall.
     */
    open fun onOfferwallAdClicked() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout draws its own background, so the window behind it is left clear.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = setBinding(inflater)
        _viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerwallType?.let { viewModel.setOfferwallType(it) }
        initData()
        initLayout()
        setupObserve()
        setupTracking()
    }

    /**
     * Shows the dialog even after the host's state was saved, when show() would throw.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String? = null) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewDataBinding = null
    }

    /**
     * isAdded guards against dismissing a detached fragment; any exception is logged rather than
     * thrown.
     */
    fun safeDismissAllowingStateLoss() {
        try {
            if (isAdded) dismissAllowingStateLoss()
        } catch (e: Exception) {
            DLog.e("dismissAllowingStateLoss, dialogFragment is Not Added")
        }
    }
}
