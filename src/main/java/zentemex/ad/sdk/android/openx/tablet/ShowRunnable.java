package zentemex.ad.sdk.android.openx.tablet;

/**
 * Runnable class for Show Command
 */
class ShowRunnable implements Runnable {

    final MasAdTabletView owner;

    ShowRunnable(MasAdTabletView _owner) {
        owner=_owner;
    }


    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        owner.webView.loadUrl("javascript:mraidview.fireChangeEvent( { state: 'default' } )");
        owner.makeVisible();
        owner.start();
    }
}
