package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.SlidingDrawer
import androidx.core.content.ContextCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(),
        LockScreenFragContract.View,
        TodoAddDialog.TodoAddDialogListener,
        LockScreenFragLockingContract.View,
        LockScreenFragQuizContract.View,
        Observer,
        TextViewUtils {

    private lateinit var viewDataBinding: FragmentLockscreenBinding
    private var todoTitle: String? = null
    private var todoTitleColorResource: Int? = null

    // Sets up the to-do sliding panel: its initial visibility, its text and colours, and the
    // listeners that react to opening, closing and scrolling the drawer.
    override fun initTodoSlidingPanel() {
        // With no context attached nothing is set up, including the listeners.
        context?.let {
            todoTitle = it.getString(R.string.txt_todo_title)
            viewDataBinding.tvTodoTitle.text = todoTitle
            viewDataBinding.tvTodoTitle.setTextColor(ContextCompat.getColor(it, R.color.todo_list_item_text))
            // Panel, drawer and add button all start hidden; this method never shows them.
            viewDataBinding.rlTodoContent.visibility = View.GONE
            viewDataBinding.sdSlideDrawer.visibility = View.GONE
            viewDataBinding.buttonTodoAdd.visibility = View.GONE

            viewDataBinding.rlTodoContent.setOnClickListener {
                viewDataBinding.sdSlideDrawer.animateClose()
            }

            viewDataBinding.sdSlideDrawer.setOnDrawerCloseListener {
                // The close callback can arrive after the fragment is detached; with no activity,
                // the views are left untouched.
                if (activity != null) {
                    todoCompleteGuideLayoutGone()
                    viewDataBinding.tvTodoTitle.text = todoTitle
                    viewDataBinding.tvTodoTitle.setTextColor(todoTitleColorResource!!)
                    removeNewIcon()

                    // Closed state puts the 34x34 dp add button at the drawer's bottom end, 17 dp
                    // from the end and 6 dp up (about 51x51 px and 25/9 px at density 1.5), though
                    // it stays hidden until the drawer opens.
                    val layoutParams = RelativeLayout.LayoutParams(CommonUtils.dpToPx(it, 34f).toInt(), CommonUtils.dpToPx(it, 34f).toInt())
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 17f).toInt(), CommonUtils.dpToPx(it, 6f).toInt())
                    layoutParams.addRule(RelativeLayout.ALIGN_END, viewDataBinding.sdSlideDrawer.id)
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewDataBinding.sdSlideDrawer.id)
                    viewDataBinding.buttonTodoAdd.layoutParams = layoutParams
                    viewDataBinding.buttonTodoAdd.visibility = View.GONE

                    viewDataBinding.rlTodoContent.visibility = View.GONE
                    viewDataBinding.sdSlideDrawer.visibility = View.GONE
                    viewDataBinding.buttonTodoAdd.visibility = View.GONE
                }
            }

            viewDataBinding.sdSlideDrawer.setOnDrawerOpenListener {
                activity?.let {
                    // Opening restores the default title text and colour, which other code may
                    // have swapped out while the drawer was closed.
                    viewDataBinding.tvTodoTitle.text = it.getString(R.string.txt_todo_title)
                    viewDataBinding.tvTodoTitle.setTextColor(ContextCompat.getColor(it, R.color.todo_list_item_text))
                    TrackingUtil.evnt("LS_Todo_Click", "하루메모 클릭")

                    val layoutParams = RelativeLayout.LayoutParams(CommonUtils.dpToPx(it,34f).toInt(), CommonUtils.dpToPx(it,34f).toInt())
                    // While the add guide is showing, the button sits 40 dp from the drawer's top
                    // instead of 17 dp, presumably to make room for the guide.
                    if(viewDataBinding.clTodoAddGuideLayout.visibility == View.VISIBLE) {
                        layoutParams.setMargins(0, CommonUtils.dpToPx(it, 40f).toInt(), CommonUtils.dpToPx(it, 17f).toInt(), 0)
                    }
                    else {
                        layoutParams.setMargins(0, CommonUtils.dpToPx(it, 17f).toInt(), CommonUtils.dpToPx(it, 17f).toInt(), 0)
                    }
                    layoutParams.addRule(RelativeLayout.ALIGN_END, viewDataBinding.sdSlideDrawer.id)
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, viewDataBinding.sdSlideDrawer.id)
                    viewDataBinding.buttonTodoAdd?.layoutParams = layoutParams
                    viewDataBinding.buttonTodoAdd?.visibility = View.VISIBLE

                    visibilityGuideLayout()
                }
            }

            // Any drag on the drawer hides the completion guide as soon as it starts, whether the
            // drawer ends up opening or closing.
            viewDataBinding.sdSlideDrawer.setOnDrawerScrollListener(object : SlidingDrawer.OnDrawerScrollListener {
                override fun onScrollStarted() {
                    todoCompleteGuideLayoutGone()
                }

                override fun onScrollEnded() {
                }
            })
        }

    }

}
