// Stand-in for the app's own server, part of StandInServer: the account calls (sign-up, profile, school and job, version, withdrawal).
package com.dalrenex.timetable2.server;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void add(StandInServer server) {
    }
}
