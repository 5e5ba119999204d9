/*
 * Tests the tablet ad view's life cycle: the request URL it builds on start, and the retries a
 * check task makes before it reports failure. It also covers how focus, visibility, stop and start
 * pause and resume the page's refresh, and the alert handling. Further tests show the sid and
 * permissions a start needs, when the storage flag e=1 goes into the request, and how the carrier
 * checks answer.
 */
package zentemex.ad.sdk.android.openx.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.JsResult;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

/** The view's request, retries, refresh on focus and visibility, and the carrier check. */
public class MasAdTabletViewTest extends AdHost {

	@Test
	public void startLoadsTheRequestAndReportsTheFailureAfterTwoRetries() {
		view(PERMISSIONS).setSid("12345");
		view.start();
		String request = loaded();
		assertTrue(request.startsWith("https://adc.adnetwork.example/sadr/1.0/?&auid=12345&sdk_type=1&sdk_ver=1.1.2"));
		// e=1 appears here because storage has every permission it needs and no KSL error.
		assertTrue(request.endsWith("&format=html&is_first=true&network_type=carrier&e=1"));

		// The first two checks without an ad each reload the same request and tell the listener
		// nothing. The third reports failed and clears the timer.
		for (int i = 0; i < 2; i++) {
			view.webView.loadUrl("about:blank");
			new AdCheckTimerTask(view).run();	// five seconds on, no ad yet
			assertEquals(request, loaded());
		}
		assertTrue(events.isEmpty());
		new AdCheckTimerTask(view).run();
		loaded();
		assertEquals(Arrays.asList("failed"), events);
		assertNull(view.timer);
	}

	@Test
	public void focusAndVisibilityStartAndStopTheRefreshOfALoadedAd() {
		view(PERMISSIONS).setSid("12345");
		view.start();
		page().adFirstResult();
		view.onWindowFocusChanged(false);
		assertEquals("javascript:stopRequest()", loaded());
		view.onWindowFocusChanged(true);
		assertEquals("javascript:startRequestInterval()", loaded());
		view.onWindowVisibilityChanged(View.GONE);
		assertEquals("javascript:stopRequest()", loaded());
		view.browserOpened = true;
		// Returning to view while the browser was open also reports browserClose.
		view.onWindowVisibilityChanged(View.VISIBLE);
		assertEquals("javascript:startRequestInterval()", loaded());
		assertTrue(events.contains("browserClose"));

		view.stop();
		assertTrue(view.stopped);
		assertEquals("javascript:stopRequest()", loaded());
		// A start after stop resumes the page's requests by script instead of loading the request
		// URL again.
		view.start();
		assertEquals("javascript:startRequest()", loaded());
		view.destroy();
		assertNull(view.webView);
		view = null;
	}

	@Test
	public void thePagesAlertIsBlockedAndAnsweredSoItsScriptGoesOn() {
		view(PERMISSIONS).setSid("12345");
		view.start();
		// onJsAlert returns true, so no dialog is shown, and cancels the result, so the page's
		// waiting script carries on.
		JsResult result = new JsResult(r -> {});
		assertTrue(shadowOf(view.webView).getWebChromeClient().onJsAlert(view.webView, "", "hi", result));
		assertTrue(shadowOf(result).wasCancelled());
	}

	@Test
	public void noSidOrAMissingPermissionLoadsNothing() {
		// Without an sid, start loads nothing; the same holds when the network state permission is
		// denied.
		view(PERMISSIONS).start();
		assertNull(loaded());

		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		view = new MasAdTabletView(activity);
		view.setSid("12345");
		view.start();
		assertNull(loaded());
	}

	@Test
	public void eIsAskedOnlyWhileTheStorageHasNoKslError() {
		view(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE).setSid("12345");
		view.start();
		assertFalse(loaded().contains("&e=1"));	// no storage permission, no storage
		view.stop();

		view(PERMISSIONS).setSid("12345");
		File ksl = dir("zentemex.txt.ksf");
		// A directory in the KSL file's place makes the read fail, which sets the KSL error flag
		// and drops e=1 from the request.
		assertTrue(ksl.mkdirs());	// a file KSL can't read
		view.start();
		assertTrue(MasAdTabletView.storage.hasKSLException());
		assertFalse(loaded().contains("&e=1"));
	}

	@Test
	public void theCarrierIsTheSimOperatorOrTheServersAnswerWhichFailsToFalse() {
		view(PERMISSIONS).setSid("12345");
		// With no server to answer, the check falls back to false.
		assertFalse(view.isDocomo());	// before start() too
		view.start();
		assertFalse(view.isDocomo());	// no server to ask
		view.stop();

		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		view = new MasAdTabletView(activity);
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Once the phone state permission is granted, the SIM operator name alone decides the
		// carrier, and only the matching check is true.
		shadowOf(tm).setSimOperatorName("KDDI");
		assertTrue(view.isKddi());
		assertFalse(view.isDocomo());
		assertFalse(view.isSoftbank());
	}
}
