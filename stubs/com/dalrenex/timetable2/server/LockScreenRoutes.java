// Stand-in for the app's own server, part of StandInServer: the lock screen's calls (unlock cash, news, todo, focus lock, fever time).
package com.dalrenex.timetable2.server;

final class LockScreenRoutes {
    private LockScreenRoutes() {
    }

    static void add(StandInServer server) {
    }
}
