/*
 * Simulates and draws up to four trains that move tile by tile over the Map grid, stop at stations
 * to swap passengers through Passenger, pick up Bonus items, and crash into each other. Each
 * TrainXY keeps a progress counter from 0 to 79 across its current tile. moveIn and moveOut turn
 * that counter into screen coordinates, and loop() advances the counter and hands the train to the
 * next tile once the counter reaches 80. A stage is set up with stageInit and setInitLocation,
 * then start, and then loop runs once per frame. Touches reach the trains through tap, flip and
 * departure. The SESound, Passenger and Bonus references must be set before loop runs, because it
 * calls all three.
 */
package com.melvovel.traincontrolroomfree;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Every per-train array is indexed by train number 0..3. Rows 0..2 are also the rows of the side
 * panel, and train 3 gets special handling in loop, drawing and departure(mx,my).
 */
public class Train {
	public static int MAXPASS = 5;
	Screen screen; 		// スクリーンの参照
	Map map;		// マップの参照
	Bonus bonus;
	Passenger passenger;
	/**
	 * Train 3 is the last slot. It is drawn with bmap[3][0] and departs on its own in loop.
	 */
	final int TMAX = 4; // 電車の数

	SESound se;
	
	/**
	 * Indexed by train type. This is the seat count per passenger colour, not the total, so with
	 * type 0 a train can carry up to 4 of each colour.
	 */
	final int[] seatNum = {4, 8, 0, 0}; // 各電車の座席数
	final int[] price = {0, 60, 90, 0}; // 料金
	/**
	 * Indexed [type][train row][direction]. Types 0 and 1 share one bitmap for directions 0/2 and
	 * another for 1/3. Type 3 uses the same bitmaps for every row.
	 */
	Bitmap[][][] bmap = new Bitmap[4][3][4];
	/**
	 * Indexed [type][train row]. These images are drawn instead of a train in the selection screen
	 * and the side panel when the train is not in use.
	 */
	Bitmap[][] oos = new Bitmap[3][3]; // Out Of Service 回送マーク
	Bitmap[] tb = new Bitmap[8]; // talking box
	Bitmap[] bomb = new Bitmap[2]; // 爆発マーク
	Bitmap[] arrow = new Bitmap[2]; // スピードアップマーク
	Bitmap red, box, ttstart, buy; // 赤オレンジ、吹出し、発車、買う
	/**
	 * Counts the crashes in the current stage. Each call to start() or stageInit() resets it.
	 */
	int accidentnum = 0;
	boolean isTimeout = false;
	/**
	 * Mode 1 gives a step of 4 per frame, shorter stops and 40-frame crashes. Any other mode gives
	 * a step of 2 and 80-frame crashes. In loop the stop time is multiplied by (2 - speedmode).
	 */
	int speedmode = 1;
	Paint transP;
	
	float gScale;
	
			// 方向 0=上、1=左、2=下、3=右
	TrainXY trxy[];

	/**
	 * Holds the state of one train. The count field together with curdirect and nextdirect places
	 * the train inside tile (x, y).
	 */
	class TrainXY {
		float gx, gy;	// スクリーン座標
		int x, y; 	// 電車の区画座標
		int bmapno;     // 使用ビットマップの方向
		int indirect;   // 電車の入ってきた方向
		int nextdirect; // 電車の出て行く方向
		int curdirect;  // 電車の現在の方向
		final static int UP = 0, LEFT = 1, DOWN = 2, RIGHT = 3;
		final static int FR=3, SL=2, EXPR=1, NORM=0;
		/**
		 * Runs from 0 to 79: below 40 the train is entering the tile, at 40 it is at the centre
		 * (where stations are handled), and above 40 it is leaving.
		 */
		int count = 0;  // 区画内の移動カウンタ
		int sp = 1;	// スピード
		int initX, initY; // 初期位置
		boolean appear = false;    // この列車を使うか?
		boolean departed = false; // 発車したか？
		boolean fwd = false;	// 前進モード
		/**
		 * A value above 0 is the number of crash frames left. The resets use -1, which never
		 * counts as a crash.
		 */
		int collision = 0; 	// 衝突シーンか？(値はカウンタなので0以外相当)
		int type;
		int yellow, blue, green, red;// 乗客の種類と数
		/**
		 * Multiplies the step in loop: 1 lets the train move, 0 holds it in place while stopCount
		 * counts down.
		 */
		int incCount;  // 0=停車中
		/**
		 * Values 11 and up are the dwell time, 6..9 is the window where a tap starts the train,
		 * and at 5 or below it counts down and then restarts at 10 (or departs on timeout). -1
		 * means no stop is active.
		 */
		int stopCount = -1; // 駅停車の処理用カウンタ（>0の場合は駅で停車）
		/**
		 * Either 0 or 1. The step is multiplied by (spup + 1), and the value picks the arrow
		 * image.
		 */
		int spup = 0; // 1=速度２倍
		
	}
	
