// Stand-in for the AdMixer SDK landing-browser list (not the vendor's code).
package com.mitetix.admixer.common.core;

import java.util.ArrayList;
import java.util.List;

public class BrowserList {

    public static final List<String> browsers = new ArrayList<>();
}
