/*
 * A text view that turns every web-URL match in its text into a clickable, non-underlined span in
 * a configurable colour. `setLinkedText` rebuilds the spans on each call: `gatherLinks` scans the
 * text with `Patterns.WEB_URL` and records each match's range, and the spans are then attached
 * before the text is set. A click hands the matched text, trimmed, to the registered listener.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.Patterns;
import com.dordavel.channel.plugin.android.view.handler.TextLinkClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class LinkedTextView extends TextView {

    private int linkTextColor;
    private TextLinkClickListener listener;

    /**
     * One URL match: the span to attach and its start (inclusive) and end (exclusive) offsets in
     * the text.
     */
    private class Hyperlink {
        InternalURLSpan span;
        int start;
        int end;
    }

    /**
     * Reused for each `setLinkedText` call and cleared first, so links from earlier text never
     * carry over.
     */
    private List<Hyperlink> listOfLinks;

    private class InternalURLSpan extends ClickableSpan {
        private String string;

        InternalURLSpan(String string) {
            this.string = string;
        }

        @Override
        public void onClick(View widget) {
            // A click is ignored when no listener is registered.
            if (listener != null && string != null) {
                listener.onTextLinkClick(widget, string.trim());
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The colour is read each time the span is drawn, so `setLinkColor` affects existing
            // links from their next redraw onward.
            try {
                ds.setColor(linkTextColor);
                ds.setUnderlineText(false);
            } catch (Exception e) {
            }
        }
    }

    public LinkedTextView(Context context) {
        super(context);
        init();
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        listOfLinks = new ArrayList<>();
        linkTextColor = ContextCompat.getColor(getContext(), R.color.ch_cobalt);
        // `ClickableSpan.onClick` fires only when the view has a link movement method, so this is
        // what makes the links tappable.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setLinkColor(int linkTextColor) {
        this.linkTextColor = linkTextColor;
    }

    public void setLinkedText(String string) {
        listOfLinks.clear();

        Spannable spannable = new SpannableString(string);
        gatherLinks(listOfLinks, spannable);
        for (Hyperlink h : listOfLinks) {
            try {
                // With exclusive-exclusive flags, text inserted at either end of a link does not
                // join that link's span.
                spannable.setSpan(h.span, h.start, h.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
        }
        setText(spannable);
    }

    public void setOnTextLinkClickListener(TextLinkClickListener listener) {
        this.listener = listener;
    }

    private void gatherLinks(List<Hyperlink> links, Spannable spannable) {
        // Matches are found one after another left to right, so the recorded ranges come in text
        // order and do not overlap.
        Matcher matcher = Patterns.WEB_URL.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            Hyperlink spec = new Hyperlink();
            spec.span = new InternalURLSpan(spannable.subSequence(start, end).toString());
            spec.start = start;
            spec.end = end;

            links.add(spec);
        }
    }
}
