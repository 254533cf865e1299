// Stand-in for the app's own server, part of StandInServer: the school, meal and class-reminder calls.
package com.dalrenex.timetable2.server;

final class SchoolRoutes {
    private SchoolRoutes() {
    }

    static void add(StandInServer server) {
    }
}
