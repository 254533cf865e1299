/*
 * Hosts the Xarvis offerwall SDK inside the cash station screen. On view creation it binds the
 * view model and configures the SDK with the app key, ad ID, first Google account, user code,
 * language code and SDK version. It then sets debug mode and an agreement callback, adds the SDK's
 * fragment into llContainer and records a tab view for tracking. The configuration steps come
 * before the SDK fragment is added.
 */
package com.dalrenex.timetable2.v2.cashstation

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentCashStationBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinFragment
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking
import kr.evtano.xarvis.v2.Xarvis
import kr.evtano.xarvis.v2.common.OnUserAgreeInfoDialogClickListener
import kr.evtano.xarvis.v2.common.data.Setting

class XarvisOfferwallFragment :
    BaseKotlinFragment<FragmentCashStationBinding, CashStationViewModel>() {

    /**
     * The view model is constructed directly, so each fragment instance gets a new one.
     */
    override val viewModel = CashStationViewModel()

    override var layoutResourceId: Int = R.layout.fragment_cash_station

    companion object {
        fun newInstance() = XarvisOfferwallFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner makes the layout's LiveData stop updating once the view is
        // destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.viewModel = viewModel
        initOfferwall()

        trackSecondTabView()
    }

    private fun initOfferwall() {
        // While the fragment is detached and context is null, nothing is configured or added.
        context?.let { context ->
            // 자비스 구글 프로젝트 Key값
            val appKey = context.xarvisAppKey
            // ADID 값
            val adid =
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_DEVICE_ADID,
                    ""
                )
            // GooglePlay 계정정보
            val googlePlayAccount = getGoogleAccount(context)
            // 유저 고유번호 획득
            val userGoogleIdx = Manager.User.info?.code ?: ""
            // 서비스업체 고유 LanguageCode
            val codeLanguage = resources.getString(R.string.dalrenex_english)
            // 자비스 SDK 버전
            val sdkVersion = "6.13.11.0"

            // Missing values become empty strings: the ad ID default, the account lookup and the
            // absent user code.
            val setting =
                Setting(
                    appKey,
                    userGoogleIdx,
                    adid,
                    googlePlayAccount,
                    codeLanguage,
                    sdkVersion
                )
            // 자비스 Setting 정의
            Xarvis.setProperties(setting)
            // 자비스에 Debug 실행 여부를 명시 후
            Xarvis.setDebugMode(DebugManagerUtils.isDebug())
            Xarvis.onUserAgreeInfoDialogClickListener = object: OnUserAgreeInfoDialogClickListener {
                override fun onAgreementButtonClick(isAgree: Boolean) {
                    // Declining the agreement closes the whole host activity, not only this
                    // screen.
                    if(!isAgree) activity?.finish()
                }
            }
            // 자비스 Fragment Add
            val ft = childFragmentManager.beginTransaction()
            // The check stops a second SDK fragment from being added when the view is recreated
            // while the child fragment still exists. commit runs even when nothing was added.
            if (childFragmentManager.findFragmentById(R.id.llContainer) == null) ft.add(R.id.llContainer, Xarvis.getXarvisFragment())
            ft.commit()
        }
    }

    /**
     * Returns the name of the first account of the Google type. It returns an empty string when
     * there is no such account or when the lookup throws.
     */
    private fun getGoogleAccount(context: Context): String {
        return try {
            val gmailList =
                AccountManager.get(context).getAccountsByType("com.google")
            if (gmailList.isNotEmpty()) gmailList[0].name else ""
        } catch (e: Exception) {
            ""
        }
    }

    private fun trackSecondTabView() {
        OfferwallTracking.CashStation.secondTabView()
    }

    /**
     * Chooses the debug or release key by the same flag that is passed to setDebugMode.
     */
    private val Context.xarvisAppKey: String get() = if (DebugManagerUtils.isDebug()) getString(R.string.xarvis_app_key_debug) else getString(R.string.xarvis_app_key_release)
}
