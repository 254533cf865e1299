/*
 * Holds one timetable entry: two long ids, a key, a title, an uploadedAt value, a current flag, a
 * semester and two more boolean flags. The constructor sets all nine fields. Seven of them have
 * setters, while downloadFromPublic and doneHighlightFirstDownload can only be read and keep their
 * constructor values for the object's lifetime.
 */
package com.dalrenex.timetable2.Items;

public class MyTimetableItem {

    private long private_timetable_id;
    private long timetable_id;
    private String key;
    private String title;
    private long uploadedAt;
    private boolean isCurrent;
    private String semester;
    private boolean downloadFromPublic;
    private boolean doneHighlightFirstDownload;

    /**
     * The first two parameters are both long ids, private_timetable_id and then timetable_id.
     * Transposing them compiles but stores each id in the other's field.
     */
    public MyTimetableItem(long private_timetable_id, long timetable_id, String key, String title, long uploadedAt, boolean isCurrent, String semester, boolean downloadFromPublic, boolean doneHighlightFirstDownload) {
        this.private_timetable_id = private_timetable_id;
        this.timetable_id = timetable_id;
        this.key = key;
        this.title = title;
        this.uploadedAt = uploadedAt;
        this.isCurrent = isCurrent;
        this.semester = semester;
        this.downloadFromPublic = downloadFromPublic;
        this.doneHighlightFirstDownload = doneHighlightFirstDownload;
    }

    public long getTimetable_id() {
        return timetable_id;
    }

    public void setTimetable_id(long timetable_id) {
        this.timetable_id = timetable_id;
    }

    public long getPrivate_timetable_id() {
        return private_timetable_id;
    }

    public void setPrivate_timetable_id(long private_timetable_id) {
        this.private_timetable_id = private_timetable_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The boolean accessors use two naming styles: isCurrent here, and get-prefixed names for the
     * two read-only flags further down.
     */
    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUploadedAt() {
        return uploadedAt;
    }

    public void setUploadedAt(long uploadedAt) {
        this.uploadedAt = uploadedAt;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public boolean getDownloadFromPublic() {
        return downloadFromPublic;
    }

    public boolean getDoneHighlightFirstDownload() {
        return doneHighlightFirstDownload;
    }

}
