/*
 * Routes every text set on the view, including from XML, through Linkify. Each web address found
 * has its URLSpan replaced by a ClickableSpan that hands the address to UrlRouter.handleUrl. Text
 * with no address is set unchanged. Link movement is turned on only when addresses are found.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.UrlRouter;

/** A text view whose web addresses are links that open through the app's own URL router. */
public class AlxUrlTextView extends TextView {

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text with its links in the colour given ("#RRGGBB"). */
    public void setText(String text, String linkColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // the text is set.
        setLinkTextColor(Color.parseColor(linkColor));
        // This passes through the override below, so the links get linked and coloured.
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // addLinks returns false when no web address matched, leaving nothing to convert.
        if (!Linkify.addLinks(spannable, Linkify.WEB_URLS)) {
            super.setText(text, type);
            return;
        }
        for (final URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // The default span is dropped so only the router span is left on that range.
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UrlRouter.handleUrl(span.getURL(), widget.getContext());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, taps would not reach the clickable spans.
        setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
