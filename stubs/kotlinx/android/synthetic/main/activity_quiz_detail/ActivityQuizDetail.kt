// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_quiz_detail (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.activity_quiz_detail

import android.app.Activity
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.ui.SchemeWebView

val Activity.quiz_detail_webview: SchemeWebView get() = findViewById<SchemeWebView>(R.id.quiz_detail_webview)!!
