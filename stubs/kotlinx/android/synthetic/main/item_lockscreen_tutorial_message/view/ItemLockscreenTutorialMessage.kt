// Stand-in for the Kotlin Android Extensions synthetic views of layout item_lockscreen_tutorial_message (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.item_lockscreen_tutorial_message.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrenex.timetable2.R

val View.tutorialProfileImageView: View get() = findViewById<View>(R.id.tutorialProfileImageView)!!
val View.progressbar: View get() = findViewById<View>(R.id.progressbar)!!
val View.tutorialChatTextView: TextView get() = findViewById<TextView>(R.id.tutorialChatTextView)!!
val View.tutorialChatImageView: ImageView get() = findViewById<ImageView>(R.id.tutorialChatImageView)!!
val View.parent_constraint: View get() = findViewById<View>(R.id.parent_constraint)!!
