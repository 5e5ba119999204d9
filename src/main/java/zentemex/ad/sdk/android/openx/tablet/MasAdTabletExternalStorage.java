/*
 * Keeps the ad cookies in a file on external storage so they outlast the WebView session.
 * getCookie merges live WebView cookies for the known names with stored values; writeSDcard writes
 * that JSON to a plain file and converts it through KSL into a .ksf file; readSDcard reads the
 * .ksf back for setCookie to push into CookieManager. Stored values have the form value<,>expires.
 * Reads and writes share a lock file, and each removes the plain file when done, so the plain copy
 * exists only during a write. A failure sets hasError, which blocks writes until a read gets the
 * lock.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zentemex.jp.KSL;
import com.zentemex.jp.KSLException;
import com.zentemex.jp.KSLOutputStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad ExternalStorage
 */
public class MasAdTabletExternalStorage {
    /**
     * Supplies the Context that ksl() passes to KSL.get.
     */
    final MasAdTabletView owner;
    private String filePath = "";
    private String lockPath = "";
    private boolean hasError = false;
    private final Map cookieDefaults = new DefaultCookieMap(this);

    /**
     * Constructor
     * @param _owner owner
     */
    MasAdTabletExternalStorage(MasAdTabletView _owner) {
        owner = _owner;
        // ディレクトリ準備
        filePath = Environment.getExternalStorageDirectory().getPath() + "/com.zentemex.directory/zentemex.txt";
        // The lock file sits beside the data file; creating it is the mutual-exclusion step in
        // readSDcard and writeSDcard.
        lockPath = Environment.getExternalStorageDirectory().getPath() + "/com.zentemex.directory/lock.tmp";
    }

    /**
     * decode the stored file
     * 
     * @return ファイルの内容
     */
    public String decode() {
        String decodeStr = null;
        // The text comes back joined without line breaks by isToStr; a name without the .ksf
        // suffix gives null.
        String encodedFile = encodeFileName(filePath);
        if(isEncodedFile(encodedFile)) {
            InputStream kslResult = ksl().openFileReadOnly(encodedFile);
            decodeStr = isToStr(kslResult);
        }
        return decodeStr;
    }

    /**
     * ファイルの削除
     *
     * @param fileName ファイル名
     * @return 処理の成功可否
     */
    public boolean delete(String fileName) {
        // Deleting a file that is not there counts as success.
        boolean ret=true;
        File cFile = new File(fileName);
        if (cFile.exists()) {
            ret=cFile.delete();
        }
        return ret;
    }

    /**
     * ファイルを暗号化ファイルに変換・保存
     *
     * @return 元ファイルが開けなかった場合、または書き込みに失敗した場合false
     */
    public boolean encode() {
        String encodeFile = encodeFileName(filePath);
        FileInputStream inputStream = null;
        try {
            // Returns false when the plain file does not exist, before any KSL file is opened.
            inputStream = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            Log.i("MasAdTabletExternalStorage", "encode:FileNotFoundException");
            return false;
        }
        // 暗号化ストリームを取得
        KSLOutputStream kslStream = ksl().openFile(encodeFile, 4, 0);
        try {
            byte [] buf = new byte[1024];
            int len = 0;
            // Copies the plain file into the KSL stream in chunks of up to 1024 bytes; read
            // returns -1 at the end, which ends the loop.
            while((len = inputStream.read(buf)) > 0){
                // 暗号化ファイルに出力する
                kslStream.write(buf, 0, len);
            }
            kslStream.close();
            inputStream.close();
        } catch (IOException e) {
            // On a read or write error both streams are closed and false is returned.
            Log.i("MasAdTabletExternalStorage", "encode:IOException");
            try {
                kslStream.close();
                inputStream.close();
            } catch (IOException ce) {
                Log.i("MasAdTabletExternalStorage", "encode:IOException");
            }
            return false;
        }
        return true;
    }

    /**
     * file名をKSLファイル名に変換
     * 
     * @param fileName 変換元ファイル名
     * @return 暗号化読み込みファイル名
     */
    public String encodeFileName(String fileName) {
        // Appends .ksf, e.g. zentemex.txt becomes zentemex.txt.ksf.
        return fileName + ".ksf";
    }

