/*
 * Scans QR codes with the camera and opens the decoded text as a URI. onCreate asks for camera
 * permission through TedPermission. Only after the grant is the scanner view created, limited to
 * QR_CODE and set as the content; until then onResume and onPause act on a null scanner and do
 * nothing. Each scan either launches a viewer and finishes, or resumes the preview for another
 * try.
 */
package com.dalrenex.timetable2.v2.qrcode

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRCodeActivity : Activity(), ZXingScannerView.ResultHandler {
    private var mScannerView: ZXingScannerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Permission 필요
        // CAMERA.
        TedPermission.with(this)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    mScannerView = ZXingScannerView(this@QRCodeActivity)
                    val formats = ArrayList<BarcodeFormat>()
                    formats.add(BarcodeFormat.QR_CODE)
                    mScannerView!!.setFormats(formats)

                    setContentView(mScannerView)
                    // Called by hand because any onResume that ran before the grant found
                    // mScannerView null. This call registers the result handler and starts the
                    // camera for the new view.
                    onResume()
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {
                    Toast.makeText(this@QRCodeActivity, "QR 검색을 사용하시려면, 카메라 권한이 필요합니다.", Toast.LENGTH_SHORT)
                        .show()
                    // Without camera permission the scanner is never created, so the screen closes
                    // after the toast.
                    finish()
                }
            })
            .setPermissions(Manifest.permission.CAMERA)
            .check()
    }

    override fun onResume() {
        super.onResume()
        mScannerView?.setResultHandler(this) // Register ourselves as a handler for scan results.
        mScannerView?.startCamera() // Start camera on resume
    }

    override fun onPause() {
        super.onPause()
        mScannerView?.stopCamera() // Stop camera on pause
    }

    /**
     * RESULT_OK is reported only when the launching intent carried IS_OPENED_DRAWER set to true;
     * otherwise no result is set here.
     */
    override fun finish() {
        val intent = getIntent()
        if (intent.hasExtra("IS_OPENED_DRAWER")
            && intent.getBooleanExtra("IS_OPENED_DRAWER", false))
            setResult(Activity.RESULT_OK)

        super.finish()
    }

    override fun handleResult(rawResult: Result) {
        val result = rawResult.text

        val format = rawResult.barcodeFormat.toString()
        if (!TextUtils.isEmpty(format) && format == "QR_CODE") {
            try {
                // The scanned text is passed to whatever app can view it as a URI, and the scanner
                // closes only if that launch succeeds.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result)))
                finish()
            } catch (e: ActivityNotFoundException) {
                // No app handles the URI, so the preview restarts and scanning continues.
                mScannerView?.resumeCameraPreview(this)
            }
        } else {
            mScannerView?.resumeCameraPreview(this)
        }
    }
}
