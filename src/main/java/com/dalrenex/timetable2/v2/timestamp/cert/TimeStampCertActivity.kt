/*
 * Hosts a TimeStampCameraFragment in flContent and ties its camera to this activity's lifecycle,
 * opening it on resume and closing it on pause. A back press, from the system or from the toolbar,
 * removes the camera view and then finishes the activity. When setResultTimeStampSave is called,
 * it returns a saved image path to the caller and closes the activity. The header shows today's
 * date.
 */
package com.dalrenex.timetable2.v2.timestamp.cert

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityTimestampCertBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebTracking
import com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraFragment
import org.joda.time.DateTime

class TimeStampCertActivity : BaseKotlinView<ActivityTimestampCertBinding, BaseKotlinViewModel>() {

    /**
     * Enabled from the start, so it handles every back press, including the toolbar back button,
     * which initDataBinding sends through the same dispatcher.
     */
    private val onBackPressedCallback : OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            removeCameraView()
            finish()
        }
    }

    override var layoutResourceId: Int = R.layout.activity_timestamp_cert
    override val viewModel by lazy {
        ViewModelProvider(this).get(BaseKotlinViewModel::class.java)
    }

    companion object {
        fun newIntent(context: Context) : Intent {
            val intent = Intent(context, TimeStampCertActivity::class.java)
            return intent
        }
    }

    override fun onResume() {
        super.onResume()
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        closeCamera()
    }

    override fun initAfterBinding() {

    }

    override fun initStartView() {
        // Replace keeps only one camera fragment in flContent. commitAllowingStateLoss lets the
        // commit go through even after state has been saved. The fragment is tagged with its
        // simple class name.
        supportFragmentManager.beginTransaction().replace(
            R.id.flContent,
            TimeStampCameraFragment.newInstance(DateTime.now(), DateTime.now(), true, 1, true), TimeStampCameraFragment().javaClass.simpleName)
            .commitAllowingStateLoss()
        // Tracking runs only when the launching intent carries CHALLENGE_ID, and newIntent adds no
        // extras.
        intent.getStringExtra("CHALLENGE_ID")?.let { ChallengeWebTracking.viewTimestamp(it) }
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // Uses the default time zone, so March 7 is shown as "03월 07일".
        viewDataBinding.tvDate.text = DateTime.now().toString("MM월 dd일")
    }

    override fun initDataBinding() {
        viewDataBinding.incToolBar.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun openCamera() {
        // Acts only on camera fragments that are already added, so nothing happens if the
        // transaction has not been applied yet.
        supportFragmentManager.fragments.forEach {
            if (it is TimeStampCameraFragment && it.isAdded) {
                it.openCamera()
            }
        }
    }

    private fun closeCamera() {
        supportFragmentManager.fragments.forEach {
            if (it is TimeStampCameraFragment && it.isAdded) {
                it.closeCamera()
            }
        }
    }

    private fun removeCameraView() {
        supportFragmentManager.fragments.forEach {
            if (it is TimeStampCameraFragment && it.isAdded) {
                it.removeCameraView()
            }
        }
    }

    fun setResultTimeStampSave(saveImagePath : String) {
        // The caller reads the path from the "SaveImagePath" extra when the result is RESULT_OK.
        setResult(RESULT_OK, Intent().putExtra("SaveImagePath", saveImagePath))
        finish()
    }


}