    /**
     * Cookie情報を文字列に変換して取得
     *
     * @param baseUrl
     * @return 取得した文字列、Cookie情報がない場合NULL
     */
    @SuppressWarnings("unchecked")
    public String getCookie(String baseUrl) {
        JSONObject json;
        // Only names in cookieDefaults are kept; a stored value wins over the live one, and
        // getValExp falls back to the live value once its expiry passes. E.g. a live mns_at=abc
        // with nothing stored gives "abc<,>" plus an expiry 30 days ahead.
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(baseUrl);
        Map jsonMap = new HashMap();
        // No live cookie for baseUrl, or a JSON error, yields null rather than an empty object.
        if (cookie != null) {
            try {
                String cookieVal = "{}";
                if (isExists()) {
                    cookieVal = readSDcard();
                }
                json = new JSONObject(cookieVal);
                // Limit -1 keeps empty trailing pieces; splitting on = at most once keeps a value
                // containing = whole.
                for (String dCookie : cookie.split(";", -1)) {
                    String[] parts = dCookie.trim().split("=", 2);
                    if (cookieDefaults.containsKey(parts[0])) {
                        String sdCookie = !json.isNull(parts[0]) ? json.getString(parts[0]) : parts[1];
                        String[] valExp = getValExp(sdCookie, parts[1], (Integer) cookieDefaults.get(parts[0]));
                        jsonMap.put(parts[0], valExp[0] + "<,>" + valExp[1]);
                    }
                }
            } catch (JSONException e) {
                Log.i("MasAdTabletExternalStorage", "getCookie:JSONException");
            }
        }
        return jsonMap.isEmpty() ? null : new JSONObject(jsonMap).toString();
    }

    /**
     * Cookie情報をJSONObjectに変換して取得
     *
     * @param baseUrl
     * @return 取得したオブジェクト、Cookie情報がない場合NULL
     */
    public JSONObject getCookieJson(String baseUrl) {
        // Null when getCookie found nothing or its string fails to parse.
        JSONObject json = null;
        String jsonStr = this.getCookie(baseUrl);
        try {
            if (jsonStr != null) {
                json = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            Log.i("MasAdTabletExternalStorage", "getCookieJson:parseException");
        }
        return json;
    }

    /**
     * expires の取得
     *
     * @param max_age
     * @return expiresの日時、max_ageが0の場合はnull
     */
    public Date getExpiresDate(Integer max_age) {
        Date expires = null;
        if (max_age == 0) {
            // max_ageの指定がない場合
            return expires;
        }
        // 現在日時に無効時間を加算する
        Calendar cal = Calendar.getInstance();
        // Adds max_age calendar days, not seconds, e.g. 30 gives a date 30 days from now.
        cal.add(Calendar.DATE, max_age);
        expires = cal.getTime();
        return expires;
    }

    /**
     * SDCard情報のValue, 有効期限取得
     *
     * @param sdCookie SDCardに保存してある情報
     * @param dValue JavaScriptからの情報
     * @param max_age 有効期限
     * @return value,有効期限の配列
     */
    public String[] getValExp(String sdCookie, String dValue, int max_age) {
        // Same GMT cookie-expires pattern with US names that isExpired parses, so values written
        // here read back.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss Z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String[] part = new String[2];
        // A stored value without <,> has no expiry, so the live dValue is used and given a fresh
        // one.
        if (sdCookie.contains("<,>")) {
            part = sdCookie.split("<,>", 2);
        } else {
            part[0] = dValue;
            part[1] = "";
        }
        // An expired or unparseable expiry also falls back to dValue; a max_age of 0 leaves the
        // expiry empty, so that entry counts as expired again on the next merge.
        if (isExpired(part[1])) {
            part[0] = dValue;
            Date expires = getExpiresDate(max_age);
            part[1] = expires != null ? sdf.format(expires) : "";
        }
        return part;
    }

    /**
     * KSLの例外時の判定
     *
     * @return 例外発生の判定
     */
    public boolean hasKSLException() {
        // Reflects the last readSDcard or writeSDcard outcome; buildRequestUrl sends e=1 only
        // while this is false.
        return hasError;
    }

    /**
     * ファイル名がKSLファイルかの判定
     * 
     * @param fileName 判定するファイル名
     * @return KSLファイルの判定
     */
    public boolean isEncodedFile(String fileName) {
        // Case-sensitive suffix check for .ksf.
        boolean ret = true;
        String query = ".ksf";
        if(fileName.endsWith(query)){
            ret = true;
        }else{
            ret = false;
        }
        return ret;
    }

    /**
     * 暗号化ファイルの存在判定
     * 
     * @return ファイルの存在
     */
    public boolean isExists() {
        // Checks only the .ksf file, since the plain file is deleted after each read and write.
        return new File(encodeFileName(filePath)).exists();
    }

    /**
     * Cookie有効期限の検証
     *
     * @param exps
     * @return 有効期限
     */
    public boolean isExpired(String exps) {
        // True for null, empty or unparseable text and for a date not after now; only a strictly
        // future date is still valid.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss Z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (exps != null) {
            if (exps.length() > 0) {
                try {
                    long diff = sdf.parse(exps).getTime() - new Date().getTime();
                    if (diff > 0L) {
                        return false;
                    }
                } catch (ParseException e) {
                    Log.i("MasAdTabletExternalStorage", "isExpired:ParseException");
                }
            }
        }
        return true;
    }

