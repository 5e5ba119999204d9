/*
 * Starts the ad library's video player and internal browser with Robolectric on intents that carry
 * their extras, then reads through Robolectric's shadows what each one loaded.
 */
package zentemex.ad.sdk.android.openx.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The video player and the internal browser on their extras. */
@RunWith(RobolectricTestRunner.class)
public class AdActivitiesTest {

	/**
	 * android.R.id.content is the frame that holds the view given to setContentView.
	 */
	static ViewGroup content(Activity activity) {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void theVideoViewPlaysItsMovieUrlAndClosesWhenPaused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasTabletVideoView.class)
				.putExtra("movieUrl", "http://adnetwork.example/m.mp4");
		ActivityController<MasTabletVideoView> controller = Robolectric.buildActivity(MasTabletVideoView.class, intent).setup();
		// The VideoView sits three levels under content: the root layout, then the video layout,
		// then the VideoView itself.
		ViewGroup videoLayout = (ViewGroup) ((ViewGroup) content(controller.get()).getChildAt(0)).getChildAt(0);
		ShadowVideoView video = shadowOf((VideoView) videoLayout.getChildAt(0));
		assertEquals("http://adnetwork.example/m.mp4", video.getVideoURIString());
		// The START state shows that start was called on the view.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Pausing the player finishes its activity.
		controller.pause();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void theInternalBrowserShowsItsUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasAdTabletClickWebview.class)
				.putExtra("url", "http://adnetwork.example/a.html");
		Activity browser = Robolectric.buildActivity(MasAdTabletClickWebview.class, intent).setup().get();
		// The browser's WebView is content's first child, set directly by setContentView.
		WebView web = (WebView) content(browser).getChildAt(0);
		assertEquals("http://adnetwork.example/a.html", shadowOf(web).getLastLoadedUrl());
	}
}
