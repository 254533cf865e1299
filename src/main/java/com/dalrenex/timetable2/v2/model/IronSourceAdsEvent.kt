/*
 * Pairs an Int transaction status with IronSourceAdsManager's AdType and AdStatus; all three
 * properties are var.
 */
package com.dalrenex.timetable2.v2.model

import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager

data class IronSourceAdsEvent(
    var transactionStatus : Int,
    var adType: IronSourceAdsManager.AdType,
    var adStatus : IronSourceAdsManager.AdStatus)
