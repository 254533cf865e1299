// Stand-in for the app's own server, part of StandInServer: the earning calls (cash station, earn hub, roulette, boosters, challenges, web pages).
package com.dalrenex.timetable2.server;

final class EarnRoutes {
    private EarnRoutes() {
    }

    static void add(StandInServer server) {
    }
}
