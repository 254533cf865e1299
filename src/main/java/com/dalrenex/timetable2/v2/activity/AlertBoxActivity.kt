/*
 * Shows an alert screen whose title and subtitle come from the launching intent's "title" and
 * "subtitle" extras. Its single button finishes the screen, and the back key is ignored.
 */
package com.dalrenex.timetable2.v2.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.dalrenex.timetable2.R

class AlertBoxActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.server_synchronization_alert)

        // The launching intent must carry extras, because this non-null assertion throws during
        // startup when there are none.
        val bundle = this.intent.extras!!

        val textViewTitle: TextView = findViewById(R.id.txt0001)
        textViewTitle.text = bundle.getString("title")
        val textViewSubTitle: TextView = findViewById(R.id.txt0005)
        textViewSubTitle.text = bundle.getString("subtitle")
        val tryAgainButton: Button = findViewById(R.id.alert_confirm)
        tryAgainButton.setOnClickListener {
            finish()
        }

    }

    override fun onBackPressed() {
        // Back press is disabled
    }
}
