// Stand-in for AppLovin's SDK settings (not the vendor's code): holds the creative debugger switch.
package com.applovin.sdk;

public class AppLovinSdkSettings {

    private boolean creativeDebuggerEnabled = true;

    public void setCreativeDebuggerEnabled(boolean creativeDebuggerEnabled) {
        this.creativeDebuggerEnabled = creativeDebuggerEnabled;
    }
}
