/*
 * Tests trains, passengers and bonuses one frame at a time on a stage already in play. It calls
 * Train.loop, Passenger.loop and Bonus.loop directly, after at() has put trains on chosen cells.
 * Train.loop returns what a bonus gives, and Passenger.loop returns the money a frame earns or
 * costs.
 */
package com.melvovel.traincontrolroomfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The trains' rules: departures, running and switches, boarding and alighting, crashes, bonuses. */
public class TrainTest extends Host {

	/**
	 * Places the train heading left, not held (stopCount -1) and moving (incCount 1). A count of
	 * 80 puts it at the cell's edge, so the next loop moves it to the next cell; 40 puts it at the
	 * middle, where stations act.
	 */
	Train.TrainXY at(int tno, int x, int y, int count) {
		Train.TrainXY t = v.train.trxy[tno];
		t.x = x;
		t.y = y;
		t.count = count;
		t.curdirect = Train.TrainXY.LEFT;
		t.stopCount = -1;
		t.incCount = 1;
		return t;
	}

	int inMode(int mode) {
		int n = 0;
		for (Passenger.PassengerXY p : v.passenger.ps) if (p.mode == mode) n++;
		return n;
	}

	/**
	 * Sums Passenger.loop's per-frame money over the given number of frames.
	 */
	int passengerMoney(int frames) {
		int money = 0;
		for (int i = 0; i < frames; i++) money += v.passenger.loop();
		return money;
	}

	@Test
	public void aTrainStartsOnlyInItsWindowAndTheGreyStationsTrainLeavesByItself() {
		play();
		Train.TrainXY t = v.train.trxy[0];
		// A stopCount of 10 is outside the departure window, and so is 0.
		t.stopCount = 10;
		v.train.departure(0);
		assertFalse(t.departed);
		t.stopCount = 0;
		v.train.departure(0);
		assertFalse(t.departed);
		t.stopCount = 15;	// as the countdown leaves it
		for (int i = 0; i < 6; i++) v.train.loop();
		// Six loops count 15 down to 9 and leave the train held (incCount 0); 9 lies in the
		// window, so departure starts it.
		assertEquals(9, t.stopCount);
		assertEquals(0, t.incCount);
		v.train.departure(0);
		assertTrue(t.departed);
		assertEquals(1, t.incCount);
		assertTrue(played(R.raw.horn));

		Train.TrainXY t1 = v.train.trxy[1];
		t1.stopCount = 1;
		v.train.loop();
		// From 1, one loop wraps the count round to 10.
		assertEquals(10, t1.stopCount);	// the window comes round again

		Train.TrainXY t3 = v.train.trxy[3];
		t3.stopCount = 8;
		// The tap form of departure returns false for the grey station's train.
		assertFalse(v.train.departure(0, 1));	// the map's tap never starts it
		for (int i = 0; i < 200 && !t3.departed; i++) v.train.loop();
		assertTrue(t3.departed);
	}

	@Test
	public void aTrainRunsCellByCellAndSetsASwitchItEntersAgainst() {
		play();
		Train.TrainXY t = at(0, 1, 3, 80);
		v.train.loop();
		assertEquals(2, t.x);
		// Entering (2,3) from the left against switch 16 sets it to 17.
		assertEquals(17, v.map.getMap(2, 3));
		// An 80 px cell at 4 px a frame takes 20 frames, so x changes only on the 20th.
		for (int i = 0; i < 19; i++) v.train.loop();	// 4 px a frame
		assertEquals(2, t.x);
		v.train.loop();
		assertEquals(3, t.x);
		t.count = 0;
		t.spup = 1;
		// At 8 px a frame the cell takes 10 frames.
		for (int i = 0; i < 10; i++) v.train.loop();	// 8 px a frame
		assertEquals(3, t.x);
		v.train.loop();
		assertEquals(4, t.x);
	}

