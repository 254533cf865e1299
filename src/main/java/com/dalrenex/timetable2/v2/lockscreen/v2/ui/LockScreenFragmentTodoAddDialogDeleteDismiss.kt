/*
 * Dismisses the given dialog on invoke; the Unit argument is unused.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.Dialog

internal class LockScreenFragmentTodoAddDialogDeleteDismiss(
	private val dialog: Dialog
) : (Unit) -> Unit {
	override fun invoke(unit: Unit) {
		dialog.dismiss()
	}
}
