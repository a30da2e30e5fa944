/*
 * Pads a tab title view with the given pixel values. Every overload ends in View.setPadding on
 * that one view; the list or array of titles is accepted but never read.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * Spaces the tab titles of a pager indicator: each title gets the same padding, in pixels.
 */
public class BadgeHelper {

    public static void applyPadding(View title, List<String> titles, int left, int top, int right, int bottom) {
        title.setPadding(left, top, right, bottom);
    }

    public static void applyPadding(View title, String[] titles, int left, int top, int right, int bottom) {
        title.setPadding(left, top, right, bottom);
    }

    /**
     * Delegates to the List overload, so the padding applies only to the given view.
     */
    public static void applyTitlePadding(View title, List<String> titles, int left, int top, int right, int bottom) {
        applyPadding(title, titles, left, top, right, bottom);
    }

    public static void setTitlePadding(View title, List<String> titles, int left, int top, int right, int bottom) {
        applyPadding(title, titles, left, top, right, bottom);
    }
}