	/**
	 * Loads every bitmap through Screen. It then creates all TMAX TrainXY slots, so the other
	 * methods can index trxy without null checks.
	 */
	public Train(Screen _scr, Map _map) {
		int i;
		screen = _scr;
		map = _map;

		// 普通の列車
		bmap[0][0][0] = bmap[0][0][2] = screen.loadBitmap(R.drawable.tr1up);
		bmap[0][0][1] = bmap[0][0][3] = screen.loadBitmap(R.drawable.tr1right);
		bmap[1][0][0] = bmap[1][0][2] = screen.loadBitmap(R.drawable.tr1upold);
		bmap[1][0][1] = bmap[1][0][3] = screen.loadBitmap(R.drawable.tr1rightold);
		// 快速
		bmap[0][1][0] = bmap[0][1][2] = screen.loadBitmap(R.drawable.tr2up);
		bmap[0][1][1] = bmap[0][1][3] = screen.loadBitmap(R.drawable.tr2right);
		bmap[1][1][0] = bmap[1][1][2] = screen.loadBitmap(R.drawable.tr2upold);
		bmap[1][1][1] = bmap[1][1][3] = screen.loadBitmap(R.drawable.tr2rightold);
		// 特急
		bmap[0][2][0] = bmap[0][2][2] = screen.loadBitmap(R.drawable.tr3up);
		bmap[0][2][1] = bmap[0][2][3] = screen.loadBitmap(R.drawable.tr3right);
		bmap[1][2][0] = bmap[1][2][2] = screen.loadBitmap(R.drawable.tr3upold);
		bmap[1][2][1] = bmap[1][2][3] = screen.loadBitmap(R.drawable.tr3rightold);
		// SL特急
		bmap[2][2][0] = bmap[2][1][0] = bmap[2][0][0] = screen.loadBitmap(R.drawable.slu);
		bmap[2][2][1] = bmap[2][1][1] = bmap[2][0][1] = screen.loadBitmap(R.drawable.slr);
		bmap[2][2][2] = bmap[2][1][2] = bmap[2][0][2] = screen.loadBitmap(R.drawable.sld);
		bmap[2][2][3] = bmap[2][1][3] = bmap[2][0][3] = screen.loadBitmap(R.drawable.sll);
		// 観光電車
		bmap[3][2][2] = bmap[3][1][2] = bmap[3][0][2] =
		bmap[3][2][0] = bmap[3][1][0] = bmap[3][0][0] = screen.loadBitmap(R.drawable.tr4up);
		bmap[3][2][3] = bmap[3][1][3] = bmap[3][0][3] =
		bmap[3][2][1] = bmap[3][1][1] = bmap[3][0][1] = screen.loadBitmap(R.drawable.tr4right);

		oos[0][0] = screen.loadBitmap(R.drawable.tr1oos);
		oos[0][1] = screen.loadBitmap(R.drawable.tr2oos);
		oos[0][2] = screen.loadBitmap(R.drawable.tr3oos);
		oos[1][0] = screen.loadBitmap(R.drawable.tr1rightoldoos);
		oos[1][1] = screen.loadBitmap(R.drawable.tr2rightoldoos);
		oos[1][2] = screen.loadBitmap(R.drawable.tr3rightoldoos);
		oos[2][0] = screen.loadBitmap(R.drawable.sldoos);
		oos[2][1] = screen.loadBitmap(R.drawable.sldoos);
		oos[2][2] = screen.loadBitmap(R.drawable.sldoos);
		
		bomb[0] = screen.loadBitmap(R.drawable.bomb1);
		bomb[1] = screen.loadBitmap(R.drawable.bomb2);
		red = screen.loadBitmap(R.drawable.rect);
		box = screen.loadBitmap(R.drawable.box);
		arrow[0] = screen.loadBitmap(R.drawable.splow);
		arrow[1] = screen.loadBitmap(R.drawable.sphigh);

		tb[0] = screen.loadBitmap(R.drawable.tb0);
		tb[1] = screen.loadBitmap(R.drawable.tb2);
		tb[2] = screen.loadBitmap(R.drawable.tb3);
		tb[3] = screen.loadBitmap(R.drawable.tb4);
		tb[4] = screen.loadBitmap(R.drawable.tb5);
		tb[5] = screen.loadBitmap(R.drawable.tb6);
		tb[6] = screen.loadBitmap(R.drawable.tb8);
		tb[7] = screen.loadBitmap(R.drawable.tb10);
		ttstart = screen.loadBitmap(R.drawable.ttstart);
		buy = screen.loadBitmap(R.drawable.buy);

		// Half-transparent paint, used for the background box of the side panel.
		transP = new Paint(); transP.setAlpha(128);

		gScale = screen.getGScale();
		
		trxy = new TrainXY[TMAX];
		
		for(i = 0; i < TMAX; i++) {
			trxy[i] = new TrainXY();
			trxy[i].incCount = 1;
			trxy[i].spup = 0;
		}
	}

