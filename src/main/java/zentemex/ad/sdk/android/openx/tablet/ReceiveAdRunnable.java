package zentemex.ad.sdk.android.openx.tablet;

/**
 * Runnable class to call on the UI thread for receiveAd
 */
class ReceiveAdRunnable implements Runnable {

    final AndroidBridge owner;

    ReceiveAdRunnable(AndroidBridge _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        owner.owner.adListener.onReceiveAd();
    }
}
