/*
 * Shows a photo picked from the device gallery under a timestamp template, and lets the user crop,
 * filter, save or share it. The fragment implements several timestamp interfaces, and the
 * properties overridden here are the state those interfaces expose: photo path, filter values,
 * template views and gesture finders. A Gallery event from the view model opens the picker. The
 * picked image is sent to UCrop for a square crop, and the cropped file becomes the photo. A
 * successful return from the share screen posts 1 to TimeStampResetLiveData, and its observer here
 * then resets the template, photo and filter. View-backed properties work only between
 * onCreateView and onDestroyView.
 */
package com.dalrenex.timetable2.v2.timestamp.main.gallery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.otaliastudios.cameraview.gesture.ScrollGestureFinder
import com.otaliastudios.cameraview.gesture.TapGestureFinder
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentTimestampGalleryBinding
import com.dalrenex.timetable2.tracking.TimeStampTracking
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.adapter.BaseRecyclerViewAdapter
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebTracking
import com.dalrenex.timetable2.v2.timestamp.TimeStampPhoto
import com.dalrenex.timetable2.v2.timestamp.TimeStampPhotoFilter
import com.dalrenex.timetable2.v2.timestamp.TimeStampSave
import com.dalrenex.timetable2.v2.timestamp.TimeStampShare
import com.dalrenex.timetable2.v2.timestamp.TimeStampTemplate
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampBaseFragment
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TimeStampResetLiveData
import com.dalrenex.timetable2.v2.timestamp.main.template.TimeStampTemplateHolder
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateData
import com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareActivity
import com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar
import com.yalantis.ucrop.UCrop

import java.io.File

import org.joda.time.DateTime

