/*
 * Receives calls from the ad page's JavaScript, where loadAd registers it as a JavaScript
 * interface, and turns them into native actions on the shared owner view. Load results set
 * adStatus, adLoaded and the stored cookies, and cancel the five-second check timer. Listener
 * callbacks made here are posted to the owner's handler as small Runnable classes. MRAID-style
 * commands are parsed into owner.commandParams, which the posted runnables read later, and the
 * command handler ends by calling back into the page with nativeCallComplete.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * AndroidJavaScriptInterface
 */
class AndroidBridge {

    final MasAdTabletView owner;

    AndroidBridge(MasAdTabletView _owner) {
        owner=_owner;
    }

    /**
     * Web Viewが押下された時のロジック
     *
     * @param actionType 1: 内部ブラウザ、2: 外部ブラウザ
     * @param url
     */
    public void adClicked(int actionType, String url) {
        // The one-argument decode uses the platform default charset; a URL that fails URLUtil's
        // check is only logged.
        url = URLDecoder.decode(url);
        if (URLUtil.isValidUrl(url)) {
            // Action 1 opens the in-app browser activity, and browserOpened makes
            // onWindowVisibilityChanged report onInternalBrowserClose when the view is shown
            // again; action 2 and any other value open the system viewer with ACTION_VIEW.
            if (actionType == 1) {
                Intent nextIntent = new Intent(owner.context, MasAdTabletClickWebview.class);
                nextIntent.putExtra("url", url);
                owner.browserOpened = true;
                if (owner.adListener != null) {
                    owner.handler.post(new InternalBrowserOpenRunnable(this));
                }
                owner.context.startActivity(nextIntent);
            } else if (actionType == 2) {
                Uri link = Uri.parse(url);
                Intent nextIntent = new Intent(Intent.ACTION_VIEW, link);
                owner.context.startActivity(nextIntent);
            } else {
                Uri link = Uri.parse(url);
                Intent nextIntent = new Intent(Intent.ACTION_VIEW, link);
                owner.context.startActivity(nextIntent);
            }
        } else {
            // Invalid Parameter
            Log.w("MasAdTabletView", "Invalid url-pattern!");
        }
    }

