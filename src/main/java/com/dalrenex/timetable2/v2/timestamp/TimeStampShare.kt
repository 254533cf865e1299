/*
 * Lets a host screen show a captured photo under a timestamp template, save that template view as
 * a JPEG, and share it to one of several apps. initData reads intent extras first, and
 * observeShareTemplateLiveData keeps the template in step with three LiveData sources.
 * shareTimeStampPhoto saves on first use through saveTimeStampPhoto, then picks a share method by
 * type. The implementer holds the state these methods share: templateViewBinding, saveBitmap and
 * savePath. Setting isFinish stops the observers from touching views.
 */
package com.dalrenex.timetable2.v2.timestamp

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateColorLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateTypeLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateValueLiveData
import com.dalrenex.timetable2.v2.utils.FileUtils
import com.dalrenex.timetable2.v2.utils.ImageUtils
import com.dalrenex.timetable2.v2.utils.ShareUtils
import com.dalrenex.timetable2.v2.utils.timestamp.ImageViewBrightnessFilter
import org.joda.time.DateTime

interface TimeStampShare {

    val photoView: ImageView
    val templateView: ViewGroup
    val templateParentView: ViewGroup
    /**
     * Holds the template currently shown. It stays null until the first template type arrives, and
     * each type change replaces it.
     */
    var templateViewBinding: ViewBinding?

    var isFinish: Boolean

    /**
     * Set to an empty string when the intent has no image path extra.
     */
    var shareImagePath: String
    /**
     * Set to -1 when the extra is missing. Only the value 1 applies a photo filter.
     */
    var tabType: Int

    /**
     * Keeps the last successful capture. A failed capture leaves the earlier bitmap here.
     */
    var saveBitmap: Bitmap?
    var savePath: String

    companion object {
        const val EXTRA_TAB_TYPE = "EXTRA_TAB_TYPE"
        const val EXTRA_SHARE_IMAGE_PATH = "EXTRA_SHARE_IMAGE_PATH"

        const val EXTRA_SHARE_FILTER_ADD = "SHARE_FILTER_ADD"
        const val EXTRA_SHARE_FILTER_MUL = "SHARE_FILTER_MUL"
    }


    fun initData(intent: Intent) {
        this.tabType = intent.getIntExtra(EXTRA_TAB_TYPE, -1)
        this.shareImagePath = intent.getStringExtra(EXTRA_SHARE_IMAGE_PATH) ?: ""
        // tab type 1 carries a brightness filter for the photo
        if (this.tabType == 1) {
            // Both values default to 0, so a missing extra adds nothing to the filter.
            val colorFilterMul = intent.getIntExtra(EXTRA_SHARE_FILTER_MUL, 0)
            val colorFilterAdd = intent.getIntExtra(EXTRA_SHARE_FILTER_ADD, 0)
            setPhotoFilter(colorFilterMul, colorFilterAdd)
        }
    }

    private fun setPhotoFilter(filterMul: Int, filterAdd: Int) {
        // The filter is applied only if at least one value is positive. For example, mul 0 and add
        // 0 leave the photo untouched, and so do values that are all zero or negative.
        if (filterMul > 0 || filterAdd > 0) {
            ImageViewBrightnessFilter.setFilter(photoView, filterMul, filterAdd)
        }
    }


    fun observeShareTemplateLiveData(viewLifecycleOwner: LifecycleOwner, layoutInflater: LayoutInflater) {

        TemplateTypeLiveData.get().observe(viewLifecycleOwner) {

            // Emissions that arrive once isFinish is set are ignored, so no views are changed.
            if (isFinish) return@observe

            // The old root is detached before a new binding is inflated, so templates never stack.
            templateViewBinding?.root?.let { templateView.removeView(it) }
            templateViewBinding = TimeStampTemplate.getTemplateViewBinding(
                layoutInflater, templateParentView, it
            )

            templateViewBinding?.run {
                root?.let {
                    // The previous root was removed above, so only the newest template is
                    // shown in templateView.
                    templateView.addView(it)
                }
            }
        }

        TemplateColorLiveData.get().observe(viewLifecycleOwner) {

            if (isFinish) return@observe

            // The Boolean value sets the root's selected state. Before any template exists, this
            // does nothing.
            templateViewBinding?.root?.let { rootView ->
                rootView.isSelected = it
            }
        }

        TemplateValueLiveData.get().observe(viewLifecycleOwner) {

            if (isFinish) return@observe

            // Fills the current template with the emitted selectedDate and currentTime.
            TimeStampTemplate.setTemplateData(templateViewBinding, it.selectedDate, it.currentTime)
        }
    }


