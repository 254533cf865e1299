// Stand-in for the Channel SDK's link click listener (not the vendor's code), written from
// LinkedTextView's call: hears the link text that was tapped.
package com.dordavel.channel.plugin.android.view.handler;

import android.view.View;

public interface TextLinkClickListener {
    void onTextLinkClick(View view, String link);
}