	public void setSESound(SESound _se) { se = _se; }
	
	public void setPassenger(Passenger _ps) { passenger = _ps; }

	/**
	 * tno is not range-checked, so it must be 0..3.
	 */
	public void setType(int tno, int tp) { trxy[tno].type = tp; }

	/**
	 * Rows above 2 give -1, so train 3 never reports a type here.
	 */
	public int getType(int tno) { if (tno > 2) return -1; return trxy[tno].type; }

	/**
	 * Indexes price by the argument itself, so passing a type 0..2 gives that type's fare.
	 * Anything above 2 gives 0.
	 */
	public int showPrice(int tno) {
		if (tno > 2) return 0;
		return price[tno];
	}

	/**
	 * Looks up the fare of the type the train has chosen. A train that is not in use costs 0.
	 */
	public int getPrice(int tno) {
		if (tno > 2) return 0;
		if (trxy[tno].appear == false) return 0;
		return price[trxy[tno].type];
	}
	public void setBonus(Bonus _b) { bonus = _b; }
	
	/**
	 * Also changes the speed of trains that are already placed, not just trains created later.
	 */
	public void setSpeedMode(int _sm) { 
		speedmode = _sm; 
		for (int i = 0; i < TMAX; i++) {
			trxy[i].sp = speedmode == 1 ? 4 : 2;
		}
	}
	/**
	 * Hides every train and resets its motion and cargo. Trains only become visible again through
	 * setInitLocation.
	 */
	public void stageInit() {
		accidentnum = 0;
		for (int i = 0; i < TMAX; i++) {
			trxy[i].appear = false;
			trxy[i].count = 40;
			trxy[i].nextdirect = TrainXY.LEFT;
			trxy[i].curdirect = TrainXY.LEFT;
			trxy[i].bmapno = TrainXY.LEFT;
			trxy[i].sp = speedmode == 1 ? 4 : 2;
			trxy[i].spup = 0;
			// -1 counts as "no crash", because every check tests for collision > 0.
			trxy[i].collision = -1; // collision flag
			trxy[i].stopCount = -1;
			trxy[i].incCount = 1; // one : forward
			trxy[i].red = trxy[i].green = trxy[i].blue = trxy[i].yellow = 0;
			trxy[i].type = 0;
		}
	}
	/**
	 * Train numbers outside the slot range are ignored. The tile is 80 px, so for x=2, y=1 the
	 * sprite lands at gx = 160+8 = 168 and gy = 80+8 = 88, which is the tile centre offset by 32.
	 */
	public void setInitLocation(int trno, int x, int y, int type) {
		if (trno >= TMAX) return;
		trxy[trno].x = x; trxy[trno].y = y;
		trxy[trno].initX = x; trxy[trno].initY = y;
		trxy[trno].gx = x * 80 + 80 - 40 - 32;
		trxy[trno].gy = y * 80 + 40 - 32;
		trxy[trno].appear = true;
		trxy[trno].type = type;
	}
	/**
	 * For each visible row 0..2, draws that row's three variants at x 400, 480 and 560, puts the
	 * buy marker over the column of the chosen type, and adds its fare. The total fare is
	 * returned.
	 */
	public int drawSelecting() {
		int b = 0;
		final int x = 400, y = 160 + 80;
		for (int i = 0; i < 3; i++) {
			if (trxy[i].appear) {
				b += price[trxy[i].type];
				screen.putChar(bmap[0][i][0], x, y + i * 80);
				screen.putChar(bmap[1][i][0], x + 80, y + i * 80);
				screen.putChar(bmap[2][i][2], x + 80 * 2, y + i * 80);
				screen.putChar(buy, x + trxy[i].type * 80, y + i * 80);
			} else {
				screen.putChar(oos[0][i], x, y + i * 80);
				screen.putChar(oos[1][i], x + 80, y + i * 80);
				screen.putChar(oos[2][i], x + 80 * 2, y + i * 80);
			}
		}
		return b;
	}
	public void drawSelect(int t, int c, int x, int y) {
		screen.putChar(bmap[t][c][0], x, y);
	}
	
	/**
	 * Unlike stageInit, this keeps type and nextdirect as they are and sets the step to 4 whatever
	 * the speed mode. It also clears the timeout flag set by timeout().
	 */
	public void start() {
		int i, tnum = map.getTrNum();
		accidentnum = 0;
		for (i = 0; i < TMAX; i++) {
			trxy[i].appear = false;
			trxy[i].count = 40;
			trxy[i].curdirect = TrainXY.RIGHT;
			trxy[i].bmapno = TrainXY.RIGHT;

			trxy[i].sp = 4;
			trxy[i].spup = 0;
			trxy[i].collision = -1; // collision flag
			trxy[i].stopCount = -1;
			trxy[i].incCount = 1; // one : forward
			trxy[i].red = trxy[i].green = trxy[i].blue = trxy[i].yellow = 0;
		}
		isTimeout = false;
	} 

