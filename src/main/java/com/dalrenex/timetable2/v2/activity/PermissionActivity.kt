/*
 * Makes sign-up wait for a checked required-terms box, then asks for location permission and, on
 * Android 6.0 and later, the draw-over-other-apps permission, then saves the marketing choice and
 * closes. Checkbox listeners keep the all-agree box in step with the other two boxes. They also
 * copy the required box into the confirm button's selected state, which the throttled click
 * handler checks. The confirm click goes to the generated PermissionsDispatcher; its granted
 * callback asks for fine and coarse location, and both that result and each overlay settings
 * return lead to checkOverlayPermission. A denial shows a retry-or-quit dialog, a permanent denial
 * opens this app's settings page, and view intents from the terms links become a chooser that
 * leaves out this app.
 */
package com.dalrenex.timetable2.v2.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.text.util.Linkify
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.PermissionUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.notification.NotificationTracking
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_permission.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

@RuntimePermissions
class PermissionActivity: AppCompatActivity() {

    /**
     * Request code for the app-details settings screen opened after a permanent denial;
     * onActivityResult uses it to close the denied dialog once PermissionUtil reports nothing is
     * still needed.
     */
    private val REQUEST_PERMISSION_SETTING = 100
    /**
     * Request code for the fine-plus-coarse request in locationPermission;
     * onRequestPermissionsResult keeps this code away from the dispatcher and goes straight to the
     * overlay check.
     */
    private val REQUEST_LOCATION_PERMISSION = 200
    /**
     * Denied-permission dialog; it is rebuilt on each denial and dismissed from the confirm click,
     * onPause and a return from settings.
     */
    var dialog: Dialog? = null
    /**
     * Back-press guide toast, kept so it can be cancelled when the second press closes the app.
     */
    private var toast: Toast? = null

