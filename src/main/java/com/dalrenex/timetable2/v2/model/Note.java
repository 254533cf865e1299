/*
 * Holds one note's values and lets Android pass it between components as a Parcel: writeToParcel
 * flattens the fields and CREATOR rebuilds them through the Parcel constructor.
 */
package com.dalrenex.timetable2.v2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 컬럼
 privateCourseId, privateNotesId, courseTitle, color, content, createdAt, updatedAt
 */
public class Note implements Parcelable {
    public Long privateCourseId;
    public Long privateNotesId;
    public String courseTitle;
    public Integer color;
    public String content;
    public Long createdAt;
    public Long updatedAt;
    public Long Note_unikey;

    public Note(){

    }
    /**
     * Reads the eight values in the same order writeToParcel writes them; any field added or moved
     * must change in both places, or later values are read from the wrong positions.
     */
    public Note(Parcel parcel){
        privateCourseId = parcel.readLong();
        privateNotesId = parcel.readLong();
        courseTitle = parcel.readString();
        color = parcel.readInt();
        content = parcel.readString();
        createdAt = parcel.readLong();
        updatedAt = parcel.readLong();
        Note_unikey = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every boxed field is unboxed here, so all of them, including color and Note_unikey, must
        // be set before the note is parcelled.
        dest.writeLong(privateCourseId);
        dest.writeLong(privateNotesId);
        dest.writeString(courseTitle);
        dest.writeInt(color);
        dest.writeString(content);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);

        dest.writeLong(Note_unikey);
    }
    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel parcel) {
            return new Note(parcel);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