	// 方向に基づき、車両ビットマップ座標(gx,gy)を計算
	void moveIn(int tno) {
		// curdirect is the side the train came in from, and the sprite moves away from that side
		// as count grows. Every case arrives at the same centre point at count 40 that moveOut
		// starts from: for UP and DOWN that is gy = y*80 - 10.
		switch(trxy[tno].curdirect) {
		case TrainXY.UP:
			trxy[tno].gx = (trxy[tno].x * 80 + 40 - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + trxy[tno].count - 50);
			trxy[tno].bmapno = TrainXY.DOWN;
			break;
		case TrainXY.LEFT:
			trxy[tno].gx = (trxy[tno].x * 80 + trxy[tno].count - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + 40 - 32);
			trxy[tno].bmapno = TrainXY.LEFT;
			break;
		case TrainXY.DOWN:
			trxy[tno].gx = (trxy[tno].x * 80 + 40 - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + 80 - trxy[tno].count - 50);
			trxy[tno].bmapno = TrainXY.UP;
			break;
		case TrainXY.RIGHT:
			trxy[tno].gx = (trxy[tno].x * 80 + 80 - trxy[tno].count - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + 40 - 32);
			trxy[tno].bmapno = TrainXY.RIGHT;
			break;
		}
	}

	void moveOut(int tno) {
		// nextdirect is the side the train leaves by, and the sprite moves toward that side.
		// bmapno is set to the opposite index from the one moveIn uses for the same side, so the
		// sprite still faces the way it travels.
		switch(trxy[tno].nextdirect) {
		case TrainXY.UP:
			trxy[tno].gx = (trxy[tno].x * 80 + 40 - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + 80 - trxy[tno].count - 50);
			trxy[tno].bmapno = TrainXY.UP;
			break;
		case TrainXY.LEFT:
			trxy[tno].gx = (trxy[tno].x * 80 + 80 - trxy[tno].count - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + 40 - 32);
			trxy[tno].bmapno = TrainXY.RIGHT;
			break;
		case TrainXY.DOWN:
			trxy[tno].gx = (trxy[tno].x * 80 + 40 - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + trxy[tno].count - 50);
			trxy[tno].bmapno = TrainXY.DOWN; 
			break;
		case TrainXY.RIGHT:
			trxy[tno].gx = (trxy[tno].x * 80 + trxy[tno].count - 32);
			trxy[tno].gy = (trxy[tno].y * 80 + 40 - 32);
			trxy[tno].bmapno = TrainXY.LEFT;
			break;
		}
	}

	/**
	 * The touch y picks a panel row, with rows 80 px tall starting at 16, clamped to trains 0..2.
	 * Swapping the two directions and mirroring count reverses the train in place: count 20
	 * becomes 59, the same distance from the centre on the other half.
	 */
	public void flip(float vx, float vy) {
		int d, y;
		y = (int)((vy - 16.0F) / 80.0F);
		if (y < 0) y = 0; if (y > 2) y = 2;

		d = trxy[y].curdirect;
		trxy[y].curdirect = trxy[y].nextdirect;
		trxy[y].nextdirect = d;
		trxy[y].count = 79 - trxy[y].count;
		trxy[y].fwd = !trxy[y].fwd;
	}
	/**
	 * Uses the same row formula as flip but without clamping. Each call toggles between normal and
	 * double speed.
	 */
	void speedUp(float vx, float vy) {
		int y = (int)((vy - 16.0F) / 80.0F);
		trxy[y].spup = 1 - trxy[y].spup;
	}
	/**
	 * Touches to the right of x 960 hit the speed-arrow column of the panel. Any other touch picks
	 * a row, for example vy 200 gives (184/80) = row 2, which is then asked to depart.
	 */
	public void tap(float vx, float vy) {
		if (vx > 960.0F) speedUp(vx, vy);
		else departure((int)((vy - 16.0F) / 80.0F));
	}

	// 選択されている電車と同一区画に別の電車が存在する場合は反転できない
	public boolean canFlip(int mx, int my, int tno) {
		// Checks only visible trains other than tno. One shared tile is enough to forbid
		// reversing.
		boolean ret = true;
		for (int i = 0; i < TMAX; i++) {
			if (i != tno) {
				if (trxy[i].appear) {
					if (mx == trxy[i].x && my == trxy[i].y) {
						ret = false;
						break;
					}
				}
			}
		}
		return ret;
	}

