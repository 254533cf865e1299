/*
 * Forwards a tap on an ad view to the owning adapter's item click listener, passing the ad item
 * that was bound when this listener was created.
 */
package kr.evtano.xarvis;

import android.view.View;

public class AdClickListener implements View.OnClickListener {
    public final AdAdapter owner;
    public final AdItem item;

    @Override
    public void onClick(View v) {
        owner.itemClickListener.onAdClick(this.item);
    }

    public AdClickListener(AdAdapter adapter, AdItem item) {
        this.owner = adapter;
        this.item = item;
    }
}
