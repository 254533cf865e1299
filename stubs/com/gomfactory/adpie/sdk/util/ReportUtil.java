// Stand-in for the AdPie SDK report helper (not the vendor's code): tracking reports are not sent anywhere.
package com.gomfactory.adpie.sdk.util;

import java.util.List;

public class ReportUtil {

    public static void sendReport(String tag, List<String> urls) {
    }
}
