// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_user_friends_code (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.activity_user_friends_code

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dalrenex.timetable2.R

val Activity.btn_confirm: View get() = findViewById<View>(R.id.btn_confirm)!!
val Activity.edit_friend_code: TextView get() = findViewById<TextView>(R.id.edit_friend_code)!!
val Activity.form_code: View get() = findViewById<View>(R.id.form_code)!!
val Activity.id_clear: View get() = findViewById<View>(R.id.id_clear)!!
val Activity.id_error: View get() = findViewById<View>(R.id.id_error)!!
val Activity.id_txt_line: View get() = findViewById<View>(R.id.id_txt_line)!!
val Activity.img_code_error: View get() = findViewById<View>(R.id.img_code_error)!!
val Activity.txt_code: View get() = findViewById<View>(R.id.txt_code)!!
val Activity.txt_code_detail: TextView get() = findViewById<TextView>(R.id.txt_code_detail)!!
val Activity.txt_code_error: View get() = findViewById<View>(R.id.txt_code_error)!!
val Activity.txt_skip: View get() = findViewById<View>(R.id.txt_skip)!!
