/*
 * Shared setup for the ad view tests. view() grants only the permissions it is given, builds a
 * plain Activity holding a new MasAdTabletView, and records each listener callback in events as a
 * short string, in call order. loaded() and started() idle the main looper before reading, so work
 * the view has posted runs first. page() returns the object the view registered on its WebView
 * under "medibaappsdk", so a test can call it as the page would.
 */
package zentemex.ad.sdk.android.openx.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the ad library's tests: permissions granted as an install would, a plain
 * Activity holding the view, and the listener's events in a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class AdHost {

	/**
	 * The three permissions the view can use, for tests that grant all of them.
	 */
	static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};
	static final String BASE = "http://adc.adnetwork.example/sadr/1.0/";

	final List<String> events = new ArrayList<>();
	Activity activity;
	MasAdTabletView view;

	/**
	 * Grants only the permissions passed in, so a call with fewer of them builds the view without
	 * the rest.
	 */
	MasAdTabletView view(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new MasAdTabletView(activity);
		activity.setContentView(view);
		view.setAdListener(new MasAdTabletListener() {
			public void onReceiveAd() { events.add("receive"); }
			public void onFailedToReceiveAd() { events.add("failed"); }
			public void onReceiveRefreshedAd() { events.add("refreshed"); }
			public void onFailedToReceiveRefreshedAd() { events.add("refreshFailed"); }
			public void onVideoPlayerStart() { events.add("videoStart"); }
			public void onVideoPlayerEnd() { events.add("videoEnd"); }
			public void onInternalBrowserOpen() { events.add("browserOpen"); }
			public void onInternalBrowserClose() { events.add("browserClose"); }
		});
		return view;
	}

	// A file of the view's storage folder on external storage.
	static File dir(String name) {
		// The path sits under the external storage root, in the view's folder.
		return new File(Environment.getExternalStorageDirectory(), "com.zentemex.directory/" + name);
	}

	String loaded() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(view.webView).getLastLoadedUrl();
	}

	AndroidBridge page() {
		return (AndroidBridge) shadowOf(view.webView).getJavascriptInterface("medibaappsdk");
	}

	Intent started() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@After
	public void stopTimer() {
		// view stays null in a test that never called view(), so there is nothing to stop.
		if (view != null) view.stop();
	}
}
