package com.melvovel.traincontrolroomfree;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.io.FileOutputStream;

/**
 * Starts the game as the host would: mvn -q test -Dtest=Start -Dtaps="900,350;680,200"
 * Each tap is a point on the 1040x640 virtual board, sent a second apart; the last frame goes to
 * target/screen.png.
 */
@Config(shadows = ShadowCanvasSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends Host {

	@Test
	public void start() throws Exception {
		launch();
		ShadowCanvasSurfaceView.CanvasHolder holder = ((ShadowCanvasSurfaceView) Shadow.extract(v)).holder;

		holder.created();
		Thread.sleep(1000);
		String taps = System.getProperty("taps", "");
		for (String tap : taps.split(";")) {
			if (tap.trim().isEmpty()) continue;
			String[] xy = tap.split(",");
			tapAt(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			Thread.sleep(1000);
		}
		Bitmap frame = holder.lastFrame();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("mode=" + v.mode + " stage=" + v.stage + " money=" + v.money
				+ " time=" + v.etime / 10);
		holder.destroyed();
	}
}
