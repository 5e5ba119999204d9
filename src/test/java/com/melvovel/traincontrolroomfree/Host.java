package com.melvovel.traincontrolroomfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for the game's tests: MainActivity as Robolectric builds it on a landscape tablet,
 * taps on the 1040x640 board through the view's onTouchEvent, and frames through doDraw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class Host {

	MainActivity.MySurfaceView v;

	@Before
	public void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	MainActivity.MySurfaceView launch() {
		v = Robolectric.buildActivity(MainActivity.class).setup().get().mySV;
		return v;
	}

	void tapAt(float vx, float vy) {
		long now = SystemClock.uptimeMillis();
		v.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx * v.gScale, vy * v.gScale, 0));
	}

	// The centre of board cell (mx, my).
	void tap(int mx, int my) {
		tapAt(mx * 80 + 40, my * 80 + 40);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) v.doDraw();
	}

	// Runs frames until the mode changes, at most max of them.
	void framesWhile(int mode, int max) {
		for (int i = 0; i < max && v.mode == mode; i++) v.doDraw();
	}

	boolean played(int raw) {
		return shadowOf(v.se.sp).wasResourcePlayed(raw);
	}

	boolean playing(int music) {
		return v.se.bgmPlay[music].isPlaying();
	}

	void play() {
		play(1);
	}

	// Title, the stage arrow, START, a frame of the selection, OK and the countdown: that stage in
	// play with $100.
	void play(int stage) {
		launch();
		for (int i = 1; i < stage; i++) tap(10, 4);
		tap(11, 4);
		frames(1);
		tap(8, 2);
		framesWhile(v.STARTING, 100);
	}
}