    /**
     * InputStreamを文字列に変換して取得
     *
     * @param inputStream
     * @return 変換した文字列(読み込みに失敗した場合はそれまでに読めた分)
     */
    public String isToStr(InputStream inputStream){
        // Uses the platform default charset and drops line breaks, so a multi-line file comes back
        // as one line; the stream is closed either way.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String tmp = "";
        StringBuilder builder = new StringBuilder();
        try{
            while((tmp = reader.readLine())!=null){
                builder.append(tmp);
            }
        }catch(IOException e){
            Log.i("MasAdTabletExternalStorage", "isToStr:IOException");
        } finally {
            try{
                inputStream.close();
            }catch(IOException e){
                Log.i("MasAdTabletExternalStorage", "isToStr:IOException");
            }
        }
        return builder.toString();
    }

    /**
     * KSLInstance取得
     * 
     * @return KSLインスタンス
     */
    public KSL ksl() {
        return KSL.get(owner.context);
    }
    
    /**
     * SDCardから暗号化ファイル情報取得
     *
     * @return 取得した情報(JSONString)
     */
    public String readSDcard() {
        // Returns "{}" when the lock is not obtained, the file is empty or any error occurs, so
        // callers always get a string.
        String cookieVal = "{}";

        // ファイル、ロック取得
        boolean hasLock = true;
        File lockFile = new File(lockPath);
        try {
            // createNewFile is tried up to 7 times as cnt runs from 5 down to -1, with 100 ms
            // sleeps between, about 600 ms; a lock file older than 10 minutes is treated as left
            // behind and deleted so a later try can succeed.
            int cnt = 5;
            while(true) {
                hasLock = lockFile.createNewFile();
                if (hasLock) { break; }
                if (cnt < 0) { break; }
                cnt--;
                // ゾンビ検出
                if (lockFile.lastModified() < (Calendar.getInstance().getTime().getTime() - 10*60*1000L)) {
                    lockFile.delete();
                }
                Thread.sleep(100);
            }
            if (hasLock) {
                // Getting the lock clears hasError, which re-enables writeSDcard after an earlier
                // failure.
                hasError = false;
                cookieVal = decode();
                if (cookieVal.length() > 0) {
                    return cookieVal;
                } else {
                    return "{}";
                }
            }
            hasError = true;
            return "{}";
        } catch (KSLException e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "readSDcard:KSLException " + e.getMessage());
            // For KSL error code 5 the .ksf file is deleted, so isExists is false afterwards and
            // start() stops reading it.
            if (e.getErrorCode() == 5) {
                delete(encodeFileName(filePath));
            }
            return "{}";
        } catch(UnsatisfiedLinkError e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "readSDcard:KSLException " + e.getMessage());
            return "{}";
        } catch(ExceptionInInitializerError e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "readSDcard:KSLException " + e.getMessage());
            return "{}";
        } catch(Exception e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "readSDcard:UnexpectedException " + e.getClass() + ":" + e.getMessage());
            return "{}";
        } finally {
            // ファイル、ロック削除(取得したロックのみ)
            if (hasLock) {
                lockFile.delete();
                delete(filePath);
            }
        }
    }

    /**
     * Cookie情報をセットする
     *
     * @param baseUrl
     * @param vString
     */
    public void setCookie(String baseUrl, String vString) {
        // Writes each default-named entry in the JSON as a cookie on baseUrl, splitting
        // value<,>expires and adding expires only when non-empty; e.g. mns_at "abc<,>D" becomes
        // "mns_at=abc; domain=...; path=/;expires=D;".
        CookieManager cookieManager = CookieManager.getInstance();
        String domain;
        // The domain depends on whether baseUrl contains the beta API host; any other URL gets the
        // ad network's parent domain.
        if (baseUrl.contains("beta.api.ad.adsdk.example")) {
            domain = "beta.api.ad.adsdk.example";
        } else {
            domain = ".adnetwork.example";
        }
        try {
            JSONObject json = new JSONObject(vString);
            Iterator it = cookieDefaults.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                if (!json.isNull((String)entry.getKey())) {
                    String sdCookie = json.getString((String)entry.getKey());
                    String[] part = new String[2];
                    if (sdCookie.contains("<,>")) {
                        part = sdCookie.split("<,>", 2);
                    } else {
                        part[0] = sdCookie;
                        part[1] = "";
                    }
                    String cookie = entry.getKey() + "=" + part[0] + "; domain="
                            + domain + "; path=/;" + (part[1].length() > 0 ? "expires=" + part[1] + ";" : "");
                    cookieManager.setCookie(baseUrl, cookie);
                }
            }
            // isApp=on is set even when none of the default names are present; a JSON parse error
            // skips it.
            cookieManager.setCookie(baseUrl, "isApp=on; domain=" + domain + "; path=/;");
        } catch (JSONException e) {
            Log.i("MasAdTabletExternalStorage", "setCookie:JSONException");
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * SDCardに情報を保存(暗号化ファイルとして)
     *
     * @param vString
     */
    public void writeSDcard(String vString) {
        // Skips null input, which getCookie returns when it found nothing, and any call after a
        // storage error until readSDcard clears it.
        if (vString == null) return;
        if (hasError) return;

        File oFile = new File(filePath);
        // Creates the data directory if needed; if it cannot exist, the FileOutputStream below
        // throws FileNotFoundException, which sets hasError.
        oFile.getParentFile().mkdir();
        boolean hasLock = true;

        // ファイルロック、ロック取得
        File lockFile = new File(lockPath);
        try {
            // Same seven-try lock loop, with stale-lock removal, as readSDcard.
            int cnt = 5;
            while(true) {
                hasLock = lockFile.createNewFile();
                if (hasLock) { break; }
                if (cnt < 0) { break; }
                cnt--;
                // ゾンビ検出
                if (lockFile.lastModified() < (Calendar.getInstance().getTime().getTime() - 10*60*1000L)) {
                    lockFile.delete();
                }
                Thread.sleep(100);
            }
            if (hasLock) {
                // Opening with false truncates, so each write replaces the whole JSON; encode then
                // converts the plain file to .ksf, and the finally block deletes the plain file.
                FileOutputStream fOut = new FileOutputStream(oFile, false);
                OutputStreamWriter osWriter = new OutputStreamWriter(fOut, "UTF-8");
                PrintWriter pWriter = new PrintWriter(osWriter);
                pWriter.write(vString);
                // Close
                pWriter.close();
                osWriter.close();
                fOut.close();
                // 暗号化
                this.encode();
            }
        } catch (FileNotFoundException e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "writeSDcard:FileNotFoundException");
            return;
        } catch (UnsupportedEncodingException e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "writeSDcard:UnsupportedEncodingException");
            return;
        } catch (IOException e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "writeSDcard:IOException");
            return;
        } catch (KSLException e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "writeSDcard:KSLException " + e.getMessage());
            return;
        } catch(UnsatisfiedLinkError e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "writeSDcard:KSLException " + e.getMessage());
            return;
        } catch(ExceptionInInitializerError e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "writeSDcard:KSLException " + e.getMessage());
            return;
        } catch(Exception e) {
            hasError = true;
            Log.i("MasAdTabletExternalStorage", "writeSDcard:UnexpectedException " + e.getClass() + ":" + e.getMessage());
            return;
        } finally {
            if (hasLock) {
                lockFile.delete();
                delete(filePath);
            }
        }
    }

}
