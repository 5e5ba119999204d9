package zentemex.ad.sdk.android.openx.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ad view in a plain Activity: mvn -q test -Dtest=AdViewExample
 * The ad server is not rebuilt and the WebView fetches nothing, so the page's part is played by
 * calling the bridge that the view hands the page ("medibaappsdk"), as the page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AdViewExample {

	@Test
	public void example() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MasAdTabletView adView = new MasAdTabletView(activity);
		activity.setContentView(adView);

		adView.setSid("12345");
		adView.setAdListener(new MasAdTabletListener() {
			public void onReceiveAd() { System.out.println("event: onReceiveAd"); }
			public void onFailedToReceiveAd() { System.out.println("event: onFailedToReceiveAd"); }
			public void onReceiveRefreshedAd() { System.out.println("event: onReceiveRefreshedAd"); }
			public void onFailedToReceiveRefreshedAd() { System.out.println("event: onFailedToReceiveRefreshedAd"); }
			public void onInternalBrowserOpen() { System.out.println("event: onInternalBrowserOpen"); }
			public void onInternalBrowserClose() { System.out.println("event: onInternalBrowserClose"); }
		});
		adView.start();
		System.out.println("request: " + shadowOf(adView.webView).getLastLoadedUrl());

		// The page's part
		AndroidBridge page = (AndroidBridge) shadowOf(adView.webView).getJavascriptInterface("medibaappsdk");
		page.adFirstResult();
		page.processMadMraidCommand("mraid://expand?url=http%3A%2F%2Fadnetwork.example%2Flanding.html");
		shadowOf(Looper.getMainLooper()).idle();

		Intent opened = shadowOf(activity).getNextStartedActivity();
		System.out.println("opened: " + opened.getComponent().getShortClassName() + " on " + opened.getStringExtra("url"));
		adView.stop();
		adView.destroy();
	}
}
