/*
 * Holds one coursework detail entry. Init assigns the constructor's id, division, time, place,
 * lecture list and optional session list to nullable mutable fields, which callers may later
 * reassign.
 */
package com.dalrenex.timetable2.Items

//코스워크 디테일 뷰의 아이템 클래스 구조체
class CourseworkDetailItem(id:Long, division:String, time_info:String, place_info:String, info_lecture : ArrayList<InfoLecture>, info_session:ArrayList<InfoSessions>?){
    var _id:Long? = 0
    var _time_info : String?
    var _place_info : String?
    var _division : String?
    var lecture : ArrayList<InfoLecture>?
    var session : ArrayList<InfoSessions>?

    init{
        this._id = id
        this._time_info = time_info
        this._place_info = place_info
        this._division = division
        this.lecture = info_lecture
        this.session = info_session
    }
}
