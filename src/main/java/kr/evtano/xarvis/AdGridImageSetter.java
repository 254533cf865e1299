/*
 * Receives the outcome of an image load for one grid view holder and shows the loaded file in its
 * image view, or a placeholder drawable when loading failed.
 */
package kr.evtano.xarvis;

import android.net.Uri;

public class AdGridImageSetter implements ImageLoadTask.ImageLoadListener {
    public final AdAdapter.AdViewHolder holder;

    public AdGridImageSetter(AdAdapter adapter, AdAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(boolean result, String filePath) {
        if (result) {
            this.holder.imageView.setImageURI(Uri.parse(filePath));
        } else {
            this.holder.imageView.setImageResource(R.drawable.xarvis_icon_no_image_grid);
        }
    }
}
