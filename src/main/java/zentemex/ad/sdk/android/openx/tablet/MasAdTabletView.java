/*
 * A FrameLayout that shows an ad in a WebView and drives its load, retry and lifecycle. start()
 * copies stored cookies into CookieManager, then either resumes the page's requests or calls
 * loadAd, which wires the WebView clients and JavaScript bridge, loads the request URL and arms a
 * five-second check timer. The bridge, WebView client and posted Runnable classes act on this
 * view's package-private fields, chiefly adStatus, adLoaded, timer, commandParams and the browser
 * flag. Failed checks, load errors and lost network go through retryLoad, which allows two retries
 * before reporting failure. Storage and the permission flags are static, shared by every instance.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Tablet ad view
 *
 */
public class MasAdTabletView extends FrameLayout {
    /**
     * Null after destroy(); start() rebuilds it through initView.
     */
    WebView webView;
    /**
     * Ad WebSettings
     */
    private WebSettings webSettings;
    /**
     * Ad listener
     */
    MasAdTabletListener adListener;
    /**
     * Base width of the ad design
     */
    static  final int DESIGN_WIDTH = 728;
    /**
     * Ad SID
     */
    private String sid = null;

    /**
     * Ad Load Status
     */
    boolean adLoaded;
    /**
     * Ad InternetPermission
     */
    private static boolean hasInternetPermission;
    /**
     * Ad PhoneState acquired permission
     */
    private static boolean hasPhoneStatePermission;
    /**
     * Ad NetworkState acquired permission
     */
    private static boolean hasNetworkStatePermission;
    /**
     * Ad StoragePermission
     */
    private static boolean hasStoragePermission;
    /**
     * Ad Stopped
     */
    boolean stopped;
    /**
     * Ad Status
     */
    int adStatus;
    /**
     * Ad LoadRetryCount
     */
    private int retryCount;
    /**
     * Ad Handler
     */
    Handler handler = new Handler();
    /**
     * Ad Timer
     */
    Timer timer = null;
    /**
     * Ad CommandParams
     */
    HashMap commandParams;
    /**
     * Ad context
     */
    Context context;

    /**
     * Ad Expand/Resize Command Flag
     */
    boolean expandRequested = false;

    /**
     * Ad Browser Opened Flag
     */
    boolean browserOpened = false;

    /**
     * Ad Video PlayerStart Flag
     */
    private boolean videoPlaying = false;

    /**
     * Ad External Storage
     */
    protected static  MasAdTabletExternalStorage storage;

