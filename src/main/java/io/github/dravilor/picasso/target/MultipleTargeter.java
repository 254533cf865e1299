/*
 * Base for targets spanning several views. initTag stores this targeter as the tag of every view
 * in the iterable.
 */
package io.github.dravilor.picasso.target;

import android.view.View;

public abstract class MultipleTargeter<Views extends Iterable<? extends View>> extends Targeter<Views> {

    public MultipleTargeter(Views views) {
        super(views);
    }

    @Override public void initTag(Views views) {
        for (View v : views) {
            v.setTag(this);
        }
    }
}
