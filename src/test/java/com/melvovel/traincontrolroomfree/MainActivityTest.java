package com.melvovel.traincontrolroomfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.ADG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.DataOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityTest {

	@Before
	public void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	static MainActivity.MySurfaceView launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get().mySV;
	}

	// Robolectric's holder gives no canvas, so a frame's layers stay queued in the Screen.
	static boolean queued(Screen screen, Object bitmap) {
		for (Screen.MyLayer l : screen.ly) if (l.bmap == bitmap) return true;
		return false;
	}

	@Test
	public void launchShowsTheTitleOnStageOnesMap() {
		MainActivity.MySurfaceView v = launch();
		LinearLayout mailLiner = (LinearLayout) ((MainActivity) v.getContext()).findViewById(R.id.mailLiner);
		assertTrue(mailLiner.getChildAt(0) instanceof ADG);
		assertEquals(v, mailLiner.getChildAt(1));
		assertEquals(v.TITLE, v.mode);
		assertEquals(1, v.startStage);
		assertEquals(10, v.clearedStage);
		assertTrue(Arrays.deepEquals(v.map.basemap[1], v.map.map));

		v.doDraw();
		assertTrue(queued(v.map.screen, v.titleB));
		assertTrue(queued(v.map.screen, v.startBar));
		assertTrue(queued(v.map.screen, v.arr[0][0]));	// up: stages 2..10 can be chosen
		assertTrue(queued(v.map.screen, v.arr[1][1]));	// down: grey on stage 1
		assertEquals("1", v.map.screen.dtext[1].text);
	}

	@Test
	public void launchReadsTheClearedStageFromItsFile() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (DataOutputStream out = new DataOutputStream(context.openFileOutput("clearedStage.txt", Context.MODE_PRIVATE))) {
			out.writeInt(3);
		}
		assertEquals(3, launch().clearedStage);
	}
}
