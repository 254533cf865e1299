package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.adapter.TodoListAdapter
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.utils.recyclerview.FadeInAnimator
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer
import javax.inject.Inject

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View, TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, Observer, TextViewUtils {
    @Inject
    lateinit var presenter: LockScreenFragPresenter

    // To do Initial Data
    internal var todoAddDialog: TodoAddDialog? = null
    private var todoListAdapter: TodoListAdapter? = null
    private lateinit var viewDataBinding: FragmentLockscreenBinding
    private var todoTitle: String? = null
    private var todoTitleColorResource: Int? = null

    override fun initTodo() {
        context?.let {
            var todoGuideLayoutState = SharedPreferencesUtil.getBooleanSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_ADD)
            if (todoGuideLayoutState) {
                viewDataBinding.clTodoAddGuideLayout.visibility = View.GONE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                // The height is set only when layout params already exist; a null value is
                // assigned back unchanged below.
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 53.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                // Margins are applied only when the parent is a RelativeLayout, so other param
                // types keep their margins.
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                // Assigning the params back is what requests a new layout; editing the fields
                // alone does not.
                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams
            } else {
                viewDataBinding.clTodoAddGuideLayout.visibility = View.VISIBLE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 85.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, CommonUtils.dpToPx(it, 32f).toInt(), CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams
            }

            presenter.requestTodoList(it, isFragmentAlive())

            todoListAdapter = TodoListAdapter(it).apply {
                setTodoAddDialogListener(object : TodoListAdapter.TodoListAdapterListener {
                    override fun onChangeTodoTitle(titile: String?, integer: Int?) {
                        todoTitle = titile
                        // A null colour from the adapter throws here, because the value is
                        // force-unwrapped before it is stored.
                        todoTitleColorResource = integer!!
                        // While the drawer is open, the title and colour are only stored, and the
                        // visible title is left unchanged.
                        if (!viewDataBinding.sdSlideDrawer.isOpened) {
                            viewDataBinding.tvTodoTitle.text = todoTitle
                            viewDataBinding.tvTodoTitle.setTextColor(todoTitleColorResource!!)
                        }
                    }

                    override fun onItemClick(todoDataModel: TodoDataModel) {
                        showTodoEditDialog(todoDataModel)
                        todoCompleteGuideLayoutGone()
                        removeNewIcon()
                    }

                    override fun onItemLongClick(todoDataModel: TodoDataModel) {
                        // A long press sends the item straight to the presenter for editing and
                        // marks the complete guide as seen.
                        presenter.editTodo(it, isFragmentAlive(), todoDataModel)
                        removeNewIcon()
                        SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE, true)
                        visibilityGuideLayout()
                    }
                })
            }

            viewDataBinding.incTodoSlidingContent.todoRecyclerView.apply {
                val animator = FadeInAnimator().apply {
                    addDuration = 500
                    removeDuration = 500
                }
                this.itemAnimator = animator
                adapter = todoListAdapter
                layoutManager = LinearLayoutManager(it)
            }

            // Tapping add always dismisses the add guide permanently and collapses the title bar
            // to 53dp, whether or not the dialog then opens.
            viewDataBinding.buttonTodoAdd.setOnClickListener { _ ->
                SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_ADD, true)
                viewDataBinding.clTodoAddGuideLayout.visibility = View.GONE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 53.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams

                removeNewIcon()
                // The cap is checked only by equality with 5, so the toast shows only at exactly
                // five items; any other count, including a null adapter or list, falls through to
                // the add dialog.
                if (todoListAdapter?.todoList?.size == 5) {
                    Toast.makeText(it, it.getString(R.string.todo_add_max_toast), Toast.LENGTH_SHORT).show()
                    TrackingUtil.evnt("LS_Todo_Toast", "하루메모 5개이상 작성")
                } else {
                    showTodoAddDialog()
                }
            }

            viewDataBinding.ivTodoCompleteGuideGone.setOnClickListener { _ ->
                todoCompleteGuideLayoutGone()
                SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE, true)
            }

            viewDataBinding.ivMemo.setOnClickListener {
                memoTooltipClick()
            }
            viewDataBinding.tvMemo.setOnClickListener {
                memoTooltipClick()
            }
        }
    }

    /**
     * The drawer, add button and content are made visible before the open animation runs, so the
     * drawer animates on screen.
     */
    private fun memoTooltipClick() {
        viewDataBinding.sdSlideDrawer.visible()
        viewDataBinding.buttonTodoAdd.visible()
        viewDataBinding.rlTodoContent.visible()
        viewDataBinding.sdSlideDrawer.animateOpen()
    }

    override fun showTodoList(todoList: MutableList<TodoDataModel>, isDefaultTodo: Boolean) {
        todoListAdapter?.setTodoList(todoList)
        if (todoList.size > 0 && !isDefaultTodo) {
            context?.let {
                SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_ADD, true)
                viewDataBinding.clTodoAddGuideLayout.visibility = View.GONE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 53.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams
            }
        }
    }

    /**
     * After each add, edit or delete, the panel state and guide visibility are refreshed so they
     * match the new list size.
     */
    override fun addTodoList(todoDataModel: TodoDataModel) {
        todoListAdapter?.add(todoDataModel)
        changeSlidingPanelState()
        visibilityGuideLayout()
    }

    override fun editTodoList(todoDataModel: TodoDataModel) {
        todoListAdapter?.edit(todoDataModel)
        changeSlidingPanelState()
        visibilityGuideLayout()
    }

    override fun deleteTodoList(todoDataModel: TodoDataModel) {
        todoListAdapter?.remove(todoDataModel)
        changeSlidingPanelState()
        visibilityGuideLayout()
    }

    override fun showNetworkError() {
        context?.let {
            CommonUtils.showToast(it, it.getString(R.string.todo_network_error_message))
        }
    }

    /**
     * Show TodoAdd Dialog
     */
    private fun showTodoAddDialog() {
        // With no attached activity, no dialog opens. The adapter is force-unwrapped, so this must
        // run only after initTodo has created it.
        activity?.let {
            todoAddDialog = TodoAddDialog.Builder(it)
                .listener(this)
                .show(todoListAdapter!!.todoList)
        }
    }

    /**
     * The argument keys are read back by their exact strings, including the spaces and case, so
     * any reader must use the same keys.
     */
    companion object {
        /**
         * Make Lock Screen Fragment
         */
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            return LockScreenFragment().apply {
                val bundle = Bundle()
                bundle.putLong("Screen Off Time", screenOffTime)
                bundle.putBoolean("normal user", normalUser)
                arguments = bundle
            }
        }
    }
}
