/*
 * Shows the quiz explanation screen, which slides in from the left; the back image closes it
 * through the normal back handling.
 */
package com.dalrenex.timetable2.v2.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.base.BaseActivity

class QuizExplainActivity: BaseActivity() {

    companion object {
        fun newIntent(context: Context?, isLockScreenStart: Boolean = false): Intent {
            return Intent(context, QuizExplainActivity::class.java).apply {
                // The lock-screen flag goes under "is_lock_screen_start" and defaults to false.
                putExtra("is_lock_screen_start", isLockScreenStart)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quiz_explain)

        // Called after setContentView so the entry slide replaces the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)

        findViewById<ImageView>(R.id.ivBackBtn)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivQuizContactBtn)?.setOnClickListener {
        }
    }
}
