// Stand-in for the AdPopcorn SDK's video ad screen (not the vendor's code): it has no player, so it closes at once.
package com.igaworks.adpopcorn.activity;

import android.app.Activity;
import android.os.Bundle;

public class ApVideoAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
