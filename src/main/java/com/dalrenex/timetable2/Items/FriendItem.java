/*
 * Record of one friend's profile: numeric identifiers, username, email, birthday, gender, age, job
 * and major, all exposed through getters. Only active has a setter, so it is the one value that
 * can change after construction.
 */
package com.dalrenex.Timetable2.Items;

public class FriendItem {
    private int _num, age, gender, job_num, active;
    private int main_table_id, birthday;
    private String facebook_id, username, email, job, major;

    /**
     * Arguments do not follow the field order: the facebook_id string comes second, main_table_id
     * third, and active last. Swapping adjacent int arguments would still compile but fill the
     * wrong fields.
     */
    public FriendItem(int _num, String facebook_id, int main_table_id, String email, String username,
                      int birthday, int gender, int age, int job_num, String job, String major, int active) {
        this.facebook_id = facebook_id;
        this.main_table_id = main_table_id;
        this.email = email;
        this.birthday = birthday;
        this.age = age;
        this.gender = gender;
        this._num = _num;
        this.username = username;
        this.job_num = job_num;
        this.job = job;
        this.major = major;
        this.active = active;
    }

    public int getActive() {
        return this.active;
    }

    /**
     * active is an int rather than a boolean, and no range is checked here.
     */
    public void setActive(int active) {
        this.active = active;
    }

    public String getFacebookId() {
        return this.facebook_id;
    }

    public int getMainTableId() {
        return this.main_table_id;
    }

    public int getJobNum() {
        return this.job_num;
    }

    public int getNum() {
        return this._num;
    }

    public String getUsername() {
        return this.username;
    }

    public String getEmail() {
        return this.email;
    }

    public int getBirthday() {
        return this.birthday;
    }

    public String getJob() {
        return this.job;
    }

    public String getMajor() {
        return this.major;
    }

    public int getAge() {
        return this.age;
    }

    public int getGender() {
        return this.gender;
    }

}
