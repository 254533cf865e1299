package com.dalrenex.timetable2.Items

//코스워크 검색 뷰의 리스트에서 부모 클래스의 구조체
class CourseworkSearchFisrtItem(name:String, field1name: String)  {
    /**
     * The empty defaults are overwritten in init, so both names always hold the constructor
     * values.
     */
    var lecture_name: String = ""
    var field1_name: String = ""
    /**
     * Starts as an empty list rather than null, so children can be added without creating it
     * first.
     */
    var child: ArrayList<String>? = ArrayList()


    init{
        this.lecture_name = name
        this.field1_name = field1name

    }
}