    fun saveTimeStampPhoto(context: Context?) {

        // Millisecond timestamp keeps names unique across quick saves, e.g.
        // dalrenex_timestamp_20240101093005123.jpg.
        val shareFileName = "dalrenex_timestamp_${DateTime().toString("yyyyMMddHHmmssSSS")}.jpg"

        val bitmap = ImageUtils.toBitmap(templateView)
        // If capture returns null, the previous saveBitmap is still used for the save below.
        if (bitmap != null) {
            this.saveBitmap = bitmap
        }

        // Each call overwrites savePath with the newly created file.
        savePath = FileUtils.createFileToPicture(context, saveBitmap, shareFileName)

        DLog.d("savePath = $savePath")
    }


    fun shareTimeStampPhoto(context: Context?, shareType: String): Boolean {

        // Saving happens only when no file or bitmap exists yet. Later shares reuse that file even
        // if the template has changed since.
        if (savePath.isEmpty() || saveBitmap == null) {
            saveTimeStampPhoto(context)
        }

        // Facebook receives the bitmap and the other targets receive the file path. An unknown
        // share type returns false.
        val shareResult = when (shareType) {

            ShareUtils.SNSType.SNS_INSTAGRAM.nickName -> shareToInstagram(context, savePath)

            ShareUtils.SNSType.SNS_FACEBOOK.nickName -> shareToFacebook(context, saveBitmap)

            ShareUtils.SNSType.SNS_KAKAO.nickName -> shareToKakao(context, savePath)

            ShareUtils.SNSType.SNS_ETC.nickName -> shareToThirdPartyApps(context, savePath)

            else -> false
        }

        return shareResult
    }


    fun shareToInstagram(context: Context?, savePath: String): Boolean {
        if (context == null) return false

        // If the target app is missing, a toast is shown and false is returned without sharing.
        return if (CommonUtils.isInstalledApp(context, "com.instagram.android")) {
            if (savePath.isNotEmpty()) {
                ShareUtils(context).setNeedInstallMessage(false).toInstagramIntentImage(savePath)
                // True means the share was handed to ShareUtils, not that the user finished
                // sharing.
                true
            } else {
                false
            }
        } else {
            Toast.makeText(context, R.string.share_install_instagram, Toast.LENGTH_SHORT).show()
            false
        }
    }


    fun shareToFacebook(context: Context?, saveBitmap: Bitmap?): Boolean {
        if (context == null) return false

        return if (CommonUtils.isInstalledApp(context, "com.facebook.katana")) {

            if (saveBitmap != null) {
                ShareUtils(context).setNeedInstallMessage(false).toFacebookSDKImage(saveBitmap)
                true
            } else {
                false
            }
        } else {
            Toast.makeText(context, R.string.share_install_facebook, Toast.LENGTH_SHORT).show()
            false
        }
    }


    fun shareToKakao(context: Context?, savePath: String): Boolean {
        if (context == null) return false

        return if (CommonUtils.isInstalledApp(context, "com.kakao.talk")) {
            if (savePath.isNotEmpty()) {
                ShareUtils(context).setNeedInstallMessage(false).toKakaoIntentImage(savePath)
                true
            } else {
                false
            }
        } else {
            Toast.makeText(context, R.string.share_install_kakao, Toast.LENGTH_SHORT).show()
            false
        }
    }


    /**
     * Unlike the app-specific methods, this one checks for no installed app and needs only a
     * non-empty path.
     */
    fun shareToThirdPartyApps(context: Context?, savePath: String): Boolean {
        if (context == null) return false

        if (savePath.isNotEmpty()) {
            ShareUtils(context).toEtcIntent(savePath)
        } else {
            return false
        }

        return true
    }

}