	// 駅で乗客を乗せ、乗車人数を返す
	int putIn(int i) {
		int allnum = 0, psnum;
		int stNo = map.getStationNo(trxy[i].x, trxy[i].y);
		int t = trxy[i].type;
		final int red = Map.RED-1, green = Map.GREEN-1, blue = Map.BLUE-1, yellow = Map.YELLOW-1;

		// For each colour, the train asks for at most its seats minus the passengers of that
		// colour already aboard. For example, type 1 (8 seats) carrying 3 red asks for up to 5
		// red. Types 2 and 3 have 0 seats, so they ask for none.
		psnum = passenger.getIn(i, stNo, trxy[i].x, trxy[i].y, seatNum[t] - trxy[i].red, red);
		trxy[i].red += psnum; allnum += psnum;
		psnum = passenger.getIn(i, stNo, trxy[i].x, trxy[i].y, seatNum[t] - trxy[i].green, green);
		trxy[i].green += psnum; allnum += psnum;
		psnum = passenger.getIn(i, stNo, trxy[i].x, trxy[i].y, seatNum[t] - trxy[i].blue, blue);
		trxy[i].blue += psnum; allnum += psnum;
		psnum = passenger.getIn(i, stNo, trxy[i].x, trxy[i].y, seatNum[t] - trxy[i].yellow, yellow);
		trxy[i].yellow += psnum; allnum += psnum;
		
		return allnum;
	}
	
	// 駅と同じ色の乗客を降ろし、降車人数を返す
	int getOut(int i) {
		int allnum = 0;
		// The station number plus 1 is compared with the Map colour constants. Only the colour
		// that matches is unloaded and counted, but getOff is called in every case.
		int color = map.getStationNo(trxy[i].x, trxy[i].y) + 1;
		if (color == Map.RED) { allnum = trxy[i].red; trxy[i].red = 0; }
		if (color == Map.GREEN) { allnum = trxy[i].green; trxy[i].green = 0; }
		if (color == Map.BLUE) { allnum = trxy[i].blue; trxy[i].blue = 0; }
		if (color == Map.YELLOW) { allnum = trxy[i].yellow; trxy[i].yellow = 0; }
		passenger.getOff(i, color, trxy[i].x, trxy[i].y);
		trxy[i].departed = false;
		return allnum;
	}

	/**
	 * Draws the semi-transparent side panel. Each row 0..2 gets a train or out-of-service icon,
	 * the speed arrow, and one dot per passenger in four colour columns 25 px apart.
	 */
	void drawPassenger() {
		final int x = 868;
		screen.putChar(box, 860.0F, 0.0F, transP);
		for (int i = 0; i < 3; i++) {
			if (trxy[i].appear) {
				screen.putChar(bmap[trxy[i].type][i][1], x, 16 + i * 80);
			}else{
				screen.putChar(oos[trxy[i].type][i], x, 16 + i * 80);
			}
			screen.putChar(arrow[trxy[i].spup], x + 90, 16 + i * 80 - 8);
			for (int j = 0; j < trxy[i].red; j++) {
				// The first four dots sit 4 px apart at y+42. From the fifth on they move to a
				// second line at y+50, shifted 20 px left: j=5 gives 868+20-20 = 868.
				if (j >= 4)
					passenger.drawPassenger(Map.RED, x + j * 4 - 20, 16 + i * 80 + 50);
				else
					passenger.drawPassenger(Map.RED, x + j * 4, 16 + i * 80 + 42);
			}
			for (int j = 0; j < trxy[i].green; j++) {
				if (j >= 4)
					passenger.drawPassenger(Map.GREEN, x + 25 + j * 4 - 20, 16 + i * 80 + 50);
				else
					passenger.drawPassenger(Map.GREEN, x + 25 + j * 4, 16 + i * 80 + 42);
			}
			for (int j = 0; j < trxy[i].blue; j++) {
				if (j >= 4)
					passenger.drawPassenger(Map.BLUE, x + 50 + j * 4 - 20, 16 + i * 80 + 50);
				else
					passenger.drawPassenger(Map.BLUE, x + 50 + j * 4, 16 + i * 80 + 42);
			}
			for (int j = 0; j < trxy[i].yellow; j++) {
				if (j >= 4)
					passenger.drawPassenger(Map.YELLOW, x + 75 + j * 4 - 20, 16 + i * 80 + 50);
				else
					passenger.drawPassenger(Map.YELLOW, x + 75 + j * 4, 16 + i * 80 + 42);
			}
		}
	}

	/**
	 * True while any train still has crash frames left.
	 */
	public boolean isCollision() {
		boolean ret = false;
		for (int i = 0; i < TMAX; i++) {
			if (trxy[i].collision > 0) { ret = true; break; }
		}
		return ret;
	}
			 
