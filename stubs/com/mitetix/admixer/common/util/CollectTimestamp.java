// Stand-in for the AdMixer SDK timestamp (not the vendor's code): a point in time written as epoch milliseconds.
package com.mitetix.admixer.common.util;

public class CollectTimestamp {

    private final long millis;

    public CollectTimestamp() {
        millis = System.currentTimeMillis();
    }

    /** Reads a timestamp written by toString; an empty or unreadable text gives the epoch. */
    public CollectTimestamp(String text) {
        long parsed;
        try {
            parsed = Long.parseLong(text);
        } catch (NumberFormatException e) {
            parsed = 0L;
        }
        millis = parsed;
    }

    public long diffMillis(CollectTimestamp other) {
        return millis - other.millis;
    }

    @Override
    public String toString() {
        return Long.toString(millis);
    }
}
