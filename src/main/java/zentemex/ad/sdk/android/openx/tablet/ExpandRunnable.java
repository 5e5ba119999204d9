/*
 * Opens the expand command's url parameter in the in-app browser on the view's handler and reports
 * the 'expanded' state to the page.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Runnable class for Expand Command
 */
class ExpandRunnable implements Runnable {

    final MasAdTabletView owner;

    ExpandRunnable(MasAdTabletView _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        Log.i("MasAdTabletView","Processing Expand Command...");
        try {
            // The url value stays encoded in commandParams, so it is decoded here as UTF-8.
            String htmlUrl = URLDecoder.decode((String)owner.commandParams.get("url"), "utf-8");
            Intent nextIntent = new Intent(owner.context, MasAdTabletClickWebview.class);
            nextIntent.putExtra("url", htmlUrl);
            // browserOpened lets onWindowVisibilityChanged report the browser closing; the
            // listener is called directly since this already runs on the handler.
            owner.browserOpened = true;
            if (owner.adListener != null) {
                owner.adListener.onInternalBrowserOpen();
            }
            owner.webView.loadUrl("javascript:mraidview.fireChangeEvent( { state: 'expanded' } )");
            owner.context.startActivity(nextIntent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
