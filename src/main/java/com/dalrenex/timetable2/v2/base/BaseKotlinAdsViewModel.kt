/*
 * Runs an interstitial-ad fallback chain and the lucky-box transaction around it for the view
 * models that extend it. At construction the network order is read from the repository.
 * loadInterstitialAds restarts at the first entry and publishes its name on loadAds, and each
 * failAdsLoadRequest moves on to the next entry until the list runs out and loadFail fires.
 * Separately, requestInterstitialAdsStarted asks the server for a transaction and turns its status
 * code into transcationStatus values. It keeps the returned id until
 * saveLuckyBoxInterstitialAdsTransactionId hands it to the repository.
 */
package com.dalrenex.timetable2.v2.base

import androidx.lifecycle.LiveData
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.livedata.SingleLiveData
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostStartDataModel
import retrofit2.Response
import javax.inject.Inject

open class BaseKotlinAdsViewModel @Inject constructor() : BaseKotlinViewModel() {
    /**
     * Position in adNetworkOrderList of the network now being tried; it may reach the list size,
     * which marks the chain as exhausted.
     */
    private var currentAdNetworkIdx = 0


    /**
     * Set only by a 1000 status response that carries an id, and cleared once saved, so at most
     * one pending id is held.
     */
    var currentTransactionId: String? = null

    var _transcationStatus = SingleLiveData<Int>()
    var transcationStatus: LiveData<Int> = _transcationStatus

    val AD_NETWORK_DEFAULT = "DEFAULT"
    val AD_NETWORK_ADMOB = "ADMOB"
    val AD_NETWORK_FACEBOOK = "FACEBOOK"
    val AD_NETWORK_VUNGLE = "VUNGLE"
    val AD_NETWORK_IRONSOURCE = "IRONSOURCE"
    val AD_NETWORK_INMOBI = "INMOBI"

    var currentAdNetwork = AD_NETWORK_DEFAULT
    private var currentTransactionStatus = 1


    private var adNetworkOrderList = mutableListOf<String>()

    /*
        AD Creation Part
     */

    private var _loadFail = SingleLiveData<Int>()
    var loadFail: LiveData<Int> = _loadFail

    private var _loadAds = SingleLiveData<String>()
    var loadAds: LiveData<String> = _loadAds

    private var baseAdsRepository: BaseAdsRepository = BaseAdsRepository().getInstance()

    /**
     * Runs after the property initializers above it, so baseAdsRepository and adNetworkOrderList
     * already exist when the order is read.
     */
    init {
        initAdNetworkOrderList()
    }

    private fun initAdNetworkOrderList() {
        val networkStr: String? = baseAdsRepository.getInterstitialOrder()
        if (networkStr.isNullOrEmpty()) {
            adNetworkOrderList = mutableListOf(
                AD_NETWORK_FACEBOOK,
                AD_NETWORK_VUNGLE,
                AD_NETWORK_ADMOB,
                AD_NETWORK_IRONSOURCE,
                AD_NETWORK_INMOBI
            )
        } else {
            adNetworkOrderList.clear()
            // Splits on a comma followed by a space: "ADMOB, VUNGLE" gives [ADMOB, VUNGLE], while
            // "ADMOB,VUNGLE" stays a single entry.
            val orderArray: List<String> = networkStr.split(", ")
            adNetworkOrderList.addAll(orderArray)
        }
    }


    fun failLoad() {
        // Only advances the index; no network name is published until failAdsLoadRequest or
        // loadInterstitialAds runs.
        currentAdNetworkIdx++
    }

    fun requestInterstitialAdsStarted() {
        if (LockScreen.isNetworkAvailable()) {
            compositeDisposable.add(baseAdsRepository.requestGetLuckyBoxInterstitialAdsTransactionId()
                .doOnError {
                    setShowLoading(false)
                    showToast(R.string.todo_network_error_message)
                }
                .subscribe({ response: Response<LuckyboxPostStartDataModel> ->
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // Status 1000 maps to 2 and keeps the id, 3005 to 1, and 3001 to 4.
                            // Any other code hides loading and shows the error toast; a 1000
                            // response without an id posts nothing.
                            when (it.statusCode) {
                                1000 -> {
                                    //capping 되지 않고 트랜잭션이 열림
                                    it.data?.transactionId?.let { transactionId ->
                                        currentTransactionId = transactionId
                                        _transcationStatus.postValue(2)
                                    }
                                }

                                3005 -> {
                                    //짧은 시간 내에 재시도할  때
                                    _transcationStatus.postValue(1)
                                }

                                3001 -> _transcationStatus.postValue(4)
                                else -> {
                                    setShowLoading(false)
                                    showToast(R.string.todo_network_error_message)
                                }
                            }
                        }
                    } else {
                        setShowLoading(false)
                        showToast(R.string.todo_network_error_message)
                    }
                }) { throwable: Throwable ->
                    setShowLoading(false)
                    showToast(R.string.todo_network_error_message)
                })
        } else {
            setShowLoading(false)
            showToast(R.string.todo_network_error_message)
        }
    }

    fun failAdsLoadRequest() {
        currentAdNetworkIdx++
        requestInterstitialAds()
    }

    fun saveLuckyBoxInterstitialAdsTransactionId() {
        currentTransactionId?.let {
            baseAdsRepository.putLuckBoxTransactionId(it)
            // Cleared after saving, so calling this again does not store the same id twice.
            currentTransactionId = null
        }
    }

    fun loadInterstitialAds() {
        // Restarting at zero lets each new load walk the full order again.
        currentAdNetworkIdx = 0
        currentTransactionStatus = 0
        requestInterstitialAds()
    }

    private fun requestInterstitialAds() {
        // With three networks, indices 0 to 2 publish a name, index 3 posts loadFail, and any
        // higher index returns without posting.
        if (currentAdNetworkIdx == adNetworkOrderList.size) {
            //load fail
            _loadFail.postValue(0)
            return
        } else if (currentAdNetworkIdx > adNetworkOrderList.size) {
            return
        }
        var currentNetwork = adNetworkOrderList[currentAdNetworkIdx]
        _loadAds.postValue(currentNetwork)
    }
}
