/*
 * Opens the challenge web screen through two intent factories. The companion keeps a reference to
 * the running instance.
 */
package com.dalrenex.timetable2.v2.main.challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle

class ChallengeOpenWebActivity: ChallengeWebActivity() {

    companion object{
        /**
         * The lock-screen flag is added only when it is non-null, so passing null leaves that
         * extra absent.
         */
        fun openWebIntent(context: Context, isLockScreenStart: Boolean? = false, url: String): Intent {
            val intent = Intent(context, ChallengeOpenWebActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", url)
            isLockScreenStart?.let { intent.putExtra("is_lock_screen_start", it) }
            return intent
        }
        /**
         * Opens the fixed challenge-write page and passes the challenge id and image URL as
         * extras.
         */
        fun editorIntent(context: Context, isLockScreenStart: Boolean? = false, id:String, imageUrl:String): Intent {
            val intent = Intent(context, ChallengeOpenWebActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", "https://www.app.example/inapp/challenge/write")
            isLockScreenStart?.let { intent.putExtra("is_lock_screen_start", it) }
            intent.putExtra("ChallengeID", id)
            intent.putExtra("ImageUrl", imageUrl)
            return intent
        }

        /**
         * Set in onCreate and cleared in onDestroy; it is null when no instance is alive.
         */
        var challengeOpenWebActivity: ChallengeOpenWebActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        challengeOpenWebActivity = this
    }

    override fun onDestroy() {
        challengeOpenWebActivity = null
        super.onDestroy()
    }
}
