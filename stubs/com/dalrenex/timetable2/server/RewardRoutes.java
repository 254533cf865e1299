// Stand-in for the app's own server, part of StandInServer: the reward calls (coupons, gamble, quizzes, live broadcasts, fan vote).
package com.dalrenex.timetable2.server;

final class RewardRoutes {
    private RewardRoutes() {
    }

    static void add(StandInServer server) {
    }
}
