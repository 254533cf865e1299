// Stand-in for the SparkleMotion library animation base (not the library's code).
package com.valvidor.sparklemotion;

import android.view.View;

public abstract class Animation {

    private final Page page;

    protected Animation(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }

    /**
     * Moves a view of a page while the pager scrolls.
     *
     * @param view     the view inside the page
     * @param progress the page's offset from the centre: 0 when shown, -1 or 1 when fully off screen
     * @param time     the pixels that cancel the page's own scroll movement
     */
    public abstract void onAnimate(View view, float progress, float time);
}
