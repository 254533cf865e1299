/*
 * Bottom sheet that shows a roulette win amount. The amount is read from the fragment arguments
 * and formatted once. It fills the amount label and is then inserted into a localized description,
 * in which two ranges are styled: the amount plus the following character, and the exchange-cash
 * phrase. The view binding lives only between onCreateView and onDestroyView, so initView must run
 * inside that window.
 */
package com.dalrenex.timetable2.v2.roulette

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.BottomSheetNaverPayWinBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.dialog.commondialog.SpannableStyle
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.permission.BaseBottomSheet

class RouletteWinBottomSheet : BaseBottomSheet() {
    private var _binding: BottomSheetNaverPayWinBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Falls back to an empty string when there are no arguments or the key is absent.
     */
    private val naverPayAmount get() = arguments?.getString(ARG_NAVER_PAY_AMOUNT) ?: ""

    companion object {
        private const val ARG_NAVER_PAY_AMOUNT = "ARG_NAVER_PAY_AMOUNT"
        /**
         * The reward is kept in the arguments, so a sheet recreated after a configuration change
         * or process death still shows it.
         */
        fun getInstance(reward: Int): RouletteWinBottomSheet =
            RouletteWinBottomSheet().apply { arguments = Bundle().apply { putString(ARG_NAVER_PAY_AMOUNT, reward.toString()) } }
    }

    /**
     * Supplies the inflated layout to BaseBottomSheet, so it depends on _binding already being
     * set.
     */
    override fun addCustomView(): View = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetNaverPayWinBinding.inflate(inflater, container, false)
        // The binding is inflated before calling super, so addCustomView finds it non-null if
        // super asks for it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        binding.run {
            context?.getString(R.string.dialog_naver_pay_my_cash_confirm)?.let {
                setButtonText(it)
            }

            // One formatted string is used for the amount label, the description argument and the
            // span search, so all three agree.
            val cash = CommonUtils.convertWon(naverPayAmount)
            tvNaverPayAmount.text = cash
            val desc = getString(R.string.dialog_naver_pay_win_cash_desc,cash)
            tvNaverPayDescription.text = desc
            // For example, if cash starts at index 10 and is 6 characters long, the first span
            // covers indices 10 up to 17.
            val descCashStart = desc.indexOf(cash)
            val descCashEnd = (desc.indexOf(cash) + cash.length) + 1 // 띄어쓰기또 포함해서 1 + 해줌
            val descExchangeCash = TSApplication.string(R.string.dialog_naver_pay_win_exchange_cash_desc)
            // Finds the exchange-cash phrase inside the description, so the second span follows
            // wherever the localized text puts it.
            val descExchangeCashStart = desc.indexOf(descExchangeCash)
            val dexcExchangeCashEnd = descExchangeCashStart + descExchangeCash.length
            // Both spans are bold and use the same color resource.
            tvNaverPayDescription.applyStyle(
                SpannableStyle(
                    typeface = Typeface.BOLD,
                    color = TSApplication.color(R.color.color_009bff),
                    startIdx = descCashStart,
                    endIdx = descCashEnd
                ),
                SpannableStyle(
                    typeface = Typeface.BOLD,
                    color = TSApplication.color(R.color.color_009bff),
                    startIdx = descExchangeCashStart,
                    endIdx = dexcExchangeCashEnd
                ),
            )

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the sheet does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
