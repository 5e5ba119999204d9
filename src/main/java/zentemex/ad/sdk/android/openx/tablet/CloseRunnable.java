/*
 * Returns the ad to banner size after an MRAID close, reports the 'default' state and restarts the
 * page's requests, running on the view's handler.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

/**
 * Runnable class for Close Command
 */
class CloseRunnable implements Runnable {

    final MasAdTabletView owner;

    CloseRunnable(MasAdTabletView _owner) {
        owner = _owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        //設定を取得
        Resources r = owner.context.getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Same sizing as initView: 90 design pixels times the shorter side over 728, e.g. 800 /
        // 728 × 90 truncates to 98 pixels.
        int smallDesignSize = width <= height ? width : height;
        float mag = smallDesignSize / (float)MasAdTabletView.DESIGN_WIDTH;
        owner.webView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, (int)(mag * 90)));
        owner.webView.loadUrl("javascript:mraidview.fireChangeEvent( { state: 'default' } )");
        owner.webView.loadUrl("javascript:startRequest()");
    }
}
