package io.github.dravilor.picasso.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Stand-in for the Picasso targets library's base targeter (the library is not in the tree), written
 * from the tree's targeters: a Picasso Target that holds its views and tags them with itself, so the
 * target is kept as long as its views are.
 */
public abstract class Targeter<T> implements Target {
    private final T target;

    public Targeter(T target) {
        this.target = target;
        initTag(target);
    }

    public T getTarget() {
        return target;
    }

    public abstract void initTag(T target);

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    }

    @Override public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
