// Stand-in for the AdPopcorn offerwall screen (not the vendor's code): an empty activity, no offers load.
package com.igaworks.adpopcorn.renewal;

import android.app.Activity;

public class ApRewardOfferWallActivity extends Activity {
}
