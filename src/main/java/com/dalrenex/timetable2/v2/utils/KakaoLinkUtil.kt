/*
 * Builds KakaoTalk share messages from server-side custom templates through the Kakao SDK and
 * launches them with the supplied context. Each public send method reads a numeric template id
 * from string resources and fills a map of template arguments. It then starts the intent that
 * LinkClient returns or, when KakaoLink is unavailable, falls back to the web sharer, the Play
 * Store listing or nothing. Most deep links are cut down to the part after the dynamic-link host
 * before they are passed as an argument. The gamble-success share also reports the share to the
 * server and stores the outcome in preferences.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.link.WebSharerClient
import com.kakao.sdk.link.model.ImageUploadResult
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.DynamicLinkUtil
import com.dalrenex.timetable2.util.tspreference.PrefGamble
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.store.model.PresentKakaoShareVO
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

/**
 * The single context serves both to read template-id string resources and to start each share or
 * store activity.
 */
class KakaoLinkUtil(val context: Context) {
    /**
     * Shares a booster friend invite, with extras that carry the feature name and the friend code
     * alongside the template. The callback ignores the error and only starts the result intent
     * when one arrives. Without KakaoLink it opens KakaoTalk's Play Store page, and only if some
     * app resolves the market URI, so a device with no store does nothing.
     */
    fun sendBoosterInviteFriendKakaoLink(code: String){
        // Template ids are stored as numeric strings, and toLong throws NumberFormatException if
        // the resource is not a number.
        val kakaoLinkId = context.getString(R.string.kakao_booster_invite_friend_template_id).toLong()
        val templateArgs = HashMap<String, String>()
        templateArgs["friends_code"] = code
        templateArgs["user_name"] = Manager.User.getUserName()
        // the template only takes the part of the dynamic link after its host
        templateArgs["deep_link"] = DynamicLinkUtil.createBoosterInviteFriendLink(code).split("ru348.app.goo.gl")[1]

        val extras = hashMapOf(
            "shareFeature" to "friend_invite_booster",
            "friendCode" to code
        )

        if (context?.let { LinkClient.instance.isKakaoLinkAvailable(it) }!!) {
            LinkClient.instance.customTemplate(context, kakaoLinkId, templateArgs, extras) { linkResult, error ->
                linkResult?.let {
                    context?.startActivity(linkResult.intent)
                }
            }
        } else {
            val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"))
            if (playStoreIntent.resolveActivity(context?.packageManager!!) != null) {
                context?.startActivity(playStoreIntent)
            }
        }
    }

