/*
 * Wraps a non-null list of purchasable products under the property item.
 */
package com.dalrenex.timetable2.v2.model

data class PurchasableProductResponse(
    val item: List<PurchasableProductModel>
)
