package unnamed;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The in-app web page that UrlRouter opens for web links: the action
 * "&lt;package&gt;.intent.action.webActivity" with the link in the "URI" extra ("web://" links are
 * loaded over http).
 */
public class WebPageActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String uri = getIntent().getStringExtra("URI");
        webView.loadUrl(uri.startsWith("web://") ? "http://" + uri.substring("web://".length()) : uri);
    }
}
