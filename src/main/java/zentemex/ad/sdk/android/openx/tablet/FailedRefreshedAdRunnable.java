package zentemex.ad.sdk.android.openx.tablet;

/**
 * Runnable class to call on the UI thread on Failed Refresh ad Receive
 */
class FailedRefreshedAdRunnable implements Runnable {

    final AndroidBridge owner;

    FailedRefreshedAdRunnable(AndroidBridge _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        owner.owner.adListener.onFailedToReceiveRefreshedAd();
    }
}
