/*
 * Wraps android.text.format.Time to parse, format and compare compact timestamps laid out as
 * yyyyMMdd or yyyyMMddHHmmss, and converts HH:mm:ss strings to seconds. A parsed AdTime and one
 * built for the current moment can be subtracted with millisBetween.
 */
package com.mitetix.admixer.common.util;

import android.text.format.Time;

import com.mitetix.admixer.common.AdMixerLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdTime {
	Time time = null;

	public AdTime() {
		time = new Time();
		time.setToNow();
	}

	/**
	 * Fields the string does not cover keep Time's defaults; 8 to 13 chars set only the date, with
	 * the month minus one because Time months count from 0. Non-digits throw NumberFormatException
	 * and null throws NullPointerException.
	 */
	public AdTime(String timeString) {
		time = new Time();
		int length = timeString.length();
		if (length >= 8) {
			time.year = Integer.parseInt(timeString.substring(0, 4));
			time.month = Integer.parseInt(timeString.substring(4, 6)) - 1;
			time.monthDay = Integer.parseInt(timeString.substring(6, 8));
		}
		if (length >= 14) {
			time.hour = Integer.parseInt(timeString.substring(8, 10));
			time.minute = Integer.parseInt(timeString.substring(10, 12));
			time.second = Integer.parseInt(timeString.substring(12, 14));
		}
	}

	/**
	 * Positive when this time is later than other; ignoreDst false makes each Time's own DST flag
	 * count.
	 */
	public long millisBetween(AdTime other) {
		long t1 = time.toMillis(false);
		long t2 = other.getTime().toMillis(false);
		return (t1 - t2);
	}

	public Time getTime() {
		return time;
	}

	/**
	 * Same 14-digit layout the string constructor reads, so the output parses back.
	 */
	public String toString() {
		return time.format("%Y%m%d%H%M%S");
	}

	/**
	 * Returns 0 when the string does not parse; e.g. "00:01:30" gives 0*3600 + 1*60 + 30 = 90.
	 */
	public static int parseSeconds(String time) {

		int result = 0;
		try{
			DateFormat formatter2;

			String tpattern = "HH:mm:ss";
			formatter2 = new SimpleDateFormat(tpattern, Locale.KOREA);

			Date date = formatter2.parse(time);

			result = date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds();
		}catch (ParseException e) {
			AdMixerLog.d("skipOffSet : " + e.getMessage());
		}
		return result;
	}
}
