package com.dalrenex.timetable2.v2.timestamp.main.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.gesture.ScrollGestureFinder
import com.otaliastudios.cameraview.gesture.TapGestureFinder
import com.dalrenex.timetable2.databinding.FragmentTimestampCameraBinding
import com.dalrenex.timetable2.v2.adapter.BaseRecyclerViewAdapter
import com.dalrenex.timetable2.v2.timestamp.TimeStampCamera
import com.dalrenex.timetable2.v2.timestamp.TimeStampCameraFilter
import com.dalrenex.timetable2.v2.timestamp.TimeStampSave
import com.dalrenex.timetable2.v2.timestamp.TimeStampTemplate
import com.dalrenex.timetable2.v2.timestamp.cert.TimeStampCertActivity
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampBaseFragment
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TimeStampResetLiveData
import com.dalrenex.timetable2.v2.timestamp.main.template.TimeStampTemplateHolder
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateData
import com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareActivity
import com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar

import org.joda.time.DateTime

class TimeStampCameraFragment : TimeStampBaseFragment(), TimeStampCamera,
    TimeStampCameraFilter, TimeStampTemplate {
    private val viewModel: TimeStampCameraViewModel by lazy {
        ViewModelProvider(this)[TimeStampCameraViewModel::class.java]
    }

    private var _binding: FragmentTimestampCameraBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var isInitCamera: Boolean = false

    override var isCameraFilterUse: Boolean = false

    /**
     * Forwards scroll enable and disable requests to the host pager only when the host is a
     * TimeStampActivity; otherwise the request has no effect.
     */
    override var mainPagerScrollEnableListener: ((isScrollable: Boolean) -> Unit)? =
        {
            (activity as? TimeStampActivity)?.let { activity ->
                activity.setMainPagerScrollEnable(it)
            }
        }

    override var tapGestureFinder: TapGestureFinder? = null

    override var scrollGestureFinder: ScrollGestureFinder? = null

    override val brightnessSeekBar: TimeStampVerticalSeekBar get() = binding.sbController

    override var templateDate: DateTime = selectedDate

    override var templateTime: DateTime = currentTime

    override var templateAdapter: BaseRecyclerViewAdapter<TimeStampTemplateData, TimeStampTemplateHolder>? =
        null
    override var templateHeight: Float = 0f

    override var isTemplateTabVisible: Boolean = false

    override var templateViewBinding: ViewBinding? = null

    override val templateParentView: ViewGroup get() = binding.root as ViewGroup

    override val templateRecyclerView: RecyclerView get() = binding.rvTemplate

    override val templateView: ViewGroup get() = binding.clCamera

    override val nightImageView: ImageView get() = binding.ivDarkMode

    override val templateImageView: ImageView get() = binding.ivTemplate

    override val templateButton: FrameLayout get() = binding.flTemplate

    override val accelerateInterpolator: Interpolator by lazy { AccelerateInterpolator() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimestampCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.cvCamera.addCameraListener(getCameraListener(context))
        initObserve()
        initCamera(context)
        initCameraFilter()
        initTemplate(context, viewLifecycleOwner, layoutInflater, isResetTemplate)
    }

    private fun initObserve() {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                TimeStampCameraViewEvent.SwitchCamera -> changeCameraFacing(context)
                TimeStampCameraViewEvent.Flash -> changeFlash(context)
                TimeStampCameraViewEvent.DarkMode -> changeTemplateColor()
                TimeStampCameraViewEvent.Template -> changeTemplateVisibility()
                TimeStampCameraViewEvent.Shutter -> takePictureSnapshot(context)
            }
        }
    }

    override fun initData() {
        super<TimeStampBaseFragment>.initData()
        initTemplateData()
    }

    override fun initTemplateData() {
        templateDate = selectedDate
        templateTime = currentTime
    }

    override fun observeTimeStampLiveData() {
        TimeStampResetLiveData.get().observe(viewLifecycleOwner) {
            // The template is reset only for the value 1; every emitted value clears the filter.
            if (it == 1) {
                resetTemplate()
            }
            resetCameraFilter()
        }
    }

    /**
     * The pager reports page visibility through menu visibility, so this flag tracks whether this
     * page is the one currently shown.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isTemplateTabVisible = menuVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        templateViewBinding = null
    }

    /**
     * Releases the camera for good; called by the host when it is destroyed.
     */
    fun removeCameraView() {
        _binding?.cvCamera?.destroy()
        isInitCamera = false
    }

    override fun onCompletedCameraOpen() {
        initCameraFilter()
    }

    override fun getCameraView(): CameraView = binding.cvCamera

    override fun getFlashImageView(): ImageView = binding.ivFlash

    /**
     * The taken photo goes to the share screen with the camera tab type, as the gallery tab does
     * with its photo.
     */
    override fun onPictureTaken(path: String) {
        val intent = Intent(activity, TimeStampShareActivity::class.java)
        intent.putExtra("EXTRA_TAB_TYPE", 0)
        intent.putExtra("EXTRA_SHARE_IMAGE_PATH", path)
        startActivityForResult(intent, REQ_SHARE_CAMERA)
    }

    override fun isInitCameraView(): Boolean = isInitCamera

    override fun setInitCameraView(value: Boolean) {
        isInitCamera = value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_SHARE_CAMERA && resultCode == Activity.RESULT_OK) {
            // A certification shot hands the saved image path back to its caller.
            val saveImagePath = data?.getStringExtra(TimeStampSave.EXTRA_SAVE_IMAGE_PATH)
            val certActivity = activity as? TimeStampCertActivity
            if (arguments?.getBoolean(ARG_IS_CERT) == true && certActivity != null && saveImagePath != null) {
                certActivity.setResultTimeStampSave(saveImagePath)
            } else {
                TimeStampResetLiveData.get().postValue(1)
            }
        }
    }

    companion object {
        const val ARG_IS_CERT = "ARG_IS_CERT"
        const val REQ_SHARE_CAMERA = 201

        fun newInstance(
            selectedDate: DateTime,
            currentTime: DateTime,
            isResetTemplate: Boolean,
            menuType: TimeStampActivity.TimeStampMenuType
        ): TimeStampCameraFragment {
            return TimeStampCameraFragment().apply {
                this.arguments = getTimeStampBundle(selectedDate, currentTime, isResetTemplate, menuType)
            }
        }

        /**
         * For the certification screen: timeStampType 1 saves the image (as the challenge menu
         * does), 0 shares it.
         */
        fun newInstance(
            selectedDate: DateTime,
            currentTime: DateTime,
            isResetTemplate: Boolean,
            timeStampType: Int,
            isCert: Boolean
        ): TimeStampCameraFragment {
            return TimeStampCameraFragment().apply {
                val menuType = if (timeStampType == TimeStampBaseFragment.TIMESTAMP_TYPE_SAVE) {
                    TimeStampActivity.TimeStampMenuType.TIMESTAMP_MENU_TYPE_CHALLENGE
                } else {
                    TimeStampActivity.TimeStampMenuType.TIMESTAMP_MENU_TYPE_HOME
                }
                val bundle = getTimeStampBundle(selectedDate, currentTime, isResetTemplate, menuType)
                bundle.putBoolean(ARG_IS_CERT, isCert)

                this.arguments = bundle
            }
        }
    }
}
