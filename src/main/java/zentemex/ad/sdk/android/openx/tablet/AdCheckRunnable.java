/*
 * Runs on the view's handler five seconds after a load starts; if no ad result has set adStatus to
 * 1 by then, it asks the view to retry.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.util.Log;

/**
 * Runnable class for AdCheckTimerTask
 */
class AdCheckRunnable implements Runnable {

    final AdCheckTimerTask owner;

    AdCheckRunnable(AdCheckTimerTask _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        Log.d("MasAdTabletView", "adCheckTask");
        if(owner.owner.adStatus!=1 ) {
            // StatusError
            Log.i("MasAdTabletView", "adStatus!=1");
            owner.owner.retryLoad();
        }
    }
}
