/*
 * Singleton ad client that keeps the request settings, builds the ad-request URL, fetches and
 * caches parsed ad rows, and stores creatives on external storage. Call setActivity first, because
 * the connectivity checks use it, then call setDEVICE and setADDQUERY, and then setXML_url, which
 * reads those values and also fills pub_slot for adConcall. Tracking calls run through
 * AdTagThread, and each failed URL is added to the static _impArry. When connectivity returns,
 * networkinfo replays that queue through checkLog_after. Network work runs on separate threads,
 * and most callers block on join.
 */
package com.eldeDor.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class ShadowNetSDK extends Activity{

	/**
	 * Created when the class loads and shared through getSingletonFactory, which is also how the
	 * parser reaches it.
	 */
	private final static ShadowNetSDK eldeDor = new ShadowNetSDK();
	final String TAG = "ShadowNetSDK.java";
	private Activity _activity;
	
	static int _count = 0;
	private int _DELAY_= 3000;
	private String _DEVICE_ = "android";
	private String _ADDQUERY_ = "";
	/**
	 * Creatives go under this folder, with mp4 files in _ADS_PATH_ and all other files in
	 * _BANNER_PATH_.
	 */
	private String _MEDIA_PATH_ = Environment.getExternalStorageDirectory()+"/.wcorp";
	private String _ADS_PATH_ = "/movie";
	private String _BANNER_PATH_ = "/image";
	private String _PLAYVIETYPE_ = "s";
	private boolean _DEVTYPE_ = false;
	private String xml_url = "";
	private String _DNS_ = "http://provider.example/cgi-bin/conad_mobi.fcgi/";
	private String[] pub_slot;
	
	ShadowNetJSONParser jsontype;
	ShadowNetAdInfo seNetInfo;
	
	/**
	 * Returns the cached rows unless no parser exists yet or the stored ad info reports "0" in its
	 * second "|" field; in either case a new fetch runs first and blocks.
	 */
	public ArrayList<String[]> adConcall(){
		String[] viewCount = new String[2];
		
		/* 광고 재생정보 읽기 */
		seNetInfo = new ShadowNetAdInfo();
		
		try{
			// If setXML_url was not called, pub_slot is null, and the catch forces a refetch with
			// an empty URL that ends in the parser's placeholder row.
			viewCount= seNetInfo.readAdinfo(pub_slot[0], pub_slot[1]).split("\\|");
		}catch( Exception e ){
			viewCount[0] = "0";
			viewCount[1] = "0";
		}
		
		if( viewCount[1].equals("0") || jsontype == null ){
			jsontype = new ShadowNetJSONParser( xml_url, _DELAY_ );
		}
		
		return jsontype.getJSONData();
	}
	
	ShadowNetFile seNetFile;
	
	Handler timecheck_handler;
	public void creativeDownload( String creURL, String creName ){
		
		seNetFile = new ShadowNetFile();
		
		// Cached files are only cleared while a network is up, so offline playback keeps the
		// existing files.
		if( getCheckNetwordState() ){
			seNetFile.deleteFile(_MEDIA_PATH_, _ADS_PATH_, _BANNER_PATH_);
		}
		
		Thread tr = new Thread(new Runnable(){
			  @Override
			  public void run() {
			    try { 
			    	int webSize = 0;
			    	long webDate = 0;
			    	File folder1 = new File( _MEDIA_PATH_+_ADS_PATH_ );
					File folder2 = new File( _MEDIA_PATH_+_BANNER_PATH_ );
			    	URL url = new URL( creURL );
			    	HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			    	
			    	if( conn != null ){
			    		conn.setConnectTimeout(2000);
			    		
			    		webDate = conn.getHeaderFieldDate("Last-Modified", 0);
						webSize = conn.getContentLength();
					}
			    	
			    	if( !folder1.isDirectory() ){
						folder1.mkdirs();
						folder1.createNewFile();
					}
					
					if( !folder2.isDirectory() ){
						folder2.mkdirs();
						folder2.createNewFile();
					}
					
					String FileName = "";
					// Routing uses the second "." part of the name: "clip.mp4" goes to the movie
					// folder, while "clip.v2.mp4" goes to the image folder because part 1 is "v2";
					// a name with no dot throws and is logged.
					if( creName.split("\\.")[1].equals("mp4") ){
						FileName = _MEDIA_PATH_+_ADS_PATH_+"/"+creName ;
					}else{
						FileName = _MEDIA_PATH_+_BANNER_PATH_+"/"+creName ;
					}
					
					File file = new File( FileName );
					
					if( ShadowNetSDK.this.getCheckNetwordState() ){
						long localDate = file.lastModified();
						long localSize = file.length();
						
						// A missing file has a length of 0 and a modified time of 0, so it is
						// always fetched; an existing file is fetched again when the server copy
						// is newer or a different size.
						if( !file.exists() || (localDate < webDate) || (localSize != webSize) ){
							// getContentLength returns -1 when the server gives no length, and
							// then nothing is written.
							if( webSize != -1 ){
								OutputStream out = new FileOutputStream(file);
								InputStream inputStream = url.openStream();
								try {
									seNetFile.writeFile( inputStream, out );
								} catch( IOException e ) {
									// A partial file is deleted so that a later run and
									// creativeFind do not treat it as complete.
									file.delete();
									throw e;
								} finally {
									inputStream.close();
									out.close();
								}
							}
						}
					}
					if( conn != null ){
						conn.disconnect();
					}
			    } catch( Exception e ) {
			    	Log.i("ShadowNetSDK.java","ERROR ( creativeDownload ) : " + e.getMessage());
			    	finish();
			    }
			  }
		});
		
		tr.start();
	}
	
	/**
	 * Uses the same folder routing as creativeDownload and returns "true" or "false" as text, so
	 * the result can go straight into row index 4.
	 */
	public String creativeFind( String name ){
		
		String fresult = "";
		
		try{
			String FileName = "";
			
			if( name.split("\\.")[1].equals("mp4") ){
				FileName = _MEDIA_PATH_+_ADS_PATH_+"/"+name ;
			}else{
				FileName = _MEDIA_PATH_+_BANNER_PATH_+"/"+name ;
			}
			
			File file = new File( FileName );
			
			if( file.exists() ){
				fresult = "true";
			}else{
				fresult = "false";
			}
		}catch( Exception e ){
			Log.i("#DEBUG#","ERROR creativeFind : "+e.getMessage() );
			finish();
			fresult = "false";
		}
		return fresult;
	}
	
	/**
	 * Fires one tracking URL and waits for it; the result is 200 only on HTTP 200 and is 404
	 * otherwise, with the URL queued for replay.
	 */
	public int checkLog( String tagURL ){
		AdTagThread thread;
        
        thread = new AdTagThread( tagURL );
        thread.start();
        
        try { 
        	thread.join(); 
        }
        catch (Exception e){ 
        	e.printStackTrace(); 
        }
        
        return thread.getResult();
	}
	
	/**
	 * Behaves the same as checkLog.
	 */
	public int mediacheckLog( String tagURL ){
		AdTagThread thread;
        
		thread = new AdTagThread( tagURL );
        thread.start();
        
        try { 
        	thread.join(); 
        }
        catch (Exception e){ 
        	e.printStackTrace(); 
        }
        
        return thread.getResult();
	}
	
	/**
	 * Retry queue of tracking URLs that did not return 200; it is filled by AdTagThread and
	 * emptied by checkLog_after.
	 */
	static ArrayList<String> _impArry = new ArrayList<String>();
	/**
	 * Replays the queue one URL at a time and returns the last status, or 404 when the queue was
	 * empty.
	 */
	public int checkLog_after(){
		AdTagThread thread;
        int i = 0;
        int code = 404;
        int n = _impArry.size();
        
        while( i < n ){
			thread = new AdTagThread( _impArry.get(i) );
			thread.start();
			
			try { 
				thread.join(); 
			}
			catch (Exception e){ 
				e.printStackTrace(); 
			}
			code = thread.getResult();
			i++;
        }
        
		// n was taken before the replays, and each failure is appended again at the end, so
		// clearing the first n entries removes only the replayed originals; for example, [a,b]
		// where a fails becomes [a,b,a], then [a].
		_impArry.subList(0, n).clear();
		
		return code;
	}
	
	// BroadcastReceiver 상속받는 내부 class
	// 실시간 네크워크 감지
	public class networkinfo extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
	       // Registered for connectivity changes; any change with a network up replays the queued
	       // tracking URLs.
	       if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
	    	    
	           ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
	           NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	           NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	           
	           try{
	        	   if( mobile.isConnected() || wifi.isConnected() ){
	        		   if( _impArry.size() != 0 ){
	        			   checkLog_after();
	        		   }
	           }
	           }catch( Exception e ){
	        	   // If the mobile info is null, the first test throws, and only Wi-Fi is checked.
	        	   if( wifi.isConnected() ){
	        		   if( _impArry.size() != 0 ){
	        			   checkLog_after();
	        		   }
	        	   }
	           }
	           // Counts every connectivity change, whether or not a replay ran.
	           _count++;
	       }
		}
	}
	// 네트워크 정보 Receiver ( end ) =============================================
	
	public class AdTagThread extends Thread {
		
		/**
		 * Starts at 404, so a thread that has not run yet or has failed reports failure.
		 */
		int statuscode = 404;
		String adurl = "";
		
		public AdTagThread( String url ){
			adurl = url;
		}
		public void run(){
			try {
				if( getCheckNetwordState() ){
					URL url = new URL(adurl);
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					
					if( conn != null ){
						conn.setConnectTimeout(_DELAY_);
						conn.setUseCaches(false);
						conn.setRequestMethod("GET");
						int resCode = conn.getResponseCode();
						if( resCode == 200 ){
							statuscode = 200;
						}else{
							statuscode = 404;
							_impArry.add( adurl );
						}
					}else{
						statuscode = 404;
						_impArry.add( adurl );
					}
				}else{
					statuscode = 404;
					_impArry.add( adurl );
				}
			} catch(Exception e) { 
				statuscode = 404;
				_impArry.add( adurl );
			}
		}
		
		public int getResult(){
			return statuscode;
		}
	}
	
	/* Target 대응하는 리다이렉션 URL */
	static int _creCount = 1;
	/**
	 * Resolves a redirect without following it and builds a local file name from its Location
	 * header: the last path segment with its extension replaced by one taken from mimetype, for
	 * example "abc.bin" with "image/png" gives "abc.png". An unknown mimetype leaves creInfo[1]
	 * null.
	 */
	public class creativeName extends Thread {
		
		String[] creInfo = new String[2];
		String adurl = "";
		String mimetype = "";
		
		public creativeName( String url, String mt ){
			adurl = url;
			mimetype = mt;
		}
		public void run(){
			try {
		    	URL furl = new URL(adurl);
		    	HttpURLConnection fconn = (HttpURLConnection)furl.openConnection();
		        // Redirects are not followed, so that the Location header stays readable.
		        fconn.setInstanceFollowRedirects( false );
	            int countNum = fconn.getHeaderField("Location").split("\\/").length;
	            creInfo[0] = fconn.getHeaderField("Location");
	            String filename = fconn.getHeaderField("Location").split("\\/")[countNum-1];
	            
	            if( mimetype.equals("audio/mpeg") || mimetype.equals("audio/mp3")  ){
	            	creInfo[1] = filename.split("\\.")[0]+".mp3";
	            }else if( mimetype.equals("video/mpeg") || mimetype.equals("video/mp4")  ){
	            	creInfo[1] = filename.split("\\.")[0]+".mp4";
	            }else if( mimetype.equals("image/gif") ){
	            	creInfo[1] = filename.split("\\.")[0]+".gif";
	            }else if( mimetype.equals("image/png") ){
	            	creInfo[1] = filename.split("\\.")[0]+".png";
	            }else if( mimetype.equals("image/jpeg") ){
	            	creInfo[1] = filename.split("\\.")[0]+".jpg";
	            }
			} catch(Exception e) { 
				Log.i(TAG,"ERROR ( creativeDownload ) : " + e.getMessage());
				finish();
			}
		}
		
		public String[] getResult(){
			return creInfo;
		}
	}
	
	/**
	 * mediaslot is expected as "media/slot", and both parts are also stored for adConcall; the
	 * request URL is endpoint + mediaslot + "$" + UUID + the JSON and m_agent query + the extra
	 * query.
	 */
	public void setXML_url( String mediaslot, String frequency ){
		String xml_uuid = "";
		// The device value is captured here, so setDEVICE has no effect on the URL after this
		// call.
		String _DEVICE_TYPE = this._DEVICE_;
		seNetInfo = new ShadowNetAdInfo();
		pub_slot = mediaslot.split("\\/");
		
		try {
			seNetInfo.writeUUID();
			seNetInfo.writeAdinfo( frequency, pub_slot[0], pub_slot[1] );
		} catch (Exception e) {
			Log.i("ShadowNetSDK.java","매체/슬롯 등록이 되어 있지 않습니다. 확인 바랍니다. ============= "+ e.getMessage() );
		}
		
		try{
			xml_uuid = "$"+seNetInfo.readUUID();
		} catch (Exception e) {
			xml_uuid = "$e96ed6d4-a6af-11e0-be42-00188b8f4058"; //Default
			e.printStackTrace();
		}
		
		// The dev flag replaces any endpoint set through setDnsType, and this change persists in
		// _DNS_ for later calls.
		if( this.getDevType() ){
			this._DNS_ = "http://203.0.113.10/cgi-bin/conad_mobi.fcgi/";
		}
		this.xml_url = _DNS_+mediaslot+xml_uuid+"?xml=json&m_agent="+ _DEVICE_TYPE +_ADDQUERY_;
	}
	
	public void setDEVICE( String d_d ){
		this._DEVICE_ = d_d;
	}
	public void setADDQUERY( String addquery ){
		this._ADDQUERY_ = addquery;
	}
	public void setPLAYVIEWTYPE( String type ){
		this._PLAYVIETYPE_ = type;
	}
	public void setActivity( Activity activity ){
		this._activity = activity;
	}
	public void setDnsType( String data ){
		this._DNS_ = data;
	}
	public void setDelay( int data ){
		this._DELAY_ = data;
	}
	public void setDevType( boolean data ){
		this._DEVTYPE_ = data;
	}
	public boolean getDevType(){
		return this._DEVTYPE_;
	}
	public String getPATH_MEDIA(){
		return this._MEDIA_PATH_;
	}
	public String getPATH_ADS(){
		return this._ADS_PATH_;
	}
	public String getPATH_BANNER(){
		return this._BANNER_PATH_;
	}
	public String getPLAYVIEWTYPE(){
		return this._PLAYVIETYPE_;
	}
	
	/**
	 * Reports true when mobile or Wi-Fi is connected, and also whenever the check throws, for
	 * example before setActivity has been called.
	 */
	public boolean getCheckNetwordState(){
		boolean r = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) _activity.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo state_3g = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo state_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			if(state_3g.isConnected() || state_wifi.isConnected() ){
				r = true;
			}
		}catch( Exception e ){
			r = true;
		}
		return r;
	}
	
	static int time_counter = 0;
	public static ShadowNetSDK getSingletonFactory() {
		return eldeDor;
	}
}
