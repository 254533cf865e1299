/*
 * Downloads an ad-response JSON document and flattens each entry of its "adverts" array into a
 * fixed-position String[] row in a static list that getJSONData returns. The constructor does all
 * the work: it starts a JSONUrlThread, waits on it with join, then parses the text it fetched.
 * Values come from the first element of each advert's "sources" array, from the advert's own
 * "policy" and from its "slot". When the play-view type is "f", it also asks the shared
 * ShadowNetSDK singleton to cache each creative. An empty array or a parse error leaves a single
 * placeholder row instead.
 */
package com.eldeDor.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShadowNetJSONParser{
	
	private static final String TAG = "ShadowNetJSONParser";
	/**
	 * Static, so every parser instance fills and returns this same list, and a list obtained
	 * earlier from getJSONData changes when the next parser is built.
	 */
	static ArrayList<String[]> _fname = new ArrayList<String[]>();
	/**
	 * Shared SDK instance, which supplies the play-view type and the creative download and lookup
	 * calls.
	 */
	ShadowNetSDK snetSDK = ShadowNetSDK.getSingletonFactory();
	
	public ShadowNetJSONParser(){
		
	}
	
	/**
	 * Blocks the calling thread until the fetch finishes; delay is passed on as both the connect
	 * and read timeout in milliseconds.
	 */
	public ShadowNetJSONParser( String url, int delay ){
		JSONUrlThread thread2;
		JSONObject ad_data;
		JSONArray ja;
		JSONArray ja2;
		String jsonResult;
		String[] allData;
		
		// Rows from the previous response are dropped before any new ones are added.
		_fname.clear();
		
		thread2 = new JSONUrlThread(url, delay);
		thread2.start();
		
		try { 
			// join makes the constructor wait for the whole response before getResult is read; an
			// interrupt only prints a trace and parsing goes on with whatever was read.
			thread2.join(); 
		}
		catch (Exception e){ 
			e.printStackTrace(); 
		}
		
		jsonResult = thread2.getResult();
		try{
			ad_data = new JSONObject( jsonResult );
			ja = new JSONArray( ad_data.getJSONArray("adverts").toString() );
			
			if( ja.length() != 0 ){
				for(int i=0; i<ja.length(); i++){
					allData = new String[24];
					// "sources" is read as text and parsed again, and only element 0 of it is used
					// below.
					ja2 = new JSONArray( ja.getJSONObject(i).getString("sources") );
					
					// The file name is the last "/" segment of the source value, so "x/y/clip.mp4"
					// splits into 3 parts and Fn becomes "clip.mp4".
					int countNum = ja2.getJSONObject(0).getString("value").split("\\/").length;
					String Fn = ja2.getJSONObject(0).getString("value").split("\\/")[countNum-1];
					if( snetSDK.getPLAYVIEWTYPE().equals("f")){
						snetSDK.creativeDownload( ja2.getJSONObject(0).getString("value"), Fn );
					}
					String sourcesText = ja2.toString();
					
					// These tests scan the text of the whole sources array, but the reads below
					// use element 0 only, so a key that appears only in a later source makes
					// getString throw and sends the whole response to the fallback row.
					boolean click_exist = sourcesText.matches(".*click_url.*");
					// The quotes stop "ext_url" from matching inside "ext_url1" to "ext_url4".
					boolean etc_exist = sourcesText.matches(".*\"ext_url\".*");
					boolean etc_exist1 = sourcesText.matches(".*\"ext_url1\".*");
					boolean etc_exist2 = sourcesText.matches(".*\"ext_url2\".*");
					boolean etc_exist3 = sourcesText.matches(".*\"ext_url3\".*");
					boolean etc_exist4 = sourcesText.matches(".*\"ext_url4\".*");
					boolean skip_exist = sourcesText.matches(".*skip_url.*");
					boolean mid_exist = sourcesText.matches(".*mid_url.*");
					boolean end_exist = sourcesText.matches(".*end_url.*");
					boolean action_exist = sourcesText.matches(".*ack_url.*");
					boolean first_exist = sourcesText.matches(".*first_url.*");
					boolean third_exist = sourcesText.matches(".*third_url.*");
					boolean adsno_exist = sourcesText.matches(".*adsno.*");
					boolean packgename_exist = sourcesText.matches(".*packgename.*");
					
					allData[0] = Fn;
					// Index 1 and index 18 both hold imp_url, and index 2 and index 19 both hold
					// click_url.
					allData[1] = ja2.getJSONObject(0).getString("imp_url");
					
					if( click_exist ){
						allData[2] = ja2.getJSONObject(0).getString("click_url");
						allData[19] = ja2.getJSONObject(0).getString("click_url");
					}else{
						allData[2] = "";
						allData[19] = "";
					}
					if( etc_exist ){
						allData[3] = ja2.getJSONObject(0).getString("ext_url");
					}else{ 
						allData[3] = "";
					}
					// Index 4 is "true" or "false" from the local cache in "f" mode, always "true"
					// in "s" mode, and stays null for any other type.
					if( snetSDK.getPLAYVIEWTYPE().equals("f")){
						allData[4] = snetSDK.creativeFind(Fn);
					}else if( snetSDK.getPLAYVIEWTYPE().equals("s")){
						allData[4] = "true";
					}
					allData[5] = ja2.getJSONObject(0).getJSONObject("policy").getString("mimetype");
					allData[6] = ja2.getJSONObject(0).getString("value");
					
					String[] dur = null;
					
					// An empty duration string means no duration, and index 7 becomes "0".
					if( !ja2.getJSONObject(0).getJSONObject("policy").getString("duration").equals("") ){
						dur = ja2.getJSONObject(0).getJSONObject("policy").getString("duration").split("\\:");
					}
					
					// "hh:mm:ss" -> milliseconds
					if( dur != null ){
						// The value must have exactly three numeric colon parts, so "01:02:03"
						// gives 3600+120+3 = 3723 and index 7 becomes "3723000"; any other shape
						// throws a runtime exception that the JSONException handler below does not
						// catch.
						int h = Integer.parseInt(dur[0])*60*60;
						int m = Integer.parseInt(dur[1])*60;
						int s = Integer.parseInt(dur[2]);
						allData[7] = String.valueOf((h+m+s)*1000);
					} else {
						allData[7] = "0";
					}
					
					if( skip_exist ){
						allData[8] = ja2.getJSONObject(0).getString("skip_url");
					}else{
						allData[8] = null;
					}
					if( end_exist ){
						allData[9] = ja2.getJSONObject(0).getString("end_url");
					}else{
						allData[9] = null;
					}
					// When policy has a clicktype, index 10 holds it and indexes 20 to 23 stay
					// null; only when the lookup throws do index 10 and indexes 20 to 23 fall back
					// to the ext_url fields.
					try{
						allData[10] = ja2.getJSONObject(0).getJSONObject("policy").getString("clicktype");								
					
						
					}catch( Exception e ){
						if( etc_exist ){
							allData[10] = ja2.getJSONObject(0).getString("ext_url");
						}else{ 
							allData[10] = "";
						}
						if( etc_exist1 ){
							allData[20] = ja2.getJSONObject(0).getString("ext_url1");
						}else{ 
							allData[20] = "";
						}
						if( etc_exist2 ){
							allData[21] = ja2.getJSONObject(0).getString("ext_url2");
						}else{ 
							allData[21] = "";
						}
						if( etc_exist3 ){
							allData[22] = ja2.getJSONObject(0).getString("ext_url3");
						}else{ 
							allData[22] = "";
						}
						if( etc_exist4 ){
							allData[23] = ja2.getJSONObject(0).getString("ext_url4");
						}else{ 
							allData[23] = "";
						}
					}
					if( mid_exist ){
						allData[11] = ja2.getJSONObject(0).getString("mid_url");
					}else{
						allData[11] = null;
					}
					
					if( adsno_exist ){
						// The adsno presence test runs on the sources text, but the value is read
						// from the advert's own policy object.
						allData[12] = ja.getJSONObject(i).getJSONObject("policy").getString("adsno");
					}else{
						allData[12] = null;
					}
					// slot is required, and a missing key throws into the fallback below.
					allData[13] = ja.getJSONObject(i).getString("slot");
					
					if( packgename_exist){
						allData[14] = ja2.getJSONObject(0).getString("packgename");
					}else{
						allData[14] = null;
					}
					if( first_exist){
						allData[15] = ja2.getJSONObject(0).getString("first_url");
					}else{
						allData[15] = null;
					}
					if( third_exist){
						allData[16] = ja2.getJSONObject(0).getString("third_url");
					}else{
						allData[16] = null;
					}
					if( action_exist){
						allData[17] = ja2.getJSONObject(0).getString("ack_url");
					}else{
						allData[17] = null;
					}
					allData[18] = ja2.getJSONObject(0).getString("imp_url");
					_fname.add( allData );
				}
			}else{
				// An empty adverts array yields one placeholder row whose index 4 is "false", so
				// callers can read that the creative is not present.
				_fname.clear();

				allData = new String[]{"", "", "", "", "false", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
				_fname.add( allData );
			}
		}catch( JSONException e ){
			// Any JSON error, including a failed fetch, drops the rows already parsed and leaves
			// only the placeholder row.
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			_fname.clear();

			allData = new String[]{"", "", "", "", "false", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
			_fname.add( allData );
		}
		
	}
	
	public ArrayList<String[]> getJSONData(){
		return _fname;
	}
	
	/**
	 * Performs the blocking GET off the caller's thread and keeps the body in sb; getResult is
	 * meant to be read only after join.
	 */
	public class JSONUrlThread extends Thread {
		
		StringBuilder sb = new StringBuilder();
		String adurl = "";
		int delay = 3000;
		
		public JSONUrlThread(){
			sb = new StringBuilder();
		}
		
		public JSONUrlThread(String url, int data){
			sb = new StringBuilder();
			adurl = url;
			delay = data;
		}
		public void run(){
			
			InputStream is = null;
			try {
				URL url = new URL(adurl);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				
				if( conn != null ){
					// The same value bounds both connecting and each read, so a stalled server
					// ends the fetch after delay milliseconds.
					conn.setConnectTimeout(delay);
					conn.setReadTimeout(delay);
					conn.setUseCaches(false);
					conn.setRequestMethod("GET");
					is = conn.getInputStream();
				}
								
			} catch(Exception e) { 
				Log.e("Connection Error", "Error Connection result " + e.toString() );
			}
			/* JSON Object -> String */
			try {
				// If the connection step failed, is is still null, the reader constructor throws,
				// and the catch logs it, leaving sb empty.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);
				
				String line = null;
				while ((line = reader.readLine()) != null){
					// Line breaks are added back after each line; the JSON parser ignores them.
					sb.append(line + "\n");
				}
				is.close();
			}catch(Exception e) {
				Log.e("Buffer Error", "Error converting result " + e.toString());
			}
		}
		
		/**
		 * Returns only the text collected so far, which is empty or partial when the fetch failed.
		 */
		public String getResult(){
			return sb.toString();
		}
	}
}
