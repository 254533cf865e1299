/*
 * Makes PlaceTimeItem an Android Parcelable. writeToParcel writes day, starttime, endtime and
 * place in that order, and CREATOR reads them back in the same order, so the two sequences must
 * change together.
 */
package com.dalrenex.timetable2.Items;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PlaceTimeItem extends $AutoValue_PlaceTimeItem {

    public static final Parcelable.Creator<AutoValue_PlaceTimeItem> CREATOR = new Parcelable.Creator<AutoValue_PlaceTimeItem>() {
        @Override
        public AutoValue_PlaceTimeItem createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the reads happen in the same order as
            // the writes. Each readInt result is boxed to Integer for the constructor.
            return new AutoValue_PlaceTimeItem(in.readString(), in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public AutoValue_PlaceTimeItem[] newArray(int size) {
            return new AutoValue_PlaceTimeItem[size];
        }
    };

  AutoValue_PlaceTimeItem(
      String day,
      Integer starttime,
      Integer endtime,
      String place) {
    super(
        day,
        starttime,
        endtime,
        place);
  }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day());
        // starttime() returns an Integer that is unboxed for writeInt. It is never null here,
        // because the constructor rejects null.
        dest.writeInt(starttime());
        dest.writeInt(endtime());
        dest.writeString(place());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contents include no file descriptors.
        return 0;
    }
}
