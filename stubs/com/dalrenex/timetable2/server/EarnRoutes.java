// Stand-in for the app's own server, part of StandInServer: the earning calls (cash station, earn hub, roulette, boosters, challenges, web pages).
package com.dalrenex.timetable2.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class EarnRoutes {
    /** The challenge proof photos uploaded: the upload's path and its size. */
    private final Map<String, Integer> proofUploads = new LinkedHashMap<>();

    private EarnRoutes() {
    }

    static void add(StandInServer server) {
        EarnRoutes earn = new EarnRoutes();

        // ChallengeWebApi (gateway): an upload URL for a challenge's proof photo (ChallengeWebImageResultVO), good for
        // one PUT of the photo, and the URL the photo is shown at once it is there
        server.routeForUser("GET", "/challenges/presigned-url", request -> {
            String challengeId = request.query.get("challengeId");
            if (challengeId == null || challengeId.isEmpty()) return StandInServer.error(400, "challengeId is needed");
            String path = "/challenges/proofs/" + challengeId + "/" + request.user.profile.get("id").getAsInt()
                    + "-" + (earn.proofUploads.size() + 1) + ".jpg";
            server.route("PUT", path, upload -> {
                if (earn.proofUploads.containsKey(path)) return StandInServer.error(403, "the upload URL was used");
                earn.proofUploads.put(path, upload.body.length());
                return StandInServer.ok(null);
            });
            String base = StandInServer.baseUrl();
            JsonObject body = new JsonObject();
            body.addProperty("presignedUrl", base + path.substring(1) + "?signature=" + Integer.toHexString(path.hashCode()));
            body.addProperty("imageUrl", base + path.substring(1));
            return StandInServer.ok(body);
        });
    }
}
