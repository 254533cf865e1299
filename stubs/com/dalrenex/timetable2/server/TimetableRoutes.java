// Stand-in for the app's own server, part of StandInServer: the timetable tab's calls (timetables, sharing, comparing with friends).
package com.dalrenex.timetable2.server;

final class TimetableRoutes {
    private TimetableRoutes() {
    }

    static void add(StandInServer server) {
    }
}
