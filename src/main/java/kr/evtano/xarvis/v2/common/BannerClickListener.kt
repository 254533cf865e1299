package kr.evtano.xarvis.v2.common

/** 배너의 클릭리스너 */
interface BannerClickListener {
    /**
     * Called with no arguments, so the listener gets no banner details.
     */
    fun onBannerClick()
}
