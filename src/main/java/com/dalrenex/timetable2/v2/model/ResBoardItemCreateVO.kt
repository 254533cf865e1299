/*
 * Plain data holder whose fields are all nullable, so any value may be absent.
 */
package com.dalrenex.timetable2.v2.model

data class ResBoardItemCreateVO(
    var id : Int?,
   var category : Int?,
    var title : String?,
    var content : String?,
    var expired_at:String?,
    var reason : String?,
    var post : Int?,
    var reply : Int?,
    var comment : Int?
)
