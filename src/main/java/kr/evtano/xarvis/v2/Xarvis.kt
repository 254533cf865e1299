/*
 * Entry point that holds the debug switch, listener slots and the Setting used to build the
 * fragment. setProperties must be called before getXarvisFragment; otherwise that call throws
 * IllegalStateException. Each call to getXarvisFragment passes the stored Setting to
 * XarvisFragment.getInstance.
 */
package kr.evtano.xarvis.v2

import androidx.fragment.app.Fragment

import kr.evtano.xarvis.DebugConfig
import kr.evtano.xarvis.v2.common.BannerClickListener
import kr.evtano.xarvis.v2.common.OnEventListener
import kr.evtano.xarvis.v2.common.OnGenietJoinClickListener
import kr.evtano.xarvis.v2.common.OnUserAgreeInfoDialogClickListener
import kr.evtano.xarvis.v2.common.data.Setting

object Xarvis {

    /** 디버그 모드 설정 */
    fun setDebugMode(isDebug: Boolean) {
        DebugConfig.isDebug = isDebug
    }

    /**
     * Stays null until setProperties runs; each later call replaces it.
     */
    private var setting: Setting? = null
    var onUserAgreeInfoDialogClickListener: OnUserAgreeInfoDialogClickListener? = null
    var bannerClickEvent: BannerClickListener? = null
    var onGenietJoinClickListener: OnGenietJoinClickListener? = null
    var onEventListener: OnEventListener? = null

    /**
     * 설정된 Setting으로 Fragment 받기
     * */
    fun getXarvisFragment(): Fragment {
        if (setting == null) {
            throw IllegalStateException("You must call 'setProperties()' first.")
        }

        return XarvisFragment.getInstance(setting!!)
    }

    fun setProperties(setting: Setting) {
        this.setting = setting
    }

}
