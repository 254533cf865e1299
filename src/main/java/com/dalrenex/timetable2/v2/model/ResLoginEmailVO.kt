/*
 * Plain data holder with all-nullable fields, several nested as ProfileCommonVO; as a data class
 * it gets equals, hashCode, toString and copy from these fields.
 */
package com.dalrenex.timetable2.v2.model

data class ResLoginEmailVO(
    var phone : String?,
    var birth : String?,
    var school : ProfileCommonVO?,
    var university : ProfileCommonVO?,
    var uni_year : Int?,
    var major : ProfileCommonVO?,
    var campus : ProfileCommonVO?,
    var occupation : ProfileCommonVO?,
    var company : String?,
    var age : Int?,
    var point : Int?,
    var authorization_key : String?,
    var id : Long?,
    var email : String?,
    var name : String?,
    var profile_image : String?,
)
