// Stand-in for the Channel SDK's text patterns (not the vendor's code), written from LinkedTextView's
// use: web addresses, as Android's own pattern finds them.
package com.dordavel.channel.plugin.android.util;

import java.util.regex.Pattern;

public class Patterns {
    public static final Pattern WEB_URL = android.util.Patterns.WEB_URL;
}
