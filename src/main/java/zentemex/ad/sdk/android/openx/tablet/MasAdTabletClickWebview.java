/*
 * Shows the page named by the launching intent's "url" extra in a WebView that onCreate builds and
 * sets as the whole content view before the load starts.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Internal browser: shows the "url" extra
 */
public class MasAdTabletClickWebview extends Activity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // リンク先も内部ブラウザで開く
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
