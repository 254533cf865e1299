/*
 * Records app install and removal broadcasts as analytics events through TSApplication, stamped
 * with the current day. Every broadcast first reports an app view, and then the action chooses
 * which event is sent and logged.
 */
package com.dalrenex.Timetable2.v2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalrenex.Timetable2.TSApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PackageReceiver extends BroadcastReceiver {private String AppInstallTime;
  Date mDate;
  long mNow;
  /**
   * The format keeps only year, month and day, so two events on the same day carry the same stamp.
   */
  SimpleDateFormat mFormat = new SimpleDateFormat ("yyyy-MM-dd");
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();



    // This runs before the action check, so the view is reported even for actions that match no
    // branch.
    TSApplication.setupAppview("앱 설치 및 삭제");
    if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {

      AppInstallTime = getTime();
      TSApplication.setupEvent("앱 설치", AppInstallTime, "앱 설치");
      Log.d("앱 설치 : ", AppInstallTime);
    }

    else if(action.equals(Intent.ACTION_PACKAGE_REMOVED)){

      String AppDeleteTime = getTime();
      // The removal event joins the install stamp held in this object's field with the removal
      // stamp in one label.
      TSApplication.setupEvent("앱 삭제", "설치 날짜 : "+AppInstallTime + "앱 삭제 날짜 : " +AppDeleteTime, "앱 삭제");
      Log.d("앱 삭제 : ", AppInstallTime + "앱 삭제" + AppDeleteTime);
    }
    else if (action.equals(Intent.ACTION_PACKAGE_INSTALL)){

      AppInstallTime = getTime();
      TSApplication.setupEvent("앱 설치", AppInstallTime, "앱 설치");

      Log.d("앱 설치(install) : ", AppInstallTime );
    }

  }
  /**
   * Also overwrites mNow and mDate on each call, so those fields always hold the most recent
   * stamp.
   */
  private String getTime(){
    mNow = System.currentTimeMillis();
    mDate = new Date(mNow);
    return mFormat.format(mDate);
  }

}
