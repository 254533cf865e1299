/*
 * Turns a finished short dynamic link into invitation text and hands it to the system share
 * chooser as plain text.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.content.Intent
import com.google.firebase.dynamiclinks.ShortDynamicLink

internal class ShareLuckyboxResultHandler(
    private val view: LuckyboxFragContract.View,
    private val userName: String,
    private val friendCode: String
) : (ShortDynamicLink) -> Unit {

    /**
     * The format arguments fill the placeholders in order: the user name, then the short link,
     * then the friend code.
     */
    private val shareTextFormat =
            "%s 님께서 타임스프레드를 통해 캐시를 빠르게 벌고 있대요. 그래서 공유해요! \n" +
                    "꽝 없는 캐시 박스를 지금 열어보세요. \n" +
                    "p.s 오늘 1만캐시 당첨 자리들이 아직 비어있어요! 도전하러 오세요💵\n\n" +
                    "%s \n" +
                    "추천인코드 : %s"

    override fun invoke(shortLink: ShortDynamicLink) {
        // 공유하기 위한 작업을 모두 마쳤을 경우, loading indicator 중지
        view.dismissLuckyboxProgress()

        val sharedText =
                shareTextFormat.format(userName, shortLink.shortLink, friendCode)

        /** 공유하기 intent 생성 */
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, sharedText)
            // The chooser's result comes back to this view's fragment under request code 7778.
            view.getFragment().startActivityForResult(Intent.createChooser(this, "공유"), 7778)
        }
    }
}
