/*
 * Takes the server's public code for a shared timetable and passes it to the view, along with the
 * share type and image given when the callback was built.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.net.Uri
import com.dalrenex.timetable2.v2.model.PublicTimetableCodeVO

internal class CreatePublicTimetableCallback(private val view: TimetableContract.View, private val shareType: String, private val imageUri: Uri) : (PublicTimetableCodeVO) -> Unit {
    override fun invoke(publicTimetableCodeVO: PublicTimetableCodeVO) {
        val publicTimetableCode = publicTimetableCodeVO.publicTimetableCode
        view.resCreatePublicTimetable(shareType, publicTimetableCode, imageUri)
    }
}
