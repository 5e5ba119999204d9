/*
 * Turns the carrier-check HTTP response into its body text, decoded as UTF-8, for checkCarrier. A
 * status of 400 or above throws a RuntimeException, which checkCarrier catches and treats as a
 * negative answer.
 */
package zentemex.ad.sdk.android.openx.tablet;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Response Handler implement
 */
class CarrierResponseHandler implements ResponseHandler {

    final MasAdTabletView owner;

    CarrierResponseHandler(MasAdTabletView _owner) {
        owner=_owner;
    }

    public String handleResponse(HttpResponse response) throws IOException {
        StatusLine statusLine = response.getStatusLine();
        if (statusLine.getStatusCode() >= 400) {
            // ステータスエラーの場合
            throw new RuntimeException("NetworkConnection Error Occured.");
        }
        // HTTPレスポンス文字列を返す
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
