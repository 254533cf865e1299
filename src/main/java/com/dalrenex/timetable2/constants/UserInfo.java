/*
 * Keeps the current user's id, login state and profile details in static fields shared across the
 * whole process; nothing here persists or guards them.
 */
package com.dalrenex.Timetable2.constants;

public class UserInfo {
    public static long user_id;
    public static int user_login;

    public final static int USERLOGIN = 1;
    public final static int USERNOTLOGIN = 0;

    /**
     * Profile strings start empty, but user_name and user_email start null, so absence checks must
     * handle both.
     */
    public static String facebookId = "";
    public static String user_name;
    public static String user_email;
    public static String age = "";
    public static String campusName = "";
    public static String universityName = "";
    public static String majorName = "";
    public static String companyName = "";
    public static String occupaionName = "";
    public static String uni_year = "";

}