	@Test
	public void ridersBoardByColourUpToTheSeatsAndAlightAtTheirColourForTwoDollars() {
		play();
		Train.TrainXY t = at(0, 5, 3, 40);
		v.train.loop();
		assertEquals(4, t.red);	// type 0: 4 seats a colour, 12 wait
		assertEquals(0, t.blue);
		assertEquals(21, t.stopCount);	// 4 moved: (4*3+10), one frame gone

		// Type 1 holds 8 riders of each colour.
		t.type = 1;
		at(0, 5, 3, 40);
		v.train.loop();
		assertEquals(8, t.red);

		at(0, 5, 7, 40);	// the red station
		v.train.loop();
		assertEquals(0, t.red);
		assertEquals(8, t.blue);	// blue riders got on there
		assertEquals(8, inMode(Passenger.GETOUT));
		// 8 alighted riders at $2 each make 16 within 45 frames.
		assertEquals(16, passengerMoney(45));
		assertTrue(played(R.raw.coin));
		passengerMoney(60);
		// 60 frames later, those 8 count as arrived.
		assertEquals(8, v.passenger.getArrvdNum());
	}

	@Test
	public void theSlTakesNoRidersButMakesWaitingOnesTakePhotos() {
		play();
		Train.TrainXY t = at(0, 5, 3, 40);
		t.type = 2;
		v.train.loop();
		assertEquals(0, t.red);
		int money = 0;
		// Runs up to 5000 frames until money first comes in; a photo pays 4.
		for (int i = 0; i < 5000 && money == 0; i++) money = v.passenger.loop();
		assertEquals(4, money);
	}

	@Test
	public void aCrashKillsTheRidersForFiveDollarsEachAndSendsBothTrainsBack() {
		play();
		// Train 3 is hidden so only trains 0 and 1 meet.
		v.train.trxy[3].appear = false;
		Train.TrainXY t0 = at(0, 5, 3, 40);
		v.train.loop();
		assertEquals(4, t0.red);
		Train.TrainXY t1 = at(1, 5, 3, 40);
		// Train 0 is held at (5,3) while train 1 arrives on the same cell.
		t0.stopCount = 8;
		t0.incCount = 0;
		v.train.loop();
		assertEquals(1, v.train.getAccidentNum());
		assertTrue(played(R.raw.bomb1));
		assertTrue(v.train.isCollision());
		assertEquals(0, t0.red);
		assertEquals(0, t1.red);
		assertEquals(8, v.passenger.getDeadNum());	// 4 riders on each
		// 8 dead riders at $5 each cost 40 within 40 frames.
		assertEquals(-40, passengerMoney(40));

		for (int i = 0; i < 40; i++) v.train.loop();
		assertFalse(v.train.isCollision());
		assertEquals(0, t0.x);
		assertEquals(3, t0.y);
		assertEquals(0, t1.x);
		// After 40 frames both trains are back at their start cells, (0,3) and (0,7).
		assertEquals(7, t1.y);
	}

	@Test
	public void bonusesAppearOnUnusedTrackVanishAndPayOnlyForTheOwnTrains() {
		play();
		Bonus b = v.bonus;
		// Setting the counter past the threshold lets the next loops place a bonus.
		b.scounter = b.appearTH + 1;
		for (int i = 0; i < 5000 && !b.isAppear; i++) b.loop();
		assertTrue(b.isAppear);
		// A bonus appears only on a cell with no train and on track codes 1 to 7.
		assertEquals(0, v.map.getThNum(b.mx, b.my));
		int code = v.map.getMap(b.mx, b.my);
		assertTrue(code >= 1 && code <= 7);
		for (int i = 0; i < 200; i++) b.loop();	// gone on the 200th
		assertFalse(b.isAppear);

		b.isAppear = true;
		b.type = Bonus.TIME;
		b.mx = 5;
		b.my = 3;
		at(0, 5, 3, 40);
		// A clock bonus returns 500 and a dollar bonus returns -50.
		assertEquals(500, v.train.loop());
		b.isAppear = true;
		b.type = Bonus.DOLLER;
		at(0, 5, 3, 40);
		assertEquals(-50, v.train.loop());
		b.isAppear = true;
		at(0, 0, 3, 40);
		at(3, 5, 3, 40);	// the grey station's own train
		// Train 0 is moved away and the grey station's train sits on the bonus, which yields 0 and
		// still makes the bonus vanish.
		assertEquals(0, v.train.loop());
		assertFalse(b.isAppear);
	}
}
