/*
 * Drives the challenge web screen's rewarded-ad flow, the sign-in token exchange and image upload,
 * and reports every outcome through LiveData that the screen observes. initIronSource prepares the
 * rewarded video, and observeIronSourceEvent must be subscribed before showAd so results from the
 * application event bus are caught. A failed rewarded video switches to an interstitial, tracked
 * by isInterstitialRequest, and both paths end in ironSourceAdEvent. Image upload first asks the
 * repository for an upload URL and a final image URL, then sends the file and posts the image URL
 * or null.
 */
package com.dalrenex.timetable2.v2.main.challenge

import android.app.Activity
import android.app.KeyguardManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommunityApi
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.main.board.model.CommunityTokenRequest
import com.dalrenex.timetable2.v2.main.board.model.CommunityTokenResponseData
import com.dalrenex.timetable2.v2.model.IronSourceAdsEvent
import com.dalrenex.timetable2.v2.utils.imageupload.ImageUploader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChallengeWebViewModel : BaseKotlinViewModel() {

	/**
	 * True only between asking for a fallback interstitial and showing or ending it, so a load
	 * event that arrives when no fallback was requested shows nothing.
	 */
	private var isInterstitialRequest = false
	var IRONSOURCE_CALLED_CLASS_NAME = ChallengeWebActivity::class.java.simpleName

	private val _ironSourceAdEvent = MutableLiveData<Boolean>()
	val ironSourceAdEvent: LiveData<Boolean> = _ironSourceAdEvent

	private val _tokenEvent = MutableLiveData<String?>()
	val tokenEvent: LiveData<String?> = _tokenEvent

	private val _uploadImageUrlEvent = MutableLiveData<String?>()
	val uploadImageUrlEvent: LiveData<String?> = _uploadImageUrlEvent

	fun initIronSource(activity: Activity) {
		IronSourceAdsManager.initIronSourceAds(activity, IronSourceAdsManager.AdType.AD_TYPE_CHALLENGE_REWARDED_VIDEO)
	}

	fun observeIronSourceEvent(activity: Activity) {
		addDisposable(
			TSApplication.rxEventBus.filteredObservable(IronSourceAdsEvent::class.java)
				.doOnError{ it.printStackTrace() }
				.subscribe({ event: IronSourceAdsEvent ->
					run {
						when (event.adType) {
							// Every rewarded-video status except failed goes to endAd(true);
							// failed starts the interstitial fallback instead.
							IronSourceAdsManager.AdType.AD_TYPE_CHALLENGE_REWARDED_VIDEO -> {
								// fall back to an interstitial ad when the rewarded video fails
								if (event.adStatus == IronSourceAdsManager.AdStatus.AD_STATUS_FAILED) {
									initInterstitialAdManual(activity)
								} else {
									endAd(true)
								}
							}
							IronSourceAdsManager.AdType.AD_TYPE_CHALLENGE_INTERSTITIAL -> {
								when(event.adStatus) {
									// A load event only shows the interstitial when this model
									// requested it; any other status ends the flow, reporting true
									// only for success.
									IronSourceAdsManager.AdStatus.AD_STATUS_LOAD -> {
										showInterstitialAd()
									}
									else -> {
										endAd(event.adStatus == IronSourceAdsManager.AdStatus.AD_STATUS_SUCCESS)
									}
								}
							}
							else -> {}
						}
					}
				}, {
					it.printStackTrace()
				})
		)
	}

	fun showAd() {
		IronSourceAdsManager.showAd(
			IRONSOURCE_CALLED_CLASS_NAME,
			2,
			IronSourceAdsManager.AdType.AD_TYPE_CHALLENGE_REWARDED_VIDEO)
	}

	private fun showInterstitialAd() {
		if (isInterstitialRequest) {
			IronSourceAdsManager.showAd(
				IRONSOURCE_CALLED_CLASS_NAME,
				2,
				IronSourceAdsManager.AdType.AD_TYPE_CHALLENGE_INTERSTITIAL)

			// Cleared once shown so a second load event cannot show the ad again.
			isInterstitialRequest = false
		}
	}

	private fun initInterstitialAdManual(activity: Activity) {
		isInterstitialRequest = true
		IronSourceAdsManager.initIronSourceAds(activity, IronSourceAdsManager.AdType.AD_TYPE_CHALLENGE_INTERSTITIAL
		)
	}

	/**
	 * Shared by both ad paths, so the fallback flag is reset whichever way the flow finishes.
	 */
	private fun endAd(isShown: Boolean) {
		isInterstitialRequest = false
		_ironSourceAdEvent.value = isShown
	}

	fun isKeyguardOn(keyguardManager: KeyguardManager): Boolean {
		return keyguardManager.isKeyguardLocked
	}

	/**
	 * Observers of tokenEvent receive the returned token on success or an empty string on error,
	 * so they hear back in both cases.
	 */
	fun getSignInToken(token: String) {
		addDisposable(
			ApiService.buildForNest()
				.create(CommunityApi::class.java)
				.getToken(CommunityTokenRequest(token))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError{ _tokenEvent.value = "" }
				.doOnNext{ result: CommunityTokenResponseData ->
					_tokenEvent.value = result.token
				}
				.doFinally {  }
				.subscribeWith(buildSubscriber(true))
		)
	}

	/**
	 * Loading is turned on here, and every exit path, including the uploader callbacks, turns it
	 * off.
	 */
	fun uploadImage(
		challengeId: String,
		imagePath: String
	) {
		setShowLoading(true)
		compositeDisposable.add(
			ChallengeWebRepository.getPreSignedImageUrl(challengeId)
				.doOnError {
					it.printStackTrace()
					failedUploadImageEvent()
					setShowLoading(false)
				}
				.subscribe({
					val uploadUrl = it.uploadUrl
					// Both URLs are needed, since the file goes to uploadUrl while imageUrl is
					// what gets reported afterwards.
					if (uploadUrl == null) {
						failedUploadImageEvent()
						setShowLoading(false)
						return@subscribe
					}
					val imageUrl = it.imageUrl
					if (imageUrl == null) {
						failedUploadImageEvent()
						setShowLoading(false)
						return@subscribe
					}
					uploadImageFile(imagePath, uploadUrl, imageUrl)
				}, {
					it.printStackTrace()
					failedUploadImageEvent()
					setShowLoading(false)
				}))
	}

	/**
	 * On success the final image URL, not the upload URL, is posted to uploadImageUrlEvent.
	 */
	private fun uploadImageFile(filePath: String, uploadUrl: String, imageUrl: String) {
		ImageUploader.imageS3Upload(filePath, uploadUrl,
			{
				_uploadImageUrlEvent.value = imageUrl
				setShowLoading(false)
			},
			{
				failedUploadImageEvent()
				setShowLoading(false)
			})
	}

	/**
	 * Null in uploadImageUrlEvent is the failure signal for every upload step.
	 */
	private fun failedUploadImageEvent() {
		_uploadImageUrlEvent.value = null
	}
}
