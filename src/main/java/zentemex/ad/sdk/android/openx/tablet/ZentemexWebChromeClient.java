/*
 * Suppresses JavaScript alert() dialogs from the ad page: each alert is cancelled, and returning
 * true tells the WebView it was handled.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * JAVAScript Blockade client
 */
class ZentemexWebChromeClient extends WebChromeClient {

    final MasAdTabletView owner;

    ZentemexWebChromeClient(MasAdTabletView _owner) {
        owner=_owner;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            final JsResult result) {
        //alert()をブロックする
        result.cancel();
        return true;
    }

}
