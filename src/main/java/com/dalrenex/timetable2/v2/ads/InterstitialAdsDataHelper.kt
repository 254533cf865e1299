/*
 * Keeps in shared preferences the transaction id of the last interstitial ad shown for the
 * luckybox and for each gamble goods id, with the day of the year it was saved. Callers use it to
 * tell whether a saved id is still from today. Luckybox data is one id and one day, while gamble
 * data is two JSON maps keyed by goods id, one of ids and one of days, read and rewritten whole
 * with Gson on each call. Validity compares the stored day with Calendar's current DAY_OF_YEAR.
 * Every method does nothing, or returns false or null, when the Context is null.
 */
package com.dalrenex.timetable2.v2.ads

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import java.util.Calendar

object InterstitialAdsDataHelper {
    fun isSavedLuckyboxInterstitialAdsTransactionIdValid(context: Context?): Boolean {
        if (context != null) {
            // Only the day of the year is compared and no year is stored: an id saved on day 40
            // matches on day 40 of any year.
            val dayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
            val savedDate = SharedPreferencesUtil.getOpenedLuckyboxAdsShowedDate(context)

            // With no stored date the result is false, even when an id is saved.
            if (savedDate != null) {
                return dayOfYear == savedDate
            }
        }

        return false
    }

    /**
     * Checks only that an id is present, not its date; the validity check answers that.
     */
    fun isLuckyboxInterstitialAdsTransactionIdSaved(context: Context?): Boolean {
        return context != null
                && SharedPreferencesUtil.getOpenedLuckyboxAdsTransactionId(context) != null
    }

    /**
     * A null id or context leaves the stored id and day as they were.
     */
    fun saveLuckyboxInterstitialAdsTransactionId(context: Context?, transactionId: String?) {
        if (transactionId == null
            || context == null) {
            return
        }

        SharedPreferencesUtil.putOpenedLuckyboxAdsTransactionId(context, transactionId)

        // The day is written after the id, so a saved id always has its day refreshed, e.g. saving
        // on 2 January stores 2.
        val dayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        SharedPreferencesUtil.putOpenedLuckyboxAdsShowedDate(context, dayOfYear)
    }

    fun getSavedLuckyboxInterstitialAdsTransactionId(context: Context?): String? {
        var savedTransactionId: String? = null

        // Stays null when the context is null or no id is stored.
        context?.let { ctx ->
            SharedPreferencesUtil.getOpenedLuckyboxAdsTransactionId(ctx)?.let {
                savedTransactionId = it
            }
        }

        return savedTransactionId
    }

    fun clearSavedLuckyboxInterstitialAdsTransactionId(context: Context?) {
        context?.let {
            SharedPreferencesUtil.removeOpenedLuckyboxAdsData(it)
        }
    }

