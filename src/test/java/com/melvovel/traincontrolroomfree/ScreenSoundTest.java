/*
 * Checks how Screen scales the 1040x640 board to the display and how it caps its layer and text
 * queues, then checks SESound's stack of queued effects.
 */
package com.melvovel.traincontrolroomfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;

/** The Screen's frame queues and the sound effects' queue. */
public class ScreenSoundTest extends Host {

	@Test
	public void theBoardFitsTheScreenAndAFrameEmptiesItsCappedQueues() {
		launch();
		Screen s = v.map.screen;
		assertEquals(710f / 640, s.getGScale(), 1e-6);	// 800 less the banner's 90
		// 1040 × 710 / 640 = 1153.75, cut to 1153.
		assertEquals(1153, s.dst.right);

		s.init();
		Bitmap b = v.moneyB;
		// Pushes past LNUM are dropped, so stackp stops at LNUM.
		for (int i = 0; i < Screen.LNUM + 10; i++) s.putChar(b, 0, 0);
		assertEquals(Screen.LNUM, s.stackp);
		for (int i = 0; i < Screen.TEXTNUM - 1; i++) s.putText("x", 0, 0, Screen.WHITE);
		// With one text place left, a call that needs two adds nothing.
		s.putTextTitleStage("1", 0, 0);	// needs two places
		assertEquals(Screen.TEXTNUM - 1, s.textnum);
		s.putText("x", 0, 0, Screen.RED);
		s.putText("y", 0, 0, Screen.RED);
		// The first red "x" takes the last place and "y" is dropped.
		assertEquals(Screen.TEXTNUM, s.textnum);
		assertEquals("x", s.dtext[Screen.TEXTNUM - 1].text);

		s.drawCharas(null);	// no canvas: nothing drawn, nothing dropped
		assertEquals(Screen.LNUM, s.stackp);
		s.drawCharas(new Canvas(Bitmap.createBitmap(1153, 710, Bitmap.Config.ARGB_8888)));
		assertEquals(0, s.stackp);
		assertEquals(0, s.textnum);
		// Drawing also clears the layers' bitmap references.
		assertNull(s.ly[0].bmap);
	}

	@Test
	public void queuedEffectsPlayOneAFrameTheLatestFirstAndAtMostSixtyFour() {
		launch();
		SESound se = v.se;
		se.pushSE(SESound.COIN);
		// HORN is pushed last and plays first; each loop plays one effect.
		se.pushSE(SESound.HORN);
		se.loop();
		assertTrue(played(R.raw.horn));
		assertFalse(played(R.raw.coin));
		se.loop();
		assertTrue(played(R.raw.coin));
		shadowOf(se.sp).clearPlayed();
		se.loop();
		assertFalse(played(R.raw.coin));

		for (int i = 0; i < 70; i++) se.pushSE(SESound.GONG);
		// The stack keeps 64 pushes and drops the other 6.
		assertEquals(64, se.bc);
		// playSE plays at once, without the full queue.
		se.playSE(SESound.BELL);
		assertTrue(played(R.raw.bell));
	}
}
