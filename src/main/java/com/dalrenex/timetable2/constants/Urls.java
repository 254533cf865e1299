/*
 * URL constants for the app's two server bases, with each V2 endpoint built by appending a path to
 * BASE_V2 at class-load time. Most endpoints end in a slash so callers can append an id or token;
 * the three feed listings (hot, new, me) do not.
 */
package com.dalrenex.Timetable2.constants;

public class Urls {

	public static final String BASE_V1 = "https://www.timetable-app.example";

	public static final String BASE_V2 = "https://api.timetable-app.example/v2";

	/**
	 * V2 API URLs
	 */
	public static final String USERS = BASE_V2 + "/users/";

	public static final String USERS_CURRENT_TIMETABLE = BASE_V2 + "/users/current-timetable/";

	public static final String FRIENDS = BASE_V2 + "/friends/";

	public static final String ACCOUNTS = BASE_V2 + "/accounts/";

	public static final String KEYWORDS = BASE_V2 + "/keywords/";

	public static final String KEYWORDS_SCHOOLS = BASE_V2 + "/keywords/schools/";
	public static final String KEYWORDS_CONCENTRATIONS = BASE_V2 + "/keywords/concentrations/";
	public static final String KEYWORDS_JOBS = BASE_V2 + "/keywords/jobs/";

	public static final String COMMUNITY = BASE_V2 + "/community/";

	public static final String COMMUNITY_CHANNELS = BASE_V2 + "/community/channels/";

	public static final String COMMUNITY_FEED = BASE_V2 + "/community/feed/";
	/**
	 * No trailing slash, so these feed listings are used as complete URLs and not as prefixes for
	 * an id.
	 */
	public static final String COMMUNITY_FEED_HOT = BASE_V2 + "/community/feed/hot";
	public static final String COMMUNITY_FEED_NEW = BASE_V2 + "/community/feed/new";
	public static final String COMMUNITY_FEED_ME = BASE_V2 + "/community/feed/me";

	/**
	 * The trailing slash lets a post id be appended directly after this prefix.
	 */
	public static final String COMMUNITY_FEED_POSTS = BASE_V2 + "/community/feed/posts/";

	public static final String COMMUNITY_NOTIFICATIONS = BASE_V2 + "/community/notifications/";

	public static final String COMMUNITY_TAGS = BASE_V2 + "/community/tags/";

	/**
	 * RegisterGCMService POSTs to this URL as is, while UnregisterGCMService appends the token,
	 * giving for token "abc" the URL BASE_V2 + "/push/abc".
	 */
	public static final String PUSH = BASE_V2 + "/push/";



}
