/*
 * Uploads a changed device token to the server. It compares the stored current token with a
 * pending new one in the "token_pref" preferences, and after a successful upload it copies the new
 * token into the current slot.
 */
package com.dalrenex.timetable2.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalrenex.timetable2.v2.repository.UserRepository

class FcmTokenUploadWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): Result {
        val pref = applicationContext.getSharedPreferences("token_pref", Context.MODE_PRIVATE)
        val currentToken = pref.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, "") // 현재 저장된 디바이스 토큰
        val newToken = pref.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN_NEW, "") // 업데이트할 디바이스 토큰
        // Without a current token the job fails. Equal tokens, or an empty new token, need no
        // upload and end in success.
        if (!currentToken.isNullOrEmpty()) {
            if (currentToken != newToken) {
                // 서버의 디바이스 토큰 업데이트 시도
                if (!newToken.isNullOrEmpty()) {
                    // Upload errors are only printed, so the job reports success either way. After
                    // a failed upload the current token stays old, so a later run still sees the
                    // difference and tries again.
                    UserRepository.sendUserFcmToken(newToken)
                        .doOnError { it.printStackTrace() }
                        .subscribe({
                            // 토큰 업데이트가 성공했다면 로컬에 있는 디바이스 토큰 업데이트
                            with(pref.edit()) {
                                putString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, newToken)
                                apply()
                            }
                        }, {it.printStackTrace()})
                }
            }
        } else { // 현재 토큰이 없으면 실패 처리
            return Result.failure()
        }

        return Result.success()
    }
}
