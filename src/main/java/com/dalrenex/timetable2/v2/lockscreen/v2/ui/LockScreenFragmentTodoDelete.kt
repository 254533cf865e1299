package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel

internal class LockScreenFragmentTodoDelete(
	private val dialog: Dialog,
	private val fragment: LockScreenFragment,
	private val activity: FragmentActivity,
	private val model: TodoDataModel
) : (Unit) -> Unit {
	override fun invoke(unit: Unit) {
		// Closes the confirm dialog and the add dialog before deleting, passing the fragment's
		// alive flag.
		dialog.dismiss()
		fragment.todoAddDialog.dismiss()

		fragment.presenter.deleteTodo(
			activity,
			fragment.isFragmentAlive,
			model
		)
	}
}
