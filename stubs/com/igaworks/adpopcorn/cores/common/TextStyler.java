// Stand-in for the AdPopcorn SDK's text helper (not the vendor's code): styles text views and answers small view and campaign questions.
package com.igaworks.adpopcorn.cores.common;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextStyler {

    private TextStyler() {
    }

    /** Sets the text, size (sp), colour and typeface; maxLines 0 leaves the line count open. */
    public static void applyStyle(TextView view, String text, int textSizeSp, int color, Typeface typeface,
                                  int typefaceStyle, int maxLines, TextUtils.TruncateAt ellipsize, boolean bold) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(color);
        if (maxLines > 0) {
            view.setMaxLines(maxLines);
        }
        if (ellipsize != null) {
            view.setEllipsize(ellipsize);
        }
        view.setTypeface(typeface, bold ? Typeface.BOLD : typefaceStyle);
    }

    public static void setStyledText(TextView view, String text, int textSizeSp, int color, Typeface typeface,
                                     int typefaceStyle, int maxLines, TextUtils.TruncateAt ellipsize, boolean bold) {
        applyStyle(view, text, textSizeSp, color, typeface, typefaceStyle, maxLines, ellipsize, bold);
    }

    public static void applyTextStyle(TextView view, String text, int textSizeSp, int color, Typeface typeface,
                                      int typefaceStyle, int maxLines, TextUtils.TruncateAt ellipsize, boolean bold) {
        applyStyle(view, text, textSizeSp, color, typeface, typefaceStyle, maxLines, ellipsize, bold);
    }

    public static void setTextStyle(TextView view, String text, int textSizeSp, int color, Typeface typeface,
                                    int typefaceStyle, int maxLines, TextUtils.TruncateAt ellipsize, boolean bold) {
        applyStyle(view, text, textSizeSp, color, typeface, typefaceStyle, maxLines, ellipsize, bold);
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** Whether some part of the view is on screen. */
    public static boolean isVisibleOnScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Whether a campaign of the participate type belongs on a tab of the tab type. */
    public static boolean matchesTabType(int tabType, int participateType) {
        return tabType == participateType;
    }
}
