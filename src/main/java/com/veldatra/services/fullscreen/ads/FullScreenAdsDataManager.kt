/*
 * Keeps the in-memory bookkeeping for full-screen ads: which adapter serves each ad unit, the
 * reverse adapter-to-ad-units index, rewarded data keyed by request id for each unit, and the ad
 * unit currently on screen. updateAdUnitIdToFullScreenAdsAdapterMapping writes the forward map and
 * then adjusts the reverse index, so the two stay consistent. None of the maps is synchronized.
 */
package com.veldatra.services.fullscreen.ads

import com.veldatra.services.fullscreen.ads.model.RewardedData

class FullScreenAdsDataManager {
    /**
     * Forward index; an ad unit maps to one adapter, and a later update replaces the earlier one.
     */
    val adUnitIdToFullScreenAdsAdapterMap: HashMap<String, FullScreenAdsAdapter> = hashMapOf()
    /**
     * Reverse index kept in step with the forward map; each ad unit sits in at most one adapter's
     * set, and sets that become empty are removed.
     */
    val fullScreenAdsAdapterToAdUnitIdMap: HashMap<FullScreenAdsAdapter, MutableSet<String>> = hashMapOf()
    /**
     * Holds an entry only while a non-empty request id is recorded for the ad unit.
     */
    val adUnitToRewardedDataMap: HashMap<String, RewardedData> = hashMapOf()

    private var currentlyShowingAdUnitId : String? = null

    fun getCurrentlyShowingAdUnitId(): String? = currentlyShowingAdUnitId

    fun setCurrentlyShowingAdUnitId(adUnitId: String?) {
        currentlyShowingAdUnitId = adUnitId
    }

    fun updateAdUnitIdToFullScreenAdsAdapterMapping(adUnitId: String, fullScreenAdsAdapter: FullScreenAdsAdapter) {
        adUnitIdToFullScreenAdsAdapterMap.put(adUnitId, fullScreenAdsAdapter)
        associateFullScreenAdsAdapterWithAdUnitId(fullScreenAdsAdapter, adUnitId)
    }

    /**
     * Moves the ad unit out of any other adapter's set before adding it to this one. Example: A
     * holds {u1} and u1 is remapped to B; A's set empties and its entry is dropped, then B gets
     * {u1}.
     */
    private fun associateFullScreenAdsAdapterWithAdUnitId(fullScreenAdsAdapter: FullScreenAdsAdapter, adUnitId: String) {
        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        val iterator = fullScreenAdsAdapterToAdUnitIdMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key != fullScreenAdsAdapter && entry.value.contains(adUnitId)) {
                entry.value.remove(adUnitId)
                if (entry.value.isEmpty()) {
                    iterator.remove()
                }
                // Stopping at the first match is enough because an ad unit is kept in at most one
                // set.
                break
            }
        }
        // Sets are created lazily; adding an ad unit already present changes nothing.
        var adUnitIds: MutableSet<String>? = fullScreenAdsAdapterToAdUnitIdMap.get(fullScreenAdsAdapter)
        if (adUnitIds == null) {
            adUnitIds = hashSetOf()
            fullScreenAdsAdapterToAdUnitIdMap.put(fullScreenAdsAdapter, adUnitIds)
        }
        adUnitIds.add(adUnitId)
    }

    /**
     * A null or empty request id clears the unit's rewarded data instead of storing it.
     */
    fun updateAdUnitRewardedDataMapping(adUnitId: String, requestId: String?) {
        if (requestId.isNullOrEmpty()) {
            adUnitToRewardedDataMap.remove(adUnitId)
        } else {
            adUnitToRewardedDataMap.put(adUnitId, RewardedData(requestId))
        }
    }

    fun getFullScreenAdsAdapter(adUnitId: String): FullScreenAdsAdapter? {
        return adUnitIdToFullScreenAdsAdapterMap.get(adUnitId)
    }

    /**
     * Returns a new set, so callers cannot change the stored one; matching uses reference
     * identity, and an unknown adapter yields an empty set.
     */
    fun getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter: FullScreenAdsAdapter): Set<String> {
        val adUnitIds = hashSetOf<String>()
        for ((otherFullScreenAdsAdapter, otherAdUnitIds) in fullScreenAdsAdapterToAdUnitIdMap) {
            if (fullScreenAdsAdapter === otherFullScreenAdsAdapter) {
                adUnitIds.addAll(otherAdUnitIds)
            }
        }
        return adUnitIds
    }

    fun resetSelectedRewardedData(adUnitId: String) {
        updateAdUnitRewardedDataMapping(adUnitId, null)
    }

    fun getRewardedData(adUnitId: String): RewardedData? {
        return adUnitToRewardedDataMap.get(adUnitId)
    }
}
