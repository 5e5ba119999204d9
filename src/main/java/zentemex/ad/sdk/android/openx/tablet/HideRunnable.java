/*
 * Handles the MRAID hide command: tells the page it is hidden, takes the view out of layout with
 * GONE, and cancels the timer and requests through stop().
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.view.View;

/**
 * Runnable class for Hide Command
 */
class HideRunnable implements Runnable {

    final MasAdTabletView owner;

    HideRunnable(MasAdTabletView _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        owner.webView.loadUrl("javascript:mraidview.fireChangeEvent( { state: 'hidden' } )");
        if (owner.getVisibility()!=View.GONE) {
            owner.setVisibility(View.GONE);
        }
        owner.stop();
    }
}