    /**
     * Holds every click subscription, including the ones made for each denied dialog, and is
     * cleared in onDestroy.
     */
    private lateinit var compositeDisposable: CompositeDisposable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_permission)
        SignUpTracking.postFirebaseAction("IA_Permission_View")
        SignUpTracking.setInAppPermissionStatusTracking("enter view")

        // Must exist before setConfirmButton runs, because that method adds its subscription here.
        compositeDisposable = CompositeDisposable()


        // Starts unselected, so the confirm click only shows the request toast until the required
        // box is checked.
        btn_request_permission.isSelected = false
        initCheckboxesForAgreement()
        setConfirmButton()
        initPrivacyText()
    }

    private fun setConfirmButton() {
        // throttleFirst lets through only the first click in each 1300 ms window, so a double tap
        // cannot start two permission requests.
        RxView.clicks(btn_request_permission).map(VoidToUnit)
                .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the required checkbox listener sets this state, so it means the
                    // required terms are accepted.
                    if (btn_request_permission.isSelected) {
                        SignUpTracking.postFirebaseAction("IA_Permission_Click")

                        if (findViewById<CheckBox>(R.id.cbOptionalAgreement).isChecked) {
                            NotificationTracking.iaPermissionMarketingAgree()
                        }

                        dialog?.dismiss()
                        // The dispatcher checks coarse location. If it is granted, it calls
                        // requestPermission directly; otherwise it asks the system, and the answer
                        // comes back through onRequestPermissionsResult.
                        PermissionActivityPermissionsDispatcher.requestPermissionWithCheck(this)
                    } else {
                        CommonUtils.showToast(this, getString(R.string.permission_request))
                    }
                }
                .let {
                    compositeDisposable.add(it)
                }
    }

    /**
     * Checks the all-agree box only when both boxes are checked; a null from a missing view counts
     * as unchecked.
     */
    private fun checkAllAgree() {
        val isMarketingChecked = findViewById<CheckBox>(R.id.cbOptionalAgreement)?.isChecked
        val isNecessaryChecked = findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.isChecked

        findViewById<CheckBox>(R.id.cbAllAgreement)?.isChecked = isNecessaryChecked == true && isMarketingChecked == true
    }

    private fun initCheckboxesForAgreement() {
        // Taps on the surrounding rows and on the required text toggle the box, which fires its
        // checked-change listener just like a direct tap.
        llOptionalAgreement.setOnClickListener { findViewById<CheckBox>(R.id.cbOptionalAgreement)?.let { checkBox ->
            checkBox.isChecked = !(findViewById<CheckBox>(R.id.cbOptionalAgreement)?.isChecked ?: false)
        } }
        llNecessaryAgreement.setOnClickListener { findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.let { checkBox ->
            checkBox.isChecked = !(findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.isChecked ?: false)
        } }
        tvNecessaryAgreement.setOnClickListener { findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.let { checkBox ->
            checkBox.isChecked = !(findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.isChecked ?: false)
        } }

        findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.selector_checkbox_maincolor_square))
        findViewById<CheckBox>(R.id.cbOptionalAgreement)?.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.selector_checkbox_maincolor_square))
        findViewById<CheckBox>(R.id.cbAllAgreement)?.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.selector_checkbox_maincolor_square))

        // This listener also drives the confirm button: checking the required box selects the
        // button, and unchecking deselects it.
        findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.setOnCheckedChangeListener { _, isChecked ->
            checkAllAgree()
            findViewById<Button>(R.id.btn_request_permission)?.isSelected = isChecked
        }
        findViewById<CheckBox>(R.id.cbOptionalAgreement)?.setOnClickListener {
            checkAllAgree()
        }
        findViewById<CheckBox>(R.id.cbOptionalAgreement)?.setOnCheckedChangeListener { _, _ ->
            checkAllAgree()
        }
        // Uses a click listener, not a checked-change one, so checkAllAgree setting this box does
        // not push its state back. For example, tapping it on with both boxes unchecked checks
        // both; their listeners run checkAllAgree, which keeps it checked and selects the button.
        findViewById<CheckBox>(R.id.cbAllAgreement)?.setOnClickListener {
            val isChecked = findViewById<CheckBox>(R.id.cbAllAgreement).isChecked
            findViewById<CheckBox>(R.id.cbNecessaryAgreement)?.isChecked = isChecked
            findViewById<CheckBox>(R.id.cbOptionalAgreement)?.isChecked = isChecked
        }
    }

    private fun initPrivacyText() {

        val text1 = Pattern.compile("이용약관")
        val text2 = Pattern.compile("service agreement")
        val text3 = Pattern.compile("개인정보 처리방침")
        val text4 = Pattern.compile("privacy policy")

        // Returning an empty string makes each link target exactly the scheme string passed below,
        // not that string plus the matched words.
        val linkFilter = Linkify.TransformFilter { _, _ -> "" }

        // Each target gets two phrases, so whichever one the layout text holds becomes a link;
        // taps on it end up in the startActivity override below.
        Linkify.addLinks(tvNecessaryAgreement, text1, "http://terms.example/agreement/utilization", null, linkFilter)
        Linkify.addLinks(tvNecessaryAgreement, text2, "http://terms.example/agreement/utilization", null, linkFilter)
        Linkify.addLinks(tvNecessaryAgreement, text3, "http://terms.example/agreement/privatepolicy", null, linkFilter)
        Linkify.addLinks(tvNecessaryAgreement, text4, "http://terms.example/agreement/privatepolicy", null, linkFilter)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Runs once coarse location is granted, then goes on to ask for fine location as well.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    fun requestPermission() {
        locationPermission()
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    fun whenNeverAskedPermission() {
        // Reached when the user has chosen not to be asked again, so only the settings screen can
        // still grant the permission.
        Toast.makeText(this, getString(R.string.plz_setting_permission), Toast.LENGTH_SHORT).show()
        val intent = Intent().apply {
            // Opens this app's details page in system settings; the result comes back with
            // REQUEST_PERMISSION_SETTING.
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }

        startActivityForResult(intent, REQUEST_PERMISSION_SETTING)
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    fun deniedPermission() {
        // A new Dialog is built on each denial and replaces the one in the field.
        dialog = Dialog(this)
        dialog?.apply {
            setContentView(R.layout.dialog_permission_denied)
            setCanceledOnTouchOutside(false)

            RxView.clicks(findViewById(R.id.txt_agree)).map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        dismiss()
                        // Retry asks the dispatcher again, which can lead back here, to
                        // whenNeverAskedPermission, or to requestPermission.
                        PermissionActivityPermissionsDispatcher.requestPermissionWithCheck(this@PermissionActivity)
                    }
                    .let { compositeDisposable.add(it) }

            RxView.clicks(findViewById(R.id.txt_finish)).map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        dismiss()
                        // Quit closes this activity and every activity below it in the task.
                        finishAffinity()
                    }
                    .let { compositeDisposable.add(it) }
        }

        if (dialog?.isShowing!!) {
            return
        } else {
            dialog?.show()
        }
    }

    private fun locationPermission() {

        // Asks for both permissions when either is missing; when both are granted it goes straight
        // to the overlay check.
        if (ContextCompat.checkSelfPermission(TSApplication.getGlobalApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(TSApplication.getGlobalApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_LOCATION_PERMISSION)
        } else {
            checkOverlayPermission()
        }
    }

    /**
     * Handles returns from the two settings screens this activity opens with
     * startActivityForResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            //권한 변경하고 돌아왔을 때...
            if (!PermissionUtil.isNeedsPermissions(this)) dialog?.dismiss()

        } else if (requestCode == REQUEST_LOCATION_PERMISSION) {
            checkOverlayPermission()
        } else if (requestCode == 5959) {
            // 5959 is the code checkOverlayPermission uses for the overlay settings screen, so a
            // return runs the check again: if the permission is granted the activity finishes, and
            // if not the screen opens again.
            checkOverlayPermission()
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // Dispatcher results go to the dispatcher; the direct location request goes to the overlay
        // check whatever was granted.
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            PermissionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
        } else {
            checkOverlayPermission()
        }
    }


    /**
     * Time of the last back press that showed the guide; the starting value of 0 makes the first
     * press always show it.
     */
    private var backKeyPressedTime = 0L

    override fun onBackPressed() {
        // Example: a press at 10000 ms stores 10000; a second press at 11500 falls within 12000
        // and closes the app, while one at 12500 shows the guide again.
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis()
            showGuide()
            return
        }
        if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
            finishAffinity()

            // Cancels the guide toast so it does not stay on screen after the app closes.
            toast?.cancel()

        }
    }

    private fun showGuide() {
        toast = Toast.makeText(this,
                "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun onPause() {
        // Leaving the screen, for example for a settings page, closes the dialog; it appears again
        // only when the dispatcher next reports a denial.
        dialog?.dismiss()
        super.onPause()
    }

    /**
     * Final step of the flow: the marketing choice is saved and the activity finished only after
     * the overlay check passes.
     */
    private fun checkOverlayPermission() {
        // Below Android 6.0 this runtime overlay check is skipped, so the code falls through to
        // the final step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val myIntent = Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                // The flow picks up again in onActivityResult with code 5959 when the user
                // returns.
                startActivityForResult(myIntent, 5959)
                return
            }
        }


        SignUpTracking.setInAppPermissionStatusTracking("allow all permission")

        findViewById<CheckBox>(R.id.cbOptionalAgreement)?.let { checkBox ->
            if (checkBox.isChecked) {
                // Stores false for the server-update flag of the marketing setting before
                // recording the agreement.
                SharedPreferencesUtil.putUpdatedToServerStatusAboutNotificationForMarketing(this, false)
                MarketingNotificationAgreementUtils.agree(this)

                // The agreement time is formatted in the device's default locale and time zone,
                // then shown in the confirmation toast.
                val dayTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
                CommonUtils.showToast(checkBox.context, checkBox.context.getString(R.string.marketing_agreement_toast_message_for_agreement, dayTime))
            } else {
                MarketingNotificationAgreementUtils.disAgree(this)
            }
        }

        finish()
    }

    /**
     * Terms links from Linkify arrive here as ACTION_VIEW intents and are rebuilt as one intent
     * for each other app that can handle them.
     */
    override fun startActivity(intent: Intent?) {
        if (TextUtils.equals(intent?.action, Intent.ACTION_VIEW)) {
            val pm = getPackageManager()
            val activities = pm.queryIntentActivities(intent, 0)
            val chooserIntents = ArrayList<Intent>()
            for (info in activities) {
                val pkg = info.activityInfo.packageName
                if (pkg != getPackageName()) {
                    // pkg가 현재 패키지명과 달라야함.
                    val newIntent = Intent()
                    newIntent.action = intent?.action
                    newIntent.setPackage(pkg)
                    newIntent.setData(intent?.getData())
                    chooserIntents.add(newIntent)
                }
            }
            if (chooserIntents.size > 0) {
                // The chooser lists the per-app intents through EXTRA_INITIAL_INTENTS; its action
                // is not ACTION_VIEW, so the startActivity call below goes to super instead of
                // back into this branch.
                val chooserIntent = Intent.createChooser(Intent(), "약관 보기")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents.toTypedArray() as Array<Parcelable>)
                startActivity(chooserIntent)
            } else {
                // Shown when no other app can handle the link.
                CommonUtils.showToast(applicationContext, "휴대폰 설정에서 기본 브라우저를 선택해주세요")
            }
        } else {
            // Every intent that is not a view intent, including the settings and chooser intents,
            // starts normally.
            super.startActivity(intent)
        }
    }
}