    /**
     * コンストラクタ
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public MasAdTabletView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // context is set before initView, which needs it for permissions, resources and the
        // WebView.
        this.context = context;
        initView();
    }

    /**
     * コンストラクタ
     *
     * @param context
     * @param attrs
     */
    public MasAdTabletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * コンストラクタ
     *
     * @param context
     */
    public MasAdTabletView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * リクエストURLを生成する。
     *
     * @param context
     * @return リクエストURL
     */
    private String buildRequestUrl(Context context) {
        // Returns the query string without the leading ?, or null when the sid is unset or any
        // step throws.
        String url = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String application_name = packageManager
                    .getApplicationLabel(context.getApplicationInfo()).toString();
            String application_version = packageInfo.versionName;
            ConnectivityManager connectionManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isWifi = false;
            boolean isMobile = false;
            // Network type is probed only with ACCESS_NETWORK_STATE; a missing NetworkInfo throws
            // and is logged, leaving that flag false.
            if(hasNetworkStatePermission){
                try{
                    isWifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        .isConnectedOrConnecting();
                }catch(Exception exWifi){
                    Log.w("MasAdTabletView", "no supported device.isWifi");
                }
                try{
                    isMobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .isConnectedOrConnecting();
                }catch(Exception exMobile){
                    Log.w("MasAdTabletView", "no supported device.isMobile");
                }
            }
            // With neither network connected network_type stays null, which appendParam omits.
            String network_type = null;
            // Prefer Mobile Network
            if (isMobile) {
                network_type = "carrier";
            } else if (isWifi) {
                network_type = "wifi";
            }

            String sid = this.getSid();
            if (sid == null || sid.length() == 0) {
                // Invalid Parameter
                Log.e("MasAdTabletView", "SID not defined");
            } else {
                // Each appendParam adds "&key=value", so the result starts with &, e.g.
                // "&auid=123&sdk_type=1..."; null or empty values such as pgid are skipped.
                StringBuilder requestBuilder = new StringBuilder();
                MasAdTabletView.appendParam(requestBuilder, "auid", sid);
                MasAdTabletView.appendParam(requestBuilder, "pgid", null);
                MasAdTabletView.appendParam(requestBuilder, "sdk_type", "1");
                MasAdTabletView.appendParam(requestBuilder, "sdk_ver", "1.1.2");
                MasAdTabletView.appendParam(requestBuilder, "app_name", application_name);
                MasAdTabletView.appendParam(requestBuilder, "app_ver", application_version);
                MasAdTabletView.appendParam(requestBuilder, "publisher_tag", null);
                MasAdTabletView.appendParam(requestBuilder, "format", "html");
                MasAdTabletView.appendParam(requestBuilder, "is_first", "true");
                MasAdTabletView.appendParam(requestBuilder, "source_adnw", null);
                MasAdTabletView.appendParam(requestBuilder, "network_type", network_type);
                // e=1 is added only when storage exists and the last storage operation reported no
                // error.
                if (storage != null && !storage.hasKSLException()) {
                    MasAdTabletView.appendParam(requestBuilder, "e", "1");
                }
                url = requestBuilder.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * HTMLViewをセットアップ
     */
    private void initView() {
        // 背景色を透明
        setBackgroundColor(Color.TRANSPARENT);

        // retryCount and adStatus are not reset here; start() resets them.
        stopped = false;
        adLoaded = false;

        // Permission results are cached in static fields and read later by loadAd,
        // buildRequestUrl, checkCarrier and the storage setup below.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_DENIED) {
            hasInternetPermission = false;
        } else {
            hasInternetPermission = true;
        }
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_DENIED) {
            hasNetworkStatePermission = false;
        } else {
            hasNetworkStatePermission = true;
        }
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_DENIED) {
            hasPhoneStatePermission = false;
        } else {
            hasPhoneStatePermission = true;
        }
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            hasStoragePermission = false;
        } else {
            hasStoragePermission = true;
        }
        //設定を取得
        Resources r = context.getResources();
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Banner height is 90 design pixels scaled by the shorter side over DESIGN_WIDTH; e.g.
        // 1280×800 gives 800 / 728 ≈ 1.099 and 98 pixels after truncation.
        int smallDesignSize = width <= height ? width : height;
        float mag = smallDesignSize / (float)MasAdTabletView.DESIGN_WIDTH;

        webView = new WebView(context);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayoutParams( new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
                (int)(mag * 90)));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVisibility(View.VISIBLE);
        webView.clearCache(true);
        addView(webView);

        // storage is static and replaced on each initView, so all views share the latest one; null
        // without WRITE_EXTERNAL_STORAGE turns off cookie persistence.
        if (MasAdTabletView.hasStoragePermission) {
            storage = new MasAdTabletExternalStorage(this);
        } else {
            Log.i("MasAdTabletView", "WRITE_EXTERNAL_STORAGE Permission missing in manifest");
            storage = null;
        }

        // createInstance must run before the CookieSyncManager.getInstance calls in start, stop,
        // destroy and the bridge.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().removeExpiredCookie();

    }

    /**
     * パラメータを追加
     *
     * @param requestBuilder
     * @param key
     * @param value
     */
    private static void appendParam(StringBuilder requestBuilder, String key, String value) {
        // Only the value is percent-encoded by Uri.encode; the key is appended as is.
        try {
            if (value != null) {
                if (value.length() > 0) {
                    requestBuilder.append("&").append(key).append("=").append(Uri.encode(value));
                }
            }
        } catch (Exception e) {
            Log.e("MasAdTabletView",
                    "exception caught in MasAdView extend_request_param, " + e.getMessage());
        }
    }

    /**
     * 外部ストレージに画像を保存
     *
     * @param imageBitmap
     */
    boolean saveBitmap(Bitmap imageBitmap) {
        // Writes a quality-100 JPEG named yyyyMMdd_HHmmss.jpg in the external storage root, then
        // registers it with MediaStore; any exception, including a null bitmap, returns false.
        boolean isDone = true;
        try {
            // SDカードのディレクトリを取得
            File extDir = Environment.getExternalStorageDirectory();

            // 現在日時を取得
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.JAPAN );

            // ファイルのパスを設定
            File file = new File(extDir, sdf.format(date) + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                imageBitmap.compress(Bitmap.CompressFormat.JPEG,100, out);
            } finally {
                out.close();
            }
            // 保存したファイルを画像ギャラリーへ登録
            ContentResolver cr = context.getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cv.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            cv.put(MediaStore.Images.Media.TITLE, file.getName());
            cv.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        } catch (Exception e) {
            Log.e("Error", "saveBitmap:" + e.toString());
            isDone = false;
        }
        return isDone;
    }

    /**
     * webデータ（画像）を取得する
     *
     * @param aURL
     * @return
     */
    static Bitmap downloadBitmap(String aURL) {
        // The argument is URL-decoded first; returns null on any network failure, and decodeStream
        // returns null for data that is not an image. Blocks the calling thread.
        Bitmap bitmap = null;
        try {
            URL url = new URL(URLDecoder.decode(aURL, "utf-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDefaultUseCaches(false) ;
            conn.setUseCaches(false) ;
            conn.connect();
            InputStream io = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(io);
            io.close();
            conn.disconnect();
        } catch (Exception e) {
            Log.e("Error", "getBitmapFromURL:" + e.toString());
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Load advertisement from REST end point
     */
    private void loadAd() {
        // Without INTERNET or ACCESS_NETWORK_STATE nothing loads and no retry or failure callback
        // follows.
        if (hasInternetPermission == false) {
            Log.w("MasAdTabletView", "INTERNET Permission missing in manifest");
            return;
        }

        if (hasNetworkStatePermission == false) {
            Log.w("MasAdTabletView", "ACCESS_NETWORK_STATE Permission missing in manifest");
            return;
        }

        // When offline, isNetworkConnected itself calls retryLoad, so an offline attempt uses up a
        // retry.
        if (isNetworkConnected() == false) {
            Log.w("MasAdTabletView", "Need network connect");
        } else {
            if (webView != null) {
                //JAVA Script、Alert、JSCommand許可
                webSettings = webView.getSettings();
                // Clients and bridge are set on each load attempt; the bridge becomes visible to
                // page JavaScript under the given name.
                webSettings.setJavaScriptEnabled(true);
                webView.setWebViewClient(new ZentemexWebViewClient(this));
                webView.setWebChromeClient(new ZentemexWebChromeClient(this));
                webView.addJavascriptInterface(new AndroidBridge(this), "medibaappsdk");
                String requestUrl = buildRequestUrl(context);
                if (requestUrl == null) {
                    // Invalid Parameter
                    Log.w("MasAdTabletView", "Invalid Parameter!");
                } else {
                    webView.loadUrl("https://adc.adnetwork.example/sadr/1.0/?"
                            + requestUrl);
                    // 5秒後に広告の取得状況を確認し、未取得ならリトライ
                    {
                        // An earlier timer is cancelled so one check is pending at most;
                        // adFirstResult cancels this one if the ad arrives in time.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        timer = new Timer();
                        timer.schedule(new AdCheckTimerTask(this), 5000);
                    }
                }
            }
        }
    }

    /**
     * Ad make visible
     */
    final void makeVisible() {
        if (this.getVisibility()!=View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carrierの判定
     */
    private boolean checkCarrier(String carrier) {
        // An unrecognised carrier name leaves the path empty.
        String path = "";
        if (carrier.equals("KDDI")) {
            path = "/iskd/1.0/";
        } else if (carrier.equals("SoftBank")) {
            path = "/issb/1.0/";
        } else if (carrier.equals("NTT DOCOMO")) {
            path = "/isnd/1.0/";
        }
        // With READ_PHONE_STATE the SIM operator name must match exactly; otherwise the server is
        // asked and only a body of exactly OK counts as a match.
        if (MasAdTabletView.hasPhoneStatePermission) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = tm.getSimOperatorName();
            if (carrierName.equals(carrier)) {
                return true;
            }
        } else {
            // create Uri
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("http");
            builder.encodedAuthority("adc.adnetwork.example");
            builder.path(path);
            Uri uri = builder.build();
            String url = uri.toString();
            // A blocking GET on the calling thread with the WebView's user agent; any exception,
            // including a status of 400 or more from CarrierResponseHandler, yields false.
            HttpGet req = new HttpGet(url);

            String response = null;
            DefaultHttpClient httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.useragent",webView.getSettings().getUserAgentString());

            try {
                response = (String) httpClient.execute(req, new CarrierResponseHandler(this)); // execute
            } catch (Exception e) {
                Log.i("MasAdTabletView",
                        "Carrier decision, failed with a connection error.");
            } finally {
                httpClient.getConnectionManager().shutdown(); // shut down the HttpClient
            }
            if (response != null) {
                if(response.equals("OK")) {
                    return true;
                }
            }
            
        }
        return false;
    }

    /**
     * Ad Resize Command Process
     *
     * @return
     */
    final Boolean resizeAd() {
        Log.i("MasAdTabletView","Processing Resize Command...");
        // True only means the layout change was queued on the handler.
        handler.post(new ResizeRunnable(this));
        return true;
    }

    /**
     * Ad PlayVideo Command Process
     *
     * @return
     */
    final Boolean playVideo() {
        Boolean isDone = true;
        Log.i("MasAdTabletView","Processing PlayVideo Command...");
        try {
            // Reads url from the latest command; a missing parameter or no activity to start lands
            // in the catch and returns false.
            String videoURL = URLDecoder.decode((String)commandParams.get("url"), "utf-8");
            Intent nextIntent = new Intent(context, MasTabletVideoView.class);
            nextIntent.putExtra("movieUrl", videoURL);
            context.startActivity(nextIntent);
            // videoPlaying makes onWindowVisibilityChanged call onVideoPlayerEnd when the view is
            // shown again.
            videoPlaying = true;
            if (adListener != null) {
                adListener.onVideoPlayerStart();
            }
        } catch (Exception e) {
            Log.e("Error", "processPlayVideoCommand:"+e.toString());
            isDone = false;
        }
        return isDone;
    }

    /**
     * Ad Check for network connections
     *
     * @return
     */
    final boolean isNetworkConnected() {
        // Has side effects: connected makes the view visible, while no active or unconnected
        // network sets adStatus to 0 and calls retryLoad; onLoadResource calls this for every
        // resource.
        boolean isNetworkConnect = false;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info!=null) {
            if(info.isConnected()) {
                isNetworkConnect = true;
                makeVisible();
            } else {
                isNetworkConnect = false;
                adStatus=0;
                retryLoad();
            }
        }
        else {
            isNetworkConnect = false;
            adStatus=0;
            retryLoad();
        }
        return isNetworkConnect;
    }

    /**
     * Ad RetryLoad
     */
    final void retryLoad() {
        // From start(): retryCount goes 0 → 1 → 2 with a loadAd each time, and the next call
        // reports onFailedToReceiveAd, so one load plus two retries; only start() resets the
        // count.
        if (webView != null) {
            webView.stopLoading();
            // AdLoadStartedFlagが立っている場合
            if (adLoaded && retryCount>=2) {
                webView.loadUrl("javascript:stopRequest()");
            }
        }
        if (retryCount >= 2){
            if (timer!=null) {
                timer.cancel();
                timer = null;
            }
            // 失敗
            if (adListener != null) {
                adListener.onFailedToReceiveAd();
            }
        } else {
            retryCount++;
            // A status already at 1 uses up a retry without reloading.
            if (adStatus != 1) {
                //adLoad
                loadAd();
            }
        }
    }

    /**
     * Destroy the Ad.
     */
    public void destroy() {
        CookieSyncManager.getInstance().stopSync();
        // Cancelling the timer keeps a pending status check from starting retries after teardown.
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
        if (webView != null && adLoaded) {
            webView.loadUrl("javascript:stopRequest()");
            webView.stopLoading();
        }
        adLoaded = false;
        if (webView != null) {
            removeView(webView);
            webView.destroy();
        }
        webView = null;
    }

    /**
     * Get the Ad SID.
     *
     * @return SID
     */
    public String getSid() {
        return sid;
    }

    /**
     * docomo 端末の判定
     *
     * @return true docomo 端末、false その他
     */
    public boolean isDocomo() {
        return checkCarrier("NTT DOCOMO");
    }

    /**
     * KDDI 端末の判定
     *
     * @return true KDDI 端末、false その他
     */
    public boolean isKddi() {
        return checkCarrier("KDDI");
    }

    /**
     * Softbank 端末の判定
     *
     * @return true Softbank 端末、false その他
     */
    public boolean isSoftbank() {
        return checkCarrier("SoftBank");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // These calls are sent only once adLoaded is set, so the page's refresh interval runs only
        // while the window has focus.
        if (hasWindowFocus) {
            // フォーカスONの時
            if (webView != null && adLoaded) {
                webView.loadUrl("javascript:startRequestInterval()");
            }
        } else {
            // フォーカスOFFの時
            if (webView != null && adLoaded) {
                 webView.loadUrl("javascript:stopRequest()");
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Becoming visible again is how returns from the in-app browser and video player are
        // noticed: their flags trigger the close callback once and are then cleared.
        if (visibility == View.VISIBLE) {
            // 表示の時
            if (webView != null && adLoaded) {
                webView.loadUrl("javascript:startRequestInterval()");
            }
            if (browserOpened) {
                // InternalBroserから戻ってきた
                if (adListener != null) {
                    adListener.onInternalBrowserClose();
                }
                browserOpened = false;
            }
            if (videoPlaying) {
                // VideoPlayerから戻ってきた
                if (adListener != null) {
                    adListener.onVideoPlayerEnd();
                }
                videoPlaying = false;
            }
        } else {
            // 非表示の時
            if ( (visibility == View.INVISIBLE || visibility == View.GONE)
                    && webView != null && adLoaded ) {
                webView.loadUrl("javascript:stopRequest()");
            }
        }
    }

    /**
     * Set the Ad listener
     *
     * @param adListener
     */
    public void setAdListener(MasAdTabletListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Set the Ad sid
     *
     * @param sid
     */
    public void setSid(String sid) {
        // Must be set before start(); an empty sid makes buildRequestUrl return null and loadAd
        // log Invalid Parameter.
        this.sid = sid;
    }

    /**
     * アクティビティに復帰時
     */
    public void start() {
        stopped = false;
        // Resets retry state so each start gets the full two retries.
        this.retryCount = 0;
        adStatus=0;
        if (webView == null) {
            initView();
        }
        // Stored cookies reach CookieManager before any load so the ad request carries them.
        if (storage != null && storage.isExists()) {
            // 外部メモリからCookieを読み込む
            String cookieVal = storage.readSDcard();
            storage.setCookie("http://adc.adnetwork.example/sadr/1.0/", cookieVal);
        }
        // A page that already loaded only restarts its requests; otherwise a fresh loadAd runs.
        if (webView != null && adLoaded) {
            webView.loadUrl("javascript:startRequest()");
        } else {
            loadAd();
        }
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * アクティビティを離れた時
     */
    public void stop() {
        // stopped makes ZentemexWebViewClient halt every further resource load until start()
        // clears it.
        stopped = true;
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
        if (webView != null && adLoaded) {
            webView.loadUrl("javascript:stopRequest()");
            webView.stopLoading();
        }
        CookieSyncManager.getInstance().stopSync();
    }
}
