// Stand-in for SlidingMenu's SlidingFragmentActivity (com.jeremyfeinstein.slidingmenu), written from the app's calls: a FragmentActivity whose behind view is a SlidingMenu laid over the window.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    public void setBehindContentView(int layoutResId) {
        setBehindContentView(LayoutInflater.from(this).inflate(layoutResId, slidingMenu, false));
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