	void checkCollision(int tno) {
		float dx, dy;

		// A train that is already crashing is not tested again until its countdown ends.
		if (trxy[tno].collision > 0) return;
		for (int i = 0; i < TMAX; i++) {
			if (tno == i) continue;
			if (!trxy[i].appear) continue;
			dx = trxy[i].gx - trxy[tno].gx;
			dy = trxy[i].gy - trxy[tno].gy;
			// Two trains collide when their sprite origins are less than 40 px apart horizontally
			// and less than 28 px apart vertically.
			if (dx > -40.0F && dx < 40.0F && 
				dy > -28.0F && dy < 28.0F) {
				accidentnum++;
				passenger.trCollision(i, trxy[i].gx, trxy[i].gy);
				passenger.trCollision(tno, trxy[tno].gx, trxy[tno].gy);
				// Both trains get the same crash length and lose all their passengers. The crash
				// is counted once per pair that touches.
				trxy[i].collision = speedmode == 1 ? 40 : 80;
				trxy[tno].collision = speedmode == 1 ? 40 : 80;
				trxy[tno].red = trxy[tno].green = trxy[tno].blue = trxy[tno].yellow = 0;
				trxy[i].red = trxy[i].green = trxy[i].blue = trxy[i].yellow = 0;
				se.playSE(SESound.BOMB);
			}
		}
	}

	public int getAccidentNum() { return accidentnum; }
	
	/**
	 * Called by loop each frame in place of movement. The sprite stays at its last position.
	 */
	void collision(int i) {
		trxy[i].collision--;
		if (i == 3)
			screen.putChar(bmap[3][0][trxy[i].bmapno], trxy[i].gx, trxy[i].gy);
		else
			screen.putChar(bmap[trxy[i].type][i][trxy[i].bmapno], trxy[i].gx, trxy[i].gy);
		// The bomb image alternates with the parity of the counter, which makes it flash every
		// frame.
		screen.putChar(bomb[trxy[i].collision & 1], trxy[i].gx, trxy[i].gy - 48);
		// When the countdown ends, the train returns to its starting tile at the tile centre.
		// stopCount 100 places it in the dwell part of the station countdown, so it does not move
		// on at once.
		if (trxy[i].collision == 0){
			trxy[i].x = trxy[i].initX;
			trxy[i].y = trxy[i].initY;
			trxy[i].count = 40;
			trxy[i].curdirect = TrainXY.LEFT;
			trxy[i].spup = 0;
			trxy[i].stopCount = 5 * 20;
		}
	}

	/**
	 * Draws every visible train standing still and sets stopCount to 15 on each call. Movement
	 * only begins once loop takes over.
	 */
	public void starting() {
		int i;
		drawPassenger();
		for (i = 0; i < TMAX; i++) {
			if (trxy[i].appear){
				trxy[i].stopCount = 5 * 3;
				trxy[i].bmapno = TrainXY.RIGHT;
				if (i == 3)
					screen.putChar(bmap[3][0][trxy[i].bmapno], trxy[i].gx, trxy[i].gy);
				else
					screen.putChar(bmap[trxy[i].type][i][1], trxy[i].gx, trxy[i].gy);
			}
		}
	}
	/**
	 * Same as starting but keeps each train's current facing.
	 */
	public void stopping() {
		int i;
		drawPassenger();
		for (i = 0; i < TMAX; i++) {
			if (trxy[i].appear){
				trxy[i].stopCount = 5 * 3;
				if (i == 3)
					screen.putChar(bmap[3][0][trxy[i].bmapno], trxy[i].gx, trxy[i].gy);
				else
					screen.putChar(bmap[trxy[i].type][i][trxy[i].bmapno], trxy[i].gx, trxy[i].gy);
			}
		}
	}
	
	// 指定の列車を発車させるためのカウンタを準備
	public void departure(int tno){
		// The train only departs inside the tap window, stopCount 1..9. Setting stopCount to -1
		// takes it out of every countdown branch in loop, and incCount 1 lets count grow again.
		if (trxy[tno].appear && trxy[tno].stopCount > 0 && trxy[tno].stopCount < 10) {
			trxy[tno].stopCount = -1;
			trxy[tno].incCount = 1;
			trxy[tno].departed = true;
			se.playSE(SESound.HORN);
			switch(trxy[tno].type) {
			case TrainXY.SL:
				passenger.cameraOff(trxy[tno].x, trxy[tno].y);
				break;
			}
		}
	}
	
	// 指定のマップ位置にある列車を発車させるためのカウンタを準備
	public boolean departure(int mx, int my) {
		// Only trains 0..2 are searched. The first stopped train on the tile departs. Unlike
		// departure(int), this never calls cameraOff.
		for (int i = 0; i < TMAX - 1; i++) {
			if (trxy[i].appear && trxy[i].x == mx && trxy[i].y == my) {
				if (trxy[i].stopCount > 0 && trxy[i].stopCount < 10) {
					trxy[i].stopCount = -1;
					trxy[i].incCount = 1;
					se.playSE(SESound.HORN);
					trxy[i].departed = true;
					return true;
				}
			}
		}
		return false;
	}

	public void timeout() { isTimeout = true; } 
	
