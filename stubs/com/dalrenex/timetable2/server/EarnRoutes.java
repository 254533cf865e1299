// Stand-in for the app's own server, part of StandInServer: the earning calls (cash station, earn hub, roulette, boosters, challenges, web pages).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class EarnRoutes {
    /** The challenge proof photos uploaded: the upload's path and its size. */
    private final Map<String, Integer> proofUploads = new LinkedHashMap<>();
    private int proofCount;
    /** The users who signed up with Kakao on the web roulette, and the last day their sign-up ticket can be taken in the app. */
    private final Map<StandInServer.User, LocalDate> rouletteSignups = new LinkedHashMap<>();
    /** The friends who signed up with a user's booster invite: the friend and when the booster their sign-up gave ends (ms). */
    private final Map<StandInServer.User, Map<StandInServer.User, Long>> boosterInvitations = new LinkedHashMap<>();

    private EarnRoutes() {
    }

    static void add(StandInServer server) {
        EarnRoutes earn = new EarnRoutes();
        earn.addRoulette(server);
        earn.addBooster(server);
        earn.addChallenge(server);
    }

    /**
     * ChallengeWebApi (gateway): an upload URL for a challenge's proof photo (ChallengeWebImageResultVO), good for one PUT
     * of the photo, and the URL the photo is shown at once it is there.
     */
    private void addChallenge(StandInServer server) {
        server.routeForUser("GET", "/challenges/presigned-url", request -> {
            String challengeId = request.query.get("challengeId");
            if (challengeId == null || challengeId.isEmpty()) return StandInServer.error(400, "challengeId is needed");
            String path = "/challenges/proofs/" + challengeId + "/" + request.user.profile.get("id").getAsInt()
                    + "-" + (++proofCount) + ".jpg";
            server.route("PUT", path, upload -> {
                if (proofUploads.containsKey(path)) return StandInServer.error(403, "the upload URL was used");
                proofUploads.put(path, upload.body.length());
                return StandInServer.ok(null);
            });
            String base = StandInServer.baseUrl();
            JsonObject body = new JsonObject();
            body.addProperty("presignedUrl", base + path.substring(1) + "?signature=" + Integer.toHexString(path.hashCode()));
            body.addProperty("imageUrl", base + path.substring(1));
            return StandInServer.ok(body);
        });
    }

    /**
     * The roulette: the web page's roulette signs a Kakao user up (the page's own call, which the app does not make;
     * tests make it as the page does), and RouletteApi's reward-status, asked on the app's Kakao sign-in, tells such a
     * user in their first access before the deadline (RouletteRewardConditionVO), with the device's members that have no
     * phone checked (NoPhoneVerificationDeviceVO). It replaces StandInServer's answer, which knew no roulette sign-up;
     * the sign-up ticket itself is StandInServer's PUT roulette/signup-ticket.
     */
    private void addRoulette(StandInServer server) {
        server.route("POST", "/roulette/web/kakao-signup", request -> {
            JsonObject signup = request.json();
            String kakaoId = StandInServer.string(signup, "kakao_id");
            if (kakaoId == null) return StandInServer.error(400, "kakao_id is needed");
            StandInServer.User user = server.newUser(StandInServer.string(signup, "name"), StandInServer.string(signup, "email"), "roulette-" + kakaoId);
            user.profile.addProperty("kakao_id", kakaoId);
            user.accountType = "kakao";
            user.createdDate = StandInServer.today();
            rouletteSignups.put(user, LocalDate.now().plusDays(7));
            return StandInServer.ok(null);
        });
        server.routeForUser("GET", "/roulette/signup-ticket/reward-status", request -> {
            LocalDate deadline = rouletteSignups.get(request.user);
            JsonArray noPhoneUsers = new JsonArray();
            for (StandInServer.User user : server.usersByKey.values()) {
                if (!user.deviceLogins.containsKey(request.query.get("device-id")) || StandInServer.string(user.profile, "phone") != null) continue;
                JsonObject member = new JsonObject();
                member.addProperty("id", user.profile.get("id").getAsInt());
                member.addProperty("name", StandInServer.string(user.profile, "name"));
                member.addProperty("createdDate", user.createdDate);
                member.addProperty("profileImage", StandInServer.string(user.profile, "profile_image"));
                member.addProperty("accountType", user.accountType);
                member.addProperty("isRequestUser", user == request.user);
                member.addProperty("holdingCash", user.profile.get("point").getAsInt());
                noPhoneUsers.add(member);
            }
            JsonObject body = new JsonObject();
            body.addProperty("isRouletteSignup", deadline != null);
            body.addProperty("isFirstAccessOfWebKakaoSignupUser", deadline != null && !request.user.rouletteRewardGiven);
            body.addProperty("isBeforeDeadline", deadline != null && !LocalDate.now().isAfter(deadline));
            body.add("sameDeviceIdAndNoPhoneAuthUserList", noPhoneUsers);
            return StandInServer.ok(body);
        });
    }

    /**
     * BoosterApi's booster/invitations (BoosterInviteStatusResponse): the friends who signed up with the user's booster
     * invite and when each booster ends, of at most MAX_BOOSTER_INVITATIONS. The sign-in routes keep no sign-up with a
     * friend's code yet, so the demo user starts with one: the seeded friend, who joined a day ago for three days.
     */
    private void addBooster(StandInServer server) {
        Map<StandInServer.User, Long> demoInvitations = new LinkedHashMap<>();
        demoInvitations.put(server.userByEmail("friend@example.com"), System.currentTimeMillis() + 2 * DAY_MS);
        boosterInvitations.put(server.usersByKey.get(StandInServer.DEMO_AUTHORIZATION_KEY), demoInvitations);
        server.routeForUser("GET", "/booster/invitations", request -> {
            JsonArray list = new JsonArray();
            Map<StandInServer.User, Long> invitations = boosterInvitations.getOrDefault(request.user, Map.of());
            for (Map.Entry<StandInServer.User, Long> invitation : invitations.entrySet()) {
                JsonObject friend = new JsonObject();
                friend.addProperty("nickname", StandInServer.string(invitation.getKey().profile, "name"));
                friend.addProperty("end_time", invitation.getValue());
                list.add(friend);
            }
            JsonObject body = new JsonObject();
            body.add("invitation_list", list);
            body.addProperty("booster_invitation_count", list.size());
            body.addProperty("max_booster_invitation_count", MAX_BOOSTER_INVITATIONS);
            return StandInServer.ok(body);
        });
    }

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final int MAX_BOOSTER_INVITATIONS = 5;
}
