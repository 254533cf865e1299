// Stand-in for the Channel SDK's profile (not the vendor's code), written from ProfileLayout's calls:
// an avatar address, or an initial with its colours when there is none.
package com.dordavel.channel.plugin.android.model.interfaces;

public interface ProfileEntity {
    String getAvatarUrl();

    int getBackgroundColor();

    int getTextColor();

    String getInitial();
}
