/*
 * Supplies a data-binding adapter that titles a gamble result text view, formatting the success
 * string with the goods name or using the failure string, then handing it to toBold.
 */
package com.dalrenex.timetable2.v2.offerwall.gamble

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.utils.TextViewUtils

object GambleResultOfferwallBindingAdapter : TextViewUtils {
    @BindingAdapter(
        value = ["bind_gamble_result_offerwall_is_succeeded", "bind_gamble_result_offerwall_goods_name"],
    )
    @JvmStatic
    fun AppCompatTextView.bindGambleResultOfferwallTitle(
        isSucceeded: Boolean?,
        goodsName: String?,
    ) {
        if (context == null) return
        // Both attributes must be set; a null or empty goods name or a null outcome leaves the
        // current text untouched.
        if (goodsName.isNullOrEmpty() || isSucceeded == null) return

        when (isSucceeded) {
            true -> context.getString(R.string.gamble_success_title, goodsName).also {
                toBold(it, goodsName)
            }

            false -> toBold(R.string.gamble_fail_title, R.string.gamble_fail_title)
        }
    }
}
