/*
 * Enlarges the ad WebView to the full screen height for MRAID resize and expand commands, then
 * reports the new state to the page and stops its refresh requests.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.Map;

/**
 * Runnable class for Resize Command
 */
class ResizeRunnable implements Runnable {

    final MasAdTabletView owner;

    ResizeRunnable(MasAdTabletView _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        Iterator itps = owner.commandParams.entrySet().iterator();
        int resizeW=0;
        int resizeH=0;
        while (itps.hasNext()) {
            Map.Entry entry = (Map.Entry)itps.next();
            // the "w" parameter is checked but not used; the screen size is used instead
            if ("w".equals(entry.getKey())) {
            }
        }
        Resources r = owner.context.getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        resizeW = displayMetrics.widthPixels;
        resizeH = displayMetrics.heightPixels;
        // Width stays FILL_PARENT and height is the raw pixel height, e.g. 1280 on a portrait
        // 800×1280 screen.
        owner.webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, resizeH));
        // expandRequested comes from an expand without url; clearing it here makes a later resize
        // report 'resized'.
        if(owner.expandRequested) {
            owner.webView.loadUrl("javascript:mraidview.fireChangeEvent( { state: 'expanded' } )");
            owner.expandRequested = false;
        } else {
            owner.webView.loadUrl("javascript:mraidview.fireChangeEvent( { state: 'resized' } )");
        }

        owner.webView.loadUrl("javascript:stopRequest()");
    }
}