    fun isGambleInterstitialAdsTransactionIdSaved(context: Context?, goodsId: Int): Boolean {
        if (context != null) {
            val savedTransactionIdData = SharedPreferencesUtil.getGambleShowedInterstitialAdsData(context)

            if (savedTransactionIdData != null) {
                // The TypeToken carries the generic map type that erasure would drop. Gson turns
                // the JSON object's string keys back into Int goods ids through it.
                val type = object : TypeToken<HashMap<Int, String>>() {}.type
                // A null parse result is treated as no entry for any goods id.
                val transactionIdMap: HashMap<Int, String>? = Gson().fromJson(savedTransactionIdData, type)

                if (transactionIdMap != null && transactionIdMap.containsKey(goodsId)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Returns true when the saved entry is from today, the same sense as the luckybox check. A
     * goods id with no entry, or an entry with no date, gives false.
     */
    fun isSavedGambleInterstitialAdsTransactionIdValid(context: Context?, goodsId: Int): Boolean {
        if (context != null) {
            val savedShowedDateData = SharedPreferencesUtil.getGambleShowedInterstitialAdsDate(context)

            if (savedShowedDateData != null) {
                // Values are days of the year, written by saveGambleInterstitialAdsGoodsId when an
                // id is saved.
                val type = object : TypeToken<HashMap<Int, Int>>() {}.type
                val showedDateMap: HashMap<Int, Int>? = Gson().fromJson(savedShowedDateData, type)

                if (showedDateMap != null && showedDateMap.containsKey(goodsId)) {
                    val dayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                    val savedDate = showedDateMap[goodsId]

                    if (savedDate != null && dayOfYear == savedDate) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Merges into the stored map rather than replacing it: with {"3":"a"} stored, saving goods id
     * 5 with "b" gives {"3":"a","5":"b"}, and an existing goods id is overwritten. Today's day is
     * then recorded for the same goods id.
     */
    fun saveGambleInterstitialAdsTransactionId(context: Context?, goodsId: Int, transactionId: String) {
        if (context != null) {
            val savedTransactionIdData = SharedPreferencesUtil.getGambleShowedInterstitialAdsData(context)

            if (savedTransactionIdData != null) {
                val type = object : TypeToken<HashMap<Int, String>>() {}.type
                val transactionIdMap: HashMap<Int, String>? = Gson().fromJson(savedTransactionIdData, type)

                // If the stored data parses to null, the id map is not written, yet the day below
                // is still recorded.
                if (transactionIdMap != null) {
                    transactionIdMap[goodsId] = transactionId
                    val data = Gson().toJson(transactionIdMap)
                    data?.let { SharedPreferencesUtil.putGambleShowedInterstitialAdsData(context, it) }
                }
            } else {
                // No map stored yet, so a new one holding only this goods id is written.
                val transactionIdMap = HashMap<Int, String>()
                transactionIdMap[goodsId] = transactionId
                val data = Gson().toJson(transactionIdMap)
                data?.let { SharedPreferencesUtil.putGambleShowedInterstitialAdsData(context, it) }
            }

            saveGambleInterstitialAdsGoodsId(context, goodsId)
        }
    }

    /**
     * Writes today's day of year under goodsId in the date map, merging into it or creating it the
     * same way as the id map.
     */
    private fun saveGambleInterstitialAdsGoodsId(context: Context?, goodsId: Int) {
        if (context != null) {
            val savedShowedDateData = SharedPreferencesUtil.getGambleShowedInterstitialAdsDate(context)
            val dayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]

            if (savedShowedDateData != null) {
                val type = object : TypeToken<HashMap<Int, Int>>() {}.type
                val showedDateMap: HashMap<Int, Int>? = Gson().fromJson(savedShowedDateData, type)

                if (showedDateMap != null) {
                    showedDateMap[goodsId] = dayOfYear
                    val data = Gson().toJson(showedDateMap)
                    data?.let { SharedPreferencesUtil.putGambleShowedInterstitialAdsDateData(context, it) }
                }
            } else {
                val showedDateMap = HashMap<Int, Int>()
                showedDateMap[goodsId] = dayOfYear
                val data = Gson().toJson(showedDateMap)
                data?.let { SharedPreferencesUtil.putGambleShowedInterstitialAdsDateData(context, it) }
            }
        }
    }

    /**
     * Returns null when the context, the stored map or the goods id entry is missing.
     */
    fun getSavedGambleInterstitialAdsTransactionId(context: Context?, goodsId: Int): String? {
        if (context != null) {
            val savedTransactionIdData = SharedPreferencesUtil.getGambleShowedInterstitialAdsData(context)

            if (savedTransactionIdData != null) {
                val type = object : TypeToken<HashMap<Int, String>>() {}.type
                val transactionIdMap: HashMap<Int, String>? = Gson().fromJson(savedTransactionIdData, type)

                if (transactionIdMap != null && transactionIdMap.containsKey(goodsId)) {
                    return transactionIdMap[goodsId]
                }
            }
        }

        return null
    }

    /**
     * Removes the goods id from the id map and the date map independently; each map is rewritten
     * only when it held that key.
     */
    fun clearSavedGambleInterstitialAdsTransactionId(context: Context?, goodsId: Int) {
        if (context != null) {
            val transactionIdData = SharedPreferencesUtil.getGambleShowedInterstitialAdsData(context)
            val showedDateData = SharedPreferencesUtil.getGambleShowedInterstitialAdsDate(context)

            if (transactionIdData != null) {
                val type = object : TypeToken<HashMap<Int, String>>() {}.type
                val transactionIdMap: HashMap<Int, String>? = Gson().fromJson(transactionIdData, type)

                if (transactionIdMap != null && transactionIdMap.containsKey(goodsId)) {
                    transactionIdMap.remove(goodsId)

                    val data = Gson().toJson(transactionIdMap)
                    data?.let { SharedPreferencesUtil.putGambleShowedInterstitialAdsData(context, it) }
                }
            }

            if (showedDateData != null) {
                val type = object : TypeToken<HashMap<Int, String>>() {}.type
                val showedDateMap: HashMap<Int, String>? = Gson().fromJson(showedDateData, type)

                if (showedDateMap != null && showedDateMap.containsKey(goodsId)) {
                    showedDateMap.remove(goodsId)

                    val data = Gson().toJson(showedDateMap)
                    data?.let { SharedPreferencesUtil.putGambleShowedInterstitialAdsDateData(context, it) }
                }
            }
        }
    }
}
