/*
 * A WebView that clips everything it draws to a rounded rectangle with a 10 dp radius, and reports
 * page loads to a WebViewCallback. setWebViewInfo turns on scripts and DOM storage for the given
 * view, installs a client and starts the load. Inside the client, a failed flag links the error
 * event to the finish event, so a failed main-frame load reports only the error and not also a
 * success. The callback is read when each event fires, so setCallback may come before or after the
 * load.
 */
package com.mm.michat.liveroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebViewCallback;

/** A web page in a box with round corners; tells its callback when the page has loaded or failed. */
public class CornersWebView extends WebView {

    /**
     * When this is null, load results are dropped.
     */
    private WebViewCallback callback;
    /**
     * Kept and reset on each draw rather than allocated per frame.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    /** Sets the page up (scripts on, links stay in this view) and loads url into webView. */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebViewInfo(Context context, CornersWebView webView, String url) {
        // The settings and client go on the webView argument, but events report to this instance's
        // callback. A call such as view.setWebViewInfo(ctx, view, url) keeps both on the same
        // view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // One flag per installed client, never reset. After one main-frame error, later
            // finishes through this client no longer report success.
            private boolean failed;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame error marks the load failed; a failed image or script leaves
                // the page reported as loaded.
                if (request.isForMainFrame()) {
                    failed = true;
                    if (callback != null) {
                        // The description is a CharSequence; String.valueOf turns it into a
                        // String, and a null description becomes the text "null".
                        callback.onLoadError(error.getErrorCode(), String.valueOf(error.getDescription()), null);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                // onPageFinished also fires for the error page, and the flag keeps that case from
                // being reported as success.
                if (!failed && callback != null) {
                    callback.onLoadSuccess(finishedUrl, null);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 10 dp to pixels; for example, density 3.0 gives a 30 px radius.
        float radius = 10 * getResources().getDisplayMetrics().density;
        // The canvas is translated by the scroll offset, so the clip rectangle must move with it.
        // Scrolled down 500 px, it spans y 500 to 500 + height; without the offset, the corners
        // would scroll away with the content.
        bounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw is what cuts the page at the corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
