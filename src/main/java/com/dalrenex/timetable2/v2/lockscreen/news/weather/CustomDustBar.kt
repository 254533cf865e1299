/*
 * Draws a four-band dust gauge and places an indicator, showing the grade text and value, over the
 * band the value falls in. initDustInfo must be called before anything is shown. It stores the
 * value and grade, picks the three band thresholds for the category, then colors the indicator,
 * positions it and writes the thresholds into the labels. Color, target band and position all test
 * the value against the same thresholds with inclusive upper bounds, so they agree on the band.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.weather

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.CustomDustGradeBarBinding

class CustomDustBar : ConstraintLayout {

    enum class DustCategory {
        FINE,           // 미세먼지
        ULTRA_FINE      // 초미세먼지
    }

    private var mContext: Context? = null
    private var mDustValue = 0
    /**
     * Three ascending upper bounds for the blue, green and orange bands; any value above the third
     * is red. It is assigned only in initDustInfo, so reading it earlier throws.
     */
    private lateinit var mDustStandard: IntArray
    private var mDustGrade: String? = null
    private lateinit var viewDataBinding: CustomDustGradeBarBinding
    /**
     * When false, the indicator shows only the grade text, without the number.
     */
    private var mIsValidValue: Boolean = true

    constructor(context: Context) : super(context) {
        mContext = context;
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context;
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        mContext = context;
        initView()
    }

    fun initView() {
        viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), R.layout.custom_dust_grade_bar, this, true) as CustomDustGradeBarBinding
    }

    fun initDustInfo(dustCategory: DustCategory, dustValue: Int, isValidValue: Boolean) {
        mDustValue = dustValue
        mDustGrade = getDustText(mDustValue, dustCategory)
        mIsValidValue = isValidValue

        // 미세먼지, 초미세먼지 등급 기준 설정
        mDustStandard = if (dustCategory == DustCategory.FINE) {    // 미세먼지
            intArrayOf(30, 80, 150)
        } else {                                                    // 초미세먼지
            intArrayOf(15, 35, 75)
        }

        // All three helpers read mDustStandard and mDustGrade, so both must be assigned above
        // first.
        initThumbLayout()
        initThumbPosition()
        initStandardLayout()
    }

    // thumb 설정
    private fun initThumbLayout() {
        // color 설정
        (viewDataBinding.tvFineDustIndicator.background as GradientDrawable).setStroke(2, getFineDustColor())
        viewDataBinding.tvFineDustIndicator.setTextColor(getFineDustColor())
        viewDataBinding.vGauge.setBackgroundColor(getFineDustColor())

        // text 설정
        if (mIsValidValue) {
            viewDataBinding.tvFineDustIndicator.text = "$mDustGrade $mDustValue"
        } else {
            viewDataBinding.tvFineDustIndicator.text = mDustGrade
        }
    }

    private fun initThumbPosition() {
        // Example: a FINE value of 55 is above 30 and at most 80. The indicator is therefore
        // bounded by vGreenBack with bias (55 - 30) / (80 - 30) = 0.5, which centers it in that
        // band.
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            rightToRight = getDustLevelRangeId()
            horizontalBias = calculateThumbPosition()
        }

        // Grades containing 매우 are the values above the top threshold. With only the right side
        // constrained, the bias has no effect and the indicator sits at the red band's right edge.
        if (!mDustGrade!!.contains("매우")) {
            param.leftToLeft = getDustLevelRangeId()
        }

        viewDataBinding.tvFineDustIndicator.layoutParams = param
    }

    private fun initStandardLayout() {
        viewDataBinding.tvFirstStandard.text = mDustStandard[0].toString()
        viewDataBinding.tvSecondStandard.text = mDustStandard[1].toString()
        viewDataBinding.tvThirdStandard.text = mDustStandard[2].toString()
    }

    private fun getFineDustColor(): Int {
        return if (mDustValue <= mDustStandard[0]) {
            Color.parseColor("#4696ee")     // blue
        } else if (mDustValue <= mDustStandard[1]) {
            Color.parseColor("#10be48")         // green
        } else if (mDustValue <= mDustStandard[2]) {
            Color.parseColor("#ff9447")         // orange
        } else {
            Color.parseColor("#ff5947")         // red
        }
    }

    private fun getDustLevelRangeId(): Int {
        return if (mDustValue <= mDustStandard[0]) {
            R.id.vBlueBack
        } else if (mDustValue <= mDustStandard[1]) {
            R.id.vGreenBack
        } else if (mDustValue <= mDustStandard[2]) {
            R.id.vOrangeBack
        } else {
            R.id.vRedBack
        }
    }

    /**
     * Returns the value's fraction across its band: 0 at the band's lower threshold, 1 at its
     * upper one. The red band has no upper bound, so it gets a fixed 0.5.
     */
    private fun calculateThumbPosition(): Float {
        return if (mDustValue <= mDustStandard[0]) {            // blue
            mDustValue.toFloat() / mDustStandard[0]
        } else if (mDustValue <= mDustStandard[1]) {            // green
            (mDustValue - mDustStandard[0]).toFloat() / (mDustStandard[1] - mDustStandard[0])
        } else if (mDustValue <= mDustStandard[2]) {            // orange
            (mDustValue - mDustStandard[1]).toFloat() / (mDustStandard[2] - mDustStandard[1])
        } else {                                                // red
            0.5f
        }
    }

    override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child);
    }

    /**
     * These ranges match the thresholds: for FINE, below 31 is the same as at most 30, so the
     * grade text and band color agree. Only negative values reach the else text.
     */
    private fun getDustText(dust: Int, dustCategory: DustCategory): String {
        if (dustCategory == DustCategory.FINE) {    // 미세먼지
            return when {
                0 <= dust && dust < 31 -> "좋음"
                31 <= dust && dust < 81 -> "보통"
                81 <= dust && dust < 151 -> "나쁨"
                151 <= dust -> "매우나쁨"
                else -> "확인 중"
            }
        } else {                                    // 초미세먼지
            return when {
                0 <= dust && dust < 16 -> "좋음"
                16 <= dust && dust < 36 -> "보통"
                36 <= dust && dust < 76 -> "나쁨"
                76 <= dust -> "매우나쁨"
                else -> "확인 중"
            }
        }
    }
}
