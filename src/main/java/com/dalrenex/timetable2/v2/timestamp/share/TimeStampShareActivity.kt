/*
 * Runs the timestamp share screen, where the user saves the composed photo or shares it to a
 * social network. Button clicks reach the ViewModel, which publishes them as LiveData, and this
 * activity observes them. For save and share it first asks for the image permissions through
 * TedPermission; when they are granted it calls the save or share routine from the TimeStampPhoto
 * and TimeStampShare interfaces. If they are denied, a dialog offers the app settings screen. On
 * return, onActivityResult fires the same ViewModel click again, so the permission check and the
 * action run once more.
 */
package com.dalrenex.timetable2.v2.timestamp.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityTimestampShareBinding
import com.dalrenex.timetable2.tracking.TimeStampTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.PermissionUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.timestamp.TimeStampPhoto
import com.dalrenex.timetable2.v2.timestamp.TimeStampShare
import com.dalrenex.timetable2.v2.utils.ShareUtils

class TimeStampShareActivity : BaseKotlinView<ActivityTimestampShareBinding, TimeStampShareViewModel>(),
    TimeStampPhoto, TimeStampShare {
    override var layoutResourceId: Int = R.layout.activity_timestamp_share
    override val viewModel: TimeStampShareViewModel by lazy { ViewModelProvider(this)[TimeStampShareViewModel::class.java] }

    override var isFinish : Boolean = false
    /**
     * Enabled from the start, so it takes over system back. It reports RESULT_OK to the caller,
     * whereas other exits through finish() leave the default RESULT_CANCELED.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isFinish = true
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    /**
     * These interface fields start empty and are read by the shared photo and share routines;
     * initData(intent) runs before initView, so whatever it fills in is ready when shareImagePath
     * is read.
     */
    override var tabType: Int = -1
    override var photoPath: String = ""
    override var saveBitmap: Bitmap? = null
    override var shareImagePath : String = ""
    override var savePath: String = ""
    /**
     * Half the screen width in pixels, e.g. 1080 px wide gives 540.
     */
    override val imageWidth: Int
        get() = (resources.displayMetrics.widthPixels / 2)
    override val templateParentView: ViewGroup
        get() = viewDataBinding.root as ViewGroup
    override val templateView: ViewGroup
        get() = viewDataBinding.clTemplate
    override val photoView: ImageView
        get() = viewDataBinding.ivShareImage
    override var templateViewBinding: ViewBinding? = null


    /**
     * Order matters: the binding gets its ViewModel and lifecycle owner first, then the intent
     * data, then the photo view that depends on it, then the template observer.
     */
    override fun initStartView() {
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this
        initData(intent)
        initView()
        observeShareTemplateLiveData(this, layoutInflater)

        TimeStampTracking.viewTimestampShare()

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun initDataBinding() {
        viewModel.event.observe(this){
            // Back is routed through the dispatcher, so the click runs onBackPressedCallback
            // exactly as the system back does.
            if (it == TimeStampShareViewModel.EVENT_CLICK_BACK) {
                onBackPressedDispatcher.onBackPressed()
            } else if (it == TimeStampShareViewModel.EVENT_CLICK_SAVE) {
                TimeStampTracking.clickTimestampSave()
                TedPermission.with(this)
                    .setPermissionListener(object : PermissionListener {
                        override fun onPermissionGranted() {
                            successImageSave()
                        }

                        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                            showPermissionWarningPopup()
                        }

                    })
                    .setPermissions(*PermissionUtil.TIMESTAMP_IMAGE_PERMISSION)
                    .check()
            }
        }

        viewModel.shareType.observe(this){
            // The LiveData holds an SNSType name, so it is mapped back to the enum; an unknown
            // name gives null, which skips tracking and shares as SNS_ETC.
            val shareType = ShareUtils.SNSType.values().find { type -> type.name == it }
            when (shareType) {
                ShareUtils.SNSType.SNS_KAKAO -> TimeStampTracking.clickTimestampShareKakao()
                ShareUtils.SNSType.SNS_FACEBOOK -> TimeStampTracking.clickTimestampShareFacebook()
                ShareUtils.SNSType.SNS_INSTAGRAM -> TimeStampTracking.clickTimestampShareInstagram()
                ShareUtils.SNSType.SNS_ETC -> TimeStampTracking.clickTimestampShareEtc()
                else -> {}
            }
            // This check runs each time a share type is published, including the re-publish from
            // onActivityResult.
            TedPermission.with(this)
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        successImageShare(shareType ?: ShareUtils.SNSType.SNS_ETC)
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                        showPermissionWarningPopup(true)
                    }

                })
                .setPermissions(*PermissionUtil.TIMESTAMP_IMAGE_PERMISSION)
                .check()
        }
    }

    override fun initAfterBinding() {
    }

    // Back from the app settings screen: retry the action that needed the permission
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION_SHARE) {
            val shareType = ShareUtils.SNSType.values().find { type -> type.name == viewModel.shareType.value }
            // Nothing is retried if no share type was ever chosen or its name matches no SNSType.
            shareType?.let { viewModel.onClickImageShare(it) }
        } else if (requestCode == REQUEST_PERMISSION_SAVE) {
            viewModel.onClickImageSave()
        }
    }

    companion object {
        /**
         * These request codes tell onActivityResult which action to retry after the settings
         * screen closes.
         */
        const val REQUEST_PERMISSION_SHARE = 9000
        const val REQUEST_PERMISSION_SAVE = 9001

        fun newIntent(context: Context?) = Intent(context, TimeStampShareActivity::class.java)
    }

    private fun initView() {
        if (shareImagePath.startsWith("drawable://")) {
            setPhotoImage(this, "drawable://", R.drawable.img_timestamp_default)
        } else {
            setPhotoImage(this, shareImagePath)
        }
    }

    private fun successImageSave() {
        TimeStampTracking.imageSaveTimestamp()
        saveTimeStampPhoto(this)
        // The toast follows the save call directly and does not depend on any result from it.
        CommonUtils.showToast(this, getString(R.string.timestamp_image_save_success))
    }

    private fun successImageShare(shareType : ShareUtils.SNSType) {
        when (shareType) {
            ShareUtils.SNSType.SNS_KAKAO -> TimeStampTracking.openTimestampShareKakao()
            ShareUtils.SNSType.SNS_FACEBOOK -> TimeStampTracking.openTimestampShareFacebook()
            ShareUtils.SNSType.SNS_INSTAGRAM -> TimeStampTracking.openTimestampShareInstgram()
            else -> {}
        }
        shareTimeStampPhoto(this, shareType.nickName)
    }
    /**
     * isForShare only picks the request code, so a denial during save leaves it false and the
     * retry goes back to saving.
     */
    private fun showPermissionWarningPopup(isForShare: Boolean = false) {
        CommonUtils.showAllowLossDialog(
            supportFragmentManager,
            getString(R.string.timestamp_permission_title),
            getString(R.string.timestamp_permission_description),
            getString(R.string.timestamp_permission_cancel),
            getString(R.string.timestamp_permission_confirm),
            object : CommonDialog.TwoButtonClickListener {
                override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                    if (!isNegative) {
                        // The positive button opens this app's details page in system settings so
                        // the user can grant the permission there.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .setData(Uri.parse("package:" + applicationContext?.packageName))
                        if(isForShare) {
                            startActivityForResult(intent, REQUEST_PERMISSION_SHARE)
                        } else {
                            startActivityForResult(intent, REQUEST_PERMISSION_SAVE)
                        }
                        dialog.dismissAllowingStateLoss()
                    } else {
                        // Declining closes the whole screen without setting a result.
                        dialog.dismissAllowingStateLoss()
                        finish()
                    }
                }
            })
    }

}
