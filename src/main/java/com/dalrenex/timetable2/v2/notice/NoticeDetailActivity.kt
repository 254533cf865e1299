/*
 * Shows one notice. The title and date passed in the intent appear at once, and the notice is then
 * fetched by id so that its HTML body, title and date replace them. The screen can appear over the
 * lock screen when MainActivity.hasLockscreen is set, and closing it slides the screen out to the
 * right.
 */
package com.dalrenex.timetable2.v2.notice

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityNoticeDetailBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.NoticeContentVO
import com.dalrenex.timetable2.v2.repository.ManageRepository
import io.reactivex.observers.DisposableSingleObserver

class NoticeDetailActivity : LockScreenBaseActivity() {

	private var noticeId: String? = null
	private lateinit var viewDataBinding: ActivityNoticeDetailBinding


	override fun onAttachedToWindow() {
		// Added only when the lock screen feature is on, so the notice shows above the keyguard
		// and dismisses it.
		if (MainActivity.hasLockscreen)
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
					WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

		super.onAttachedToWindow()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_detail)

		if (intent != null && intent.extras != null) {
			viewDataBinding.txtTitle.text = intent.getStringExtra("title")
			viewDataBinding.txtDate.text = intent.getStringExtra("date")
			noticeId = intent.getStringExtra("id")
		}

		// Without an id nothing is fetched, and the screen keeps only the intent's title and date.
		noticeId?.let {
			getNoticeById(it)
		}

		viewDataBinding.layoutToolbar.buttonCancel.setOnClickListener { finish() }
	}

	private fun getNoticeById(id: String) {
		ManageRepository.getNoticeById(id)
				.doOnError { t -> 
					CommonUtils.showToast(this@NoticeDetailActivity, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
				}
				.subscribe(object : DisposableSingleObserver<NoticeContentVO>() {
					override fun onSuccess(data: NoticeContentVO) {
						viewDataBinding.webviewContent.settings.javaScriptEnabled = true
						viewDataBinding.webviewContent.setHorizontalScrollBarEnabled(false)
						viewDataBinding.webviewContent.setVerticalScrollBarEnabled(false)
						// Passes a null base URL and a null history URL, so the content is loaded
						// as a plain UTF-8 HTML string.
						viewDataBinding.webviewContent.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null)
						viewDataBinding.txtDate.text = data.createdAt
						viewDataBinding.txtTitle.text = data.title
					}

					override fun onError(e: Throwable) {

					}
				})
	}

	override fun finish() {
		super.finish()
		// Runs after super.finish so that this exit animation replaces the default transition.
		overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
	}
}
