package zentemex.ad.sdk.android.openx.tablet;

/**
 * Runnable class to call on the UI thread on Refresh ad Receive
 */
class ReceiveRefreshedAdRunnable implements Runnable {

    final AndroidBridge owner;

    ReceiveRefreshedAdRunnable(AndroidBridge _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        owner.owner.adListener.onReceiveRefreshedAd();
    }
}
