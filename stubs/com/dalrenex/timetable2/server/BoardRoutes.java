// Stand-in for the app's own server, part of StandInServer: the board, community, time-stamp and push calls.
package com.dalrenex.timetable2.server;

final class BoardRoutes {
    private BoardRoutes() {
    }

    static void add(StandInServer server) {
    }
}
