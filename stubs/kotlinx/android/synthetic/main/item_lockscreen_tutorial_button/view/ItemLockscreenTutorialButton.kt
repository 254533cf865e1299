// Stand-in for the Kotlin Android Extensions synthetic views of layout item_lockscreen_tutorial_button (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.item_lockscreen_tutorial_button.view

import android.view.View
import android.widget.TextView
import com.dalrenex.timetable2.R

val View.tutorialButtonButton: TextView get() = findViewById<TextView>(R.id.tutorialButtonButton)!!
