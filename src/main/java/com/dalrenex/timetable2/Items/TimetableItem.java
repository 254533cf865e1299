/*
 * Read-only record of one timetable listing: its table number and table ID, the owner's nickname,
 * email, gender, age, job, major, country and comment, a datetime string, and a mixing value. The
 * constructor sets every field once, and each is read through a getter.
 */
package com.dalrenex.Timetable2.Items;

public class TimetableItem {
    private int table_id, age, gender, mixing;
    private int table_num;
    private String email, nick, datetime, job, major, comment, country;

    /**
     * table_num comes first and table_id second, and email follows nick. Swapping the two leading
     * int arguments would compile yet store each value in the other's field.
     */
    public TimetableItem(int table_num, int table_id, String nick, String email, String datetime, int gender, int age, String job, String major, String comment, String country, int mixing) {
        this.table_num = table_num;
        this.table_id = table_id;
        this.nick = nick;
        this.datetime = datetime;
        this.email = email;
        this.gender = gender;
        this.age = age;
        this.job = job;
        this.major = major;
        this.comment = comment;
        this.country = country;
        this.mixing = mixing;
    }

    public int getTableNum() {
        return this.table_num;
    }

    public int getTableId() {
        return this.table_id;
    }

    public String getNick() {
        return this.nick;
    }

    public String getDatetime() {
        return this.datetime;
    }

    public String getEmail() {
        return this.email;
    }

    public int getGender() {
        return this.gender;
    }

    public int getAge() {
        return this.age;
    }

    public String getJob() {
        return this.job;
    }

    public String getMajor() {
        return this.major;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCountry() {
        return this.country;
    }

    public int getMixing() {
        return this.mixing;
    }

}
