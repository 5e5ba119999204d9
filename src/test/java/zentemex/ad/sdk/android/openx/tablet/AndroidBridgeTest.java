/*
 * Drives a started ad view's page bridge the way its page would call it, and checks the listener
 * events, launched intents, web view height, visibility and scripts that follow. Each test takes
 * its bridge from loadedPage, which gives the view an sid before starting it. The cookie test then
 * reads the storage that the first result fills.
 */
package zentemex.ad.sdk.android.openx.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The page's bridge: results, clicks and mraid commands, as the page calls them. */
public class AndroidBridgeTest extends AdHost {

	static final String URL = "http%3A%2F%2Fadnetwork.example%2Fa.html";

	AndroidBridge loadedPage() {
		view(PERMISSIONS).setSid("12345");
		view.start();
		return page();
	}

	@Test
	public void resultsReachTheListenerAndTheFirstKeepsTheCookies() {
		AndroidBridge page = loadedPage();
		CookieManager.getInstance().setCookie(BASE, "MNS_u=abc");
		page.adFirstResult();
		// Code 1 is reported as a successful refresh and 0 as a failed one, after the first
		// result's receive event.
		page.adRefreshResult(1);
		page.adRefreshResult(0);
		loaded();
		assertEquals(Arrays.asList("receive", "refreshed", "refreshFailed"), events);
		assertEquals(1, view.adStatus);
		assertTrue(view.adLoaded);
		assertNull(view.timer);
		assertTrue(MasAdTabletView.storage.readSDcard().contains("\"MNS_u\":\"abc<,>"));
	}

	@Test
	public void clicksOpenTheInternalBrowserOrAViewAndAnInvalidUrlNothing() {
		AndroidBridge page = loadedPage();
		// Type 1 opens the in-app browser activity with the decoded address as its url extra,
		// marks the browser open and reports browserOpen. Type 2 sends a view intent instead.
		page.adClicked(1, URL);
		Intent internal = started();
		assertEquals(MasAdTabletClickWebview.class.getName(), internal.getComponent().getClassName());
		assertEquals("http://adnetwork.example/a.html", internal.getStringExtra("url"));
		assertTrue(view.browserOpened);
		assertEquals(Arrays.asList("browserOpen"), events);

		page.adClicked(2, URL);
		Intent external = started();
		assertEquals(Intent.ACTION_VIEW, external.getAction());
		assertEquals("http://adnetwork.example/a.html", external.getDataString());

		// An address that can't be parsed launches no activity at all.
		page.adClicked(1, "not a url");
		assertNull(started());
	}

	@Test
	public void mraidCommandsResizeCloseHideShowAndOpen() {
		AndroidBridge page = loadedPage();
		int height = view.webView.getLayoutParams().height;
		// The 90px banner height scaled by the screen height over the 728 design width, in integer
		// math: 800 * 90 = 72000, and 72000 / 728 = 98.9, truncated to 98.
		assertEquals(800 * 90 / 728, height);

		page.processMadMraidCommand("mraid://ready");
		assertEquals("javascript:mraidview.fireReadyEvent()", loaded());
		page.processMadMraidCommand("mraid://expand");	// no query string: the resize fallback
		loaded();
		assertEquals(800, view.webView.getLayoutParams().height);
		assertFalse(view.expandRequested);
		// Close restores the banner height saved before the resize and restarts the page's
		// requests.
		page.processMadMraidCommand("mraid://close");
		assertEquals("javascript:startRequest()", loaded());
		assertEquals(height, view.webView.getLayoutParams().height);
		// Given only a width, the resize still sets the height to the full 800.
		page.processMadMraidCommand("mraid://resize?w=300");
		loaded();
		assertEquals(800, view.webView.getLayoutParams().height);

		// Hide both hides the view and stops it; show reverses both.
		page.processMadMraidCommand("mraid://hide");
		loaded();
		assertEquals(View.GONE, view.getVisibility());
		assertTrue(view.stopped);
		page.processMadMraidCommand("mraid://show");
		loaded();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertFalse(view.stopped);

		page.processMadMraidCommand("mraid://open?url=" + URL);
		assertEquals("http://adnetwork.example/a.html", started().getDataString());
		// The service command's answer is the page's nativeCallComplete callback.
		page.processMadMraidCommand("mraid://service");
		assertEquals("javascript:mraidview.nativeCallComplete();", loaded());
	}

	@Test
	public void mraidPlaysVideoExpandsToTheBrowserAndReportsAPictureThatCantBeStored() {
		AndroidBridge page = loadedPage();
		page.processMadMraidCommand("mraid://playVideo?url=http%3A%2F%2Fadnetwork.example%2Fm.mp4");
		Intent video = started();
		assertEquals(MasTabletVideoView.class.getName(), video.getComponent().getClassName());
		assertEquals("http://adnetwork.example/m.mp4", video.getStringExtra("movieUrl"));
		// Coming back into view after the video activity ends the video, so videoStart and
		// videoEnd arrive together and in that order.
		view.onWindowVisibilityChanged(View.VISIBLE);
		assertEquals(Arrays.asList("videoStart", "videoEnd"), events);

		page.processMadMraidCommand("mraid://expand?url=" + URL);
		Intent expanded = started();
		assertEquals(MasAdTabletClickWebview.class.getName(), expanded.getComponent().getClassName());
		assertEquals("http://adnetwork.example/a.html", expanded.getStringExtra("url"));

		// Saving the picture fails under the test, and the failure shows up only as an alert with
		// that message.
		page.processMadMraidCommand("mraid://storePicture?url=http%3A%2F%2Fadnetwork.example%2Fp.jpg");
		assertEquals("画像の保存に失敗しました", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void theScaleIsTheOrientationAndTheScreenOverTheDesignWidth() {
		// The scale string is orientation, screen width over 728, and screen height over 728,
		// joined by commas. On a 1280 by 800 landscape screen that gives 2, 1.758 and 1.099.
		String[] scale = loadedPage().getAdViewScale().split(",");
		assertEquals("2", scale[0]);	// landscape
		assertEquals(1280 / 728f, Float.parseFloat(scale[1]), 1e-5);
		assertEquals(800 / 728f, Float.parseFloat(scale[2]), 1e-5);
	}
}
