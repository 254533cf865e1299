package io.github.dravilor.picasso.target;

import android.view.View;

/** Stand-in for the Picasso targets library's single-view targeter: the one view is tagged with it. */
public abstract class SingleTargeter<V extends View> extends Targeter<V> {

    public SingleTargeter(V view) {
        super(view);
    }

    @Override public void initTag(V view) {
        view.setTag(this);
    }
}
