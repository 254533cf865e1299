// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_permission (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.activity_permission

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dalrenex.timetable2.R

val Activity.btn_request_permission: View get() = findViewById<View>(R.id.btn_request_permission)!!
val Activity.llNecessaryAgreement: View get() = findViewById<View>(R.id.llNecessaryAgreement)!!
val Activity.llOptionalAgreement: View get() = findViewById<View>(R.id.llOptionalAgreement)!!
val Activity.tvNecessaryAgreement: TextView get() = findViewById<TextView>(R.id.tvNecessaryAgreement)!!
