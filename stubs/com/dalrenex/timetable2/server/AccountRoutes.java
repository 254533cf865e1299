// Stand-in for the app's own server, part of StandInServer: the account calls (sign-up, the non-member start, profile, school
// and job, version, withdrawal, phone usage) and the mission alarm's holiday file.
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone verification by SMS (the code "sent" is kept here, where a test reads it as a user reads the SMS), sign-up
 * through the SNS login calls, the profile photo upload, the catalogue of schools, majors and occupations with the
 * user's school or job, withdrawal, the restricted accounts of the non-member start, the phone usage that users post,
 * and the holidays of the current year that the mission alarm downloads.
 */
final class AccountRoutes {
    private static AccountRoutes current;

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** The SMS sent, in order, by auth id: the phone, its code, and the authorize id once the code was right. */
    private final Map<String, String[]> smsByAuthId = new LinkedHashMap<>();
    private final Map<String, Integer> wrongTries = new HashMap<>();
    /** Authorize ids of verified phones, each good for one sign-up or phone change. */
    private final Map<String, String> verifiedPhones = new HashMap<>();
    private final Map<StandInServer.User, String> invitedBy = new HashMap<>();
    private final List<byte[]> uploadedImages = new ArrayList<>();
    private final Map<String, String> withdrawalReasons = new LinkedHashMap<>();
    /** The schools by type (1 elementary, 2 middle, 3 high, 4 university): id, name, region. */
    private final Map<Integer, List<String[]>> schools = new LinkedHashMap<>();
    /** id, campus id, name, college. */
    private final List<String[]> majors = new ArrayList<>();
    /** id, name. */
    private final List<String[]> occupations = new ArrayList<>();
    private int nextCatalogueId = 100;
    /** The restricted account of each device that started without an account. */
    private final Map<String, StandInServer.User> restrictedByDevice = new HashMap<>();
    /** The daily phone use that each user posted, in seconds. */
    private final Map<StandInServer.User, List<Integer>> usageDays = new HashMap<>();
    /** Holidays that the operators declared besides the year's own: yyyyMMdd, name. */
    private final List<String[]> declaredHolidays = new ArrayList<>();

    private AccountRoutes(StandInServer server) {
        this.server = server;
        String[][] listed = {{"1", "31", "Hanbit Elementary School", "Seoul"}, {"2", "21", "Hanbit Middle School", "Seoul"},
                {"3", "11", "Hanbit High School", "Seoul"}, {"3", "12", "Namsan High School", "Daegu"},
                {"4", "1", "Demo University", "Seoul"}, {"4", "2", "Hangang University", "Busan"}};
        for (String[] school : listed) {
            schools.computeIfAbsent(Integer.parseInt(school[0]), type -> new ArrayList<>()).add(new String[]{school[1], school[2], school[3]});
        }
        majors.add(new String[]{"1", "1", "Computer Science", "Engineering"});
        majors.add(new String[]{"2", "1", "Economics", "Social Sciences"});
        majors.add(new String[]{"3", "2", "Mechanical Engineering", "Engineering"});
        String[] jobs = {"Office worker", "Civil servant", "Teacher", "Nurse", "Engineer", "Designer", "Freelancer", "Self-employed", "Homemaker", "Job seeker", "Other"};
        for (int i = 0; i < jobs.length; i++) occupations.add(new String[]{String.valueOf(i + 1), jobs[i]});
    }

    static void add(StandInServer server) {
        current = new AccountRoutes(server);
        current.addRoutes();
    }

    /** The code of the last SMS sent to the phone, as its owner reads it; null when none was sent. */
    static String smsCodeSentTo(String phone) {
        String code = null;
        for (String[] sms : current.smsByAuthId.values()) if (sms[0].equals(phone)) code = sms[1];
        return code;
    }

