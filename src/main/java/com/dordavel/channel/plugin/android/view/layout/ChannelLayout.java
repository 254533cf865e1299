/*
 * Shows a channel avatar as its initial letter, coloured by the plugin settings, on top of the
 * shared profile-view logic. Every constructor runs the parent constructor first and then `init`.
 * `init` inflates this class's own layout and passes the inflated view to the parent, which finds
 * the `back`, `image` and `text` views that `set` later fills.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.model.rest.Channel;
import com.dordavel.channel.plugin.android.model.rest.Plugin;

public class ChannelLayout extends ProfileLayout {

    public ChannelLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChannelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        // Inflating with `this` as the root attaches the layout to this view, and the returned
        // view is what the parent searches for its child views.
        super.init(context, LayoutInflater.from(context).inflate(R.layout.ch_plugin_layout_channel, this), attrs);
    }

    public void set(Channel channel, Plugin plugin) {
        // If either argument is null, the method returns at once and the view keeps whatever it
        // showed before.
        if (channel == null || plugin == null) { return; }
        image.setVisibility(GONE);
        back.setBackgroundColor(plugin.getBackgroundColor());
        text.setTextColor(plugin.getTextColor());
        text.setText(channel.getInitial());
        text.setVisibility(VISIBLE);
    }
}
