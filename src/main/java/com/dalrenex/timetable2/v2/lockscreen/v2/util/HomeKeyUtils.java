/*
 * Uses reflection on hidden platform classes to get the "window" service binder, turn it into an
 * IWindowManager through its Stub, and call requestSystemKeyEvent with the Home key code, the
 * given activity's component name and false. Any failure, such as a device without these classes
 * or methods, is swallowed by the empty catch, so the call then has no effect.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util;

import android.app.Activity;
import android.content.ComponentName;
import android.os.IBinder;
import android.view.KeyEvent;

import java.lang.reflect.Method;

/**
 * 홈 버튼 관련
 */
public class HomeKeyUtils {
    /**
     * 기기가 삼성기기 일 경우 동작하는 홈버튼 잠금함수
     * @param _activity
     */
    public static void samsung(Activity _activity){
        try {
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getService = serviceManagerClass.getMethod("getService", String.class);
            // getService is static, so the receiver passed to invoke is ignored.
            Object retbinder = getService.invoke(serviceManagerClass, new String("window"));

            Class iWindowManagerClass = Class.forName("android.view.IWindowManager");
            Method requestSystemKeyEvent =  iWindowManagerClass.getMethod("requestSystemKeyEvent", int.class, ComponentName.class, boolean.class);

            // Only the first public member class is tried, and it must be the Stub; otherwise
            // nothing is requested.
            Class [] arrayOfClasses = iWindowManagerClass.getClasses();
            if (arrayOfClasses.length > 0) {
                Class clazz = arrayOfClasses[0];
                if (clazz.getName().equals("android.view.IWindowManager$Stub")) {
                    Method asInterface = clazz.getMethod("asInterface", IBinder.class);
                    Object iwm = iWindowManagerClass.cast(asInterface.invoke(clazz, retbinder));
                    int keyCode = KeyEvent.KEYCODE_HOME;
                    requestSystemKeyEvent.invoke(iwm, keyCode, _activity.getComponentName(), false);
                }
            }
        } catch (Exception e) {}
    }
}
