/*
 * Suggests a timetable title that does not clash with existing ones. It scans the user's
 * timetables for titles equal to the requested name, or equal to that name plus a number in
 * parentheses. It then reports the name with the next free number to the view.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.text.TextUtils
import com.dalrenex.timetable2.v2.model.MyTimetables

internal class CheckDuplicateNameCallback(private val name: String, private val view: TimetableContract.View) : (MyTimetables) -> Unit {
    override fun invoke(myTimetables: MyTimetables) {
        var postfixId = 0
        var noPostfixName = name
        for (timetablesVO in myTimetables.timetables) {
            if (timetablesVO.title.contains(name)) {
                val lastChar = timetablesVO.title.last()
                val lastIndexOf = timetablesVO.title.lastIndexOf("(")
                // This is the title before its last '('. It is kept only when that parenthesis is
                // past index 2; otherwise it is empty, so such a title can match only exactly.
                val noPostfixTitle = if (lastIndexOf > 2) timetablesVO.title.substring(0, timetablesVO.title.lastIndexOf("(")) else ""
                if (TextUtils.equals(name, timetablesVO.title) || TextUtils.equals(noPostfixTitle, name)) {
                    if (!TextUtils.isEmpty(noPostfixTitle) && lastChar == ')'
                    ) {
                        timetablesVO.title.substring(timetablesVO.title.lastIndexOf("(") + 1, timetablesVO.title.length - 1).toIntOrNull()?.let {
                            if (postfixId <= it) {
                                postfixId = it + 1
                                noPostfixName = noPostfixTitle
                            }
                        }
                    } else {
                        if (postfixId == 0) {
                            postfixId = 2
                        }
                    }
                }
            }
        }
        // Example: with name Math and titles Math and Math(3), the postfix goes 0, then 2, then 4,
        // giving Math(4). With no match, the name is returned unchanged.
        view.resCheckDuplicateName(if (postfixId != 0) "$noPostfixName($postfixId)" else noPostfixName)
    }
}
