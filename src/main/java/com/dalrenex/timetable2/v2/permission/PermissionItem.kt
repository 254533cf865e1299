/*
 * Holds one permission entry and flattens it into a Parcel so it can travel in an Intent.
 * writeToParcel and createFromParcel must keep the same field order and flag layout.
 */
package com.dalrenex.timetable2.v2.permission

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class PermissionItem(
    var group: String,
    var iconId: Int? = null,
    var title: CharSequence? = null,
    var description: CharSequence? = null,
    var isRequired: Boolean? = false
) : Parcelable {

  override fun describeContents() = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
    writeString(group)
    // A nullable int goes out as a presence flag, then the value only if present: iconId 5 writes
    // 1,5, and null writes just 0.
    writeInt(if (iconId==null) 0 else 1); if(iconId!=null)writeInt(iconId!!)
    TextUtils.writeToParcel(title, parcel, flags)
    TextUtils.writeToParcel(description, parcel, flags)
    // isRequired true writes 1,1 and false writes 1,0; the reader maps the second int back with !=
    // 0.
    writeInt(if (isRequired==null) 0 else 1); if(isRequired!=null)writeInt(if(isRequired!!) 1 else 0)
    Unit
  }

  class Creator : Parcelable.Creator<PermissionItem> {
    override fun createFromParcel(source: Parcel): PermissionItem = PermissionItem(source.readString()!!,
      if (source.readInt()==0)  null else source.readInt(),
      TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
      TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
      if (source.readInt()==0)  null else source.readInt()!=0
      )
    override fun newArray(size: Int): Array<PermissionItem?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PermissionItem> = Creator()
  }
}
