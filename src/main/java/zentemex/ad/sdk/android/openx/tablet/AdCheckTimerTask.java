/*
 * Fires on the Timer's background thread and hands the status check to the view's handler, so
 * AdCheckRunnable runs on the handler's thread.
 */
package zentemex.ad.sdk.android.openx.tablet;

import java.util.TimerTask;

/**
 * AdCheckTimerTask
 */
class AdCheckTimerTask extends TimerTask {

    final MasAdTabletView owner;

    AdCheckTimerTask(MasAdTabletView _view) {
        owner=_view;
    }

    /*
     * (非 Javadoc)
     * @see java.util.TimerTask#run()
     */
    public void run() {
        owner.handler.post(new AdCheckRunnable(this));
    }
}
