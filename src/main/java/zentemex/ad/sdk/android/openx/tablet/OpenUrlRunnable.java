/*
 * Opens the open command's url parameter, decoded with the platform default charset, in whatever
 * activity handles ACTION_VIEW; runs on the view's handler.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.content.Intent;
import android.net.Uri;

import java.net.URLDecoder;

/**
 * Runnable class for Open URL Command
 */
class OpenUrlRunnable implements Runnable {

    final MasAdTabletView owner;

    OpenUrlRunnable(MasAdTabletView _owner) {
        owner=_owner;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        Uri link = Uri.parse(
                URLDecoder.decode( (String)owner.commandParams.get("url") ));
        Intent nextIntent = new Intent(Intent.ACTION_VIEW, link);
        owner.context.startActivity(nextIntent);
    }
}
