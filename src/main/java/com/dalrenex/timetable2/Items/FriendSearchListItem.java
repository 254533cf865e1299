/*
 * Read-only row for one friend search result: number, username, workplace, major, age, gender and
 * friend count. The constructor fixes every value, and there are no setters.
 */
package com.dalrenex.Timetable2.Items;

public class FriendSearchListItem {
    private int _num;
    private String username, workplace, major;
    private int age, gender, num_friends;

    /**
     * Values are stored exactly as passed, so a null string is kept and returned unchanged by its
     * getter.
     */
    public FriendSearchListItem(int _num, String username, String workplace, String major, int age, int gender, int num_friends) {
        this._num = _num;
        this.username = username;
        this.workplace = workplace;
        this.major = major;
        this.age = age;
        this.gender = gender;
        this.num_friends = num_friends;
    }

    public int getNum() {
        return this._num;
    }

    public String getUsername() {
        return this.username;
    }

    public String getWorkplace() {
        return this.workplace;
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

    public int getNumFriends() {
        return this.num_friends;
    }

}
