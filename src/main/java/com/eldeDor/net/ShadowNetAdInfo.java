/*
 * Keeps ad bookkeeping in small text files under a hidden .wcorp directory on external storage.
 * writeAdinfo keeps one "total|current" line per publisher and slot, and reads it back through
 * readAdinfo to step a rotation counter. writeUUID creates a device id file once and readUUID
 * returns it, while writeROI records one "time|devicetype|adsno|carrier" line per ctime. Each
 * method catches and logs its own exceptions, so a failure shows up as an unwritten file or a null
 * or empty result rather than as an exception.
 */
package com.eldeDor.net;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

public class ShadowNetAdInfo extends Activity{

	String TAG = "ShadowNetAdInfo.java";
	
	String _MEDIA_PATH_ = Environment.getExternalStorageDirectory()+"/.wcorp";
	String slotpath = _MEDIA_PATH_+"/slot/";
	
	/* 광고매체(Slot) 정보 저장.
	 * 각 광고매체별(슬롯별) 총 광고 개수 저장
	 */
	public void writeAdinfo(String _totalCount, String publisher_id, String slot_id) throws IOException{
		try{
			// A new or reset file starts with current at 0, e.g. a total of "3" is stored as
			// "3|0".
			String totalCount = _totalCount+"|"+"0";
			
			File slotfile = new File(slotpath);
			if (!slotfile.isDirectory()) {
				slotfile.mkdirs();
				slotfile.createNewFile();
			}
			
			// There is one file per publisher and slot pair, e.g. slot/pub1_s2.adinfo, and
			// readAdinfo builds the same path.
			String slotPath = slotpath+publisher_id+"_"+slot_id+".adinfo";
			
			File file = new File(slotPath);
			if(file.exists() == false){ // 파일이 없으면 새로 생성,
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(totalCount.getBytes());
				fos.close();
			}else{ // 파일이 있으면, 현재광고(총 광고개수보다 1 작음) ~ 총광고 개수가 같지 않은경우, 삭제 후 업데이트,  
				String _totalCountCheck = readAdinfo(publisher_id, slot_id);
				
				if(_totalCountCheck != null){
					// split takes a regex, so the pipe must be escaped; the stored line has the
					// form "total|current".
					String[] temp = _totalCountCheck.split("\\|");
					
					// The counter only moves while the stored total matches the one passed in; a
					// stored total of "0" leaves the file untouched.
					if(_totalCount.equals(temp[0])){
						if(!temp[0].equals("0")){
						
							if(temp[1].equals("0")){ // 첫번째 광고,
							
								// 현재광고를 1로 변경해줌.	
								String timer;
								timer = temp[0]+"|"+"1";
								
								FileOutputStream fos = new FileOutputStream(file);
								fos.write(timer.getBytes());
								fos.close();
							}else if(temp[0].equals(temp[1])){ // 광고돌리고 처음으로 돌아갔을때,
								
								// With a total of 3 the counter runs 0, 1, 2, 3 and then wraps
								// back to 0 here, so it cycles through total + 1 values.
								String zeroset;
								zeroset = temp[0]+"|"+"0";
								
								FileOutputStream fos = new FileOutputStream(file);
								fos.write(zeroset.getBytes());
								fos.close();
								
							}else{ // 나머지 등등,
								
								String timer;
								timer = temp[0]+"|"+(Integer.parseInt(temp[1])+1);
								
								FileOutputStream fos = new FileOutputStream(file);
								fos.write(timer.getBytes());
								fos.close();
							}
						}
						
					}else{ // 광고 개수가 바뀌었을 때,
						// A changed total restarts the counter, e.g. "3|2" with a new total of 5
						// becomes "5|0".
						FileOutputStream fos = new FileOutputStream(file);
						fos.write(totalCount.getBytes());
						fos.close();
					}
				}
				
				
				
			}
			
		}catch(Exception e){
			Log.i(TAG, "ERROR : "+e.getMessage());
		}
	}
	
	public String readAdinfo(String publisher_id, String slot_id) throws IOException{
		String temp = null;
		String slotPath = _MEDIA_PATH_+"/slot/"+publisher_id+"_"+slot_id+".adinfo";
		try{
			File file = new File(slotPath);
			FileInputStream fis = new FileInputStream(file);
			
			if (fis != null) {
				
				InputStreamReader streamReader = new InputStreamReader(fis);
				BufferedReader reader = new BufferedReader(streamReader);
				
				// Only the first line is read; null is returned if the file is missing or empty.
				temp = reader.readLine();
				
				fis.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return temp;
	}
	
	
	/* 디바이스 구분, 단말 ID 를 생성.
	 * 랜덤 UUID를 사용. */
	public void writeUUID() throws IOException{
		
		try{
            
        	File Mediapath = new File(_MEDIA_PATH_);
			if (!Mediapath.isDirectory()) {
				Mediapath.mkdirs();
				Mediapath.createNewFile();
			}
            
        	
            String winfoPath = _MEDIA_PATH_+"/wcorp.info";
            
            //윈프 정보가 존재하지 않으면, 생성
            File file = new File(winfoPath);
        	// The id is written only when the file is absent, so the same id is kept across later
        	// calls.
        	if(file.exists() == false){
        		FileOutputStream fos = new FileOutputStream(file);
        		fos.write(UUID.randomUUID().toString().getBytes());
        		fos.close();
        	}

		}catch(Exception e){
			Log.i(TAG, "ERROR : "+e.getMessage());
		}
	}
	
	public String readUUID() throws IOException{
        // This starts empty rather than null, so a failed read returns an empty string, unlike
        // readAdinfo.
        String temp="";
		
		try{
			 String winfoPath = _MEDIA_PATH_+"/wcorp.info";
			 
		     File file = new File(winfoPath);
			 FileInputStream fis = new FileInputStream(file);
			
			 if (fis != null)
			 {
				InputStreamReader    streamReader  = new InputStreamReader(fis);
				BufferedReader       reader        = new BufferedReader(streamReader);
				
				temp = reader.readLine();
				fis.close();
			 }
		         
		}catch(Exception e){
			Log.i(TAG, "ERROR : "+e.getMessage());
		}
		return temp;
	}
	
	public void writeROI(String ctime, String ads_no,String carrier, String devisetype, long pTime) throws IOException{
		
		try{
			File slotfile = new File(slotpath);
			if (!slotfile.isDirectory()) {
				slotfile.mkdirs();
				slotfile.createNewFile();
			}
			
			// Each ctime gets its own file, and writing the same ctime again replaces the earlier
			// record.
			String roiPath = slotpath+ctime+"_roi.info";

			File file = new File(roiPath);
			
			String datainfo = pTime+"|"+devisetype+"|"+ads_no+"|"+carrier;
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(datainfo.toString().getBytes());
			fos.close();
			
		}catch(Exception e){
			Log.i(TAG, "ERROR : "+e.getMessage());
		}
	}
}
