/*
 * Holds helpers for the present flow: a success dialog shown after a present, and a background
 * color taken from a card image. The dialog is inflated with data binding and filled with the
 * name, brand and image. It logs a view event and is shown in a transparent window sized to its
 * content. Closing it dismisses the dialog and asks for a review. The coupon button also finishes
 * the activity and opens CouponActivity.
 */
package com.dalrenex.timetable2.v2.store.present

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogStoreSuccessOrderBinding
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.coupon.CouponActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object PresentUtil {

    fun showPresentSuccessDialog(activity: BaseActivity, presentName: String, presentBrand: String, presentImageUrl: String) {
        val dataBinding: DialogStoreSuccessOrderBinding = DataBindingUtil.inflate(
            activity.layoutInflater,
            R.layout.dialog_store_success_order,
            null,
            false
        )
        // The dialog is built before the listeners so their lambdas can capture it to dismiss it.
        val dialog = AlertDialog.Builder(activity).setView(dataBinding.root).create()

        TSApplication.sendFirebaseLogEvent("IA_Store_GiftSuccess_View", "선물하기 화면 내 > 선물 완료 팝업 뜰 때")

        dataBinding.apply {
            successNameTextView.text = presentName
            successBrandTextView.text = presentBrand
            successGoodImgImageView.let {
                GlideUtil.loadImage(activity, null, presentImageUrl, null, it)
            }
            txtSuccess.text = activity.getString(R.string.dialog_store_success_present_title)
            txtInfo.text = activity.getString(R.string.dialog_store_success_present_desc)

            storeSuccessOrderCloseButton.setOnClickListener { btn ->
                btn.isEnabled = false
                dialog.dismiss()
                activity.requestReview("StoreBuy")
            }
            storeCouponButton.run {
                // throttleFirst lets through only the first click in each one-second window, so
                // taps at 0 ms and 400 ms run the handler once.
                val disposable = RxView.clicks(this)
                    .map(VoidToUnit)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        isEnabled = false
                        dialog.dismiss()
                        // finish() only schedules the activity to close, so the startActivity call
                        // below still runs from it.
                        activity.finish()
                        activity.requestReview("StoreBuy")
                        activity.startActivity(CouponActivity.newIntent(activity))
                    }
                // The subscription is handed to the activity's addDisposable rather than kept
                // here.
                activity.addDisposable(disposable)
            }
        }

        dialog.apply {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }.show()
    }

    // Uses the top-left pixel of the image as its background color
    fun getCardImageBackgroundColor(resource: Drawable): Int {
        val bitmap = resource.toBitmap()

        // Reading pixel (0, 0) needs a bitmap at least one pixel wide and high.
        val rgb = bitmap.getPixel(0, 0)
        val alpha = Color.alpha(rgb)
        val r = Color.red(rgb)
        val g = Color.green(rgb)
        val b = Color.blue(rgb)
        // Rebuilding from the four channels gives back the pixel value itself. For example,
        // 0x80FF0000 splits into 128, 255, 0, 0 and returns 0x80FF0000.
        return Color.argb(alpha, r, g, b)
    }

}
