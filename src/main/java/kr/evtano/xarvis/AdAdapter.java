/*
 * Binds ad items into RecyclerView rows, either as grid tiles or as list rows depending on
 * viewMode, and loads each row's picture in the background with ImageLoadTask. The owner fills
 * ads, sets viewMode and the two listeners. The layout is chosen only when a holder is created, so
 * switching mode needs a new adapter and layout manager, as AdListFragment does. Binding the final
 * row notifies lastItemListener so the owner can fetch another page. Each row's click is handled
 * by an AdClickListener built from this adapter and the row's item.
 */
package kr.evtano.xarvis;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.evtano.xarvis.ui.view.TextBoldView;
import kr.evtano.xarvis.ui.view.TextMediumView;
import kr.evtano.xarvis.ui.view.TextRegularView;

public class AdAdapter extends RecyclerView.Adapter {

    /**
     * The owner replaces this list wholesale; positions and ids are read straight from it on every
     * bind.
     */
    public ArrayList<AdItem> ads;
    public Context context;
    public OnAdClickListener itemClickListener;
    public OnLastItemListener lastItemListener;
    // 0 = grid, 1 = list
    public int viewMode = 0;

    public AdAdapter(Context context) {
        this.context = context;
        ads = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the ad id, so every ad id must be a decimal string within long
        // range, or Long.parseLong throws while RecyclerView asks for ids.
        return Long.parseLong(ads.get(position).getAdId());
    }

    public interface OnAdClickListener {
        void onAdClick(AdItem item);
    }

    public interface OnLastItemListener {
        void onLastItem(int position);
    }

    /**
     * Holds the row's views and the image load started for its current picture, so a later bind
     * can either keep that load or cancel it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextBoldView titleView;
        public TextRegularView descView;
        public TextMediumView priceView;
        public TextRegularView priceTypeView;
        public TextRegularView adTypeView;
        public AppCompatImageView imageView;
        public ImageLoadTask imageTask;

        public AdViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            priceView = itemView.findViewById(R.id.price);
            priceTypeView = itemView.findViewById(R.id.price_type);
            adTypeView = itemView.findViewById(R.id.ad_type);
            imageView = itemView.findViewById(R.id.img);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder viewHolder = (AdViewHolder) holder;
        AdItem item;
        // Clears the previous picture first, so a recycled row does not show the last ad's image
        // while the new one loads.
        viewHolder.imageView.setImageURI(null);
        item = ads.get(position);

        String imgUrl = item.getGridImg();

        // List mode always uses the icon; grid mode falls back to the icon only when the grid
        // image is null or empty.
        if (this.viewMode == 1 || TextUtils.isEmpty(imgUrl)) {
            imgUrl = item.getIconImg();
        }

        // Clips the picture to the view's outline, so a shaped background also shapes the image.
        viewHolder.imageView.setClipToOutline(true);
        // A load still running for this picture is kept (a rebind of the same row); one for
        // another picture is cancelled, so it cannot set its image on the rebound row.
        ImageLoadTask running = viewHolder.imageTask;
        // A finished task is replaced even for the same URL, so a rebind after a completed load
        // starts a new load.
        if (running == null || running.getStatus() == AsyncTask.Status.FINISHED || !TextUtils.equals(running.url, imgUrl)) {
            if (running != null) {
                running.cancel(true);
            }
            ImageLoadTask task = new ImageLoadTask(context, imgUrl);
            viewHolder.imageTask = task;
            task.listener = new AdGridImageSetter(this, viewHolder);
            // The thread pool executor lets several rows load at once instead of queueing on the
            // serial default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        viewHolder.titleView.setText(item.getName());
        viewHolder.descView.setText(item.getDesc());
        // The price is turned into a string before AppUtils formats it.
        viewHolder.priceView.setText(AppUtils.formatNumber(String.valueOf(item.getPrice())));
        viewHolder.priceTypeView.setText(item.getPriceType());
        // The ad type must be an integer string, or Integer.parseInt throws during binding.
        int adType = Integer.parseInt(item.getType());
        viewHolder.adTypeView.setText(AppUtils.getButtonText(false, adType));
        viewHolder.itemView.setOnClickListener(new AdClickListener(this, item));
        // This fires on every bind of the last row, including rebinds, so the listener may be
        // called more than once for the same position.
        if (position == ads.size() - 1 && lastItemListener != null) {
            lastItemListener.onLastItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // viewMode is read only here; holders already created keep the layout they were inflated
        // with.
        View view = inflater.inflate(viewMode == 0 ?
                R.layout.xarvis_item_ad_grid : R.layout.xarvis_item_ad_list, parent, false);

        return new AdViewHolder(view);
    }

}
