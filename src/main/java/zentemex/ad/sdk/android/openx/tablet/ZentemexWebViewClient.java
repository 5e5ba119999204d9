/*
 * Watches the ad WebView's loading: it halts loads while the view is stopped, treats load errors
 * and 404 pages as failures that hide the view and go through retryLoad, and keeps the WebView
 * from following links itself.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * MASApp'sWebViewClient
 */
class ZentemexWebViewClient extends WebViewClient {

    final MasAdTabletView owner;

    ZentemexWebViewClient(MasAdTabletView _owner) {
        owner=_owner;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (owner.stopped) {
            // 広告停止時
            view.stopLoading();
        } else {
            // isNetworkConnected runs for its side effects: when offline it sets adStatus to 0 and
            // retries.
            if (!owner.isNetworkConnected()) {
                // ネットワークから切れた時
               // nop
            }
        }
    }

    @Override
    public void onPageFinished(WebView v, String url) {
        String title = v.getTitle();
        // A title containing 404 anywhere, e.g. "Error 404", counts as a failed load.
        int iStatus = (title != null) ? title.indexOf("404") : -1;
        if (iStatus != -1){
            owner.adStatus=0;
            if (owner.getVisibility()!=View.GONE) {
                owner.setVisibility(View.GONE);
            }
            //リトライ処理
            owner.retryLoad();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        owner.adStatus = 0;
        if (owner.getVisibility()!=View.GONE) {
            owner.setVisibility(View.GONE);
        }
        //リトライ処理
        owner.retryLoad();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Cookies are refreshed from storage for the target URL before each navigation decision.
        if (MasAdTabletView.storage != null && MasAdTabletView.storage.isExists()) {
            // 外部メモリからCookieを読み込む
            String cookieVal = MasAdTabletView.storage.readSDcard();
            MasAdTabletView.storage.setCookie(url, cookieVal);
        }
        // プライバシーポリシーのURLは内部ブラウザで開く
        if(url.equals("http://adnetwork.example/sp/privacy/index.html")) {
            Intent nextIntent = new Intent(owner.context, MasAdTabletClickWebview.class);
            nextIntent.putExtra("url", url);
            if (owner.adListener != null) {
                owner.adListener.onInternalBrowserOpen();
            }
            owner.browserOpened = true;
            owner.context.startActivity(nextIntent);
        } else {
            try {
                view.stopLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Always true, so the WebView never navigates on its own; the privacy page opens in the
        // in-app browser and any other URL is dropped.
        return true;
    }

}
