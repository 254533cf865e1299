// Stand-in for the app's own server, part of StandInServer: the school, meal and class-reminder calls.
package com.dalrenex.timetable2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One high school with its departments, classes, a class's weekly subjects, its school events and its meals (NEIS'
 * shape: MealsInfoVO per meal, dates as yyyyMMdd), dated from the day the server starts; a student member of it
 * ("school" in the profile, which UserProfileVO reads as the student's school). SchoolApi answers the school of the
 * asking user; LectureApi's meal service answers by school id within the dates asked.
 */
final class SchoolRoutes {
    /** The student member's authorization key. */
    static final String STUDENT_AUTHORIZATION_KEY = "student-authorization-key";
    static final int SCHOOL_ID = 7;
    private static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;

    private final String[] departments = {"Humanities", "Natural Sciences"};
    /** The classes of each department, in every grade. */
    private final String[][] classes = {{"1", "2", "3"}, {"4", "5"}};
    /** Humanities, grade 2, class 3: its subjects from Monday to Friday. */
    private final String[][] week = {
            {"Korean", "Math", "English", "History", "P.E.", "Music"},
            {"Math", "Science", "Korean", "Art", "Art"},
            {"English", "Korean", "Math", "Ethics", "Chemistry", "P.E.", "Club"},
            {"History", "English", "Math", "Korean", "Science"},
            {"Math", "Korean", "English", "Music", "Home room"}};
    private final Map<String, List<String>> events = new TreeMap<>();
    private final Map<String, JsonArray> meals = new TreeMap<>();

    private SchoolRoutes() {
        LocalDate today = LocalDate.now();
        events.put(ymd(today), List.of("Club day"));
        events.put(ymd(today.plusDays(1)), List.of("Midterm exam", "Early dismissal"));
        events.put(ymd(today.plusDays(3)), List.of("Sports day"));
        events.put(ymd(today.plusDays(30)), List.of("School festival"));
        JsonArray todays = new JsonArray();
        todays.add(meal("2", "Lunch", "812.5 Kcal", new String[]{"Rice", "Kimchi stew", "Egg roll", "Spinach", "Milk"},
                new String[][]{{"Egg roll", "Egg"}, {"Milk", "Milk"}}));
        todays.add(meal("3", "Dinner", "700.2 Kcal", new String[]{"Noodles", "Dumplings"},
                new String[][]{{"Noodles", "Wheat"}, {"Dumplings", "Wheat", "Pork"}}));
        meals.put(ymd(today), todays);
        JsonArray tomorrows = new JsonArray();
        tomorrows.add(meal("2", "Lunch", "650.0 Kcal", new String[]{"Curry rice", "Salad"}, new String[0][]));
        meals.put(ymd(today.plusDays(1)), tomorrows);
    }

    static void add(StandInServer server) {
        StandInServer.User student = server.newUser("Student User", "student@example.com", STUDENT_AUTHORIZATION_KEY);
        JsonObject school = new JsonObject();
        school.addProperty("id", SCHOOL_ID);
        school.addProperty("name", "Demo High School");
        school.addProperty("school_type", 3);
        student.profile.add("school", school);
        new SchoolRoutes().addRoutes(server);
    }

    private void addRoutes(StandInServer server) {
        // SchoolApi (school/): the asking student's school
        server.routeForUser("GET", "/school/department", request -> {
            if (schoolOf(request.user) != SCHOOL_ID) return StandInServer.ok(new JsonArray());
            return StandInServer.ok(strings(List.of(departments)));
        });
        server.routeForUser("GET", "/school/classroom", request -> {
            int department = List.of(departments).indexOf(request.query.get("department"));
            int grade = Integer.parseInt(request.query.get("grade"));
            if (schoolOf(request.user) != SCHOOL_ID || department < 0 || grade < 1 || grade > 3) {
                return StandInServer.ok(new JsonArray());
            }
            return StandInServer.ok(strings(List.of(classes[department])));
        });
        // ResSchoolTimetableItemVO per school day of the week asked (prev, now or next; a Sunday looks ahead to
        // the coming week), for the one class whose subjects the school has published
        server.routeForUser("GET", "/school/timetable", request -> {
            JsonArray days = new JsonArray();
            if (schoolOf(request.user) != SCHOOL_ID || !departments[0].equals(request.query.get("department"))
                    || !"2".equals(request.query.get("grade")) || !"3".equals(request.query.get("classroom"))) {
                return StandInServer.ok(days);
            }
            LocalDate today = LocalDate.now();
            int weeks = "prev".equals(request.query.get("when")) ? -1 : "next".equals(request.query.get("when")) ? 1 : 0;
            LocalDate monday = today.plusDays(1 - today.getDayOfWeek().getValue() % 7 + weeks * 7L);
            for (int day = 0; day < week.length; day++) {
                JsonArray periods = new JsonArray();
                for (String subject : week[day]) {
                    JsonObject period = new JsonObject();
                    period.addProperty("classRoom", "2-3");
                    period.addProperty("name", subject);
                    periods.add(period);
                }
                JsonObject item = new JsonObject();
                item.addProperty("date", ymd(monday.plusDays(day)));
                item.add("timetable", periods);
                days.add(item);
            }
            return StandInServer.ok(days);
        });
        // ResSchoolScheduleVO per date with events, from begin to end (yyyyMMdd, both included)
        server.routeForUser("GET", "/school/schedule", request -> {
            JsonArray dates = new JsonArray();
            if (schoolOf(request.user) != SCHOOL_ID) return StandInServer.ok(dates);
            for (Map.Entry<String, List<String>> day : events.entrySet()) {
                if (!within(day.getKey(), request.query.get("begin"), request.query.get("end"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("date", day.getKey());
                item.add("schedule", strings(day.getValue()));
                dates.add(item);
            }
            return StandInServer.ok(dates);
        });
        // LectureApi (lecture/): MealsVO, the school's meals from from_ymd to to_ymd (yyyyMMdd, both included)
        server.route("GET", "/lecture/schools/" + SCHOOL_ID + "/mealservice", request -> {
            JsonArray served = new JsonArray();
            for (Map.Entry<String, JsonArray> day : meals.entrySet()) {
                if (!within(day.getKey(), request.query.get("from_ymd"), request.query.get("to_ymd"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("ymd", day.getKey());
                item.add("meal_info", day.getValue().deepCopy());
                served.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("school_name", "Demo High School");
            data.add("meal_service", served);
            data.add("vote", new JsonArray());
            return StandInServer.ok(StandInServer.envelope(data));
        });
    }

    private static int schoolOf(StandInServer.User user) {
        JsonElement school = user.profile.get("school");
        return school == null || !school.isJsonObject() ? 0 : school.getAsJsonObject().get("id").getAsInt();
    }

    private static boolean within(String date, String from, String to) {
        return from != null && to != null && date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
    }

    private static String ymd(LocalDate date) {
        return date.format(YMD);
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    /** MealsInfoVO: one meal of a day, its dishes, and the allergens of each dish that has any. */
    private static JsonObject meal(String code, String name, String calories, String[] dishes, String[][] allergens) {
        JsonObject meal = new JsonObject();
        meal.addProperty("meal_sc_code", code);
        meal.addProperty("meal_sc_name", name);
        meal.addProperty("cal_info", calories);
        meal.add("dish_list", strings(List.of(dishes)));
        JsonArray allergies = new JsonArray();
        for (String[] dish : allergens) {
            JsonObject allergy = new JsonObject();
            allergy.add(dish[0], strings(List.of(dish).subList(1, dish.length)));
            allergies.add(allergy);
        }
        meal.add("allergy_info", allergies);
        meal.add("orplc_info", new JsonArray());
        meal.add("ntr_info", new JsonArray());
        return meal;
    }
}
