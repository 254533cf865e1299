/*
 * Keeps int request codes in one place so each screen can tell returned results apart by code. All
 * 21 values are different and lie between 1076 and 10000, inside the 16-bit range that Android
 * accepts for request codes.
 */
package com.dalrenex.timetable2.constants;

/**
 * <pre>
 * request code 를 관리하는 상수 클래스
 * </pre>
 * 
 */
public class RequestCodes {


	public static final int MISSION_ALARM = 1086;

	public static final int JOB_SELECT = 1232;
	
	public static final int ALARM_SETTING = 10000;
	public static final int PUSH_POPUP = 2431;

	public static final int GOTOMAIN = 6847;
	public static final int MEMO_DIALOG = 3000;
	
	public static final int WIDGET_SETTINGS = 4000;

	public static final int SETTINGS_NOTIFICATION = 9080;
	public static final int REQUEST_DEFAULT = 9121;
	public static final int REQUEST_RATE = 8282;
	/**
	 * Holds 7846, the same number as ResultCodes.POPUP_EVENT, so a check on the number alone
	 * cannot tell which of the two constants was meant.
	 */
	public static final int POPUP_EVENT = 7846;
	
	public static final int WITHDRAWAL = 1998;
	public static final int LOGOUT = 1999;
	public static final int WALKTHROUGH_CALENDAR = 1610;
	public static final int LOCKSCREENOFF = 1076;
	public static final int CHANGE_BACKGROUND = 8089;

	public static final int OVERLAY_PERMISSION = 5959;

	/**
	 * Four consecutive codes, 7777 to 7780; a new code must avoid every value already used in this
	 * class.
	 */
	public static final int REQ_CD_BATTERY_OPTIMIZATION_SETTINGS = 7777;
	public static final int REQ_CD_START_SHARE_LUCKYBOX_RESULT = 7778;
	public static final int REQ_CD_START_GAMBLE_ACTIVITY = 7779;
	public static final int REQ_CD_START_MY_CASH_ACTIVITY = 7780;

}