class TimeStampGalleryFragment : TimeStampBaseFragment(), TimeStampPhoto,
    TimeStampPhotoFilter, TimeStampTemplate, TimeStampShare {
    /**
     * Created lazily on first access, which happens in onViewCreated, and scoped to this fragment
     * rather than the activity.
     */
    private val viewModel: TimeStampGalleryViewModel by lazy {
        ViewModelProvider(this)[TimeStampGalleryViewModel::class.java]
    }

    private var _binding: FragmentTimestampGalleryBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    override val photoView: ImageView get() = binding.ivGallery

    override val brightnessSeekBar: TimeStampVerticalSeekBar get() = binding.sbController

    /**
     * Passes the scroll-enable flag to the host pager, and does nothing when the host is not a
     * TimeStampActivity or the fragment is detached.
     */
    override var mainPagerScrollEnableListener: ((Boolean) -> Unit)? =
        {
            (activity as? TimeStampActivity)?.let { activity ->
                activity.setMainPagerScrollEnable(it)
            }
        }

    override var photoPath: String = ""

    override var photoFilter: Float = 1f

    /**
     * Starts from the base fragment's date and time, and initTemplateData copies them in again
     * when data is re-initialised.
     */
    override var templateDate: DateTime = selectedDate

    override var templateTime: DateTime = currentTime

    override var templateAdapter: BaseRecyclerViewAdapter<TimeStampTemplateData, TimeStampTemplateHolder>? =
        null
    override var templateHeight: Float = 0f

    override var isTemplateTabVisible: Boolean = false

    override var templateViewBinding: ViewBinding? = null

    override var scrollGestureFinder: ScrollGestureFinder? = null

    override var tapGestureFinder: TapGestureFinder? = null

    override var isPhotoFilterUse: Boolean = false

    override var filterAdd: Int = 0

    override var filterMul: Int = 0

    /**
     * Half the screen width in pixels, so a 1080-pixel-wide screen gives 540.
     */
    override val imageWidth: Int get() = resources.displayMetrics.widthPixels / 2

    override val templateParentView: ViewGroup get() = binding.root as ViewGroup

    override val templateRecyclerView: RecyclerView get() = binding.rvTemplate

    override val templateView: ViewGroup get() = binding.clGallery

    override val nightImageView: ImageView get() = binding.ivDarkMode

    override val templateImageView: ImageView get() = binding.ivTemplate

    override val templateButton: FrameLayout get() = binding.flTemplate

    override var saveBitmap: Bitmap? = null
    override var isFinish: Boolean = false

    override val accelerateInterpolator: Interpolator by lazy { AccelerateInterpolator() }

    override var shareImagePath: String = ""

    override var savePath: String = ""

    override var tabType: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimestampGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions observe the view model only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        initObserve()
        // Loads the default drawable so the screen has a photo before the user picks one.
        initPhoto(context, R.drawable.img_timestamp_default)
        initPhotoFilter()
        initTemplate(context, viewLifecycleOwner, layoutInflater, isResetTemplate)
        initView()
    }

    private fun initObserve() {
        // Only the Gallery, DarkMode and Template events act here, and any other event is ignored.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                TimeStampGalleryViewEvent.Gallery -> {
                    TimeStampTracking.clickTimestampGallery()
                    startGallery()
                }
                TimeStampGalleryViewEvent.DarkMode -> changeTemplateColor()
                TimeStampGalleryViewEvent.Template -> changeTemplateVisibility()
                else -> Unit
            }
        }
    }

    /**
     * Goes through the view model event instead of calling startGallery directly, so tracking and
     * the picker both run from the observer.
     */
    fun showGalleryBottomSheet() {
        viewModel.onClickGallery()
    }

    private fun initView() {
        // The flag comes from newInstance, and a missing bundle or key counts as false.
        if (arguments?.getBoolean(ARG_IS_SHOW_GALLERY_BOTTOM_SHEET) == true) {
            showGalleryBottomSheet()
        }
    }

    override fun initData() {
        // The qualifier selects the base fragment's implementation among the several supertypes
        // before the template data is refreshed.
        super<TimeStampBaseFragment>.initData()
        initTemplateData()
    }

    override fun initTemplateData() {
        templateDate = selectedDate
        templateTime = currentTime
    }

    override fun observeTimeStampLiveData() {
        TimeStampResetLiveData.get().observe(viewLifecycleOwner) {
            // Only the value 1, posted after a successful share, also resets the template, while
            // every emission reloads the default photo and clears the filter.
            if (it == 1) {
                resetTemplate()
            }
            initPhoto(context, R.drawable.img_timestamp_default)
            resetImageFilter()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Stores the visibility flag that the fragment framework passes in as whether the template
        // tab is visible.
        isTemplateTabVisible = menuVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both references stops the retained fragment from holding the destroyed view
        // hierarchy.
        _binding = null
        templateViewBinding = null
    }

    // Opens the system picker for a single image; the result arrives with request code 100
    private fun startGallery() {
        // Does nothing while detached, because there is no context to launch from.
        if (context != null) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, 100)
        }
    }

    fun checkPermissionAdnSaveImage() {
        // Sends challenge tracking only when the host activity's intent carries a challenge id.
        activity?.intent?.getStringExtra("CHALLENGE_ID")?.let {
            ChallengeWebTracking.clickTimeStampPhotoComplete(it)
        }
        // The save runs as an extension on the host cast to AppCompatActivity, and that cast gives
        // null for any other host type.
        TimeStampSave.run { (activity as? AppCompatActivity).checkPermissionAndSaveImage(this@TimeStampGalleryFragment) }
    }

    fun moveToShareActivity() {
        val intent = Intent(activity, TimeStampShareActivity::class.java)
        // Sends the current photo path and filter values so the share screen can rebuild the same
        // image, and the result returns under REQ_SHARE_GALLERY.
        intent.putExtra("EXTRA_TAB_TYPE", 1)
        intent.putExtra("EXTRA_SHARE_IMAGE_PATH", photoPath)
        intent.putExtra("SHARE_FILTER_MUL", filterMul)
        intent.putExtra("SHARE_FILTER_ADD", filterAdd)
        startActivityForResult(intent, REQ_SHARE_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                // On a successful crop the filter is cleared before the cropped file's URI is set,
                // so the new image starts unfiltered.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val output = UCrop.getOutput(data)
                    if (output != null) {
                        val context = context
                        if (context != null) {
                            resetImageFilter()
                            setPhotoImage(context, output.toString())
                        }
                    }
                }
            }
            96 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // For request code 96, shows UCrop's error text in a toast when the result is
                    // OK and carries data.
                    Toast.makeText(requireContext(), UCrop.getError(data).toString(), Toast.LENGTH_SHORT).show()
                }
            }
            100 -> {
                // Crop the picked image to a square before using it as the photo
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        context?.let { context ->
                            val options = UCrop.Options()
                            options.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            options.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            // The options set colours and title, and the chained withAspectRatio
                            // call below also asks for a square.
                            options.setToolbarTitle(getString(R.string.timestamp_crop))
                            options.withAspectRatio(1f, 1f)
                            // Every pick writes to the same cache file, overwriting the previous
                            // crop, and 16:16 is a square capped at 1080 by 1080 pixels.
                            data.data?.let { uri ->
                                UCrop.of(uri, Uri.fromFile(File(context.cacheDir, "timestamp_gallery_pick.jpg")))
                                    .withAspectRatio(16f, 16f)
                                    .withMaxResultSize(1080, 1080)
                                    .withOptions(options)
                                    .getIntent(context).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while building the crop request is only logged, and the
                        // picked image is dropped.
                        DLog.e(e.message)
                    }
                }
            }
            REQ_SHARE_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Reset is broadcast only on RESULT_OK, and the observer in
                    // observeTimeStampLiveData reacts to the value 1 by also resetting the
                    // template.
                    TimeStampResetLiveData.get().postValue(1)
                }
            }
        }
    }

    companion object {
        const val ARG_IS_SHOW_GALLERY_BOTTOM_SHEET = "ARG_IS_SHOW_GALLERY_BOTTOM_SHEET"
        /**
         * Differs from 100, 96 and UCrop's request code so that onActivityResult can tell the
         * results apart.
         */
        const val REQ_SHARE_GALLERY = 200

        fun newInstance(
            selectedDate: DateTime,
            currentTime: DateTime,
            isResetTemplate: Boolean,
            isShowGalleryBottomSheet: Boolean = false
        ): TimeStampGalleryFragment {
            return TimeStampGalleryFragment().apply {
                // The base bundle carries the date, time and reset flag, and the bottom-sheet flag
                // is added alongside them.
                val bundle = getTimeStampBundle(selectedDate, currentTime, isResetTemplate)
                bundle.putBoolean(ARG_IS_SHOW_GALLERY_BOTTOM_SHEET, isShowGalleryBottomSheet)

                this.arguments = bundle
            }
        }


    }
}
