/*
 * Mutable holder pairing a numeric community channel ID with a display name. It implements
 * Serializable, so instances can go through Java serialization. Both fields can be replaced
 * through setters after construction.
 */
package com.dalrenex.Timetable2.Items;

import java.io.Serializable;

public class CommunityChannelItem implements Serializable {
    private long communityChannelID;
    private String name;

    public CommunityChannelItem(long communityChannelID, String name) {
        this.communityChannelID = communityChannelID;
        this.name = name;
    }


    public long getCommunityChannelID() {
        return communityChannelID;
    }

    public void setCommunityChannelID(long communityChannelID) {
        this.communityChannelID = communityChannelID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
