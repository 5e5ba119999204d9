/*
 * Lists the cookie names the storage keeps, each mapped to a lifetime in days for getExpiresDate;
 * 0 means the cookie gets no expiry.
 */
package zentemex.ad.sdk.android.openx.tablet;

import java.util.HashMap;

/**
 * Default CookieMap
 */
class DefaultCookieMap extends HashMap {

    final MasAdTabletExternalStorage owner;

    DefaultCookieMap(MasAdTabletExternalStorage _owner) {
        owner = _owner;
        super.put("MNS_u", 0);
        super.put("MNS_o", 0);
        super.put("kl_segs", 1);
        super.put("mns_at", 30);
        super.put("mns_at_q", 2);
        super.put("mns_at_o", 30);
        super.put("fq", 0);
    }
}
