package com.eldeDor.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * <pre>
 * SharedPreferences를 이용한 데이타의 저장과 삭제를 하기위한 클래스
 * </pre>
 */



public class ShadowNetCookie { 
	
	private Activity activity;
	
	
	public ShadowNetCookie(Activity act) {
		this.activity = act;
		
	}

	/**
	 * <pre>
	 * 1. 함수명 : getCookie
	 * 2. Class설명 : 특정키값의 value값을 리턴함
	 * @param cookiename
	 * @param key
	 * @return value
	 * </pre>
	 */
	public String getCookie(String cookiename, String key) {
		String cookie_result = "";
		try {
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences prefs = activity.getSharedPreferences(cookiename, 0);
			
			// A missing key makes toString throw. The exception is caught, and the empty string is
			// returned.
			cookie_result = prefs.getAll().get(key).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cookie_result;
	}

	/**
	 * <pre>
	 * 1. 함수명 : getCookieAll 
	 * 2. 기능설명 : pref에 있는 모든 key,value를 리터해줌
	 * @param cookiename
	 * </pre>
	 */
	public HashMap getCookieAll(String cookiename) {
		HashMap cookie_info = null;
		try {
			SharedPreferences prefs = activity.getSharedPreferences(cookiename, 0);
			HashMap shap;
			// Returns the preferences map as a HashMap, or null if the lookup fails.
			shap = (HashMap) prefs.getAll();
			cookie_info = shap;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cookie_info;
	}

	/**
	 * <pre>
	 * 1. 함수명 : savecookieLong
	 * 2. Class설명 : long형 데이타를 저장
	 * @param CookieName
	 * @param key
	 * @param value
	 *  </pre>
	 */
	public void savecookieLong(String CookieName, String key, long value) {
		try {
			SharedPreferences prefs = activity.getSharedPreferences(CookieName, 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, value);

			// commit writes synchronously and returns only after the store is updated.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <pre>
	 * 1. 함수명 : removeAllCookie
	 * 2. 기능설명 : sharedpreferences 전체 쿠키 삭제
	 * @param cookiename
	 * </pre>
	 */
	public void removeAllCookie(String cookiename) {
		try {
			SharedPreferences prefs = activity.getSharedPreferences(cookiename, 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * <pre>
	 * 1. 함수명 : removeCookie
	 * 2. Class설명 : 특정키값 삭제
	 * @param cookiename
	 * @param key
	 * </pre>
	 */
	
	@SuppressLint("CommitPrefEdits")
	public void removeCookie(String cookiename, String key) {
		try {
			SharedPreferences prefs = activity.getSharedPreferences(cookiename, 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(key);
			editor.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