    /** The operators publish a new release, which the version check then reports as the latest. */
    static void publishRelease(int versionCode, String versionName) {
        current.server.latestVersion.addProperty("version_code", versionCode);
        current.server.latestVersion.addProperty("version_name", versionName);
    }

    /** The images uploaded as profile photos, in order. */
    static List<byte[]> uploadedImages() {
        return current.uploadedImages;
    }

    /** Whether an account holds the key, and the reason given when the account of that key withdrew. */
    static boolean hasAccount(String authorizationKey) {
        return current.server.usersByKey.containsKey(authorizationKey);
    }

    static String withdrawalReason(String authorizationKey) {
        return current.withdrawalReasons.get(authorizationKey);
    }

    /** The operators declare a holiday for the date (yyyyMMdd), which the holiday file then lists. */
    static void declareHoliday(String date, String name) {
        current.declaredHolidays.add(new String[]{date, name});
    }

    private void addRoutes() {
        // AccountApi's phone verification: auth-check sends a six-digit code by SMS (kept here), authorize/user checks
        // it (PhoneAuthVO: 1000 with an authorize id, else the count of wrong tries), authorize/update gives the
        // signed-in user the verified phone. A phone that a member already holds answers 2001 with that member's logins.
        server.route("GET", "/accounts/phone/auth-check", request -> {
            String phone = request.query.get("phone");
            JsonObject data = new JsonObject();
            StandInServer.User holder = userByPhone(phone);
            if (holder != null && holder != request.user) {
                for (String provider : new String[]{"kakao", "naver", "facebook"}) {
                    data.addProperty(provider, StandInServer.string(holder.profile, provider + "_id") != null);
                }
                data.addProperty("email", holder.password != null);
                data.addProperty("authorized_email", StandInServer.string(holder.profile, "email"));
                return StandInServer.ok(envelope(2001, data));
            }
            String authId = "auth-" + (smsByAuthId.size() + 1);
            smsByAuthId.put(authId, new String[]{phone, String.format("%06d", random.nextInt(1_000_000)), null});
            data.addProperty("auth_id", authId);
            return StandInServer.ok(envelope(1000, data));
        });
        server.route("GET", "/accounts/phone/authorize/user", request -> {
            String authId = request.query.get("auth_id");
            String[] sms = smsByAuthId.get(authId);
            JsonObject data = new JsonObject();
            if (sms != null && sms[0].equals(request.query.get("phone")) && sms[1].equals(request.query.get("code"))) {
                sms[2] = "authorize-" + authId;
                verifiedPhones.put(sms[2], sms[0]);
                data.addProperty("authorize_id", sms[2]);
                return StandInServer.ok(envelope(1000, data));
            }
            int tries = wrongTries.merge(authId, 1, Integer::sum);
            data.addProperty("count", tries);
            return StandInServer.ok(envelope(2003, data));
        });
        server.routeForUser("GET", "/accounts/phone/authorize/update", request -> {
            String phone = request.query.get("phone");
            if (phone == null || !phone.equals(verifiedPhones.remove(request.query.get("authorize_id")))) {
                return StandInServer.ok(envelope(2003, null));
            }
            request.user.profile.addProperty("phone", phone);
            return StandInServer.ok(envelope(1000, null));
        });

        // Sign-up: the SNS login calls with an access token that no member holds make the account from what they carry
        // (name, photo, the friend's code, the verified phone), then sign it in as for a member.
        for (String provider : new String[]{"kakao", "naver", "facebook"}) {
            String path = "/accounts/app/login/" + provider;
            StandInServer.Route login = server.routes.get("GET " + path);
            server.route("GET", path, request -> {
                String token = request.query.get("access_token");
                if (token != null && !token.isEmpty() && userBySns(provider, token) == null) signUp(provider, token, request.query);
                return login.answer(request);
            });
        }

        // The profile photo (ImageUrlVO): the image part is kept and its address given back.
        server.routeForUser("POST", "/accounts/image-upload", request -> {
            StandInServer.Part image = request.parts("image").get(0);
            uploadedImages.add(image.bytes);
            JsonObject body = new JsonObject();
            body.addProperty("image_url", server.keepFile("profile", image));
            return StandInServer.ok(body);
        });
        // user/modify: the name screens send an empty profile_image with a new name, which leaves the photo as it is.
        StandInServer.Route modify = server.routes.get("GET /accounts/user/modify");
        server.routeForUser("GET", "/accounts/user/modify", request -> {
            if ("".equals(request.query.get("profile_image"))) request.query.remove("profile_image");
            return modify.answer(request);
        });

        // The non-member start (RestrictedLoginResultVO): the restricted account kept for the device, made on its first
        // start; its key signs the app in.
        server.route("POST", "/accounts/login/uid", request -> {
            JsonObject body = request.json();
            String device = StandInServer.string(body, "device-id");
            StandInServer.User user = restrictedByDevice.get(device);
            if (user == null || !server.usersByKey.containsKey(user.authorizationKey)) {
                user = server.newUser("Guest", null, "key-uid-" + device);
                StandInServer.putIfGiven(user.profile, "phone", StandInServer.string(body, "phone"));
                restrictedByDevice.put(device, user);
            }
            server.signIn(user, null, StandInServer.string(body, "fcm-token"));
            JsonObject result = user.profile.deepCopy();
            result.addProperty("key", user.authorizationKey);
            result.addProperty("uid", device);
            result.addProperty("login", 1);
            result.addProperty("result", "success");
            return StandInServer.ok(result);
        });

        // UsageTimeApi: usage/time keeps the day's phone use as the app posts it (UsageTimeSetVO, "HH:mm:ss"). usage/mean
        // answers the user's average day and five tiers, each the longest day of the next fifth of the posted days in
        // order, with the share of days at or under it in boundary (AverageTimeVO); usage/message a line per tier giving
        // its span (AverageMessageVO). With no day posted the times are "00:00:00", the shares 0 and the lines empty.
        server.routeForUser("POST", "/usage/time", request -> {
            String[] time = request.json().get("daily").getAsString().split(":");
            usageDays.computeIfAbsent(request.user, user -> new ArrayList<>())
                    .add(Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]));
            return StandInServer.ok(StandInServer.envelope(null));
        });
        server.routeForUser("GET", "/usage/mean", request -> {
            List<Integer> days = usageDays.getOrDefault(request.user, List.of());
            int[] tiers = usageTiers(days);
            JsonObject data = new JsonObject();
            data.addProperty("average", hours((int) days.stream().mapToInt(Integer::intValue).average().orElse(0)));
            JsonArray boundary = new JsonArray();
            for (int i = 0; i < tiers.length; i++) {
                int tier = tiers[i];
                boundary.add(days.isEmpty() ? 0 : (int) (100 * days.stream().filter(day -> day <= tier).count() / days.size()));
                data.addProperty("tier_" + (i + 1), hours(tier));
            }
            data.add("boundary", boundary);
            return StandInServer.ok(StandInServer.envelope(data));
        });
        server.routeForUser("GET", "/usage/message", request -> {
            List<Integer> days = usageDays.getOrDefault(request.user, List.of());
            int[] tiers = usageTiers(days);
            JsonObject data = new JsonObject();
            for (int i = 0; i < tiers.length; i++) {
                data.addProperty("tier_" + (i + 1), days.isEmpty() ? "" : hours(i == 0 ? 0 : tiers[i - 1]) + " - " + hours(tiers[i]));
            }
            return StandInServer.ok(StandInServer.envelope(data));
        });

        // The mission alarm's holiday file (MissionAlarmController reads "holidays": locdate yyyyMMdd, dateName,
        // isHoliday): the fixed-date public holidays of the current year, then those the operators declared.
        server.route("GET", "/holiday.json", request -> {
            String year = String.valueOf(java.time.LocalDate.now().getYear());
            String[][] fixed = {{"0101", "New Year's Day"}, {"0301", "Independence Movement Day"}, {"0505", "Children's Day"},
                    {"0606", "Memorial Day"}, {"0815", "Liberation Day"}, {"1003", "National Foundation Day"},
                    {"1009", "Hangul Day"}, {"1225", "Christmas Day"}};
            List<String[]> all = new ArrayList<>();
            for (String[] holiday : fixed) all.add(new String[]{year + holiday[0], holiday[1]});
            all.addAll(declaredHolidays);
            JsonArray holidays = new JsonArray();
            for (String[] holiday : all) {
                JsonObject item = new JsonObject();
                item.addProperty("locdate", holiday[0]);
                item.addProperty("dateName", holiday[1]);
                item.addProperty("isHoliday", "Y");
                holidays.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("holidays", holidays);
            return StandInServer.ok(body);
        });

        // Withdrawal: the account and its key are removed; the reason is kept.
        server.routeForUser("GET", "/accounts/delete", request -> {
            server.usersByKey.remove(request.user.authorizationKey);
            withdrawalReasons.put(request.user.authorizationKey, request.query.get("reason"));
            return StandInServer.ok(null);
        });

        // QuizApi's redeem-quiz-point, asked once a sign-in or sign-up completes: the cash of quiz answers given before
        // signing in (QuizRedeemVO). This stand-in keeps no answers from signed-out users, so there is none to redeem.
        server.routeForUser("GET", "/quiz/redeem-quiz-point", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("point", 0);
            return StandInServer.ok(StandInServer.envelope(data));
        });

        // LectureApi's catalogue: the schools by type with their member counts (UniversityVO), the majors of a campus
        // (MajorVO list; 404 when none matches), the occupations (JobListVO), and adding a school, university or major.
        server.route("GET", "/lecture/school", request -> {
            JsonObject body = new JsonObject();
            String[] names = {"element", "middle", "high", "univs"};
            for (int type = 1; type <= 4; type++) {
                JsonArray list = new JsonArray();
                for (String[] school : schools.get(type)) {
                    JsonObject univ = new JsonObject();
                    univ.addProperty("id", Integer.parseInt(school[0]));
                    univ.addProperty("name", school[1]);
                    univ.addProperty("count", members(type, Integer.parseInt(school[0])));
                    univ.addProperty("region", school[2]);
                    list.add(univ);
                }
                body.add(names[type - 1], list);
            }
            return StandInServer.ok(body);
        });
        server.route("GET", "/lecture/majors", request -> {
            String keyword = request.query.getOrDefault("keyword", "");
            JsonArray list = new JsonArray();
            for (String[] major : majors) {
                if (major[1].equals(request.query.get("id")) && major[2].toLowerCase().contains(keyword.toLowerCase())) list.add(major(major));
            }
            return list.isEmpty() ? StandInServer.error(404, "no major found") : StandInServer.ok(list);
        });
        server.route("GET", "/lecture/occupations", request -> {
            JsonArray list = new JsonArray();
            for (String[] job : occupations) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(job[0]));
                item.addProperty("name", job[1]);
                item.addProperty("count", 0);
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("result", "success");
            body.add("occupations", list);
            return StandInServer.ok(body);
        });
        server.route("POST", "/lecture/school/add", request -> {
            JsonObject added = request.json();
            String[] school = addSchool(added.get("school_type").getAsInt(), added.get("school_name").getAsString());
            if (school == null) return StandInServer.error(400, "the school is already listed");
            added.addProperty("school_id", Integer.parseInt(school[0]));
            return StandInServer.ok(StandInServer.envelope(added));
        });
        server.route("POST", "/lecture/university/add", request -> {
            JsonObject added = request.json();
            String[] school = addSchool(4, added.get("univ_name").getAsString());
            if (school == null) return StandInServer.error(400, "the university is already listed");
            added.addProperty("univ_id", Integer.parseInt(school[0]));
            return StandInServer.ok(added);
        });
        server.route("POST", "/lecture/major/add", request -> {
            JsonObject added = request.json();
            String campus = added.get("campus_id").getAsString();
            String name = added.get("major_name").getAsString().trim();
            for (String[] major : majors) if (major[1].equals(campus) && major[2].equalsIgnoreCase(name)) return StandInServer.error(400, "the major is already listed");
            String[] major = {String.valueOf(nextCatalogueId++), campus, name, ""};
            majors.add(major);
            JsonObject body = new JsonObject();
            body.addProperty("major_id", Integer.parseInt(major[0]));
            body.addProperty("major_name", name);
            return StandInServer.ok(body);
        });

        // CommonApi's school-data/update (UserDataUploadVO): birth, gender and one of school, university with major, or
        // occupation become the profile's; a change after sign-up uses one of modifiable_count (1003 when none is left).
        // Answers BaseVO<LoginResultVO> with the new school or job.
        server.routeForUser("POST", "/dalrenex/android/school-data/update/new", request -> {
            JsonObject upload = request.json();
            JsonObject profile = request.user.profile;
            boolean isNew = upload.has("is_new") && upload.get("is_new").getAsBoolean();
            if (!isNew && profile.get("modifiable_count").getAsInt() <= 0) return StandInServer.ok(envelope(1003, null));
            if (!isNew) profile.addProperty("modifiable_count", profile.get("modifiable_count").getAsInt() - 1);
            StandInServer.putIfGiven(profile, "birth", StandInServer.string(upload, "birth"));
            if (upload.has("gender")) profile.add("gender", upload.get("gender"));
            profile.remove("university");
            profile.remove("school");
            profile.remove("occupation");
            if (upload.get("university") instanceof JsonObject university) {
                String[] school = school(4, university.get("university_id").getAsString());
                String[] major = null;
                for (String[] candidate : majors) if (candidate[0].equals(StandInServer.string(university, "major_id"))) major = candidate;
                JsonObject kept = new JsonObject();
                kept.addProperty("id", Integer.parseInt(school[0]));
                kept.addProperty("campus", "Main");
                kept.addProperty("university_id", Integer.parseInt(school[0]));
                kept.addProperty("name", school[1]);
                kept.addProperty("major", major == null ? null : major[2]);
                kept.addProperty("major_id", major == null ? null : major[0]);
                profile.add("university", kept);
            } else if (upload.get("school") instanceof JsonObject student) {
                int type = student.get("school_type").getAsInt();
                String[] school = school(type, student.get("school_id").getAsString());
                JsonObject kept = new JsonObject();
                kept.addProperty("id", Integer.parseInt(school[0]));
                kept.addProperty("name", school[1]);
                kept.addProperty("school_type", type);
                profile.add("school", kept);
            } else if (upload.get("occupation") instanceof JsonObject occupation) {
                for (String[] job : occupations) {
                    if (job[0].equals(occupation.get("occupation_id").getAsString())) {
                        JsonObject kept = new JsonObject();
                        kept.addProperty("id", Integer.parseInt(job[0]));
                        kept.addProperty("name", job[1]);
                        profile.add("occupation", kept);
                    }
                }
            }
            return StandInServer.ok(envelope(1000, jobResult(profile)));
        });
    }

    private void signUp(String provider, String token, Map<String, String> query) {
        String key = "key-" + provider + "-" + token;
        StandInServer.User user = server.newUser(query.getOrDefault("name", ""), null, key);
        user.accountType = provider;
        user.profile.addProperty(provider + "_id", token);
        StandInServer.putIfGiven(user.profile, "profile_image", query.get("profile_image"));
        String phone = query.get("phone");
        if (phone != null && !phone.isEmpty() && phone.equals(verifiedPhones.remove(query.get("authorize_id")))) {
            user.profile.addProperty("phone", phone);
        }
        String code = query.get("code");
        if (code != null && !code.isEmpty()) invitedBy.put(user, code);
    }

    /** The longest day of each fifth of the days in order (all 0 with none). */
    private static int[] usageTiers(List<Integer> days) {
        List<Integer> sorted = new ArrayList<>(days);
        java.util.Collections.sort(sorted);
        int[] tiers = new int[5];
        for (int i = 0; i < tiers.length && !sorted.isEmpty(); i++) tiers[i] = sorted.get(Math.max(0, (i + 1) * sorted.size() / 5 - 1));
        return tiers;
    }

    /** Seconds as "HH:mm:ss". */
    private static String hours(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private StandInServer.User userBySns(String provider, String token) {
        for (StandInServer.User user : server.usersByKey.values()) {
            if (token.equals(StandInServer.string(user.profile, provider + "_id"))) return user;
        }
        return null;
    }

    private StandInServer.User userByPhone(String phone) {
        for (StandInServer.User user : server.usersByKey.values()) {
            if (phone != null && phone.equals(StandInServer.string(user.profile, "phone"))) return user;
        }
        return null;
    }

    private String[] school(int type, String id) {
        for (String[] school : schools.get(type)) if (school[0].equals(id)) return school;
        throw new IllegalArgumentException("no school " + id + " of type " + type);
    }

    /** Adds a school of the type unless one of that name is listed; null when it is. */
    private String[] addSchool(int type, String name) {
        for (String[] school : schools.get(type)) if (school[1].equalsIgnoreCase(name.trim())) return null;
        String[] school = {String.valueOf(nextCatalogueId++), name.trim(), ""};
        schools.get(type).add(school);
        return school;
    }

    /** The members whose school (or university, type 4) this is. */
    private int members(int type, int id) {
        int count = 0;
        for (StandInServer.User user : server.usersByKey.values()) {
            JsonElement school = user.profile.get(type == 4 ? "university" : "school");
            if (school instanceof JsonObject kept && kept.get("id").getAsInt() == id
                    && (type == 4 || kept.get("school_type").getAsInt() == type)) count++;
        }
        return count;
    }

    private static JsonObject major(String[] major) {
        JsonObject item = new JsonObject();
        item.addProperty("major_id", Integer.parseInt(major[0]));
        item.addProperty("campus_id", Integer.parseInt(major[1]));
        item.addProperty("count", 0);
        item.addProperty("major_name", major[2]);
        item.addProperty("colleage_name", major[3]);
        return item;
    }

    /** LoginResultVO's school and job fields: campus, university and major, the school, or the occupation. */
    private static JsonObject jobResult(JsonObject profile) {
        JsonObject result = new JsonObject();
        result.addProperty("id", profile.get("id").getAsString());
        result.addProperty("name", StandInServer.string(profile, "name"));
        if (profile.get("university") instanceof JsonObject u) {
            result.add("campus", StandInServer.idAndName(u.get("id").getAsString(), StandInServer.string(u, "campus")));
            result.add("university", StandInServer.idAndName(u.get("university_id").getAsString(), StandInServer.string(u, "name")));
            result.add("major", StandInServer.idAndName(StandInServer.string(u, "major_id"), StandInServer.string(u, "major")));
        }
        if (profile.get("school") instanceof JsonObject school) result.add("school", school.deepCopy());
        if (profile.get("occupation") instanceof JsonObject job) result.add("occupation", StandInServer.idAndName(job.get("id").getAsString(), StandInServer.string(job, "name")));
        return result;
    }

    /** The app's envelope with another status code. */
    private static JsonObject envelope(int statusCode, JsonElement data) {
        JsonObject body = StandInServer.envelope(data);
        body.addProperty("status_code", statusCode);
        if (statusCode != 1000) body.addProperty("status", "fail");
        return body;
    }
}
