/*
 * Hosts a two-page pager (page 0 camera, page 1 gallery) and configures it from the launching
 * Intent's timestamp-type and menu-type extras. initView reads those extras, picks the start page,
 * builds the tab adapter and wires tab titles and page-change tracking. The view model's event
 * stream then routes Back and Next. Lifecycle callbacks reach into whichever camera or gallery
 * fragments the support fragment manager holds: the camera opens on resume and closes on pause,
 * and the shared template LiveData objects are cleared on destroy.
 */
package com.dalrenex.timetable2.v2.timestamp.main

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityTimestampBinding
import com.dalrenex.timetable2.tracking.TimeStampTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebTracking
import com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraFragment
import com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryFragment
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateColorLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateListVisibilityLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateTypeLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateValueLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TimeStampResetLiveData

class TimeStampActivity : BaseKotlinView<ActivityTimestampBinding, TimeStampViewModel>() {
    private var tabAdapter: TimeStampTabAdapter? = null

    /**
     * Back removes the camera view before finishing, so the camera fragment tears down its view
     * before the activity goes away; the view model's Back event goes through the dispatcher and
     * therefore through this callback too.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            removeCameraView()
            finish()
        }
    }

    /**
     * These defaults hold only until initView runs; it overwrites both from the Intent before any
     * other method reads them.
     */
    private var timeStampType = TimeStampType.TIMESTAMP_TYPE_ALL
    private var menuType = TimeStampMenuType.TIMESTAMP_MENU_TYPE_HOME

    private fun isFromChallenge(): Boolean =
        menuType == TimeStampMenuType.TIMESTAMP_MENU_TYPE_CHALLENGE

    private fun isTimeStampTypeAll(): Boolean =
        timeStampType == TimeStampType.TIMESTAMP_TYPE_ALL

    override val viewModel: TimeStampViewModel by lazy {
        ViewModelProvider(this)[TimeStampViewModel::class.java]
    }

    override var layoutResourceId: Int = R.layout.activity_timestamp

    override fun initStartView() {
        viewDataBinding.run {
            setViewModel(this@TimeStampActivity.viewModel)
        }

        initView()

        onBackPressedDispatcher.addCallback(
            onBackPressedCallback
        )
    }

    override fun initDataBinding() {
        // Only Back and Next are acted on; every other event is ignored here.
        viewModel.event.observe(this) {
            when (it) {
                TimeStampViewEvent.Back -> {
                    onBackPressedDispatcher.onBackPressed()
                }

                // Next is handed to the gallery fragment, so nothing happens if no gallery
                // fragment has been added yet.
                TimeStampViewEvent.Next -> {
                    TimeStampTracking.clickTimestampComplete()
                    saveImageOrMoveToShareActivity()
                }

                else -> {}
            }
        }
    }

    override fun initAfterBinding() {
    }

    private fun initView() {
        // A missing extras bundle, a missing key or a value of another type all fall back to ALL.
        timeStampType = (intent?.extras?.run {
            CommonUtils.getSerializable(
                this,
                EXTRA_TIMESTAMP_TYPE,
                TimeStampType::class.java
            ) as? TimeStampType
        } ?: TimeStampType.TIMESTAMP_TYPE_ALL)

        // Same fallback rule as above, ending in HOME.
        menuType = (intent?.extras?.run {
            CommonUtils.getSerializable(
                this,
                EXTRA_MENU_TYPE,
                TimeStampMenuType::class.java
            ) as? TimeStampMenuType
        } ?: TimeStampMenuType.TIMESTAMP_MENU_TYPE_HOME)

        // Only a challenge launch that asks for the gallery starts on page 1; for example,
        // CHALLENGE with GALLERY gives 1, while HOME with GALLERY or CHALLENGE with CAMERA gives
        // 0.
        viewModel.startTabPosition = if (isFromChallenge() && timeStampType == TimeStampType.TIMESTAMP_TYPE_GALLERY) 1 else 0

        tabAdapter = TimeStampTabAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
            currentTime = viewModel.currentTime,
            selectedDate = viewModel.currentTime,
            startTabPosition = viewModel.startTabPosition,
            menuType = menuType,
            timeStampType = timeStampType
        )

        // A null or absent challenge id skips the tracking call but not the layout changes below.
        if (isFromChallenge()) {
            intent.getStringExtra(CHALLENGE_ID)?.let { id ->
                ChallengeWebTracking.viewTimestamp(id)
            }

            // For a single-type challenge launch, hiding the tab bar and disabling scrolling pins
            // the user to the start page, and setMainPagerScrollEnable refuses to undo this.
            if (!isTimeStampTypeAll()) {
                viewDataBinding.tbTimestamp.visibility = View.GONE
                viewModel.setMainPagerScrollEnable(false)
            }
        }

