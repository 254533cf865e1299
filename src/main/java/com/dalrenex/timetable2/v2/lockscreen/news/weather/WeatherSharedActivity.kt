/*
 * Shows a weather image whose file path arrives in the launching intent, and lets the user send it
 * to KakaoTalk alone or to any app that takes a send intent. initStartView stores the path in
 * mImagePath. initDataBinding shows or hides the preview from that path, and initAfterBinding
 * wires the close button and two share buttons that read it again on click. Both share paths wrap
 * the file in a content Uri through FileProvider rather than passing the raw path, and each user
 * action also sends one tracking event.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.weather

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityWeatherSharedBinding
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.v2.base.BaseKotlinView

import java.io.File

class WeatherSharedActivity : BaseKotlinView<ActivityWeatherSharedBinding, WeatherSharedViewModel>() {
    override val viewModel = WeatherSharedViewModel()
    override var layoutResourceId: Int = R.layout.activity_weather_shared
    /**
     * Path of the image to share. It stays null when the intent lacks the extra, and then the
     * preview and both share buttons stop at a toast or an early return.
     */
    private var mImagePath: String? = null
    /**
     * Intent extra key the launching screen has to use for the image path.
     */
    var EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH"

    override fun initStartView() {

        // 트래킹 메소드 추가
        WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_DrawWeather_ShareView)

        // Has to run before initDataBinding, since setShareImage reads the path stored here.
        initIntentData()
    }

    private fun initIntentData() {
        mImagePath = intent.getStringExtra(EXTRA_IMAGE_PATH)
    }

    // 공유할 날씨정보 이미지 불러오기
    private fun setShareImage() {
        if (mImagePath == null) {
            Toast.makeText(
                TSApplication.getGlobalApplicationContext(),
                "공유할 날씨정보가 없습니다. 다시 시도해주세요!",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val file = File(mImagePath!!)
        // A path that was given but whose file no longer exists hides the preview rather than
        // showing an empty image view.
        if (file.exists()) {
            viewDataBinding.ivShareImage.visibility = View.VISIBLE
            viewDataBinding.ivShareImage.setImageURI(Uri.parse(mImagePath))
        } else {
            viewDataBinding.ivShareImage.visibility = View.GONE
        }
    }

    override fun initDataBinding() {
        setShareImage()
    }

    override fun initAfterBinding() {
        viewDataBinding.ivClose.setOnClickListener {

            // The caller gets RESULT_OK whether or not anything was shared.
            setResult(Activity.RESULT_OK)
            finish()
        }

        viewDataBinding.llKakao.setOnClickListener {

            if (mImagePath == null) {
                return@setOnClickListener
            }

            // 트래킹 메소드 추가
            WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_WeatherShare_KakaoClick)

            // 카카오톡 확인 로직 구현
            val context = TSApplication.getGlobalApplicationContext()
            // Checked first because startActivity throws ActivityNotFoundException when no
            // installed app matches an intent pinned to one package.
            val isInstall = isInstalledApp(context, "com.kakao.talk")
            if (isInstall) {
                // 설치 되어있는 경우
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/png"
                shareIntent.setPackage("com.kakao.talk")
                // getUriForFile throws IllegalArgumentException unless the authority names a
                // registered FileProvider whose configured paths cover the file.
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        TSApplication.getGlobalApplicationContext(),
                        "com.dalrenex.Timetable2.fileprovider",
                        File(mImagePath!!)
                    )
                )
                startActivity(shareIntent)
            } else {
                // 설치 되어있지 않은 경우
                Toast.makeText(
                    TSApplication.getGlobalApplicationContext(),
                    "카카오톡이 설치되어있지 않습니다. 확인후 다시 시도해주세요.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Unlike the KakaoTalk button, the click is tracked before the null check, so it is
        // counted even when there is no image.
        viewDataBinding.llMore.setOnClickListener {
            // 트래킹 메소드 추가
            WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_WeatherShare_AddClick)

            if (mImagePath == null) {
                return@setOnClickListener
            }

            // 다른 앱 연동
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpg"
            shareIntent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    TSApplication.getGlobalApplicationContext(),
                    "com.dalrenex.Timetable2.fileprovider", File(mImagePath!!)
                )
            )
            startActivity(shareIntent)
        }
    }

    /**
     * Returns true only when getPackageInfo finds the package, and a null name returns false. For
     * example, an absent KakaoTalk raises NameNotFoundException, the empty catch swallows it and
     * the method falls through to false.
     */
    private fun isInstalledApp(context: Context, packageName: String?): Boolean {
        val packageManager: PackageManager = context.getPackageManager()
        try {
            val packageInfo: PackageInfo? =
                packageName?.let { packageManager.getPackageInfo(it, PackageManager.GET_SIGNATURES) }
            if (packageInfo != null) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // 설치가 안되엇을때
        }
        return false
    }
}
