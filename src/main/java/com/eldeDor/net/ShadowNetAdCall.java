/*
 * Requests ads for one publisher and slot through the shared ShadowNetSDK instance and returns the
 * resulting list. Call setPublisher and setSlotCode before adCall, which joins the two as
 * "publisher/slot" for the request. Call setDoubleuListener before adCall too, because adCall
 * reports the start through that listener.
 */
package com.eldeDor.net;

import android.app.Activity;

import java.util.ArrayList;

public class ShadowNetAdCall extends Activity implements ShadowNetListener
{
	final String TAG = "ShadowNetAdTracking.java";
	
	String pubData;
	String slotData;
	String pType;
	
	ArrayList<String[]> adList;
	
	ShadowNetSDK snetSDK;
	ShadowNetListener dbluListener;
	
	

	public ArrayList<String[]> adCall(String resource_height, Activity activity,String ptype){
		
		/* SDK관련 */
		pType = ptype;
		snetSDK = ShadowNetSDK.getSingletonFactory();
		snetSDK.setActivity(activity);
		snetSDK.setXML_url(getPubData()+"/"+getSlotData(),resource_height);		// 웹서버 관련(publisher, slotcode)
		adList = snetSDK.adConcall();
		
		dbluListener.onAdsStart(pType);
		
		return adList;
	}
	
	/* publisher */
	public void setPublisher(String publisher){
		pubData = publisher;
	}
	
	/* slot code */
	public void setSlotCode(String slotCode){
		slotData = slotCode;
	}
	
	public String getPubData(){
		return pubData;
	}
	
	public String getSlotData(){
		return slotData;
	}
	
	@Override
	public void onAdsStart(String msg)
	{
		
	}
	
	public void setDoubleuListener(ShadowNetListener listener){
		this.dbluListener = listener;
	}

}
