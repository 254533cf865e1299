/*
 * Row-tap callback for the previous-user list that receives the adapter, the position and the data
 * and leaves all three untouched.
 */
package com.dalrenex.timetable2.v2.login

import com.dalrenex.timetable2.v2.login.adapter.PreviousUserItemAdapter
import com.dalrenex.timetable2.v2.model.PreviousUserData

object LoginHistoryItemAction : (PreviousUserItemAdapter, Int, PreviousUserData) -> Unit {
    override fun invoke(adapter: PreviousUserItemAdapter, position: Int, data: PreviousUserData) {}
}
