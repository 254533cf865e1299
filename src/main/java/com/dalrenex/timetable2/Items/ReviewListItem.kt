/*
 * Carries one review: init assigns id, content, point, semester and an optional tag list, so the
 * field defaults are always overwritten.
 */
package com.dalrenex.timetable2.Items

//리뷰 관련 객체 구조체
class ReviewListItem(id: Int, content: String, point: String, semester: String, tag: ArrayList<String>?) {
    var _id : Int
    var _content: String = ""
    var _semester: String = ""
    var _point: String = ""
    var _tags: ArrayList<String>? = null
    init {
        this._tags = tag
        this._content = content
        this._semester = semester
        this._id = id
        this._point = point
    }
}
