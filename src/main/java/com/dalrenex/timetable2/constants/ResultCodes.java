package com.dalrenex.timetable2.constants;

/**
 * <pre>
 * result code 를 관리하는 상수 클래스
 * </pre>
 * 
 */
public class ResultCodes {

	/**
	 * Values returned through setResult; the receiver compares them with these numbers, so both
	 * sides have to use the same constant.
	 */
	public static final int EXPORT_TIMETABLE = 780;
	public static final int REFRESH_CALENDAR_DATA = 779;
	public static final int REFRESH_TIMETABLE_DATA = 778;
	public static final int RESET = 555;
	/**
	 * Same value as RequestCodes.POPUP_EVENT.
	 */
	public static final int POPUP_EVENT = 7846;

}
