/*
 * Provides a base for bottom-sheet dialogs: a subclass supplies its content view, which is placed
 * above a shared bottom button. The view binding exists only between onCreateView and
 * onDestroyView, so setButtonText and the button methods must be called while the view exists.
 * Otherwise the non-null binding access throws. The dismiss, cancel and button callbacks are
 * cleared after they fire, so each set of callbacks is used once. The sheet dismisses itself when
 * its view lifecycle is destroyed. show adds it only when no fragment with the same tag is
 * present.
 */
package com.dalrenex.timetable2.v2.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.BottomSheetBaseBinding
import com.dalrenex.timetable2.util.DLog

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetBaseBinding? = null
    /**
     * Throws when the view is absent, for example before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    var onClickBottomButtonListener: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null
    /**
     * A guard checked by the click handler, separate from the view's own enabled state that
     * bottomButtonEnable sets.
     */
    private var isBottomButtonEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // composite event
        initView()
        initClickListener()
        // Registered after the fragment is created, so the Lifecycle library replays onCreate to
        // the new observer at once.
        initAutoCleared()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold destroyed views while it stays alive.
        _binding = null

    }

    private fun initAutoCleared() {
        // auto dismiss when the view lifecycle is destroyed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle owner gets its own destroy observer; a null owner, which
                // is emitted when the view is torn down, is skipped.
                viewLifecycleOwnerLiveData.observe(this@BaseBottomSheet) { lifecycleOwner ->
                    lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            DLog.e("BottomSheetDialog onDestroy, auto cleared ( dismiss )")
                            // The isAdded check and the catch both keep a dismiss from throwing
                            // when the fragment is already detached.
                            try {
                                // 다이얼로그 프래그먼트 dismiss시점
                                if (this@BaseBottomSheet.isAdded) dismissAllowingStateLoss()
                            } catch (e: Exception) {
                                DLog.e("dismissAllowingStateLoss, dialogFragment is Not Added")
                            }
                        }
                    })
                }
            }
        })
    }

    fun safeDismissAllowingStateLoss() {
        try {
            if (isAdded) dismissAllowingStateLoss()
        } catch (e: Exception) {
            DLog.e("dismissAllowingStateLoss, dialogFragment is Not Added")
        }
    }

    abstract fun addCustomView(): View

    private fun initView() {
        binding.flBlock.run {
            addCustomView().run {
                (parent as? ViewGroup)?.removeView(this)
                addView(this)
            }
        }
    }

    private fun initClickListener() {
        binding.tvBottomButton.setOnClickListener {
            if (isBottomButtonEnable) {
                onClickBottomButtonListener?.invoke()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
        // This clears the button listener as well as the dismiss listener, so a reused sheet needs
        // its listeners set again before showing.
        clearDismissListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke()
        clearCancelListener()
    }

    fun setButtonText(text: String) {
        binding.tvBottomButton.text = text
    }

    fun clearListener() {
        clearCancelListener()
        clearDismissListener()
    }

    private fun clearDismissListener() {
        onClickBottomButtonListener = null
        onDismissListener = null
    }

    private fun clearCancelListener() {
        onCancelListener = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            // An existing fragment with this tag means the sheet is already showing, so nothing is
            // added and duplicates are avoided. The commit allows state loss, so it will not throw
            // after the activity has saved its state.
            manager.findFragmentByTag(tag) ?: run {
                add(this@BaseBottomSheet, tag).commitAllowingStateLoss()
            }
        }
    }

    // public api
    open fun bottomButtonVisibility(visibility: Int) {
        binding.tvBottomButton.visibility = visibility
    }

    open fun bottomButtonEnable(isEnable: Boolean) {
        binding.tvBottomButton.isEnabled = isEnable
    }
}
