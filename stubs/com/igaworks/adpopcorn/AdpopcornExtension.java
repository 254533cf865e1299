// Stand-in for the AdPopcorn offerwall extension (not the vendor's code): impressions are not reported anywhere.
package com.igaworks.adpopcorn;

import android.content.Context;

public class AdpopcornExtension {

    public static void setOfferwallImpressions(Context context) {
    }
}
