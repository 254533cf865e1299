/*
 * Label for one tutorial answer button shown by TutorialButtonAdapter.
 */
package com.dalrenex.timetable2.v2.lockscreen.adapter

class TutorialButton (
        val buttonText:String
)
