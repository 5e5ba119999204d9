package zentemex.ad.sdk.android.openx.tablet;

/**
 * Runnable class for Ready Event
 */
class ReadyEventRunnable implements Runnable {

    final MasAdTabletView owner;

    ReadyEventRunnable(MasAdTabletView _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Mraid Initialize
        owner.webView.loadUrl("javascript:mraidview.fireReadyEvent()");
    }
}
