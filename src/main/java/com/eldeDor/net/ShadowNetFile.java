package com.eldeDor.net;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class ShadowNetFile {

	/**
	 * <pre>
	 *  1. 설명 : InputStream으로 받은 파일을 ouputStream에 저장
	 *  2. 입력변수 : InputStream is, OutputStream out
	 * </pre> 
	 */

	public void writeFile(InputStream is, OutputStream out) throws IOException {

		// Copies in 8 KB chunks. Neither stream is closed here, so the caller owns both.
		byte[] buffer = new byte[1024 * 8];
		try {
			while (true) {
				int count = is.read(buffer);
				
				if(count == -1) {
					break;
				}
				out.write(buffer, 0, count);
			}
			
			out.flush();
		} catch (Exception e)
		{
			// Read or write errors are logged and rethrown, so the caller can tell a partial copy from
			// a complete one.
			Log.w("conad ERROR[writeFile]", "파일을 쓸수가 없습니다. : " + e.getMessage());
			throw new IOException(e.getMessage(), e);
		}

	}

	/**
	 * <pre>
	 *  1. 설명 : 2달 이상 지난 Cache 파일 삭제
	 * </pre> 
	 */
	public void deleteFile (String _MEDIA_PATH_, String _ADS_PATH_, String _BANNER_PATH_) {
		Calendar cal = Calendar.getInstance(); 
		// Files last modified more than two calendar months before now are deleted.
		cal.add (Calendar.MONTH, -2);
		long calDate = cal.getTimeInMillis(); // 2달 전 Time
		
		String filePathA = _MEDIA_PATH_ + _ADS_PATH_ ;
		String filePathB = _MEDIA_PATH_ + _BANNER_PATH_ ;
		
		File dirA = new File(filePathA);
		File dirB = new File(filePathB);
		
		// listFiles returns null for a missing directory. The loop then throws, the exception is
		// caught, and the banner directory is skipped too.
		File   [] filesA = dirA.listFiles();
		File   [] filesB = dirB.listFiles();
		
		try {
			
			for (int i = 0; i < filesA.length; i++) {
				
			    File file = filesA[i];
				long localDate = file.lastModified();
			    
				if(localDate < calDate) {
			    	file.delete();
				}
			}
			
			for (int i = 0; i < filesB.length; i++) {
			    
				File file = filesB[i];
				long localDate = file.lastModified();
			    
				if(localDate < calDate) {
			    	file.delete();
				}
			}
		} catch (Exception e) {
			Log.w("conad ERROR[deleteFile]", "삭제 파일이 존재 하지 않습니다. : " + e.getMessage());
		}
		
	}
}