	/**
	 * Advances every visible train by one frame, draws it, and checks it for a crash. It returns
	 * the bonus score from this frame, which is 0 if no bonus was taken.
	 */
	public int loop() {
		int psPoint = 0;
		for (int i = 0; i < TMAX; i++) {
			if (!trxy[i].appear) continue;

			if (trxy[i].collision > 0) {
				collision(i);
				continue;
			}
			
			// Train 3 has no tap control. Each frame it is not marked departed, it has a 10%
			// chance of starting by itself.
			if (i == 3 && trxy[i].departed == false) {
				if (Math.random() > 0.9) {
					trxy[i].stopCount = -1;
					trxy[i].incCount = 1;
					trxy[i].departed = true;
				}
			}
			
				// 線路を走っている場合の計算
			int nowm = map.getMap(trxy[i].x, trxy[i].y);
			// The exit side is worked out again every frame from the current track, so changing a
			// tile changes where the train leaves it.
			trxy[i].nextdirect = map.getNextOut(trxy[i].x, trxy[i].y, trxy[i].curdirect);
			// Below 40 the train is entering the tile. Exactly 40 is the centre. Above 40 it is
			// leaving.
			if (trxy[i].count < 40) {
				moveIn(i);
			}
			else if (trxy[i].count == 40) {
				// マップ上にいる場合は駅だと思い込む
				if (nowm >= Map.MAPSTART) {
					// Any tile value at or above MAPSTART is handled as a station.
					trxy[i].departed = false;
					switch(trxy[i].type) {
					case TrainXY.SL:
						passenger.camera(trxy[i].x, trxy[i].y);
						break;
					}
					int m = getOut(i) + putIn(i);
					// Passengers swapped m times 3, plus 10. With speedmode 1 and m=2 this gives
					// 16: six frames of dwell, then the tap window 9..6.
					trxy[i].stopCount = (m * 3 + 10) * (2 - speedmode);
					// Moving count to 41 means the next frames use moveOut, so the station is not
					// handled again while incCount is 0.
					trxy[i].count++; // 同じ駅で再び処理しないよう進める
				}
				map.addThMap(trxy[i].x, trxy[i].y);
					
				// ボーナス判定
				int btype = bonus.isExist(trxy[i].x, trxy[i].y);
				// A non-station tile is also checked here, for the single frame count is 40. The
				// score is assigned, not added, so a later train in the same frame overwrites an
				// earlier one.
				switch (btype) {
				case Bonus.TIME:
					if (trxy[i].type != TrainXY.FR) psPoint = 500; // 観光列車以外
					break;
				case Bonus.DOLLER:
					se.playSE(SESound.COIN6);
					if (trxy[i].type != TrainXY.FR) psPoint = -50; // 観光列車以外
					break;
				default: break;
				}
				// このmoveIn()は同じ位置を再びdrawするためのもの
				moveIn(i);
			}
			else {
				// Past the centre, and also at 41 while the train waits at a station.
				moveOut(i);
				switch(trxy[i].type) {
				case TrainXY.SL:
					if (trxy[i].departed) {
						passenger.cameraOff(trxy[i].x, trxy[i].y);
					}
					break;
				}
			}
			// The first two branches both freeze the train. They differ only in the tap window
			// drawn further down for 6..9.
			if (trxy[i].stopCount > 10) {
				trxy[i].stopCount--;
				trxy[i].incCount = 0;
			}else if (trxy[i].stopCount > 5) { // 駅到着。点滅タイム
				trxy[i].stopCount--;
				trxy[i].incCount = 0; // stop time
			}else if (trxy[i].stopCount >= 0) {
				trxy[i].stopCount--; 
				// When the countdown runs out, it restarts at 10 and waits for a tap. After
				// timeout it is set to 1 instead, which is inside departure's 1..9 window, so the
				// train leaves at once.
				if (trxy[i].stopCount <= 0) {
					if (isTimeout == false)
						trxy[i].stopCount = 5 * 2;
					else {
						trxy[i].stopCount = 1;
						departure(i);
					}
				}
			}
			// departure still needs a stopCount of 1..9, so this only starts trains that are
			// waiting at a station.
			if (!trxy[i].departed && isTimeout) departure(i); // 時間切れになったら乗客無視で即座に発車
			// 次の区画へ移る時の処理
			if (trxy[i].count >= 80) {
				// Looks up the route through the neighbouring tile, entered from the side opposite
				// this exit.
				int nexttmp = 0;
				switch(trxy[i].nextdirect) {
				case TrainXY.UP:
					nexttmp = map.getNextOut(trxy[i].x, trxy[i].y-1, TrainXY.DOWN);
					break;
				case TrainXY.LEFT:
					nexttmp = map.getNextOut(trxy[i].x-1, trxy[i].y, TrainXY.RIGHT);
					break;
				case TrainXY.DOWN:
					nexttmp = map.getNextOut(trxy[i].x, trxy[i].y+1, TrainXY.UP); 
					break;
				case TrainXY.RIGHT:
					nexttmp = map.getNextOut(trxy[i].x+1, trxy[i].y, TrainXY.LEFT);
					break;
				}

				trxy[i].incCount = 1;
				trxy[i].count = 0;
				// The train steps into the neighbour, and its entry side becomes the opposite of
				// the side it left by. For example, leaving RIGHT makes x+1 and curdirect LEFT.
				switch(trxy[i].nextdirect) {
				case TrainXY.UP:
					trxy[i].y = trxy[i].y - 1;
					trxy[i].curdirect = TrainXY.DOWN;
					break;
				case TrainXY.LEFT:
					trxy[i].x = trxy[i].x - 1;
					trxy[i].curdirect = TrainXY.RIGHT;
					break;
				case TrainXY.DOWN:
					trxy[i].y = trxy[i].y + 1; 
					trxy[i].curdirect = TrainXY.UP;
					break;
				case TrainXY.RIGHT:
					trxy[i].x = trxy[i].x + 1; 
					trxy[i].curdirect = TrainXY.LEFT;
					break;
				}
				// A result of -1 means the new tile has no exit for that entry side. The tile is
				// then passed to map.flip.
				if (nexttmp == -1) {
					map.flip(trxy[i].x, trxy[i].y);
				}
			}
			// The step is sp times (spup+1) times incCount. For example, 4 x 2 x 1 = 8 px of
			// progress. Because 40 is a multiple of 2, 4 and 8, counting from 0 lands exactly on
			// the centre.
			trxy[i].count += trxy[i].sp * (trxy[i].spup + 1) * trxy[i].incCount;
			if (i == 3)
				screen.putChar(bmap[3][0][trxy[i].bmapno], trxy[i].gx, trxy[i].gy);
			else
				screen.putChar(bmap[trxy[i].type][i][trxy[i].bmapno], trxy[i].gx, trxy[i].gy);

			// 乗車している状態表示
			if (trxy[i].bmapno == TrainXY.LEFT || trxy[i].bmapno == TrainXY.RIGHT) drawPsIn(i);
			
			// Runs after the move, using the sprite position from this frame.
			checkCollision(i);
		}
		drawPassenger();
		// The start prompt is drawn only for rows 0..2, only during the 6..9 window, and not after
		// timeout.
		for (int i = 0; i < 3; i++) {
			if (trxy[i].stopCount > 5 && trxy[i].stopCount < 10) {
				if (isTimeout == false) screen.putChar(ttstart, 868.0F, 16 + i * 80);
			}
		}
		return psPoint;
	}

