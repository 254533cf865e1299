/*
 * Handles the server's reply to downloading a shared public timetable. Status 201 only shows an
 * already-downloaded toast. Any other status passes the timetable id and a success message naming
 * the sharer to the presenter.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.PublicTimetableTimetableDownloadVO

internal class DownloadPublicTimetableCallback(private val context: Context, private val presenter: TimetablePresenter) : (PublicTimetableTimetableDownloadVO) -> Unit {
    override fun invoke(publicTimetableTimetableDownloadVO: PublicTimetableTimetableDownloadVO) {
        if (publicTimetableTimetableDownloadVO.status == 201) {
            CommonUtils.showToast(context, context.getString(R.string.already_download_public_timetable))
        } else {
            // Despite its name, this holds the downloaded timetable's id as a Long.
            val name = publicTimetableTimetableDownloadVO.timetablesVO.id.toLong()
            val message = "${publicTimetableTimetableDownloadVO.publicTimetableVO.userName}님의 시간표를 성공적으로 공유받았습니다."
            presenter.downloadTimetable(name, message)
        }
    }
}
