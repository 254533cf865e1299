/*
 * Shows a captured photo inside a timestamp template and lets the user either confirm saving it or
 * go back. It gets layout binding from BaseKotlinView and photo and share behaviour from the
 * TimeStampPhoto and TimeStampShare interfaces, whose required properties it supplies from this
 * screen's views. On start-up it calls initData, initView, the template observer and then
 * back-callback registration, in that order. A confirm click and an activity result with request
 * code 9001 both call TimeStampSave's permission-checked save.
 */
package com.dalrenex.timetable2.v2.timestamp.save

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityTimestampSaveBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebTracking
import com.dalrenex.timetable2.v2.timestamp.TimeStampPhoto
import com.dalrenex.timetable2.v2.timestamp.TimeStampSave
import com.dalrenex.timetable2.v2.timestamp.TimeStampShare

class TimeStampSaveActivity :
    BaseKotlinView<ActivityTimestampSaveBinding, BaseKotlinViewModel>(),
    TimeStampPhoto, TimeStampShare {

    override var layoutResourceId: Int = R.layout.activity_timestamp_save

    /**
     * Created lazily on first access through a ViewModelProvider scoped to this activity, so the
     * same instance survives configuration changes.
     */
    override val viewModel: BaseKotlinViewModel by lazy {
        ViewModelProvider(this).get(BaseKotlinViewModel::class.java)
    }

    override var photoPath: String = ""
    override var shareImagePath: String = ""

    /**
     * Recomputed on each read as half the screen width in pixels, for example 540 on a
     * 1080-pixel-wide display.
     */
    override val imageWidth get() = resources.displayMetrics.widthPixels / 2
    /**
     * The cast requires the binding's root layout to be a ViewGroup; any other root type throws
     * ClassCastException when this is read.
     */
    override val templateParentView get() = viewDataBinding.root as ViewGroup
    override val templateView get() = viewDataBinding.clTemplate
    override val photoView get() = viewDataBinding.ivShareImage

    override var templateViewBinding: ViewBinding? = null

    /**
     * Set to true by the back callback just before the activity finishes.
     */
    override var isFinish: Boolean = false

    override var tabType: Int = -1

    // for saving
    override var saveBitmap: Bitmap? = null
    override var savePath: String = ""

    companion object{
        /**
         * challengeId may be null; the extra is then stored as null, and the confirm click skips
         * tracking.
         */
        fun newIntent(context: Context?, challengeId: String?): Intent {
            return Intent(context, TimeStampSaveActivity::class.java).apply {
                putExtra("CHALLENGE_ID", challengeId)
            }
        }
    }

    override fun initStartView() {
        // initData(intent) runs before initView, which reads shareImagePath to choose the image.
        initData(intent)
        initView()
        observeShareTemplateLiveData(this, layoutInflater)
        // Once this callback is registered, system back and the two back-style buttons below all
        // go through onBackPressedCallback.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun initDataBinding() { }

    override fun initAfterBinding() {
        // The toolbar back icon and the re-capture button both dispatch a back press, so each one
        // ends in the cancelled-result finish.
        viewDataBinding.incToolBar.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        viewDataBinding.tvReCapture.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        viewDataBinding.tvConfirm.setOnClickListener {
            // Tracking fires only when a challenge id was passed in; the save runs either way.
            intent.getStringExtra("CHALLENGE_ID")?.let { challengeId ->
                ChallengeWebTracking.clickTimeStampPhotoConfirm(challengeId)
            }
            // Runs in TimeStampSave's scope so that checkPermissionAndSaveImage can be called on
            // this activity, which is also passed as the argument.
            TimeStampSave.run { this@TimeStampSaveActivity.checkPermissionAndSaveImage(this@TimeStampSaveActivity) }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 9001 repeats the same permission-checked save; results with any other code
        // only reach super.
        if (requestCode == 9001) {
            TimeStampSave.run { this@TimeStampSaveActivity.checkPermissionAndSaveImage(this@TimeStampSaveActivity) }
        }
    }

    // =============================================================================================
    // Set View
    // =============================================================================================
    private fun initView() {
        if (shareImagePath.startsWith("drawable://")) {
            setPhotoImage(
                this,
                "drawable://",
                R.drawable.img_timestamp_default
            )
        } else {
            setPhotoImage(
                this,
                shareImagePath
            )
        }
    }

    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isFinish = true
                // The result is always RESULT_CANCELED, so the caller never gets a success result
                // from leaving this screen by back.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
}
