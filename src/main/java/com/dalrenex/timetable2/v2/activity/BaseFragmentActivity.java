/*
 * Base activity that puts a right-side sliding menu, laid out from right_menu_frame, behind its
 * content, with touch sliding turned off.
 */
package com.dalrenex.timetable2.v2.activity;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.dalrenex.timetable2.R;

public class BaseFragmentActivity extends SlidingFragmentActivity
{
	protected ListFragment mFrag;

	private int mTitleRes;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 슬라이딩 메뉴
		setBehindContentView(R.layout.right_menu_frame);
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.RIGHT);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// This replaces the full-screen touch mode set just before, leaving margin mode.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// Replaces the shadow width read from the resource above.
		sm.setShadowWidth(6);
		sm.setBehindWidth(450);
		sm.setSlidingEnabled(false);

	}

}
