package kr.evtano.xarvis.v2.common

/** 유저동의 팝업 리스너 */
interface OnUserAgreeInfoDialogClickListener {
    /**
     * 동의버튼 클릭이벤트
     *
     * @param isAgree 동의 여부
     */
    fun onAgreementButtonClick(isAgree: Boolean)
}
