// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_lock_screen_utility (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.activity_lock_screen_utility

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrenex.timetable2.R
import com.google.android.gms.ads.AdView

val Activity.closeButton: View get() = findViewById<View>(R.id.closeButton)!!
val Activity.feverTimeBorderLine: View get() = findViewById<View>(R.id.feverTimeBorderLine)!!
val Activity.feverTimeTextView: TextView get() = findViewById<TextView>(R.id.feverTimeTextView)!!
val Activity.myCashButton: View get() = findViewById<View>(R.id.myCashButton)!!
val Activity.nameTextView: TextView get() = findViewById<TextView>(R.id.nameTextView)!!
val Activity.pointTextView: TextView get() = findViewById<TextView>(R.id.pointTextView)!!
val Activity.profileImageView: ImageView get() = findViewById<ImageView>(R.id.profileImageView)!!
val Activity.timetableBorderLine: View get() = findViewById<View>(R.id.timetableBorderLine)!!
val Activity.timetableButton: View get() = findViewById<View>(R.id.timetableButton)!!
val Activity.timeTableNewBadge: View get() = findViewById<View>(R.id.timeTableNewBadge)!!
val Activity.timetableTextView: TextView get() = findViewById<TextView>(R.id.timetableTextView)!!
val Activity.utilityAdmobView: AdView get() = findViewById<AdView>(R.id.utilityAdmobView)!!
