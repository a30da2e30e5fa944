/*
 * Loads the web_url argument into a WebView that has JavaScript enabled and uses the app's user
 * agent from BaseApi.
 */
package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseApi;
import unnamed.BaseDialogFragment;

/** Shows the web page of its web_url argument in a dialog over the live room. */
public class WebDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h9_web_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView web = view.findViewById(R.id.h9_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setUserAgentString(BaseApi.getUserAgent());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        // Without arguments nothing is loaded; a missing key loads an empty URL.
        if (getArguments() != null) {
            web.loadUrl(getArguments().getString("web_url", ""));
        }
    }
}
