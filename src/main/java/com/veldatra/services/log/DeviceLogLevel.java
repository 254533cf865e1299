/*
 * Stores the receiving method name passed to the constructor and returns it alongside a log tag
 * that is the same constant for every instance.
 */
package com.veldatra.services.log;

public class DeviceLogLevel {

    private static final String LOG_TAG = "CASHWALK-LOG";
    private String _receivingMethodName;

    public DeviceLogLevel(String receivingMethodName){
        _receivingMethodName = receivingMethodName;
    }

    public String getLogTag(){
        return LOG_TAG;
    }

    public String getReceivingMethodName(){
        return _receivingMethodName;
    }
}
