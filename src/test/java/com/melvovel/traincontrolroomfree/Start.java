package com.melvovel.traincontrolroomfree;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Starts the game as the host would: mvn -q test -Dtest=Start -Dtaps="900,350;680,200"
 * Each tap is a point on the 1040x640 virtual board, sent a second apart; the last frame goes to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ShadowCanvasSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.MySurfaceView view = activity.mySV;
		ShadowCanvasSurfaceView.CanvasHolder holder = ((ShadowCanvasSurfaceView) Shadow.extract(view)).holder;

		holder.created();
		Thread.sleep(1000);
		String taps = System.getProperty("taps", "");
		for (String tap : taps.split(";")) {
			if (tap.trim().isEmpty()) continue;
			String[] xy = tap.split(",");
			float x = Float.parseFloat(xy[0].trim()) * view.gScale;
			float y = Float.parseFloat(xy[1].trim()) * view.gScale;
			long now = SystemClock.uptimeMillis();
			view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
			Thread.sleep(1000);
		}
		Bitmap frame = holder.lastFrame();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("mode=" + view.mode + " stage=" + view.stage + " money=" + view.money
				+ " time=" + view.etime / 10);
		holder.destroyed();
	}
}
