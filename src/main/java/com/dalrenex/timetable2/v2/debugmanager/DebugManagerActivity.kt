/*
 * Screen for the debug manager that binds its layout and view model, then closes itself in
 * initAfterBinding. It therefore shows nothing lasting, and the other two setup hooks stay empty.
 */
package com.dalrenex.timetable2.v2.debugmanager

import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityDebugManagerBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView

class DebugManagerActivity: BaseKotlinView<ActivityDebugManagerBinding, DebugManagerViewModel>() {
    /**
     * lazy defers the ViewModelProvider lookup until the base class first reads viewModel.
     */
    override val viewModel: DebugManagerViewModel by lazy { ViewModelProvider(this).get(DebugManagerViewModel::class.java) }

    override var layoutResourceId: Int = R.layout.activity_debug_manager

    override fun initStartView() {

    }

    override fun initDataBinding() {

    }

    override fun initAfterBinding() {
        // Finishing here ends the activity right after binding completes.
        finish()
    }
}
