/*
 * Drives the game from the title to game over through MainActivity as Robolectric builds it, using
 * the host class's taps and frames, and checks modes, money, stages, sounds and the bitmaps a
 * frame queues. Layers stay queued in the map's Screen after a frame, so frame() empties the queue
 * before drawing and drawn() then sees only that frame. The cleared stage lives in the private
 * file clearedStage.txt as one int. The DataOutput and DataInput helpers here seed and read that
 * file in the same format the game uses.
 */
package com.melvovel.traincontrolroomfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.ADG;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

/** The game from the title to game over, through MainActivity as Robolectric builds it. */
public class MainActivityTest extends Host {

	// Robolectric's holder gives no canvas, so one frame's layers stay queued in the Screen.
	boolean drawn(Object bitmap) {
		// Compares by identity over the first stackp layers only, so a bitmap counts only if this
		// frame queued that exact object.
		Screen screen = v.map.screen;
		for (int i = 0; i < screen.stackp; i++) if (screen.ly[i].bmap == bitmap) return true;
		return false;
	}

	/**
	 * Without init the capped layer queue fills over several frames, and layers pushed past the
	 * cap are dropped, so a later bitmap could go missing.
	 */
	void frame() {
		v.map.screen.init();
		v.doDraw();
	}

	/**
	 * Writes one 4-byte big-endian int, and MODE_PRIVATE replaces the file's old content, so a
	 * later launch reads exactly this stage.
	 */
	static void writeClearedStage(int stage) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (DataOutputStream out = new DataOutputStream(context.openFileOutput("clearedStage.txt", Context.MODE_PRIVATE))) {
			out.writeInt(stage);
		}
	}

	/**
	 * readInt throws EOFException if the file holds fewer than 4 bytes.
	 */
	static int readClearedStage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (DataInputStream in = new DataInputStream(context.openFileInput("clearedStage.txt"))) {
			return in.readInt();
		}
	}

	// Every passenger of the stage counted as arrived.
	void allArrive() {
		v.passenger.arrvdNum = v.passenger.getPsNum();
	}

	@Test
	public void launchShowsTheTitleOnStageOnesMap() {
		launch();
		// The content layout holds the ad view first and the game's surface view second.
		LinearLayout mailLiner = (LinearLayout) ((MainActivity) v.getContext()).findViewById(R.id.mailLiner);
		assertTrue(mailLiner.getChildAt(0) instanceof ADG);
		assertEquals(v, mailLiner.getChildAt(1));
		assertEquals(v.TITLE, v.mode);
		assertEquals(1, v.startStage);
		assertEquals(10, v.clearedStage);
		// deepEquals compares the two-dimensional arrays cell by cell; plain equals would compare
		// only the references.
		assertTrue(Arrays.deepEquals(v.map.basemap[1], v.map.map));

		frame();
		assertTrue(drawn(v.titleB));
		assertTrue(drawn(v.startBar));
		assertTrue(drawn(v.arr[0][0]));	// up: stages 2..10 can be chosen
		assertTrue(drawn(v.arr[1][1]));	// down: grey on stage 1
		// With no file, clearedStage is 10, so both arrows have stages to step to and the title
		// shows stage "1".
		assertEquals("1", v.map.screen.dtext[1].text);
	}

	@Test
	public void launchReadsTheClearedStageFromItsFileAndIgnoresAShortOne() throws Exception {
		writeClearedStage(3);
		assertEquals(3, launch().clearedStage);

		Context context = RuntimeEnvironment.getApplication();
		// Opening and closing the file writes nothing, and that zero-byte file gives the same
		// default of 10 as a missing file.
		context.openFileOutput("clearedStage.txt", Context.MODE_PRIVATE).close();
		assertEquals(10, launch().clearedStage);
	}

	@Test
	public void titleArrowsStepTheStartStageBetweenOneAndClearedStage() throws Exception {
		// With 2 cleared, the arrows can choose only stage 1 or stage 2.
		writeClearedStage(2);
		launch();
		// (7,4) is the down arrow; at stage 1 it leaves the stage unchanged.
		tap(7, 4);
		assertEquals(1, v.startStage);
		tap(10, 4);
		assertEquals(2, v.startStage);
		// The map shown follows the chosen start stage.
		assertTrue(Arrays.deepEquals(v.map.basemap[2], v.map.map));
		tap(10, 4);
		assertEquals(2, v.startStage);
		tap(7, 4);
		assertEquals(1, v.startStage);
		assertTrue(Arrays.deepEquals(v.map.basemap[1], v.map.map));
	}

	@Test
	public void startGivesAHundredDollarsAndTheSelectionOfThatStage() {
		launch();
		// The up arrow to stage 2, then START at (11,4).
		tap(10, 4);
		tap(11, 4);
		assertEquals(v.SELECTING, v.mode);
		assertEquals(2, v.stage);
		assertEquals(100, v.money);
		// Stage 2's map places two trains.
		assertEquals(2, v.map.getTrNum());
	}

	@Test
	public void selectionRevertsWhatCantBePaidAndOkStartsTheCountdownThenPlay() {
		launch();
		tap(11, 4);
		tap(7, 3);	// train 0 as SL: $90
		assertEquals(2, v.train.getType(0));
		assertTrue(played(R.raw.click));
		tap(6, 4);	// train 1 at $60 would make $150: both go back
		assertEquals(2, v.train.getType(0));
		assertEquals(0, v.train.getType(1));

		// One frame runs between the selection and OK, as Host.play does; OK at (8,2) then charges
		// the SL's $90, so 100 - 90 = 10.
		frames(1);
		tap(8, 2);
		assertEquals(10, v.money);
		assertEquals(v.STARTING, v.mode);
		assertTrue(played(R.raw.bell));
		// The countdown gets at most 100 frames to hand over to PLAYING.
		framesWhile(v.STARTING, 100);
		assertEquals(v.PLAYING, v.mode);
		assertTrue(playing(SESound.BGM));
	}

	@Test
	public void playStartsTrainsFlipsSwitchesAndDoublesSpeed() {
		play();
		frames(6);	// the held trains reach their departure window
		// Tapping train 0's cell starts it and sounds the horn.
		tap(0, 3);
		assertTrue(played(R.raw.horn));
		frames(20);
		// At 4 px a frame, 20 frames carry the train across one 80 px cell, from x 0 to x 1.
		assertEquals(1, v.train.trxy[0].x);

		tap(6, 3);
		// The tap flips the switch at (6,3) from code 16 to 17.
		assertEquals(17, v.map.getMap(6, 3));
		assertTrue(played(R.raw.point));

		tapAt(1000, 136);	// the arrow of train 1's panel row
		// spup 1 is the doubled speed, 8 px a frame.
		assertEquals(1, v.train.trxy[1].spup);
		tapAt(900, 136);	// train 1's panel row
		assertTrue(v.train.trxy[1].departed);
	}

	@Test
	public void bonusesCountUpWhileTheMapTakesTouches() {
		play();
		v.bonus.isAppear = true;	// a clock on train 0's cell
		v.bonus.mx = 0;
		v.bonus.my = 3;
		v.bonus.type = Bonus.TIME;
		int etime = v.etime;
		// One frame with train 0 on the bonus cell switches to BTIME.
		frames(1);
		assertEquals(v.BTIME, v.mode);
		// The map still takes touches while the bonus counts up.
		tap(6, 3);
		assertEquals(17, v.map.getMap(6, 3));
		frames(26);
		assertEquals(v.PLAYING, v.mode);
		// The clock bonus adds 500 while the time keeps dropping by one on each of the 27 frames
		// (1 + 26).
		assertEquals(etime + 500 - 27, v.etime);

		v.bonus.isAppear = true;
		v.bonus.type = Bonus.DOLLER;
		int money = v.money;
		frames(1);
		assertEquals(v.BMONEY, v.mode);
		assertTrue(played(R.raw.coin6));
		tap(6, 3);
		// A second tap flips the switch back from 17 to 16.
		assertEquals(16, v.map.getMap(6, 3));
		frames(26);
		assertEquals(v.PLAYING, v.mode);
		// The dollar bonus adds $50.
		assertEquals(money + 50, v.money);
	}

	@Test
	public void clearingShowsResultsRecordsTheTimeAndGoesToTheNextStage() throws Exception {
		// With 1 recorded as cleared, clearing stage 1 raises the record to 2.
		writeClearedStage(1);
		play();
		frames(10);
		allArrive();
		frames(1);
		assertEquals(v.PRECLEAR, v.mode);
		assertTrue(played(R.raw.stagecl));
		// The first time recorded for a stage is always the fastest.
		assertTrue(v.isFastest);
		// The stored time is the time used, 3000 minus the time left.
		assertEquals(3000 - v.etime, v.map.getSTime(1));
		// The results add the time left divided by 10; for example, 2500 left gives +$250.
		int money = v.money + v.etime / 10;

		framesWhile(v.PRECLEAR, 100);
		assertEquals(v.CLEAR, v.mode);
		assertTrue(playing(SESound.CLEARING));
		framesWhile(v.CLEAR, 200);
		assertEquals(v.SELECTING, v.mode);
		assertEquals(2, v.stage);
		assertEquals(money, v.money);
		assertEquals(2, v.clearedStage);
		// The new cleared stage is written to the file as well as kept in the view.
		assertEquals(2, readClearedStage());
	}

	@Test
	public void resultsCountTheMoneyUpOverTheWholeRampInFastMode() {
		play();
		v.speedmode = 0;	// a = 2
		v.money = 100;
		v.etime = 1000;	// time bonus 100
		allArrive();
		v.mode = v.CLEAR;
		// clearing() writes into MyUtil's Screen, and its last text is the money, padded to four
		// characters.
		MyUtil.screen.init();
		// Partway through the ramp, money has counted only part of the way up.
		v.clearcounter = 140;
		v.clearing();
		assertEquals(" 114", MyUtil.screen.dtext[MyUtil.screen.textnum - 1].text);
		MyUtil.screen.init();
		// By 260 the ramp is over: 100 + 100 = 200.
		v.clearcounter = 260;
		v.clearing();
		assertEquals(" 200", MyUtil.screen.dtext[MyUtil.screen.textnum - 1].text);
	}

	@Test
	public void timeoutShowsItsBannerThenTheResults() {
		play();
		// With 1 left, the next frame runs the clock out.
		v.etime = 1;
		frames(1);
		assertEquals(v.TIMEOUT, v.mode);
		assertTrue(played(R.raw.gong));
		assertFalse(playing(SESound.BGM));
		// frame() empties the queue so drawn() checks only the banner frame.
		frame();
		assertTrue(drawn(v.timeoutB));
		framesWhile(v.TIMEOUT, 200);
		assertEquals(v.CLEAR, v.mode);
		assertTrue(playing(SESound.CLEARING));
	}

	@Test
	public void clearingTheLastStageShowsAllClearThenGameOverAndTheTitle() {
		// Reaching stage 10 takes nine taps on the up arrow, which works because the default
		// cleared stage is 10.
		play(10);
		allArrive();
		// A limit of 1 runs exactly one frame while the mode is PLAYING.
		framesWhile(v.PLAYING, 1);
		framesWhile(v.PRECLEAR, 100);
		framesWhile(v.CLEAR, 200);
		assertEquals(v.ALLCLEAR, v.mode);
		// The stage number goes past the last stage, 10.
		assertEquals(11, v.stage);
		framesWhile(v.ALLCLEAR, 200);
		assertEquals(v.GAMEOVER, v.mode);
		framesWhile(v.GAMEOVER, 300);
		assertEquals(v.TITLE, v.mode);
	}

	@Test
	public void gameOverWhenTheMoneyIsGoneDropsItsBannerAndReturnsToTheTitle() {
		play();
		v.money = 1;
		v.etime = 1;	// timeout: 24 passengers not arrived cost $48
		framesWhile(v.PLAYING, 1);
		framesWhile(v.TIMEOUT, 200);
		framesWhile(v.CLEAR, 200);
		assertEquals(v.GAMEOVER, v.mode);
		// 1 - 48 = -47; money below zero ends the game.
		assertEquals(-47, v.money);
		assertTrue(playing(SESound.GAMEOVER));
		frame();
		assertTrue(drawn(v.gameoverB));
		framesWhile(v.GAMEOVER, 300);
		assertEquals(v.TITLE, v.mode);
		// Going back to the title resets the stage to 1.
		assertEquals(1, v.stage);
	}

	@Test
	public void theSurfaceRunsTheLoopAndTheGameGoesOnWithItsSoundsWhenItComesBack() throws Exception {
		launch();
		// Calling surfaceCreated directly starts the game loop on its own thread, so the sleeps
		// give that thread time to run frames.
		v.surfaceCreated(v.getHolder());
		Thread.sleep(2500);	// more than the 30 frames that set the speed mode
		assertEquals(0, v.speedmode);	// Robolectric's holder draws nothing, so frames are fast
		// Speed mode 0 sets a train speed of 2 and a bonus threshold of 2000.
		assertEquals(2, v.train.trxy[0].sp);
		assertEquals(2000, v.bonus.appearTH);

		v.surfaceDestroyed(v.getHolder());
		assertFalse(v.mloop);
		// Destroying the surface stops the loop and drops the sound pool.
		assertNull(v.se.sp);

		v.surfaceCreated(v.getHolder());
		tap(11, 4);
		// The taps reach the game the loop thread is running, and the sleeps let frames pass
		// between them.
		Thread.sleep(200);
		tap(8, 2);
		assertTrue(played(R.raw.bell));
		Thread.sleep(200);
		assertEquals(v.STARTING, v.mode);
		// Each created surface is destroyed, so no loop thread keeps running after the test.
		v.surfaceDestroyed(v.getHolder());

		play();	// the stage's music, playing when the surface goes, plays again when it comes back
		v.surfaceCreated(v.getHolder());
		v.surfaceDestroyed(v.getHolder());
		v.surfaceCreated(v.getHolder());
		assertTrue(playing(SESound.BGM));
		v.surfaceDestroyed(v.getHolder());
	}
}
