/*
 * Turns a PagerAdapter into one where each page's view is also its key. Subclasses only build
 * views, and the final methods add, match and remove them.
 */
package com.dalrenex.timetable2.v2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ViewPagerAdapter extends PagerAdapter {

	protected abstract View getView(int position, ViewGroup container);

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View view = getView(position, container);
		// A null view is not added, but it is still returned as the page's key.
		if(view != null)
			container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View)view);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
