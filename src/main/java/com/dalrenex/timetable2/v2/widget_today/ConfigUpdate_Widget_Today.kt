/*
 * Lets the user change an existing today widget: which timetable it shows, its transparency and
 * its text color. onCreate reads the widget id from the extras, loads the stored settings from
 * Realm and wires the controls in init. It then loads the user's own timetables from SQLite into
 * two parallel arrays that the timetable dialog reads. Clicks update the fields in memory only.
 * The OK button calls showWidget, which saves the fields to Realm, asks the provider to redraw and
 * closes the screen.
 */
package com.dalrenex.Timetable2.v2.widget_today

import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dalrenex.Timetable2.R
import com.dalrenex.Timetable2.Realm.RealmHelper
import com.dalrenex.Timetable2.util.DatabaseHelper
import com.dalrenex.Timetable2.v2.activity.MainActivity

import java.util.Calendar

class ConfigUpdate_Widget_Today : Activity(), View.OnClickListener {

    private var appwidget_id = 0
    /**
     * Defaults of 0 stay in place when no stored record exists for this widget.
     */
    private var timetable_id : Long? = 0
    private var thisContext: Context? = null
    private var alpha : Int? = 0
    private var text_color : Int = 0
    /**
     * Parallel to alphas: the dialog item at index i sets alpha to alphas[i], e.g. "80%" at index
     * 1 gives 80.
     */
    private val widgetTransparents = arrayOf("100%", "80%", "50%", "20%", "0%")
    private val alphas = intArrayOf(100, 80, 50, 20, 0)
    /**
     * Parallel arrays filled in onCreate, where index i of both refers to the same timetable row.
     */
    private lateinit var timetableIds: LongArray
    private lateinit var timetableTitles: Array<String?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appwidget_configure_horizontal)
        // Marks the result as cancelled first, so leaving without confirming reports a cancel.
        setResult(RESULT_CANCELED)
        thisContext = this.applicationContext
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(this, getString(R.string.error_appwidget_4_1), Toast.LENGTH_SHORT).show()
            finish()
        }

        val intent = intent
        val extras = intent.extras
        // The id is read under the key "appwidget_id"; an intent without extras throws here.
        appwidget_id = extras!!.getInt("appwidget_id")

        try {
            // A missing record is turned into an exception so it takes the same catch path,
            // leaving the defaults above.
            val obj = RealmHelper.getInstance().selectTodayAppwidgetFirst(appwidget_id)
            if (obj != null){
                //get current widget info
                timetable_id = obj.timetable_id!!
                alpha = obj.transparent!!
                text_color = obj.text_color!!

            } else{
                throw Exception()
            }
        } catch(e:Exception){
            e.printStackTrace()
        }

        // Runs after the stored settings are loaded, so the radio buttons and transparency label
        // reflect them.
        init()

        val db = DatabaseHelper(this).writableDatabase
        try {
            // Only timetables owned by the user, newest first; dialog order follows this order.
            val c = db.rawQuery("SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;", null)
            val count = c.count
            timetableTitles = arrayOfNulls(count)
            timetableIds = LongArray(count)

            // With no rows the arrays stay at length 0, so the timetable dialog shows no items.
            if (count != 0) {
                for (i in 0..count - 1) {
                    c.moveToNext()
                    timetableIds.set(i, c.getLong(c.getColumnIndex("id")))
                    timetableTitles.set(i, c.getString(c.getColumnIndex("title")))

                    // Shows the title of the stored timetable when it is among the loaded rows.
                    if(timetableIds.get(i) == timetable_id){
                        val txt_timetable = findViewById<TextView>(R.id.txt_widget_horizontal) as TextView
                        txt_timetable.text = timetableTitles.get(i)
                    }
                }
            } else {
                throw Exception()
            }
            c.close()
        } catch(e:Exception){
            e.printStackTrace()
        }

        db.close()
    }

    @SuppressLint("ResourceType")
    private fun init() {
        val btn_timetable_choice = findViewById<RelativeLayout>(R.id.btn_widget_horizontal) as RelativeLayout
        btn_timetable_choice.setOnClickListener(this)
        val btn_timetable_transparent = findViewById<RelativeLayout>(R.id.btn_widget_horizontal_transparent) as RelativeLayout
        btn_timetable_transparent.setOnClickListener(this)
        val btn_widget_ok = findViewById<ImageButton>(R.id.widget_horizontal_button_ok) as ImageButton
        btn_widget_ok.setOnClickListener(this)
        //widget txt_color
        if(text_color == Color.parseColor("#000000")) {
            val rb = findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_black) as RadioButton
            rb.isChecked = true
        } else if(text_color == Color.parseColor("#ffffff")){
            val rb = findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_white) as RadioButton
            rb.isChecked = true
        }else if(text_color == Color.parseColor("#8d9091")){
            val rb = findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_gray) as RadioButton
            rb.isChecked = true
        }
        (findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_black) as RadioButton).setOnClickListener(this)
        (findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_white) as RadioButton).setOnClickListener(this)
        (findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_gray) as RadioButton).setOnClickListener(this)
        val txt_transparent = findViewById<TextView>(R.id.txt_widget_horizontal_transparent) as TextView
        // Shows the stored alpha as a percentage, e.g. 50 becomes "50%".
        txt_transparent.text = alpha.toString() + "%"
    }

    override fun onClick(v: View?) {
        // Identifies the clicked control by comparing it with each view looked up again by id.
        if(v == findViewById<ImageButton>(R.id.widget_horizontal_button_ok) as ImageButton) {
            showWidget()
        } else if(v == findViewById<RelativeLayout>(R.id.btn_widget_horizontal) as RelativeLayout) {
            showTable()
        } else if(v == findViewById<RelativeLayout>(R.id.btn_widget_horizontal_transparent) as RelativeLayout) {
            showTransparent()
        } else if(v == findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_black) as RadioButton) {
            // Color choices only update the field; nothing is saved until OK calls showWidget.
            text_color = Color.parseColor("#000000")
        } else if(v == findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_white) as RadioButton) {
            text_color = Color.parseColor("#ffffff")
        } else if(v == findViewById<RadioButton>(R.id.rb_text_widget_horizontal_color_gray) as RadioButton){
            text_color = Color.parseColor("#8d9091")
        }
    }

    private fun showTransparent() {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setItems(widgetTransparents,
                object: android.content.DialogInterface.OnClickListener {

                    override fun onClick(di: android.content.DialogInterface?, i: Int) {
                        alpha = alphas[i]
                        val transparent_txt = findViewById<TextView>(R.id.txt_widget_horizontal_transparent) as TextView
                        transparent_txt.text = alpha.toString() + "%"
                        di!!.dismiss()

                    }})
        builder.create().show()
    }

    private fun showTable() {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setItems(timetableTitles,
                object: android.content.DialogInterface.OnClickListener {

                    override fun onClick(di: android.content.DialogInterface?, i: Int) {
                        // The chosen index selects the id and title from the same position in the
                        // parallel arrays.
                        timetable_id = timetableIds[i]
                        // Also published through MainActivity for code that reads the horizontal
                        // widget's timetable.
                        MainActivity.widget_timetable_horizontal_id = timetableIds[i]
                        val timetableTitle = findViewById<TextView>(R.id.txt_widget_horizontal) as TextView
                        timetableTitle.text = timetableTitles[i]
                        di!!.dismiss()

                    }})
        builder.create().show()
    }

    private fun showWidget() {
        val cal = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is stored as dark_day_num.
        val dark_day_num = cal.get(Calendar.DAY_OF_WEEK)
        // Saves every current field value for this widget id before any refresh, so the redraw
        // reads the new values.
        RealmHelper.getInstance().updateTodayAppwidgets(appwidget_id, timetable_id!!, alpha!!, dark_day_num, text_color)
        println("update appwidget_id: "+appwidget_id)
        val ids = intArrayOf(appwidget_id)
        val widget = Provider_WidgetToday()
        // Sends the provider's refresh broadcast, then calls onUpdate directly for this one widget
        // id.
        widget.sendRefreshBroadcast(thisContext!!)
        val am = AppWidgetManager.getInstance(this.applicationContext)
        Provider_WidgetToday().onUpdate(thisContext, am, ids)

        // Moves the task to the background before finishing, so the user returns to the home
        // screen rather than to another screen of the app.
        moveTaskToBack(true)
        finish()
    }

}
