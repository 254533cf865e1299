/*
 * Mutable holder for one ad entry: its id, position, tab fields, image and show flag.
 */
package com.dalrenex.timetable2.v2.model

data class ServerAdsItem (
    var id: Int,
    var position: Int,
    var tab : String,
    var tabId : String,
    var tabUrl : String,
    var image : String,
    var show : Boolean
)
