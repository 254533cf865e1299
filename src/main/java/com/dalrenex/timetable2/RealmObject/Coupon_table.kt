/*
 * Realm-persisted coupon record with id as its unique primary key; the class is open so Realm can
 * generate a proxy subclass.
 */
package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Coupon_table: RealmObject() {
    @PrimaryKey var id: Int = 0
    var brand: String?=null
    var coupon_id: Long? = 0
    var coupon_img: String?=null
    var goods_img: String?=null
    var info: String?=null
    /**
     * Flag kept as a nullable Int rather than a Boolean, starting at 0.
     */
    var is_expire: Int? = 0
    var limit_date: String? = null
    var name: String? = null
}