    /**
     * 初回Ad
     */
    public void adFirstResult() {
        // 成功
        owner.adStatus=1;
        owner.makeVisible();
        if (owner.adListener != null) {
            owner.handler.post(new ReceiveAdRunnable(this));
        }
        // Live cookies are merged with the stored copy and written back only when storage exists,
        // which needs the external-storage permission.
        if (MasAdTabletView.storage != null) {
            String cookieStr = MasAdTabletView.storage.getCookie("http://adc.adnetwork.example/sadr/1.0/");
            MasAdTabletView.storage.writeSDcard(cookieStr);
        }
        // adLoaded enables the startRequest and stopRequest JavaScript calls made on focus,
        // visibility, stop and destroy; cancelling the timer keeps AdCheckRunnable from starting a
        // retry.
        owner.adLoaded = true;
        if (owner.timer!=null) {
            owner.timer.cancel();
            owner.timer = null;
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 更新Ad
     *
     * @param statusCode
     */
    public void adRefreshResult(int statusCode) {
        // Only status 1 counts as success; any other code notifies failure but leaves adStatus and
        // the stored cookies unchanged.
        if (statusCode == 1) {
            owner.adStatus=1;
            if (owner.adListener != null) {
                owner.handler.post(new ReceiveRefreshedAdRunnable(this));
            }
            if (MasAdTabletView.storage != null) {
                String cookieStr = MasAdTabletView.storage.getCookie("http://adc.adnetwork.example/sadr/1.0/");
                MasAdTabletView.storage.writeSDcard(cookieStr);
            }
        } else {
            if (owner.adListener != null) {
                owner.handler.post(new FailedRefreshedAdRunnable(this));
            }
        }
    }

    /**
     * HTMLのスケール情報を取得
     *
     * @return
     */
    public String getAdViewScale() {
        // Returns "orientation,widthScale,heightScale" with each scale in dp over the 728 design
        // width; e.g. a 1280-pixel width at density 2.0 is 640 dp, a width scale of about 0.879.
        // Orientation is the Configuration constant, 1 for portrait and 2 for landscape.
        Resources r = owner.context.getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float scale = displayMetrics.density;
        int orientation = r.getConfiguration().orientation;
        float widthScale = (width/scale) / MasAdTabletView.DESIGN_WIDTH;
        float heightScale = (height/scale) / MasAdTabletView.DESIGN_WIDTH;

        return orientation + ","+widthScale+","+heightScale;

    }

    /**
    * Process an MRAID JavaScript command.<br/>
    *<br/>
    * @param command The MRAID command to process.
    */
    @SuppressWarnings("unchecked")
    public void processMadMraidCommand(String command) {
        // skip the 8-character prefix
        String commandName = command.substring(8);

        // Layout is an 8-character prefix, the name, then an optional query; e.g.
        // "PPPPPPPPexpand?url=a%2Fb" gives name "expand" and, skipping 6 + 9 characters, raw
        // parameters "url=a%2Fb".
        String rawParamStr = null;
        if (commandName.indexOf("?") >= 0) {
            // query string exists
            commandName = commandName.substring(0, commandName.indexOf("?"));
            // prefix (8) + command name + "?"
            rawParamStr = command.substring(commandName.length() + 9);
        }

        HashMap params = new HashMap();
        if (rawParamStr != null) {
            // A key with no = maps to "", a later duplicate key overwrites an earlier one, and a
            // value holding another = keeps only the text before it; values stay URL-encoded and
            // are decoded by the handlers that read url.
            String[] paramStrList = rawParamStr.split("&");
            for (int i = 0; i < paramStrList.length; i++) {
                String[] kv = paramStrList[i].split("=");
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        // Replaced on every command; posted runnables read this map when they run, so a command
        // arriving before they run changes what they see.
        owner.commandParams = params;

        Boolean ret = false;

        // Names match exactly and case-sensitively; an unknown name does nothing but still reaches
        // the completion call below.
        if (commandName.equals("mraidenabled")) {
            Log.i("MasAdTabletView", "Processing enable Command...");
            ret = true;
        } else if (commandName.equals("ready")) {
            Log.i("MasAdTabletView", "Processing mraidready Command...");
            owner.handler.post(new ReadyEventRunnable(owner));
            ret = true;
        } else if (commandName.equals("service")) {
            Log.i("MasAdTabletView", "Processing Service Command...");
            ret = true;
        } else if (commandName.equals("show")) {
            Log.i("MasAdTabletView","Processing Show Command...");
            owner.handler.post(new ShowRunnable(owner));
            ret = true;
        } else if (commandName.equals("hide")) {
            Log.i("MasAdTabletView", "Processing Hide Command...");
            owner.handler.post(new HideRunnable(owner));
            ret = true;
        } else if (commandName.equals("close")) {
            Log.i("MasAdTabletView", "Processing Close Command...");
            owner.handler.post(new CloseRunnable(owner));
            ret = true;
        } else if (commandName.equals("expand")) {
            // With a url parameter, expand opens it in the in-app browser; without one it sets
            // expandRequested so ResizeRunnable reports 'expanded' instead of 'resized'.
            if(owner.commandParams.containsKey("url")) {
                owner.handler.post(new ExpandRunnable(owner));
                ret = true;
            } else {
                owner.expandRequested = true;
                ret = owner.resizeAd();
            }
        } else if (commandName.equals("resize")) {
            ret = owner.resizeAd();
        } else if (commandName.equals("calendar")) {
            Log.i("MasAdTabletView","Processing Calendar Command...");
            Log.i("MasAdTabletView","Adnetwork Android SDK not support CalendarEvent...");
            ret = true;
        } else if (commandName.equals("open")) {
            Log.i("MasAdTabletView", "Processing Open Command...");
            owner.handler.post(new OpenUrlRunnable(owner));
            ret = true;
        } else if (commandName.equals("playVideo")) {
            ret = owner.playVideo();
        } else if (commandName.equals("request")) {
            Log.i("MasAdTabletView", "Processing Request Command...");
            ret = true;
        } else if (commandName.equals("storePicture")) {
            Log.i("MasAdTabletView","Processing Picture Command...");
            String viewStr = null;
            // Download and save run synchronously on the calling thread; a failed download gives a
            // null bitmap, which saveBitmap reports as failure.
            String htmlUrl = (String)owner.commandParams.get("url");
            Bitmap pictureBitmap = MasAdTabletView.downloadBitmap(htmlUrl);
            if (owner.saveBitmap(pictureBitmap)) {
                viewStr = "画像を保存しました";
            } else {
                viewStr = "画像の保存に失敗しました";
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.context);
            alertDialog.setTitle("");
            alertDialog.setMessage(viewStr);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("OK", null);
            alertDialog.create();
            alertDialog.show();
            ret = true;
        }

        // Tells the page the native call finished, for every command name including unknown ones.
        owner.webView.loadUrl("javascript:mraidview.nativeCallComplete();");
    }
}
