package com.dalrenex.timetable2.server;

import java.util.List;

/** What the stand-in server's account part keeps, for the tests: what a user would read (the SMS) or an operator do. */
public final class AccountServerState {
    private AccountServerState() {
    }

    public static String smsCodeSentTo(String phone) {
        return AccountRoutes.smsCodeSentTo(phone);
    }

    public static void publishRelease(int versionCode, String versionName) {
        AccountRoutes.publishRelease(versionCode, versionName);
    }

    public static List<byte[]> uploadedImages() {
        return AccountRoutes.uploadedImages();
    }

    public static void declareHoliday(String date, String name) {
        AccountRoutes.declareHoliday(date, name);
    }

    public static boolean hasAccount(String authorizationKey) {
        return AccountRoutes.hasAccount(authorizationKey);
    }

    public static String withdrawalReason(String authorizationKey) {
        return AccountRoutes.withdrawalReason(authorizationKey);
    }
}
