// Stand-in for the Vungle (warren) SDK play settings (not the vendor's code).
package com.vungle.warren;

public class AdConfig {

    private boolean backButtonImmediatelyEnabled;
    private boolean muted;
    private int ordinal;

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        backButtonImmediatelyEnabled = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }
}
