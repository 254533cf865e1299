/*
 * Sends an image file or bitmap to a specific messaging or social app, or to the system share
 * sheet. The intent-based methods wrap the file in a FileProvider content URI and start the intent
 * from the Activity captured at construction. For targeted apps, isNotInstalled runs first: it
 * notifies the optional listener and, unless turned off with setNeedInstallMessage, shows a toast,
 * then stops the share. Both setters return this, so they can be chained before a share call.
 */
package com.dalrenex.timetable2.v2.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils

import java.io.File

class ShareUtils(context: Context) {
    private var context: Context = context
    /**
     * This is set only when the constructor context is an Activity; otherwise the intent-based
     * share methods do nothing.
     */
    private var activity: Activity? = null

    private var isNeedInstallMessage: Boolean = true
    private var onShareListener: OnShareListener? = null

    enum class SNSType(val nickName: String) {
        SNS_KAKAO("kakao"),
        SNS_FACEBOOK("facebook"),
        SNS_INSTAGRAM("instagram"),
        SNS_ETC("etc"),
        SNS_SAVE("save"),
    }

    init {
        if (context is Activity) {
            activity = context
        }
    }

    /**
     * Invoked when a targeted app is missing, before any install toast is shown.
     */
    interface OnShareListener {
        fun onFailedNotInstall()
    }

    fun setNeedInstallMessage(isShow: Boolean): ShareUtils {
        isNeedInstallMessage = isShow
        return this
    }

    fun setOnShareListener(l: OnShareListener): ShareUtils {
        onShareListener = l
        return this
    }

    fun toKakaoIntentImage(imagePath: String) {
        if (isNotInstalled(PACKAGE_NAME_KAKAO)) return
        activity?.also {
            val image = File(imagePath)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpg"
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                context.applicationContext, "com.dalrenex.Timetable2.fileprovider", image))
            // Setting the package limits delivery to that one app, which is why the install check
            // runs first.
            intent.`package` = PACKAGE_NAME_KAKAO
            it.startActivity(intent)
        }
    }

    fun toEtcIntent(imagePath: String) {
        // Delegates to the two-argument form with no caption text.
        toEtcIntent(imagePath, "")
    }

    /**
     * There is no package or install check here; the system picks the receiver, and the grant
     * flags let that app open the content URI.
     */
    fun toEtcIntent(imagePath: String, message: String) {
        activity?.also {
            val image = File(imagePath)
            val uri: Uri = FileProvider.getUriForFile(context.applicationContext, "com.dalrenex.Timetable2.fileprovider", image)

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, message)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            it.startActivity(intent)
        }
    }

    fun toFacebookSDKImage(bitmap: Bitmap) {
        if (isNotInstalled(PACKAGE_NAME_FACEBOOK)) return
        val shareDialog = ShareDialog(activity)
        // A callback is registered, but all three outcomes are ignored.
        val callbackManager = CallbackManager.Factory.create()
        shareDialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result?> {
            override fun onSuccess(result: Sharer.Result?) {
                // nothing to do
            }

            override fun onCancel() {
                // nothing to do
            }

            override fun onError(error: FacebookException) {
                // nothing to do
            }
        })

        val photo = SharePhoto.Builder().setBitmap(bitmap).build()
        val content = SharePhotoContent.Builder()
            .addPhoto(photo)
            .build()

        // The dialog opens only when ShareDialog.canShow returns true for link content; otherwise
        // the call ends silently.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            shareDialog.show(content)
        }
    }

    fun toInstagramIntentImage(imagePath: String) {
        if (isNotInstalled(PACKAGE_NAME_INSTAGRAM)) return
        activity?.also {
            val image = File(imagePath)
            val uri: Uri = FileProvider.getUriForFile(context.applicationContext, "com.dalrenex.Timetable2.fileprovider", image)

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpg"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.`package` = PACKAGE_NAME_INSTAGRAM
            it.startActivity(intent)
        }
    }

    /**
     * Returns true and reports the failure when the package is absent, so each caller returns
     * early.
     */
    private fun isNotInstalled(packageName: String): Boolean {
        if (CommonUtils.isNotInstalledApp(context.applicationContext, packageName)) {
            onShareListener?.onFailedNotInstall()
            showNotInstalledMessage(packageName)
            return true
        }
        return false
    }

    private fun showNotInstalledMessage(packageName: String) {
        if (!isNeedInstallMessage) {
            return
        }
        // Only the three companion package names map to a message; any other name shows nothing.
        var resourceId: Int? = null
        when (packageName) {
            PACKAGE_NAME_KAKAO -> resourceId = R.string.share_install_kakao
            PACKAGE_NAME_FACEBOOK -> resourceId = R.string.share_install_facebook
            PACKAGE_NAME_INSTAGRAM -> resourceId = R.string.share_install_instagram
            else -> {
            }
        }
        if (resourceId != null) {
            // The string lookup can yield null, and in that case no toast appears.
            TSApplication.string(resourceId)?.also { CommonUtils.showToast(context, it) }
        }
    }

    companion object {
        const val PACKAGE_NAME_KAKAO = "com.kakao.talk"
        const val PACKAGE_NAME_FACEBOOK = "com.facebook.katana"
        const val PACKAGE_NAME_INSTAGRAM = "com.instagram.android"
    }
}
