package com.melvovel.traincontrolroomfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;

/** The map's rules: stations and passengers, routes, switches, touches and the best times. */
public class MapTest extends Host {

	int waiting(int x, int y, int colour) {
		int n = 0;
		for (Passenger.PassengerXY p : v.passenger.ps) {
			if (p.mode == Passenger.INST && p.stx == x && p.sty == y && p.color == colour) n++;
		}
		return n;
	}

	@Test
	public void startPairsEveryColourStationWithEachOtherStationAndPlacesTheTrains() {
		launch();
		assertEquals(50, v.psNum);
		assertEquals(12, waiting(5, 3, 0));	// at the blue station, riders for red
		assertEquals(12, waiting(5, 7, 2));	// at the red station, riders for blue
		assertEquals(24, v.passenger.getPsNum());

		v.passenger.start();
		assertEquals(150, v.map.start(10));
		assertEquals(208, v.passenger.getPsNum());
		for (int c = 0; c < 4; c++) assertEquals(8, waiting(5, 1, c));	// code 31 gets 8 a colour
		assertEquals(12, waiting(5, 7, 3));
		assertEquals(0, waiting(5, 7, 0));	// never its own colour
		assertEquals(0, waiting(0, 6, 0));	// the grey station takes no part
		assertEquals(3, v.map.getTrNum());
		assertEquals(0, v.train.trxy[3].initX);
		assertEquals(6, v.train.trxy[3].initY);
		assertEquals(3, v.train.trxy[3].type);
	}

	@Test
	public void routesFollowTheTileAndASwitchFlipsBetweenItsTwoRoutes() {
		launch();
		assertEquals(2, v.map.getNextOut(4, 3, 0));	// crossing
		assertEquals(3, v.map.getNextOut(4, 3, 1));
		assertEquals(1, v.map.getNextOut(5, 3, 3));	// station
		assertEquals(-1, v.map.getNextOut(5, 3, 0));
		assertEquals(3, v.map.getNextOut(2, 3, 2));	// switch 16: bottom to right
		assertEquals(-1, v.map.getNextOut(2, 3, 1));
		v.map.flip(2, 3);
		assertEquals(17, v.map.getMap(2, 3));
		assertEquals(3, v.map.getNextOut(2, 3, 1));	// now left to right
		v.map.flip(2, 3);
		assertEquals(16, v.map.getMap(2, 3));
		v.map.map[3][2] = 3;	// left to bottom: entered from the right it has no route
		assertEquals(-1, v.map.getNextOut(2, 3, 3));
	}

	@Test
	public void aTapStartsATrainBeforeItFlipsTheSwitchUnderIt() {
		play();
		Train.TrainXY t0 = v.train.trxy[0], t1 = v.train.trxy[1];
		t0.x = 6;
		t0.y = 3;
		t0.stopCount = 8;
		tap(6, 3);
		assertTrue(t0.departed);
		assertEquals(16, v.map.getMap(6, 3));

		t1.x = 6;
		t1.y = 3;
		t1.stopCount = 20;	// held: no start, and no flip under a train
		tap(6, 3);
		assertEquals(16, v.map.getMap(6, 3));

		t0.x = t1.x = 0;
		long now = 0;
		v.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 520 * v.gScale, 280 * v.gScale, 0));
		assertEquals(16, v.map.getMap(6, 3));	// only a lifted finger counts
		tap(4, 3);
		assertEquals(1, v.map.getMap(4, 3));	// a crossing is no switch
		tap(6, 3);
		assertEquals(17, v.map.getMap(6, 3));
		assertTrue(played(R.raw.point));

		MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		fingers[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = at[0].y = 40 * v.gScale;	// the first finger stays on (0,0)
		at[1].x = 520 * v.gScale;
		at[1].y = 280 * v.gScale;
		int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		v.onTouchEvent(MotionEvent.obtain(now, now, secondUp, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
		assertEquals(16, v.map.getMap(6, 3));	// the second finger lifts on (6,3)
	}

	@Test
	public void bestTimesAreSavedKeptAtTheSmallestAndReadBack() {
		launch();
		assertEquals(-1, v.map.getSTime(1));
		assertTrue(v.map.setETime(1, 900));
		assertFalse(v.map.setETime(1, 950));
		assertFalse(v.map.setETime(1, 900));
		assertTrue(v.map.setETime(1, 800));
		File file = RuntimeEnvironment.getApplication().getFileStreamPath("stageTime.dat");
		assertEquals(4096, file.length());

		launch();
		assertEquals(800, v.map.getSTime(1));
		assertEquals(-1, v.map.getSTime(2));
	}

	@Test
	public void aShortBestTimeFileCountsAsNoTimes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (DataOutputStream out = new DataOutputStream(context.openFileOutput("stageTime.dat", Context.MODE_PRIVATE))) {
			out.writeInt(500);
			out.writeInt(600);
		}
		launch();
		assertEquals(-1, v.map.getSTime(0));
		assertEquals(-1, v.map.getSTime(1));
	}
}
