package com.dalrenex.timetable2.v2.lockscreen.news.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityNewsDetailBinding
import com.dalrenex.timetable2.tracking.NewsTracking
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2

/**
 * Shows a news page or a keyword search in a WebView under a toolbar title and a bottom ad banner,
 * and sends some URLs out to other apps instead of loading them in the page.
 */
class NewsDetailActivity : BaseKotlinView<ActivityNewsDetailBinding, BaseKotlinViewModel>() {
	private val MARKET_PROTOCOL_START = "market:"
	private val INTENT_PROTOCOL_START = "intent:"
	private val INTENT_PROTOCOL_INTENT = "#Intent;"
	private val LINE_URL = "line.me"
	private var INTENT_ACTION_DYNAMIC_LINK = "com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK"
	private var link = ""
	/**
	 * Set by onNewIntent so that a reused instance reads the newest extras; while null,
	 * initAfterBinding falls back to the launch intent.
	 */
	private var currentIntent: Intent? = null

	override val viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

	override var layoutResourceId: Int = R.layout.activity_news_detail

	/**
	 * The SINGLE_TOP and CLEAR_TOP flags from newIntent can deliver a new link to a running
	 * instance; storing the intent before initAfterBinding makes the reload, title and tracking
	 * use the new extras.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		currentIntent = intent
		initAfterBinding()
	}

	override fun initStartView() {
		setBottomBannerView()
		initWebView()

	}

	override fun initDataBinding() {
		viewDataBinding.imgClose.setOnClickListener {
			setResult(Activity.RESULT_OK)
			finish()
		}
		viewDataBinding.ivBack.setOnClickListener() {
			onBackPressed()
		}
	}

	override fun initAfterBinding() {
		if (currentIntent == null) currentIntent = intent
		link = currentIntent?.getStringExtra(KEY_LINK).toString()
		val keyword = currentIntent?.getStringExtra(KEY_KEYWORD)

		// A link wins over a keyword, and only a link load sends the extra Referer header; if both
		// are empty, nothing is loaded but the title is still set.
		if (!TextUtils.isEmpty(link)) {
			viewDataBinding.webview.loadUrl(link, httpHeader)
		} else if (!TextUtils.isEmpty(keyword)) {
			val keywordSearchUrl = when(PrefLockscreen.getNewsSearchBrowser()){
				PrefLockscreen.NEWS_SEARCH_BROWSER_GOOGLE -> "https://www.google.com/search?q="
				PrefLockscreen.NEWS_SEARCH_BROWSER_NAVER -> "https://m.search.naver.com/search.naver?query="
				PrefLockscreen.NEWS_SEARCH_BROWSER_YOUTUBE -> "https://www.youtube.com/results?search_query="
				else -> "https://www.coupang.com/np/search?component=&q="
			}

			viewDataBinding.webview.loadUrl(keywordSearchUrl + keyword)
		}

		// With no title extra, for example when newIntent was called with a null naviTitle, the
		// toolbar shows the default news title string.
		val naviTitle = currentIntent?.getStringExtra(KEY_NAVI_TITLE) ?: getString(R.string.news_title)
		viewDataBinding.toolbarTitle.text = naviTitle

		NewsTracking.viewLSNews(naviTitle)
	}

	private fun setBottomBannerView() {
		// Maps each mediation network name to its ad unit id from resources.
		viewDataBinding.viewAdBanner.setMediationAdsBannerView(
			mutableMapOf(
				"BIZBOARD" to getString(R.string.adpopcorn_ssp_news_detail_bottom),
				"FACEBOOK" to getString(R.string.facebook_audience_network_inapp_bottom_banner_mycoupon),
				"ADMOB" to getString(R.string.admob_mycoupon)
			),
			false,
			"AD_TYPE_NEWS_DETAIL_BOTTOM"
		)
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun initWebView() {
		viewDataBinding.webview.settings.apply {
			allowFileAccess = false
			builtInZoomControls = false
			javaScriptEnabled = true
			domStorageEnabled = true
			mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
			// Adds the app's versionName after the WebView's default user agent.
			userAgentString = "${this.userAgentString} dalrenex/${try {
				packageManager.getPackageInfo(packageName, 0)
			} catch (e: PackageManager.NameNotFoundException) {
				null
			}!!.versionName}"
		}

		viewDataBinding.webview.webViewClient = object : WebViewClient() {
			// Returning true stops the WebView from loading the URL itself.
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
				if (url.contains("ra=historyback")) { // 뒤로 가기 요청 URL은 로딩하지 않음
					return true
				}

				// After the external view intent starts, control falls through to the default
				// handling at the end of the method.
				if (url.contains(LINE_URL)) {
					startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
				} else if (url.startsWith(INTENT_PROTOCOL_START)) {
					val customUrlStartIndex = INTENT_PROTOCOL_START.length
					val customUrlEndIndex: Int = url.indexOf(INTENT_PROTOCOL_INTENT, 0, false)
					if (customUrlEndIndex >= 0) {
						val customUrl: String = url.substring(customUrlStartIndex, customUrlEndIndex)
						try {
							startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(customUrl)))
						} catch (e: ActivityNotFoundException) { // 만약 해당 앱이 설치 되어 있지 않은 경우
							try {
								// Falls back to the full intent URI. Adding BROWSABLE and clearing
								// component and selector stop the URI from naming a specific
								// component to launch.
								val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
								intent.addCategory(Intent.CATEGORY_BROWSABLE)
								intent.component = null
								intent.selector = null
								val installURL = intent.getPackage()
								// This is non-null only when the named package is installed and
								// has a launcher activity.
								val installApp = if (installURL != null) packageManager.getLaunchIntentForPackage(installURL) else null
								// 설치되지 않았다면 market://details 요청을 하고, Dynamic link 는 패키지 설치로 넘어가지 않는다.
								if (intent.action == INTENT_ACTION_DYNAMIC_LINK || installApp != null) {
									startActivity(intent)
								} else {
									val marketIntent = Intent(Intent.ACTION_VIEW)
									marketIntent.data = Uri.parse("market://details?id=" + intent.getPackage())
									startActivity(marketIntent)
								}
								// Both the fallback path and a parse failure, which is only
								// printed, end by returning true, so an intent: URL with the
								// marker is never loaded in the page.
								return true
							} catch (e1: Exception) {
								e1.printStackTrace()
							}
						}
						return true
					}
					// Without the "#Intent;" marker, the WebView is left to load the URL itself.
					return false
				} else if (url.startsWith(MARKET_PROTOCOL_START)) {
					// market: URLs are always consumed; a failure to start the store is ignored.
					try {
						startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
					} catch (e: Exception) {}
					return true
				}
				return super.shouldOverrideUrlLoading(view, url)
			}
		}
	}

	private val httpHeader: Map<String, String>
		private get() {
			// A new map is built on each read; it is used only for the link load.
			val headers: MutableMap<String, String> = HashMap()
			headers["Referer"] = "Tiemspread"
			return headers
		}

	override fun onBackPressed() {
		if (getIsOpenedForDrawer()) {
			setResult(Activity.RESULT_OK)
		}
		try {
			if (viewDataBinding.webview.url != null) {
				if (viewDataBinding.webview.url!!.contains(link)) {
					super.onBackPressed()
					return
				}
			}
		} catch (ignored: NullPointerException) {
		}
		// On other pages, back moves through the WebView history first, and the screen closes only
		// when no history is left.
		if (viewDataBinding.webview.canGoBack()) {
			viewDataBinding.webview.goBack()
		} else {
			super.onBackPressed()
		}
	}

	override fun onResume() {
		super.onResume()
		viewDataBinding.viewAdBanner.resume()
		// Turned on after the banner resumes and off again in onPause before it pauses, so the
		// flag matches the time this screen is in front.
		LockScreenActivityV2.setInnerResumeOn()
	}

	override fun onPause() {
		LockScreenActivityV2.setInnerResumeOff()
		viewDataBinding.viewAdBanner.pause()
		super.onPause()

	}

	override fun onDestroy() {
		super.onDestroy()

		viewDataBinding.viewAdBanner.destroy()
		setResult(Activity.RESULT_OK)
	}

	companion object {
		private const val KEY_NAVI_TITLE = "key_navi_title"
		private const val KEY_LINK = "key_link"
		private const val KEY_KEYWORD = "key_keyword"

		/**
		 * Sets only the link and the optional title, so screens opened this way never take the
		 * keyword search path.
		 */
		fun newIntent(context: Context, link: String, naviTitle: String? = null): Intent {
			val intent = Intent(context, NewsDetailActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			intent.putExtra("IS_OPENED_DRAWER", true)
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
			intent.putExtra("is_lock_screen_start", true)
			intent.putExtra(KEY_LINK, link)
			if (naviTitle != null) intent.putExtra(KEY_NAVI_TITLE, naviTitle)
			return intent
		}
	}
}