        viewDataBinding.vpTimestamp.run {
            // A limit of 2 keeps both pages created while the other is shown, so the fragment
            // lookups below keep finding them; the inner RecyclerView's overscroll effect is also
            // switched off.
            offscreenPageLimit = 2
            adapter = tabAdapter
            (getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        with(viewDataBinding) {
            // Titles follow the page index: 0 is the camera tab and any other position is the
            // gallery tab.
            TabLayoutMediator(tbTimestamp, vpTimestamp) { tab, position ->
                val title = if (position == 0) {
                    getString(R.string.timestamp_main_tab_camera)
                } else {
                    getString(R.string.timestamp_main_tab_gallery)
                }

                tab.text = title
            }.attach()

            vpTimestamp.run {
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Each selected page records a view event and reports its index to the view
                    // model; the gallery page also gives a challenge launch its bottom sheet.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (position == 0) {
                            TimeStampTracking.viewTimestamp()
                        } else if (position == 1) {
                            TimeStampTracking.viewTimestampGallery()
                            onGallerySelected()
                        }
                        this@TimeStampActivity.viewModel.setCurrentTabPosition(position)
                    }
                })

                // The callback is registered first, so jumping straight to a start position of 1
                // also goes through onPageSelected and its gallery tracking.
                setCurrentItem(this@TimeStampActivity.viewModel.startTabPosition, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each added camera fragment is opened on resume and closed on pause, so the camera is
        // held only while the activity is in the foreground.
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        closeCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyLiveData()
    }

    /**
     * These template LiveData objects are reached through their types, not through this instance,
     * so they outlive the activity unless destroy is called on them here.
     */
    private fun destroyLiveData() {
        TemplateTypeLiveData.destroy()
        TemplateColorLiveData.destroy()
        TemplateListVisibilityLiveData.destroy()
        TemplateValueLiveData.destroy()
        TimeStampResetLiveData.destroy()
    }

    private fun openCamera() {
        with(supportFragmentManager) {
            fragments.forEach {
                if (it is TimeStampCameraFragment && it.isAdded) {
                    it.openCamera()
                }
            }
        }
    }

    private fun closeCamera() {
        with(supportFragmentManager) {
            fragments.forEach {
                if (it is TimeStampCameraFragment && it.isAdded) {
                    it.closeCamera()
                }
            }
        }
    }

    private fun removeCameraView() {
        with(supportFragmentManager) {
            fragments.forEach {
                if (it is TimeStampCameraFragment && it.isAdded) {
                    it.removeCameraView()
                }
            }
        }
    }

    /**
     * In a challenge launch Next goes to the image-saving path; otherwise it opens the share
     * screen.
     */
    private fun saveImageOrMoveToShareActivity() {
        with(supportFragmentManager) {
            fragments.forEach {
                if (it is TimeStampGalleryFragment && it.isAdded) {
                    if (isFromChallenge()) {
                        it.checkPermissionAdnSaveImage()
                    } else {
                        it.moveToShareActivity()
                    }
                }
            }
        }
    }

    /**
     * Only a challenge launch shows the gallery bottom sheet when page 1 is selected.
     */
    private fun onGallerySelected() {
        with(supportFragmentManager) {
            fragments.forEach {
                if (it is TimeStampGalleryFragment) {
                    if (isFromChallenge()) {
                        it.showGalleryBottomSheet()
                    }
                }
            }
        }
    }

    /**
     * Scrolling can be toggled only when the type is ALL, so a single-type challenge launch stays
     * locked on its page.
     */
    fun setMainPagerScrollEnable(isEnable: Boolean) {
        if (isTimeStampTypeAll()) {
            viewModel.setMainPagerScrollEnable(isEnable)
        }
    }

    fun setCurrentTabPosition(position: Int) {
        viewModel.setCurrentTabPosition(position)
    }

    enum class TimeStampType(val type: String) {
        TIMESTAMP_TYPE_ALL("all"),
        TIMESTAMP_TYPE_CAMERA("camera"),
        TIMESTAMP_TYPE_GALLERY("gallery");

        companion object {
            /**
             * Unknown or null strings map to ALL; for example, "camera" gives CAMERA and "video"
             * gives ALL.
             */
            fun fromString(type: String?): TimeStampType =
                values().find { it.type == type } ?: TIMESTAMP_TYPE_ALL
        }
    }

    enum class TimeStampMenuType {
        TIMESTAMP_MENU_TYPE_HOME,
        TIMESTAMP_MENU_TYPE_CHALLENGE
    }

    companion object {
        const val EXTRA_TIMESTAMP_TYPE = "EXTRA_TIMESTAMP_TYPE"
        const val EXTRA_MENU_TYPE = "EXTRA_MENU_TYPE"
        const val CHALLENGE_ID = "CHALLENGE_ID"

        fun newIntent(
            context: Context,
            menuType: TimeStampMenuType = TimeStampMenuType.TIMESTAMP_MENU_TYPE_HOME,
            timestampType: TimeStampType = TimeStampType.TIMESTAMP_TYPE_ALL,
            challengeId: String? = null
        ): Intent = Intent(context, TimeStampActivity::class.java).also {
            // The enums are Serializable, so they are stored as serializable extras for initView
            // to read back; a null challengeId yields a null getStringExtra there, which skips the
            // tracking call.
            it.putExtra(EXTRA_TIMESTAMP_TYPE, timestampType)
            it.putExtra(EXTRA_MENU_TYPE, menuType)
            it.putExtra(CHALLENGE_ID, challengeId)
        }
    }
}