	/**
	 * NORM trains show one dot per colour that has any passengers, in reverse order when facing
	 * the other way. Other types draw nothing.
	 */
	void drawPsIn(int i) {
		switch(trxy[i].type) {
		case TrainXY.NORM:
			if (trxy[i].bmapno == TrainXY.LEFT){
				if (trxy[i].red > 0) passenger.drawPsInTR(0, trxy[i].gx + 9, trxy[i].gy + 13);
				if (trxy[i].green > 0) passenger.drawPsInTR(1, trxy[i].gx + 22, trxy[i].gy + 13);
				if (trxy[i].blue > 0) passenger.drawPsInTR(2, trxy[i].gx + 34, trxy[i].gy + 13);
				if (trxy[i].yellow > 0) passenger.drawPsInTR(3, trxy[i].gx + 47, trxy[i].gy + 13);
			}else{
				if (trxy[i].red > 0) passenger.drawPsInTR(0, trxy[i].gx + 47, trxy[i].gy + 13);
				if (trxy[i].green > 0) passenger.drawPsInTR(1, trxy[i].gx + 34, trxy[i].gy + 13);
				if (trxy[i].blue > 0) passenger.drawPsInTR(2, trxy[i].gx + 22, trxy[i].gy + 13);
				if (trxy[i].yellow > 0) passenger.drawPsInTR(3, trxy[i].gx + 9, trxy[i].gy + 13);
			}
			break;
		// EXPR trains show up to two dots per colour, the second one 17 px lower.
		case TrainXY.EXPR:
			if (trxy[i].red > 0) {
				passenger.drawPsInTR(0, trxy[i].gx + 10, trxy[i].gy + 10);
				if (trxy[i].red > 1) passenger.drawPsInTR(0, trxy[i].gx + 10, trxy[i].gy + 27);
			}
			if (trxy[i].green > 0) {
				passenger.drawPsInTR(1, trxy[i].gx + 20, trxy[i].gy + 10);
				if (trxy[i].green > 1) passenger.drawPsInTR(1, trxy[i].gx + 20, trxy[i].gy + 27);
			}
			if (trxy[i].blue > 0) {
				passenger.drawPsInTR(2, trxy[i].gx + 36, trxy[i].gy + 10);
				if (trxy[i].blue > 1) passenger.drawPsInTR(2, trxy[i].gx + 36, trxy[i].gy + 27);
			}
			if (trxy[i].yellow > 0) {
				passenger.drawPsInTR(3, trxy[i].gx + 46, trxy[i].gy + 10);
				if (trxy[i].yellow > 1) passenger.drawPsInTR(3, trxy[i].gx + 46, trxy[i].gy + 27);
			}
			break;
		}
	}
}