    /**
     * Sends the plain friend invite, and errors are only logged. Without KakaoLink, the same
     * template and arguments go through the Kakao web sharer in a custom tab. If no browser can
     * handle it, ActivityNotFoundException is swallowed and nothing is shown.
     */
    fun sendKakaoLink(code: String) {
        val kakaoLinkId = context.getString(R.string.kakao_invite_friend_template_id).toLong()
        val templateArgs = HashMap<String, String>()
        templateArgs["friends_code"] = code
        templateArgs["user_name"] = Manager.User.getUserName()
        templateArgs["deep_link"] = DynamicLinkUtil.createInviteFriendLink(code).split("ru348.app.goo.gl")[1]

        if (LinkClient.instance.isKakaoLinkAvailable(context!!)) {
            LinkClient.instance.customTemplate(context, kakaoLinkId, templateArgs) { linkResult, error ->
                if (error != null) {
                    DLog.e("카카오 링크 에러!$linkResult")
                } else if (linkResult != null) {
                    DLog.e("카카오 링크 석세스$linkResult")
                    context.startActivity(linkResult.intent)
                }
            }
        } else {
            val uri: Uri = WebSharerClient.instance.customTemplateUri(kakaoLinkId, templateArgs)
            try {
                KakaoCustomTabsClient.open(context, uri)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Shares a gamble win, but only when KakaoLink is available; otherwise the call does nothing.
     * After the share intent starts, the share is reported to the server for gambleId, and the
     * response decides PrefGamble.isSuccessSharedKakao.
     */
    fun sendSuccessKakaoLink(gambleId : Int?, gambleTime : String , code: String, goodsName : String?) {
        if (context?.let { LinkClient.instance.isKakaoLinkAvailable(it) }!!) {
            var goods_name = goodsName
            // Names longer than 10 characters are cut to 8 plus an ellipsis, so a 12-character
            // name becomes 11 characters, while 9- or 10-character names pass unchanged.
            if(goods_name!!.length > 10) {
                goods_name = goods_name.substring(0, 8) + "..."
            }

            val kakaoLinkId = context.getString(R.string.success_kakao_auto_code).toLong()
            val templateArgs = HashMap<String, String>()
            templateArgs["friends_code"] = code
            templateArgs["user_name"] = Manager.User.getUserName()
            templateArgs["goods_name"] = goods_name
            templateArgs["gamble_time"] = gambleTime
            templateArgs["deep_link"] = DynamicLinkUtil.createInviteFriendLink(code).split("ru348.app.goo.gl")[1]
            LinkClient.instance.customTemplate(context!!, kakaoLinkId, templateArgs) { linkResult, error ->
                if (error != null) {
                    DLog.e("카카오 링크 에러!$linkResult")
                } else if (linkResult != null) {
                    context?.startActivity(linkResult.intent)
                    context?.let {
                        GambleRepository.shareKakaoLink(gambleId!!).doOnError {

                        }.subscribe(object : DisposableSingleObserver<Response<Unit>>() {
                            override fun onSuccess(res: Response<Unit>) {
                                // Only HTTP 200 counts as success, so any other status, such as
                                // 204, stores false. A failed request goes to onError and leaves
                                // the flag unchanged.
                                PrefGamble.isSuccessSharedKakao = res.code() == 200
                            }

                            override fun onError(e: Throwable) {
                                DLog.e("카카오 쉐어 API Error " + e.message)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Sends a store present as a KakaoTalk message. The launcher lets the caller receive the share
     * activity's result instead of a plain start. onError is called on an SDK error and on both
     * paths where KakaoLink is unavailable.
     */
    fun sendKakaoPresentMessage(
        shareVO: PresentKakaoShareVO,
        launcher: ActivityResultLauncher<Intent>? = null,
        onError: (() -> Unit)? = null
    ) {
        if (context.let { LinkClient.instance.isKakaoLinkAvailable(it) }) {
            // Debug mode selects the test template id, and other builds select the live one.
            val kakaoLinkId = if (DebugManagerUtils.isDebug()) {
                context.getString(R.string.kakao_present_message_test_template_id)
            } else {
                context.getString(R.string.kakao_present_message_template_id)
            }.toLong()
            val templateArgs = HashMap<String, String>()
            templateArgs["receiver_name"] = shareVO.recipient
            templateArgs["goods_name"] = shareVO.presentName
            templateArgs["goods_brand"] = shareVO.presentBrand
            templateArgs["goods_image_url"] = shareVO.presentImageUrl
            // Passes only the coupon image URL's path without its leading slash: a URL whose path
            // is /coupon/123.png yields coupon/123.png.
            templateArgs["goods_barcode_image_url_path"] = shareVO.couponImageUrl.toUri().path.toString().drop(1)
            templateArgs["card_image_url"] = shareVO.cardImageUrl
            // A null message becomes empty text, because templateArgs holds only non-null strings.
            templateArgs["card_message"] = shareVO.message ?: ""
            templateArgs["user_name"] = Manager.User.getUserName()
            val extras = hashMapOf(
                "presentId" to shareVO.presentId.toString(),
                "shareFeature" to "store_present"
            )

            LinkClient.instance.customTemplate(context, kakaoLinkId, templateArgs, extras) { linkResult, error ->
                if (error != null) {
                    DLog.e("카카오 링크 에러!$linkResult")
                    onError?.invoke()
                } else if (linkResult != null) {
                    val intent = linkResult.intent
                    // The assignment replaces any flags already on the SDK's intent with CLEAR_TOP
                    // alone.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    if (launcher != null) {
                        launcher.launch(intent)
                    } else {
                        context.startActivity(intent)
                    }
                }
            }

        } else {
            // The probe intent carries only KakaoTalk's package name and no action.
            val packageManager = context.packageManager
            val packageInfo = Intent()
            packageInfo.setPackage("com.kakao.talk")
            // KakaoTalk is installed but linking is unavailable: only report the failure
            if (packageInfo.resolveActivity(packageManager) != null) {
                onError?.invoke()
            } else {
                // KakaoTalk is not found, so the store page opens, and failure is still reported
                // because nothing was shared.
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"))
                context.startActivity(playStoreIntent)
                onError?.invoke()
            }
        }
    }

    /**
     * Snapshots the layout through its drawing cache into a PNG named by the current millisecond,
     * in an app-specific external pictures subfolder. It then asks the media scanner to index the
     * file and returns it. On any write error the stack trace is printed and the File is still
     * returned, possibly empty or absent on disk.
     */
    private fun export(sendKakaoImage: ConstraintLayout): File {
        sendKakaoImage.isDrawingCacheEnabled = true
        sendKakaoImage.buildDrawingCache()

        val bitmap = Bitmap.createBitmap(sendKakaoImage.drawingCache)

        val storage = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PlannerApp")
        if (!storage.exists()) storage.mkdirs()

        val fileName = "${System.currentTimeMillis()}.png"
        val tempFile = File(storage, fileName)

        tempFile.setReadable(true)
        tempFile.setWritable(true)
        try {
            val out = FileOutputStream(tempFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$tempFile")
                )
            )
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return tempFile
    }

    /**
     * Uploads the timetable image to Kakao's image server first, since the template takes a hosted
     * image URL. The arguments are built and the share is sent only inside the upload callback,
     * and an upload failure is only logged.
     */
    fun sendShareTimetableKakaoLink(publicTimetableTitle: String,timetableImgUri: Uri, userName: String, publicTimetableCode: String, deepLink: String) {
        LinkClient.instance.uploadImage(File(timetableImgUri.path)) { imageUploadResult: ImageUploadResult?, throwable: Throwable? ->
            if (throwable != null) {
                DLog.e(throwable.toString())
            } else if (imageUploadResult != null) {
                val kakaoLinkId = context.getString(R.string.share_public_kakao).toLong()
                val templateArgs = HashMap<String, String>()
                templateArgs["user_name"] = userName
                templateArgs["timetable_title"] = publicTimetableTitle
                // Uses the URL of the original-size upload.
                templateArgs["timetable_img"] = imageUploadResult.infos.original.url
                templateArgs["timetable_code"] = publicTimetableCode
                // The deepLink must contain the dynamic-link host, because indexing [1] needs the
                // text after it.
                templateArgs["deep_link"] = deepLink.split("ru348.app.goo.gl")[1]

                if (context?.let { LinkClient.instance.isKakaoLinkAvailable(it) }!!) {
                    LinkClient.instance.customTemplate(context, kakaoLinkId, templateArgs) { linkResult, error ->
                        if (error != null) {
                            DLog.e("카카오 링크 에러!$linkResult")
                        } else context.startActivity(linkResult?.intent)
                    }
                } else {
                    // The fallback opens the web sharer for the template id in a custom tab.
                    val uri: Uri = WebSharerClient.instance.customTemplateUri(kakaoLinkId)
                    try {
                        KakaoCustomTabsClient.open(context, uri)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

}
