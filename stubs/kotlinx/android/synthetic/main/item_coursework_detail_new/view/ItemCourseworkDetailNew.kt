// Stand-in for the Kotlin Android Extensions synthetic views of layout item_coursework_detail_new (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.item_coursework_detail_new.view

import android.view.View
import android.widget.TextView
import com.dalrenex.timetable2.R

val View.instructor: TextView get() = findViewById<TextView>(R.id.instructor)!!
val View.time_info: TextView get() = findViewById<TextView>(R.id.time_info)!!
val View.place_info: TextView get() = findViewById<TextView>(R.id.place_info)!!
val View.category: TextView get() = findViewById<TextView>(R.id.category)!!
val View.title: TextView get() = findViewById<TextView>(R.id.title)!!
val View.content: TextView get() = findViewById<TextView>(R.id.content)!!
val View.compare: TextView get() = findViewById<TextView>(R.id.compare)!!
val View.btn_review: TextView get() = findViewById<TextView>(R.id.btn_review)!!
val View.btn_add: TextView get() = findViewById<TextView>(R.id.btn_add)!!
