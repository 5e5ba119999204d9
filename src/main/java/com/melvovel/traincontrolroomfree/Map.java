/*
 * Holds the grid for a tile-based train stage. It copies one of 24 built-in layouts (8 rows by 13
 * columns) from basemap into the working grid map, reports the layout's train start tiles to Train
 * and its station pairings to Passenger, and turns finger releases into switch flips that edit map
 * in place. Train code reads the grid back through getMap and getNextOut, which looks up a tile's
 * exit direction in the nextOut table. Best clear times per stage live in a 1024-entry int array
 * mirrored to a private file. Call setTrain and setPassenger before start, and setTrain and
 * setSESound before setTouch, since those methods call through the references.
 */
package com.melvovel.traincontrolroomfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Map {
	/**
	 * One bitmap per tile code, filled in the constructor so that a code read from map indexes its
	 * own image directly; draw relies on every map value lying in 0..32.
	 */
	Bitmap[] bmap;
	Bitmap[] arrow;
	Screen screen;
	Context context;
	Passenger passenger;
	Train train;

	/**
	 * Count of tile codes, 0 through 32; it sizes bmap and bounds the random codes in initTest.
	 */
	final int railNum = 33;

	/**
	 * Tile codes at or above this value are stations, and subtracting it gives the station colour,
	 * so code 27 gives 0 and code 28 gives 1 (RED).
	 */
	public static int MAPSTART = 27;
	/**
	 * Colour numbers as produced by code minus MAPSTART; start compares them against GRAY and
	 * GRAY-1 to decide which stations take part in passenger assignment.
	 */
	public static int RED = 1;
	public static int GREEN = 2;
	public static int BLUE = 3;
	public static int YELLOW = 4;
	public static int GRAY = 5;
	/**
	 * Grid width in cells, indexed by the second subscript of map, basemap rows and thMap.
	 */
	final int MW = 13;
	/**
	 * Grid height in cells, indexed by the first subscript of map and thMap and the second of
	 * basemap.
	 */
	final int MH = 8;
	/**
	 * Code of a tile where a normal train starts; start hands each one to Train in scan order as
	 * slots 0, 1, 2 and so on.
	 */
	final int TRBASE = 24;
	/**
	 * Number of stage-time slots kept in memory and in the saved file, which therefore holds 4096
	 * bytes at four bytes per int.
	 */
	final int MAXSTIME = 1024;
	/**
	 * Capacity of the station arrays filled by start, which needs each layout to hold at most ten
	 * tiles coded 27 or higher.
	 */
	final int STMAX = 10;
	/**
	 * Code of the tile that start registers as the start of the train in slot 3 with type FR; 32
	 * minus MAPSTART is 5, GRAY, so start also counts it as a station.
	 */
	final int FRSTATION = 32;

	/**
	 * Working copy of the current layout, indexed [row][column]; flip edits it, while basemap
	 * keeps the layout as built for the switch check in setTouch.
	 */
	int[][] map;
	/**
	 * Built-in layouts indexed [stage][row][column], 24 of them, filled by the first instance
	 * initializer block below.
	 */
	int[][][] basemap;
	int[] trInitX;
	int[] trInitY;
	/**
	 * Per-station colour, column and row, filled in scan order by start; only the first stNum
	 * entries belong to the current stage.
	 */
	int[] stColor;
	int[] stInitX;
	int[] stInitY;
	/**
	 * Per-cell counter parallel to map: start sets 0 on tiles coded 1 to 7 and -10 elsewhere, and
	 * addThMap only increments cells already at 0 or above, so the other cells stay at -10.
	 */
	int[][] thMap;
	
	/**
	 * Routing table indexed [tile code][incoming direction], giving the outgoing direction or -1
	 * where the tile has no exit for that side. Each switch pair 2k and 2k+1 in 8..23 holds two
	 * different rows: even codes 8, 10, 12, 14 repeat rows 2, 3, 4, 5 and their odd partners all
	 * repeat row 7, while 16, 18, 20, 22 repeat rows 2, 3, 4, 5 and their odd partners repeat row
	 * 6, so a flip changes the route a train takes.
	 */
	int[][] nextOut;

	/**
	 * Screen scale factor read once in the constructor; setTouch divides raw touch pixels by it to
	 * get layout units, 80 per cell.
	 */
	float gScale;
	boolean highSpeed;
	/**
	 * Number of TRBASE tiles found by the last start call.
	 */
	int trNum;
	/**
	 * Number of tiles coded MAPSTART or above found by the last start call, the code-32 tile
	 * included.
	 */
	int stNum;
	/**
	 * Layout index passed to the last start; setTouch reads basemap[stage] to decide whether a
	 * touched tile may flip.
	 */
	int stage;
	
	SESound se;
	/**
	 * Best time per stage number, -1 meaning none recorded; its field initializer allocates it
	 * before the constructor body calls loadSTime.
	 */
	int[] stageTime = new int[MAXSTIME];
	boolean[] trainAppear = new boolean[4];

	/**
	 * Fills stageTime from stageTime.dat in the app's private file area, reading 1024 big-endian
	 * ints in order. Any exception, such as the file being absent on first run or shorter than
	 * 4096 bytes, sends control to the catch block, which discards whatever was read and marks
	 * every slot -1.
	 */
	void loadSTime(){
		DataInputStream fin = null;
		try{
			fin = new DataInputStream(context.openFileInput("stageTime.dat"));
			for(int i=0;i<MAXSTIME;i++){
				stageTime[i] = fin.readInt();
			}
			fin.close();
		}catch(Exception e){
			// Closing is tried only if the stream opened, and a failure to close is ignored so
			// that the reset below still runs.
			try{
				if(fin!=null) fin.close();
			}catch(Exception ee){}
			// The reset also covers slots already read, so a truncated file yields no saved times
			// at all rather than a partial set.
			for(int i=0;i<MAXSTIME;i++){
				stageTime[i] = -1;
			}
		}
	}
	/**
	 * Writes all 1024 entries of stageTime to stageTime.dat, replacing its contents, in the same
	 * order and format that loadSTime reads. Errors are swallowed after a best-effort close, so a
	 * failed save leaves the in-memory times intact while the file may be stale or only partly
	 * written.
	 */
	void saveSTime(){
		DataOutputStream fout = null;
		try{
			fout = new DataOutputStream(context.openFileOutput("stageTime.dat", Context.MODE_WORLD_READABLE));
			for(int i=0;i<MAXSTIME;i++){
				fout.writeInt(stageTime[i]);
			}
			fout.close();
		}catch(Exception e){
			try{
				if(fout!=null) fout.close();
			}catch(Exception ee){}
		}
	}
	/**
	 * Returns the recorded best time for stage sno, or -1 if none; sno must lie in 0..1023 or the
	 * array access throws.
	 */
	public int getSTime(int sno){
		return stageTime[sno];
	}
	/**
	 * Records et as the best time for stage sno when no time is stored or et is strictly lower,
	 * rewriting the whole file on each change, and returns whether the record changed. With 300
	 * stored, et 250 stores 250 and returns true, while et 300 returns false because a tie is not
	 * an improvement.
	 */
	public boolean setETime(int sno,int et){
		boolean ret;
		// An empty slot holds -1, which no non-negative et is below, so without this branch a
		// first time would never be stored.
		if(stageTime[sno]==-1){
			stageTime[sno] = et;
			saveSTime();
			ret = true;
		}else if(et<stageTime[sno]){
			stageTime[sno] = et;
			saveSTime();
			ret = true;
		}else{
			ret = false;
		}
		return ret;
	}
	public void setSESound(SESound _se){
		se = _se;
	}
	/**
	 * Returns 23, the highest layout index in basemap, whatever stageTime holds.
	 */
	public int getClearedStage(){
		int trn = 1;
		for(trn=1;trn<=MAXSTIME;trn++){
			if(stageTime[trn]==-1) break;
		}
		// every stage is reported as available regardless of the saved times
		return 23;
	}
	public void setPassenger(Passenger _ps){
		passenger = _ps;
	}
	/**
	 * Returns the colour of the station at column mx, row my, or -1 for a non-station tile; values
	 * above GRAY are clamped to GRAY. Code 29 gives 2 (GREEN), code 32 gives 5 (GRAY) and code 12
	 * gives -1. Both coordinates must lie inside the grid.
	 */
	public int getStationNo(int mx, int my){
		int ret;
		if(map[my][mx]<MAPSTART){
			ret = -1;
		}else{
			ret = map[my][mx]-MAPSTART;
			if(ret>GRAY) ret = GRAY;
		}
		return ret;
	}
	public void setTrain(Train _tr){
		train = _tr;
	}
	/**
	 * Fills the working grid with random codes 0..32, each a valid bmap index so that draw can
	 * render it; trains, stations and thMap keep whatever they held.
	 */
	void initTest(){
		for(int i=0;i<MH;i++){
			for(int j=0;j<MW;j++){
				map[i][j] = (int)(Math.random()*railNum);
			}
		}
	}
	public int getTrNum(){
		return trNum;
	}
	public int getTrInitX(int i){
		return trInitX[i];
	}
	public int getTrInitY(int i){
		return trInitY[i];
	}
	/**
	 * Restores the working grid to the stored layout, undoing every flip. Unlike start it does not
	 * reset thMap, rescan stations or place trains, and it leaves the stage field unchanged, so
	 * setTouch keeps checking switches against the layout last given to start.
	 */
	public void loadMap(int stage){
		for(int i=0;i<MH;i++){
			for(int j=0;j<MW;j++){
				map[i][j] = basemap[stage][i][j];
			}
		}
	}
	/**
	 * Counts one more use of the cell at column x, row y; cells that start set to -10 never rise,
	 * so only tiles coded 1 to 7 when start ran gather counts.
	 */
	public void addThMap(int x,int y){
		if(thMap[y][x]>=0) thMap[y][x]++;
	}
	/**
	 * Returns the counter for column x, row y: 0 or more on tiles coded 1 to 7 and -10 elsewhere,
	 * as the last start left them.
	 */
	public int getThNum(int x, int y){
		return thMap[y][x];
	}
	/**
	 * Prepares stage _stage for play and returns (station count - 1) * 25. One row-major pass
	 * copies each tile into map, resets thMap, tells Train about each TRBASE tile and the code-32
	 * tile, and records each tile coded 27 or above as a station. A second pass then asks
	 * Passenger to pair stations of different colours. For stage 1 the scan finds 32 at (0,1), 29
	 * at (5,3) and 27 at (5,7), so stNum is 3 and the result is 50; stage 0 has no station tiles
	 * and returns -25.
	 */
	public int start(int _stage){
		stage = _stage;
		// Both counters restart at zero so that the slots and station entries of a previous stage
		// are overwritten from index 0.
		trNum = 0;
		stNum = 0;
		for(int i=0;i<MH;i++){
			for(int j=0;j<MW;j++){
				map[i][j] = basemap[stage][i][j];
				// Codes 1 to 7 get a usable counter; every other code, including 0, the switches
				// 8..23 and the stations, gets -10 so that addThMap leaves it alone.
				if(map[i][j]>=1 && map[i][j]<=7){
					thMap[i][j] = 0;
				}else{
					thMap[i][j] = -10;
				}
				// Trains are numbered in scan order, top row first and left to right within a row;
				// stage 4 has TRBASE at (0,3), (5,5) and (0,7), which become slots 0, 1 and 2.
				if(map[i][j]==TRBASE){
					train.setInitLocation(trNum, j, i, Train.TrainXY.NORM);
					trNum++;
				}
				// Always slot 3, as type FR where TRBASE tiles are NORM. A layout with several
				// code-32 tiles overwrites slot 3, and the last one scanned wins.
				if(map[i][j]==FRSTATION){
					train.setInitLocation(3, j, i, Train.TrainXY.FR);
				}
				// This test also matches code 32, so the tile just registered as train slot 3 is
				// counted here as a station of colour 5 as well.
				if(map[i][j]>=MAPSTART){
					int stc = map[i][j]-MAPSTART;
					// Entries go to index stNum, so the layout must hold at most STMAX, ten,
					// station tiles.
					stColor[stNum] = stc;
					stInitX[stNum] = j;
					stInitY[stNum] = i;
					stNum++;
				}
			}
		}
		// Pairs each station i whose colour is 0 to 3 with each station j whose colour differs and
		// is 0 to 4, passing j's colour, i's colour, j's cell, and 8 when j has colour 4 or 12
		// otherwise. Colour 5, the code-32 tile, takes part on neither side. With stage 1's
		// colours 5, 2, 0 the calls are assignSt(0, 2, 5, 7, 12) and then assignSt(2, 0, 5, 3,
		// 12).
		for(int i=0;i<stNum;i++){
			int c = stColor[i];
			// GRAY-1 is 4, so stations of colour 4 or 5 are never the i side.
			if(c<GRAY-1){
				for(int j=0;j<stNum;j++){
					int ct = stColor[j];
					if(ct!=c && ct<GRAY){
						// A colour-4 station on the j side gets 8 instead of 12; stage 10 has two
						// colour-4 stations, code 31 at (5,1) and at (3,7), and each is passed
						// separately for every eligible i.
						if(ct==GRAY-1){
							passenger.assignSt(ct, c, stInitX[j], stInitY[j], 8);
						}else{
							passenger.assignSt(ct, c, stInitX[j], stInitY[j], 12);
						}
					}
				}
			}
		}
		// Zero stations give -25, and the stages with seven stations give 150.
		return (stNum-1)*25;
	}
	/**
	 * Swaps a tile between the two codes of its pair 2k and 2k+1: even codes go up by one and odd
	 * codes down, so 16 becomes 17 and 17 becomes 16, and two flips restore the tile. setTouch
	 * only calls it when the layout code is 8 to 23, which keeps the result inside that range; on
	 * other codes it would still change the value, for example 24 to 25.
	 */
	public void flip(int mx,int my){
		if(map[my][mx]%2==0){
			map[my][mx]++;
		}else{
			map[my][mx]--;
		}
	}
	
	/**
	 * Handles a touch event given in screen pixels, acting only on finger releases. The position
	 * is scaled to layout units and mapped to a cell of 80 by 80 units, then offered to the tap
	 * area, then to Train as a possible departure, and only if no departure happens, to the switch
	 * under the finger.
	 */
	public void setTouch(MotionEvent e){
		// The finger that lifts, which need not be the first one in a multi-touch gesture.
		float dx = e.getX(e.getActionIndex());
		float dy = e.getY(e.getActionIndex());
		// With gScale 1.5, a release at x 450, y 300 gives vx 300 and vy 200, which the division
		// by 80 turns into column 3, row 2.
		float vx = dx/gScale;
		float vy = dy/gScale;
		// The int cast truncates toward zero, so small negative positions above -80 still land in
		// column or row 0.
		int mx = (int)(vx/80);
		int my = (int)(vy/80);
		// These checks run before the action test, so a release at vx 1040 or more, or vy 640 or
		// more, is dropped entirely, the tap area included.
		if(mx<0 || mx>=MW) return;
		if(my<0 || my>=MH) return;
		// ACTION_MASK strips the pointer index that Android packs into the action value of
		// multi-touch events, so ACTION_POINTER_UP matches whichever finger lifted.
		int action = e.getAction() & MotionEvent.ACTION_MASK;
		if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP){
			// The tap area starts at vx 860, which falls in column 10; a release there still goes
			// on to the departure and flip checks for that cell.
			if(vx>=860 && vy<256){
				train.tap(vx,vy);
			}
			// A departure uses up the release; only without one may the cell's switch flip.
			if(!(train.departure(mx, my))){
				if(train.canFlip(mx,my,-1)){
					// The range test reads basemap rather than map, so a switch already flipped to
					// its odd code is still recognised, and a tile that is not a switch in the
					// layout never flips.
					if(basemap[stage][my][mx]>=8 && basemap[stage][my][mx]<=23){
						flip(mx,my);
						se.playSE(SESound.POINT);
					}
				}
			}
		}
	}
	public boolean isHighSpeed(){
		return highSpeed;
	}
	/**
	 * Draws each cell's bitmap at 80 units per cell, column j across and row i down; station
	 * tiles, codes 27 and up, are drawn at a y 20 units smaller than other tiles in the same row.
	 */
	public void draw(){
		for(int i=0;i<MH;i++){
			for(int j=0;j<MW;j++){
				if(map[i][j]>=MAPSTART){
					screen.putChar(bmap[map[i][j]],j*80,i*80-20);
				}else{
					screen.putChar(bmap[map[i][j]],j*80,i*80);
				}
			}
		}
	}
	/**
	 * Returns the code at column x, row y; the arguments come x first while map is indexed [y][x].
	 */
	public int getMap(int x,int y){
		return map[y][x];
	}
	/**
	 * Returns the outgoing direction for a train entering the tile at column x, row y from
	 * direction indirect (0 to 3), or -1 where that tile has no such exit. A tile coded 6 maps
	 * incoming 1 to 3 and 3 to 1 while 0 and 2 give -1; flipping code 16 to 17 switches the lookup
	 * from row {-1,-1,3,2} to {-1,3,-1,1}.
	 */
	public int getNextOut(int x,int y,int indirect){
		int mno = getMap(x,y);
		// A code of -1 is read as tile 0, whose row is all -1.
		if(mno==-1) mno = 0;
		return nextOut[mno][indirect];
	}
	public int getStNum(){
		return stNum;
	}
	public int getMW(){
		return MW;
	}
	public int getMH(){
		return MH;
	}
	/**
	 * Loads one bitmap per tile code through Screen, reads the scale factor, allocates the working
	 * and counter grids, and loads saved stage times. By the time this body runs, Java has already
	 * run the field initializers and both instance blocks, so basemap, nextOut, stageTime and the
	 * station arrays exist.
	 */
	public Map(Screen _scr,Context _cnt) {
		bmap = new Bitmap[railNum];
		arrow = new Bitmap[2];
		screen = _scr;
		context = _cnt;
		// Array index equals tile code, so these loads must follow the codes used in basemap: 24
		// is TRBASE, 27 to 32 are the station codes, and the pairs 8/9 through 22/23 are the
		// flippable switches.
		bmap[0] = screen.loadBitmap(R.drawable.none);
		bmap[1] = screen.loadBitmap(R.drawable.crs1);
		bmap[2] = screen.loadBitmap(R.drawable.cv1);
		bmap[3] = screen.loadBitmap(R.drawable.cv2);
		bmap[4] = screen.loadBitmap(R.drawable.cv3);
		bmap[5] = screen.loadBitmap(R.drawable.cv4);
		bmap[6] = screen.loadBitmap(R.drawable.h1);
		bmap[7] = screen.loadBitmap(R.drawable.v1);
		bmap[8] = screen.loadBitmap(R.drawable.pcv1);
		bmap[9] = screen.loadBitmap(R.drawable.pcv11);
		bmap[10] = screen.loadBitmap(R.drawable.pcv2);
		bmap[11] = screen.loadBitmap(R.drawable.pcv22);
		bmap[12] = screen.loadBitmap(R.drawable.pcv3);
		bmap[13] = screen.loadBitmap(R.drawable.pcv33);
		bmap[14] = screen.loadBitmap(R.drawable.pcv4);
		bmap[15] = screen.loadBitmap(R.drawable.pcv44);
		bmap[16] = screen.loadBitmap(R.drawable.pcv5);
		bmap[17] = screen.loadBitmap(R.drawable.pcv55);
		bmap[18] = screen.loadBitmap(R.drawable.pcv6);
		bmap[19] = screen.loadBitmap(R.drawable.pcv66);
		bmap[20] = screen.loadBitmap(R.drawable.pcv7);
		bmap[21] = screen.loadBitmap(R.drawable.pcv77);
		bmap[22] = screen.loadBitmap(R.drawable.pcv8);
		bmap[23] = screen.loadBitmap(R.drawable.pcv88);
		bmap[24] = screen.loadBitmap(R.drawable.tm1);
		bmap[25] = screen.loadBitmap(R.drawable.h1rt);
		bmap[26] = screen.loadBitmap(R.drawable.vrt);
		bmap[27] = screen.loadBitmap(R.drawable.st1);
		bmap[28] = screen.loadBitmap(R.drawable.st2);
		bmap[29] = screen.loadBitmap(R.drawable.st3);
		bmap[30] = screen.loadBitmap(R.drawable.st4);
		bmap[31] = screen.loadBitmap(R.drawable.st5);
		bmap[32] = screen.loadBitmap(R.drawable.st6);
		arrow[0] = screen.loadBitmap(R.drawable.arrownorm);
		arrow[1] = screen.loadBitmap(R.drawable.arrowspup);
		// Read once here and reused by every later setTouch call.
		gScale = screen.getGScale();
		highSpeed = false;
		// Both grids are allocated here and stay all zero until start, loadMap or initTest fills
		// map.
		map = new int[MH][MW];
		thMap = new int[MH][MW];
		// Runs last, after stageTime has been allocated by its field initializer, so the array
		// exists to receive the data.
		loadSTime();
	}
	
	public int MAXMAP = 10;
	{
		// Java zero-fills the new array, and the assignments below write each of the 24 × 8 × 13
		// cells once, layout by layout and row by row.
		basemap = new int[24][MH][MW];
		// Layout 0, with cells given here and below as (column, row): TRBASE at (0,5), (0,6) and
		// (0,7) become slots 0 to 2, switch code 20 sits at (4,5), (7,6) and (10,7), and there is
		// neither a station nor a code-32 tile, so stNum is 0, no passengers are assigned and
		// start returns -25.
		basemap[0][0][0] = 0;
		basemap[0][0][1] = 0;
		basemap[0][0][2] = 0;
		basemap[0][0][3] = 0;
		basemap[0][0][4] = 0;
		basemap[0][0][5] = 0;
		basemap[0][0][6] = 0;
		basemap[0][0][7] = 0;
		basemap[0][0][8] = 0;
		basemap[0][0][9] = 0;
		basemap[0][0][10] = 0;
		basemap[0][0][11] = 0;
		basemap[0][0][12] = 0;
		basemap[0][1][0] = 0;
		basemap[0][1][1] = 0;
		basemap[0][1][2] = 0;
		basemap[0][1][3] = 0;
		basemap[0][1][4] = 0;
		basemap[0][1][5] = 0;
		basemap[0][1][6] = 0;
		basemap[0][1][7] = 0;
		basemap[0][1][8] = 0;
		basemap[0][1][9] = 0;
		basemap[0][1][10] = 0;
		basemap[0][1][11] = 0;
		basemap[0][1][12] = 0;
		basemap[0][2][0] = 0;
		basemap[0][2][1] = 0;
		basemap[0][2][2] = 0;
		basemap[0][2][3] = 0;
		basemap[0][2][4] = 0;
		basemap[0][2][5] = 0;
		basemap[0][2][6] = 0;
		basemap[0][2][7] = 0;
		basemap[0][2][8] = 0;
		basemap[0][2][9] = 0;
		basemap[0][2][10] = 0;
		basemap[0][2][11] = 0;
		basemap[0][2][12] = 0;
		basemap[0][3][0] = 0;
		basemap[0][3][1] = 0;
		basemap[0][3][2] = 0;
		basemap[0][3][3] = 0;
		basemap[0][3][4] = 0;
		basemap[0][3][5] = 0;
		basemap[0][3][6] = 0;
		basemap[0][3][7] = 0;
		basemap[0][3][8] = 0;
		basemap[0][3][9] = 0;
		basemap[0][3][10] = 0;
		basemap[0][3][11] = 0;
		basemap[0][3][12] = 0;
		basemap[0][4][0] = 0;
		basemap[0][4][1] = 0;
		basemap[0][4][2] = 0;
		basemap[0][4][3] = 0;
		basemap[0][4][4] = 2;
		basemap[0][4][5] = 6;
		basemap[0][4][6] = 3;
		basemap[0][4][7] = 0;
		basemap[0][4][8] = 0;
		basemap[0][4][9] = 0;
		basemap[0][4][10] = 0;
		basemap[0][4][11] = 0;
		basemap[0][4][12] = 0;
		basemap[0][5][0] = 24;
		basemap[0][5][1] = 6;
		basemap[0][5][2] = 6;
		basemap[0][5][3] = 6;
		basemap[0][5][4] = 20;
		basemap[0][5][5] = 6;
		basemap[0][5][6] = 4;
		basemap[0][5][7] = 2;
		basemap[0][5][8] = 6;
		basemap[0][5][9] = 3;
		basemap[0][5][10] = 0;
		basemap[0][5][11] = 0;
		basemap[0][5][12] = 0;
		basemap[0][6][0] = 24;
		basemap[0][6][1] = 6;
		basemap[0][6][2] = 6;
		basemap[0][6][3] = 6;
		basemap[0][6][4] = 6;
		basemap[0][6][5] = 6;
		basemap[0][6][6] = 6;
		basemap[0][6][7] = 20;
		basemap[0][6][8] = 6;
		basemap[0][6][9] = 4;
		basemap[0][6][10] = 2;
		basemap[0][6][11] = 6;
		basemap[0][6][12] = 3;
		basemap[0][7][0] = 24;
		basemap[0][7][1] = 6;
		basemap[0][7][2] = 6;
		basemap[0][7][3] = 6;
		basemap[0][7][4] = 6;
		basemap[0][7][5] = 6;
		basemap[0][7][6] = 6;
		basemap[0][7][7] = 6;
		basemap[0][7][8] = 6;
		basemap[0][7][9] = 6;
		basemap[0][7][10] = 20;
		basemap[0][7][11] = 6;
		basemap[0][7][12] = 4;
		// Layout 1: TRBASE at (0,3) and (0,7) become slots 0 and 1, code 32 at (0,1) fills slot 3,
		// and stations at (0,1), (5,3) and (5,7) give the worked example on start; switch codes
		// 16, 16, 22 and 20 sit at (2,3), (6,3), (2,7) and (6,7).
		basemap[1][0][0] = 0;
		basemap[1][0][1] = 0;
		basemap[1][0][2] = 0;
		basemap[1][0][3] = 0;
		basemap[1][0][4] = 0;
		basemap[1][0][5] = 0;
		basemap[1][0][6] = 0;
		basemap[1][0][7] = 0;
		basemap[1][0][8] = 0;
		basemap[1][0][9] = 0;
		basemap[1][0][10] = 0;
		basemap[1][0][11] = 0;
		basemap[1][0][12] = 0;
		basemap[1][1][0] = 32;
		basemap[1][1][1] = 6;
		basemap[1][1][2] = 6;
		basemap[1][1][3] = 6;
		basemap[1][1][4] = 3;
		basemap[1][1][5] = 0;
		basemap[1][1][6] = 0;
		basemap[1][1][7] = 0;
		basemap[1][1][8] = 0;
		basemap[1][1][9] = 0;
		basemap[1][1][10] = 0;
		basemap[1][1][11] = 0;
		basemap[1][1][12] = 0;
		basemap[1][2][0] = 0;
		basemap[1][2][1] = 0;
		basemap[1][2][2] = 0;
		basemap[1][2][3] = 0;
		basemap[1][2][4] = 7;
		basemap[1][2][5] = 0;
		basemap[1][2][6] = 0;
		basemap[1][2][7] = 0;
		basemap[1][2][8] = 0;
		basemap[1][2][9] = 0;
		basemap[1][2][10] = 0;
		basemap[1][2][11] = 0;
		basemap[1][2][12] = 0;
		basemap[1][3][0] = 24;
		basemap[1][3][1] = 25;
		basemap[1][3][2] = 16;
		basemap[1][3][3] = 6;
		basemap[1][3][4] = 1;
		basemap[1][3][5] = 29;
		basemap[1][3][6] = 16;
		basemap[1][3][7] = 6;
		basemap[1][3][8] = 3;
		basemap[1][3][9] = 0;
		basemap[1][3][10] = 0;
		basemap[1][3][11] = 0;
		basemap[1][3][12] = 0;
		basemap[1][4][0] = 0;
		basemap[1][4][1] = 0;
		basemap[1][4][2] = 7;
		basemap[1][4][3] = 0;
		basemap[1][4][4] = 7;
		basemap[1][4][5] = 0;
		basemap[1][4][6] = 7;
		basemap[1][4][7] = 0;
		basemap[1][4][8] = 7;
		basemap[1][4][9] = 0;
		basemap[1][4][10] = 0;
		basemap[1][4][11] = 0;
		basemap[1][4][12] = 0;
		basemap[1][5][0] = 0;
		basemap[1][5][1] = 0;
		basemap[1][5][2] = 7;
		basemap[1][5][3] = 0;
		basemap[1][5][4] = 5;
		basemap[1][5][5] = 6;
		basemap[1][5][6] = 1;
		basemap[1][5][7] = 6;
		basemap[1][5][8] = 1;
		basemap[1][5][9] = 6;
		basemap[1][5][10] = 6;
		basemap[1][5][11] = 6;
		basemap[1][5][12] = 3;
		basemap[1][6][0] = 0;
		basemap[1][6][1] = 0;
		basemap[1][6][2] = 7;
		basemap[1][6][3] = 0;
		basemap[1][6][4] = 0;
		basemap[1][6][5] = 0;
		basemap[1][6][6] = 7;
		basemap[1][6][7] = 0;
		basemap[1][6][8] = 7;
		basemap[1][6][9] = 0;
		basemap[1][6][10] = 0;
		basemap[1][6][11] = 0;
		basemap[1][6][12] = 7;
		basemap[1][7][0] = 24;
		basemap[1][7][1] = 25;
		basemap[1][7][2] = 22;
		basemap[1][7][3] = 6;
		basemap[1][7][4] = 6;
		basemap[1][7][5] = 27;
		basemap[1][7][6] = 20;
		basemap[1][7][7] = 6;
		basemap[1][7][8] = 4;
		basemap[1][7][9] = 0;
		basemap[1][7][10] = 0;
		basemap[1][7][11] = 0;
		basemap[1][7][12] = 26;
		// Layout 2: trains at (1,2) and (2,7), code 32 at (1,5), and stations in scan order 29 at
		// (1,1), 27 at (7,3), 32 at (1,5) and 28 at (11,7), giving stNum 4 and a start result of
		// 75.
		basemap[2][0][0] = 0;
		basemap[2][0][1] = 0;
		basemap[2][0][2] = 0;
		basemap[2][0][3] = 0;
		basemap[2][0][4] = 0;
		basemap[2][0][5] = 0;
		basemap[2][0][6] = 0;
		basemap[2][0][7] = 0;
		basemap[2][0][8] = 0;
		basemap[2][0][9] = 0;
		basemap[2][0][10] = 0;
		basemap[2][0][11] = 0;
		basemap[2][0][12] = 0;
		basemap[2][1][0] = 2;
		basemap[2][1][1] = 29;
		basemap[2][1][2] = 6;
		basemap[2][1][3] = 6;
		basemap[2][1][4] = 6;
		basemap[2][1][5] = 6;
		basemap[2][1][6] = 18;
		basemap[2][1][7] = 6;
		basemap[2][1][8] = 3;
		basemap[2][1][9] = 0;
		basemap[2][1][10] = 0;
		basemap[2][1][11] = 0;
		basemap[2][1][12] = 0;
		basemap[2][2][0] = 7;
		basemap[2][2][1] = 24;
		basemap[2][2][2] = 25;
		basemap[2][2][3] = 6;
		basemap[2][2][4] = 6;
		basemap[2][2][5] = 6;
		basemap[2][2][6] = 10;
		basemap[2][2][7] = 25;
		basemap[2][2][8] = 1;
		basemap[2][2][9] = 6;
		basemap[2][2][10] = 3;
		basemap[2][2][11] = 0;
		basemap[2][2][12] = 0;
		basemap[2][3][0] = 5;
		basemap[2][3][1] = 6;
		basemap[2][3][2] = 6;
		basemap[2][3][3] = 6;
		basemap[2][3][4] = 6;
		basemap[2][3][5] = 6;
		basemap[2][3][6] = 1;
		basemap[2][3][7] = 27;
		basemap[2][3][8] = 1;
		basemap[2][3][9] = 6;
		basemap[2][3][10] = 1;
		basemap[2][3][11] = 6;
		basemap[2][3][12] = 3;
		basemap[2][4][0] = 0;
		basemap[2][4][1] = 0;
		basemap[2][4][2] = 2;
		basemap[2][4][3] = 6;
		basemap[2][4][4] = 6;
		basemap[2][4][5] = 6;
		basemap[2][4][6] = 1;
		basemap[2][4][7] = 6;
		basemap[2][4][8] = 1;
		basemap[2][4][9] = 6;
		basemap[2][4][10] = 4;
		basemap[2][4][11] = 0;
		basemap[2][4][12] = 7;
		basemap[2][5][0] = 0;
		basemap[2][5][1] = 32;
		basemap[2][5][2] = 4;
		basemap[2][5][3] = 0;
		basemap[2][5][4] = 0;
		basemap[2][5][5] = 2;
		basemap[2][5][6] = 1;
		basemap[2][5][7] = 6;
		basemap[2][5][8] = 22;
		basemap[2][5][9] = 6;
		basemap[2][5][10] = 6;
		basemap[2][5][11] = 6;
		basemap[2][5][12] = 10;
		basemap[2][6][0] = 0;
		basemap[2][6][1] = 0;
		basemap[2][6][2] = 0;
		basemap[2][6][3] = 0;
		basemap[2][6][4] = 0;
		basemap[2][6][5] = 5;
		basemap[2][6][6] = 10;
		basemap[2][6][7] = 0;
		basemap[2][6][8] = 0;
		basemap[2][6][9] = 0;
		basemap[2][6][10] = 0;
		basemap[2][6][11] = 0;
		basemap[2][6][12] = 7;
		basemap[2][7][0] = 0;
		basemap[2][7][1] = 0;
		basemap[2][7][2] = 24;
		basemap[2][7][3] = 6;
		basemap[2][7][4] = 25;
		basemap[2][7][5] = 6;
		basemap[2][7][6] = 22;
		basemap[2][7][7] = 6;
		basemap[2][7][8] = 6;
		basemap[2][7][9] = 6;
		basemap[2][7][10] = 6;
		basemap[2][7][11] = 28;
		basemap[2][7][12] = 4;
		// Layout 3: trains at (0,3) and (0,4), code 32 at (3,0), and five station tiles, 32, 29,
		// 30, 27, 28 in scan order, so start returns 100; code 19 at (3,3) begins on the odd code
		// of its switch pair.
		basemap[3][0][0] = 0;
		basemap[3][0][1] = 0;
		basemap[3][0][2] = 0;
		basemap[3][0][3] = 32;
		basemap[3][0][4] = 6;
		basemap[3][0][5] = 6;
		basemap[3][0][6] = 6;
		basemap[3][0][7] = 6;
		basemap[3][0][8] = 6;
		basemap[3][0][9] = 6;
		basemap[3][0][10] = 6;
		basemap[3][0][11] = 3;
		basemap[3][0][12] = 0;
		basemap[3][1][0] = 0;
		basemap[3][1][1] = 0;
		basemap[3][1][2] = 0;
		basemap[3][1][3] = 0;
		basemap[3][1][4] = 0;
		basemap[3][1][5] = 0;
		basemap[3][1][6] = 2;
		basemap[3][1][7] = 29;
		basemap[3][1][8] = 3;
		basemap[3][1][9] = 0;
		basemap[3][1][10] = 0;
		basemap[3][1][11] = 7;
		basemap[3][1][12] = 0;
		basemap[3][2][0] = 0;
		basemap[3][2][1] = 0;
		basemap[3][2][2] = 0;
		basemap[3][2][3] = 0;
		basemap[3][2][4] = 0;
		basemap[3][2][5] = 2;
		basemap[3][2][6] = 22;
		basemap[3][2][7] = 6;
		basemap[3][2][8] = 20;
		basemap[3][2][9] = 18;
		basemap[3][2][10] = 3;
		basemap[3][2][11] = 7;
		basemap[3][2][12] = 0;
		basemap[3][3][0] = 24;
		basemap[3][3][1] = 25;
		basemap[3][3][2] = 6;
		basemap[3][3][3] = 19;
		basemap[3][3][4] = 6;
		basemap[3][3][5] = 20;
		basemap[3][3][6] = 6;
		basemap[3][3][7] = 30;
		basemap[3][3][8] = 6;
		basemap[3][3][9] = 20;
		basemap[3][3][10] = 10;
		basemap[3][3][11] = 7;
		basemap[3][3][12] = 0;
		basemap[3][4][0] = 24;
		basemap[3][4][1] = 25;
		basemap[3][4][2] = 6;
		basemap[3][4][3] = 1;
		basemap[3][4][4] = 6;
		basemap[3][4][5] = 27;
		basemap[3][4][6] = 16;
		basemap[3][4][7] = 6;
		basemap[3][4][8] = 6;
		basemap[3][4][9] = 18;
		basemap[3][4][10] = 20;
		basemap[3][4][11] = 1;
		basemap[3][4][12] = 3;
		basemap[3][5][0] = 0;
		basemap[3][5][1] = 0;
		basemap[3][5][2] = 0;
		basemap[3][5][3] = 7;
		basemap[3][5][4] = 0;
		basemap[3][5][5] = 25;
		basemap[3][5][6] = 1;
		basemap[3][5][7] = 6;
		basemap[3][5][8] = 6;
		basemap[3][5][9] = 1;
		basemap[3][5][10] = 6;
		basemap[3][5][11] = 4;
		basemap[3][5][12] = 7;
		basemap[3][6][0] = 0;
		basemap[3][6][1] = 0;
		basemap[3][6][2] = 0;
		basemap[3][6][3] = 7;
		basemap[3][6][4] = 0;
		basemap[3][6][5] = 0;
		basemap[3][6][6] = 7;
		basemap[3][6][7] = 0;
		basemap[3][6][8] = 0;
		basemap[3][6][9] = 7;
		basemap[3][6][10] = 0;
		basemap[3][6][11] = 0;
		basemap[3][6][12] = 7;
		basemap[3][7][0] = 0;
		basemap[3][7][1] = 0;
		basemap[3][7][2] = 0;
		basemap[3][7][3] = 5;
		basemap[3][7][4] = 6;
		basemap[3][7][5] = 28;
		basemap[3][7][6] = 20;
		basemap[3][7][7] = 6;
		basemap[3][7][8] = 6;
		basemap[3][7][9] = 20;
		basemap[3][7][10] = 6;
		basemap[3][7][11] = 6;
		basemap[3][7][12] = 4;
		// Layout 4: TRBASE at (0,3), (5,5) and (0,7) become slots 0, 1 and 2, code 32 is at (4,2),
		// and the five stations 30, 32, 29, 28, 27 give a start result of 100.
		basemap[4][0][0] = 0;
		basemap[4][0][1] = 0;
		basemap[4][0][2] = 0;
		basemap[4][0][3] = 2;
		basemap[4][0][4] = 6;
		basemap[4][0][5] = 18;
		basemap[4][0][6] = 6;
		basemap[4][0][7] = 16;
		basemap[4][0][8] = 6;
		basemap[4][0][9] = 3;
		basemap[4][0][10] = 0;
		basemap[4][0][11] = 0;
		basemap[4][0][12] = 0;
		basemap[4][1][0] = 0;
		basemap[4][1][1] = 0;
		basemap[4][1][2] = 0;
		basemap[4][1][3] = 7;
		basemap[4][1][4] = 0;
		basemap[4][1][5] = 5;
		basemap[4][1][6] = 30;
		basemap[4][1][7] = 1;
		basemap[4][1][8] = 6;
		basemap[4][1][9] = 10;
		basemap[4][1][10] = 0;
		basemap[4][1][11] = 0;
		basemap[4][1][12] = 0;
		basemap[4][2][0] = 0;
		basemap[4][2][1] = 0;
		basemap[4][2][2] = 0;
		basemap[4][2][3] = 7;
		basemap[4][2][4] = 32;
		basemap[4][2][5] = 6;
		basemap[4][2][6] = 6;
		basemap[4][2][7] = 1;
		basemap[4][2][8] = 6;
		basemap[4][2][9] = 1;
		basemap[4][2][10] = 6;
		basemap[4][2][11] = 3;
		basemap[4][2][12] = 0;
		basemap[4][3][0] = 24;
		basemap[4][3][1] = 25;
		basemap[4][3][2] = 16;
		basemap[4][3][3] = 20;
		basemap[4][3][4] = 6;
		basemap[4][3][5] = 29;
		basemap[4][3][6] = 16;
		basemap[4][3][7] = 22;
		basemap[4][3][8] = 18;
		basemap[4][3][9] = 20;
		basemap[4][3][10] = 18;
		basemap[4][3][11] = 1;
		basemap[4][3][12] = 3;
		basemap[4][4][0] = 0;
		basemap[4][4][1] = 0;
		basemap[4][4][2] = 7;
		basemap[4][4][3] = 0;
		basemap[4][4][4] = 0;
		basemap[4][4][5] = 0;
		basemap[4][4][6] = 7;
		basemap[4][4][7] = 0;
		basemap[4][4][8] = 7;
		basemap[4][4][9] = 0;
		basemap[4][4][10] = 7;
		basemap[4][4][11] = 26;
		basemap[4][4][12] = 7;
		basemap[4][5][0] = 0;
		basemap[4][5][1] = 0;
		basemap[4][5][2] = 7;
		basemap[4][5][3] = 0;
		basemap[4][5][4] = 0;
		basemap[4][5][5] = 24;
		basemap[4][5][6] = 1;
		basemap[4][5][7] = 25;
		basemap[4][5][8] = 1;
		basemap[4][5][9] = 6;
		basemap[4][5][10] = 22;
		basemap[4][5][11] = 28;
		basemap[4][5][12] = 12;
		basemap[4][6][0] = 0;
		basemap[4][6][1] = 0;
		basemap[4][6][2] = 7;
		basemap[4][6][3] = 0;
		basemap[4][6][4] = 0;
		basemap[4][6][5] = 0;
		basemap[4][6][6] = 7;
		basemap[4][6][7] = 0;
		basemap[4][6][8] = 14;
		basemap[4][6][9] = 3;
		basemap[4][6][10] = 0;
		basemap[4][6][11] = 2;
		basemap[4][6][12] = 10;
		basemap[4][7][0] = 24;
		basemap[4][7][1] = 25;
		basemap[4][7][2] = 22;
		basemap[4][7][3] = 6;
		basemap[4][7][4] = 6;
		basemap[4][7][5] = 27;
		basemap[4][7][6] = 20;
		basemap[4][7][7] = 6;
		basemap[4][7][8] = 4;
		basemap[4][7][9] = 5;
		basemap[4][7][10] = 6;
		basemap[4][7][11] = 22;
		basemap[4][7][12] = 4;
		// Layout 5: trains at (0,5), (0,6) and (0,7), code 32 at (1,0), and five stations 32, 29,
		// 28, 27, 30, so start returns 100.
		basemap[5][0][0] = 0;
		basemap[5][0][1] = 32;
		basemap[5][0][2] = 6;
		basemap[5][0][3] = 6;
		basemap[5][0][4] = 6;
		basemap[5][0][5] = 6;
		basemap[5][0][6] = 6;
		basemap[5][0][7] = 3;
		basemap[5][0][8] = 0;
		basemap[5][0][9] = 0;
		basemap[5][0][10] = 0;
		basemap[5][0][11] = 0;
		basemap[5][0][12] = 0;
		basemap[5][1][0] = 0;
		basemap[5][1][1] = 2;
		basemap[5][1][2] = 29;
		basemap[5][1][3] = 16;
		basemap[5][1][4] = 18;
		basemap[5][1][5] = 6;
		basemap[5][1][6] = 6;
		basemap[5][1][7] = 1;
		basemap[5][1][8] = 3;
		basemap[5][1][9] = 0;
		basemap[5][1][10] = 0;
		basemap[5][1][11] = 0;
		basemap[5][1][12] = 0;
		basemap[5][2][0] = 0;
		basemap[5][2][1] = 5;
		basemap[5][2][2] = 6;
		basemap[5][2][3] = 20;
		basemap[5][2][4] = 22;
		basemap[5][2][5] = 28;
		basemap[5][2][6] = 3;
		basemap[5][2][7] = 7;
		basemap[5][2][8] = 7;
		basemap[5][2][9] = 0;
		basemap[5][2][10] = 0;
		basemap[5][2][11] = 0;
		basemap[5][2][12] = 0;
		basemap[5][3][0] = 2;
		basemap[5][3][1] = 18;
		basemap[5][3][2] = 6;
		basemap[5][3][3] = 6;
		basemap[5][3][4] = 16;
		basemap[5][3][5] = 16;
		basemap[5][3][6] = 20;
		basemap[5][3][7] = 1;
		basemap[5][3][8] = 10;
		basemap[5][3][9] = 0;
		basemap[5][3][10] = 25;
		basemap[5][3][11] = 6;
		basemap[5][3][12] = 3;
		basemap[5][4][0] = 5;
		basemap[5][4][1] = 20;
		basemap[5][4][2] = 6;
		basemap[5][4][3] = 16;
		basemap[5][4][4] = 12;
		basemap[5][4][5] = 14;
		basemap[5][4][6] = 6;
		basemap[5][4][7] = 1;
		basemap[5][4][8] = 1;
		basemap[5][4][9] = 27;
		basemap[5][4][10] = 18;
		basemap[5][4][11] = 3;
		basemap[5][4][12] = 7;
		basemap[5][5][0] = 24;
		basemap[5][5][1] = 6;
		basemap[5][5][2] = 25;
		basemap[5][5][3] = 1;
		basemap[5][5][4] = 1;
		basemap[5][5][5] = 12;
		basemap[5][5][6] = 2;
		basemap[5][5][7] = 1;
		basemap[5][5][8] = 1;
		basemap[5][5][9] = 30;
		basemap[5][5][10] = 20;
		basemap[5][5][11] = 12;
		basemap[5][5][12] = 7;
		basemap[5][6][0] = 24;
		basemap[5][6][1] = 6;
		basemap[5][6][2] = 25;
		basemap[5][6][3] = 4;
		basemap[5][6][4] = 8;
		basemap[5][6][5] = 4;
		basemap[5][6][6] = 7;
		basemap[5][6][7] = 5;
		basemap[5][6][8] = 1;
		basemap[5][6][9] = 6;
		basemap[5][6][10] = 6;
		basemap[5][6][11] = 1;
		basemap[5][6][12] = 4;
		basemap[5][7][0] = 24;
		basemap[5][7][1] = 6;
		basemap[5][7][2] = 25;
		basemap[5][7][3] = 6;
		basemap[5][7][4] = 22;
		basemap[5][7][5] = 6;
		basemap[5][7][6] = 20;
		basemap[5][7][7] = 6;
		basemap[5][7][8] = 22;
		basemap[5][7][9] = 6;
		basemap[5][7][10] = 6;
		basemap[5][7][11] = 4;
		basemap[5][7][12] = 0;
		// Layout 6: trains at (0,2), (0,3) and (0,4), code 32 at (1,5), and stations 30, 29, 28,
		// 32, 27 in scan order, so start returns 100.
		basemap[6][0][0] = 2;
		basemap[6][0][1] = 6;
		basemap[6][0][2] = 3;
		basemap[6][0][3] = 0;
		basemap[6][0][4] = 0;
		basemap[6][0][5] = 0;
		basemap[6][0][6] = 0;
		basemap[6][0][7] = 0;
		basemap[6][0][8] = 0;
		basemap[6][0][9] = 0;
		basemap[6][0][10] = 0;
		basemap[6][0][11] = 0;
		basemap[6][0][12] = 0;
		basemap[6][1][0] = 5;
		basemap[6][1][1] = 25;
		basemap[6][1][2] = 1;
		basemap[6][1][3] = 3;
		basemap[6][1][4] = 0;
		basemap[6][1][5] = 2;
		basemap[6][1][6] = 16;
		basemap[6][1][7] = 16;
		basemap[6][1][8] = 6;
		basemap[6][1][9] = 6;
		basemap[6][1][10] = 3;
		basemap[6][1][11] = 0;
		basemap[6][1][12] = 0;
		basemap[6][2][0] = 24;
		basemap[6][2][1] = 25;
		basemap[6][2][2] = 22;
		basemap[6][2][3] = 1;
		basemap[6][2][4] = 30;
		basemap[6][2][5] = 1;
		basemap[6][2][6] = 22;
		basemap[6][2][7] = 20;
		basemap[6][2][8] = 29;
		basemap[6][2][9] = 16;
		basemap[6][2][10] = 20;
		basemap[6][2][11] = 3;
		basemap[6][2][12] = 0;
		basemap[6][3][0] = 24;
		basemap[6][3][1] = 25;
		basemap[6][3][2] = 6;
		basemap[6][3][3] = 22;
		basemap[6][3][4] = 16;
		basemap[6][3][5] = 20;
		basemap[6][3][6] = 16;
		basemap[6][3][7] = 18;
		basemap[6][3][8] = 6;
		basemap[6][3][9] = 1;
		basemap[6][3][10] = 16;
		basemap[6][3][11] = 20;
		basemap[6][3][12] = 3;
		basemap[6][4][0] = 24;
		basemap[6][4][1] = 25;
		basemap[6][4][2] = 3;
		basemap[6][4][3] = 0;
		basemap[6][4][4] = 7;
		basemap[6][4][5] = 0;
		basemap[6][4][6] = 5;
		basemap[6][4][7] = 1;
		basemap[6][4][8] = 28;
		basemap[6][4][9] = 1;
		basemap[6][4][10] = 20;
		basemap[6][4][11] = 6;
		basemap[6][4][12] = 12;
		basemap[6][5][0] = 0;
		basemap[6][5][1] = 32;
		basemap[6][5][2] = 1;
		basemap[6][5][3] = 6;
		basemap[6][5][4] = 1;
		basemap[6][5][5] = 3;
		basemap[6][5][6] = 25;
		basemap[6][5][7] = 1;
		basemap[6][5][8] = 6;
		basemap[6][5][9] = 1;
		basemap[6][5][10] = 3;
		basemap[6][5][11] = 0;
		basemap[6][5][12] = 7;
		basemap[6][6][0] = 2;
		basemap[6][6][1] = 6;
		basemap[6][6][2] = 1;
		basemap[6][6][3] = 6;
		basemap[6][6][4] = 4;
		basemap[6][6][5] = 7;
		basemap[6][6][6] = 0;
		basemap[6][6][7] = 5;
		basemap[6][6][8] = 27;
		basemap[6][6][9] = 20;
		basemap[6][6][10] = 1;
		basemap[6][6][11] = 6;
		basemap[6][6][12] = 4;
		basemap[6][7][0] = 5;
		basemap[6][7][1] = 6;
		basemap[6][7][2] = 4;
		basemap[6][7][3] = 0;
		basemap[6][7][4] = 0;
		basemap[6][7][5] = 5;
		basemap[6][7][6] = 6;
		basemap[6][7][7] = 6;
		basemap[6][7][8] = 6;
		basemap[6][7][9] = 6;
		basemap[6][7][10] = 4;
		basemap[6][7][11] = 0;
		basemap[6][7][12] = 0;
		// Layout 7: trains at (0,1), (0,4) and (0,7), code 32 at (0,5), and stations 30, 29, 32,
		// 28, 27, so start returns 100.
		basemap[7][0][0] = 0;
		basemap[7][0][1] = 0;
		basemap[7][0][2] = 0;
		basemap[7][0][3] = 0;
		basemap[7][0][4] = 0;
		basemap[7][0][5] = 0;
		basemap[7][0][6] = 0;
		basemap[7][0][7] = 0;
		basemap[7][0][8] = 0;
		basemap[7][0][9] = 0;
		basemap[7][0][10] = 0;
		basemap[7][0][11] = 0;
		basemap[7][0][12] = 0;
		basemap[7][1][0] = 24;
		basemap[7][1][1] = 3;
		basemap[7][1][2] = 0;
		basemap[7][1][3] = 0;
		basemap[7][1][4] = 2;
		basemap[7][1][5] = 6;
		basemap[7][1][6] = 30;
		basemap[7][1][7] = 6;
		basemap[7][1][8] = 3;
		basemap[7][1][9] = 0;
		basemap[7][1][10] = 0;
		basemap[7][1][11] = 0;
		basemap[7][1][12] = 0;
		basemap[7][2][0] = 0;
		basemap[7][2][1] = 7;
		basemap[7][2][2] = 0;
		basemap[7][2][3] = 2;
		basemap[7][2][4] = 1;
		basemap[7][2][5] = 6;
		basemap[7][2][6] = 6;
		basemap[7][2][7] = 6;
		basemap[7][2][8] = 1;
		basemap[7][2][9] = 6;
		basemap[7][2][10] = 6;
		basemap[7][2][11] = 6;
		basemap[7][2][12] = 3;
		basemap[7][3][0] = 0;
		basemap[7][3][1] = 7;
		basemap[7][3][2] = 0;
		basemap[7][3][3] = 7;
		basemap[7][3][4] = 14;
		basemap[7][3][5] = 6;
		basemap[7][3][6] = 6;
		basemap[7][3][7] = 29;
		basemap[7][3][8] = 11;
		basemap[7][3][9] = 0;
		basemap[7][3][10] = 0;
		basemap[7][3][11] = 0;
		basemap[7][3][12] = 7;
		basemap[7][4][0] = 24;
		basemap[7][4][1] = 22;
		basemap[7][4][2] = 16;
		basemap[7][4][3] = 1;
		basemap[7][4][4] = 12;
		basemap[7][4][5] = 0;
		basemap[7][4][6] = 0;
		basemap[7][4][7] = 0;
		basemap[7][4][8] = 7;
		basemap[7][4][9] = 0;
		basemap[7][4][10] = 0;
		basemap[7][4][11] = 0;
		basemap[7][4][12] = 7;
		basemap[7][5][0] = 32;
		basemap[7][5][1] = 6;
		basemap[7][5][2] = 1;
		basemap[7][5][3] = 4;
		basemap[7][5][4] = 7;
		basemap[7][5][5] = 2;
		basemap[7][5][6] = 28;
		basemap[7][5][7] = 6;
		basemap[7][5][8] = 12;
		basemap[7][5][9] = 0;
		basemap[7][5][10] = 0;
		basemap[7][5][11] = 0;
		basemap[7][5][12] = 7;
		basemap[7][6][0] = 0;
		basemap[7][6][1] = 0;
		basemap[7][6][2] = 7;
		basemap[7][6][3] = 0;
		basemap[7][6][4] = 8;
		basemap[7][6][5] = 4;
		basemap[7][6][6] = 0;
		basemap[7][6][7] = 25;
		basemap[7][6][8] = 1;
		basemap[7][6][9] = 6;
		basemap[7][6][10] = 6;
		basemap[7][6][11] = 6;
		basemap[7][6][12] = 4;
		basemap[7][7][0] = 24;
		basemap[7][7][1] = 6;
		basemap[7][7][2] = 4;
		basemap[7][7][3] = 0;
		basemap[7][7][4] = 5;
		basemap[7][7][5] = 6;
		basemap[7][7][6] = 6;
		basemap[7][7][7] = 27;
		basemap[7][7][8] = 4;
		basemap[7][7][9] = 0;
		basemap[7][7][10] = 0;
		basemap[7][7][11] = 0;
		basemap[7][7][12] = 0;
		// Layout 8 has layout 6's trains, stations and code-32 tile at the same cells and differs
		// only in other tiles, so start gives the same slots, the same pairings and the same
		// result, 100.
		basemap[8][0][0] = 2;
		basemap[8][0][1] = 6;
		basemap[8][0][2] = 3;
		basemap[8][0][3] = 0;
		basemap[8][0][4] = 0;
		basemap[8][0][5] = 0;
		basemap[8][0][6] = 0;
		basemap[8][0][7] = 0;
		basemap[8][0][8] = 2;
		basemap[8][0][9] = 6;
		basemap[8][0][10] = 3;
		basemap[8][0][11] = 0;
		basemap[8][0][12] = 0;
		basemap[8][1][0] = 5;
		basemap[8][1][1] = 25;
		basemap[8][1][2] = 1;
		basemap[8][1][3] = 3;
		basemap[8][1][4] = 0;
		basemap[8][1][5] = 2;
		basemap[8][1][6] = 16;
		basemap[8][1][7] = 18;
		basemap[8][1][8] = 4;
		basemap[8][1][9] = 25;
		basemap[8][1][10] = 1;
		basemap[8][1][11] = 6;
		basemap[8][1][12] = 3;
		basemap[8][2][0] = 24;
		basemap[8][2][1] = 25;
		basemap[8][2][2] = 22;
		basemap[8][2][3] = 1;
		basemap[8][2][4] = 30;
		basemap[8][2][5] = 1;
		basemap[8][2][6] = 22;
		basemap[8][2][7] = 20;
		basemap[8][2][8] = 29;
		basemap[8][2][9] = 16;
		basemap[8][2][10] = 20;
		basemap[8][2][11] = 3;
		basemap[8][2][12] = 7;
		basemap[8][3][0] = 24;
		basemap[8][3][1] = 25;
		basemap[8][3][2] = 6;
		basemap[8][3][3] = 22;
		basemap[8][3][4] = 16;
		basemap[8][3][5] = 20;
		basemap[8][3][6] = 16;
		basemap[8][3][7] = 18;
		basemap[8][3][8] = 6;
		basemap[8][3][9] = 1;
		basemap[8][3][10] = 16;
		basemap[8][3][11] = 12;
		basemap[8][3][12] = 7;
		basemap[8][4][0] = 24;
		basemap[8][4][1] = 25;
		basemap[8][4][2] = 3;
		basemap[8][4][3] = 0;
		basemap[8][4][4] = 7;
		basemap[8][4][5] = 0;
		basemap[8][4][6] = 5;
		basemap[8][4][7] = 1;
		basemap[8][4][8] = 28;
		basemap[8][4][9] = 1;
		basemap[8][4][10] = 20;
		basemap[8][4][11] = 4;
		basemap[8][4][12] = 7;
		basemap[8][5][0] = 0;
		basemap[8][5][1] = 32;
		basemap[8][5][2] = 1;
		basemap[8][5][3] = 6;
		basemap[8][5][4] = 1;
		basemap[8][5][5] = 6;
		basemap[8][5][6] = 6;
		basemap[8][5][7] = 1;
		basemap[8][5][8] = 6;
		basemap[8][5][9] = 1;
		basemap[8][5][10] = 6;
		basemap[8][5][11] = 6;
		basemap[8][5][12] = 4;
		basemap[8][6][0] = 2;
		basemap[8][6][1] = 6;
		basemap[8][6][2] = 1;
		basemap[8][6][3] = 6;
		basemap[8][6][4] = 4;
		basemap[8][6][5] = 0;
		basemap[8][6][6] = 0;
		basemap[8][6][7] = 5;
		basemap[8][6][8] = 27;
		basemap[8][6][9] = 4;
		basemap[8][6][10] = 0;
		basemap[8][6][11] = 0;
		basemap[8][6][12] = 0;
		basemap[8][7][0] = 5;
		basemap[8][7][1] = 6;
		basemap[8][7][2] = 4;
		basemap[8][7][3] = 0;
		basemap[8][7][4] = 0;
		basemap[8][7][5] = 0;
		basemap[8][7][6] = 0;
		basemap[8][7][7] = 0;
		basemap[8][7][8] = 0;
		basemap[8][7][9] = 0;
		basemap[8][7][10] = 0;
		basemap[8][7][11] = 0;
		basemap[8][7][12] = 0;
		// Layout 9: trains at (0,0), (0,4) and (0,7), code 32 at (2,3), and stations 27, 32, 30,
		// 28, 29, so start returns 100; code 17 at (8,0) begins on the odd code of its switch
		// pair.
		basemap[9][0][0] = 24;
		basemap[9][0][1] = 25;
		basemap[9][0][2] = 6;
		basemap[9][0][3] = 18;
		basemap[9][0][4] = 6;
		basemap[9][0][5] = 6;
		basemap[9][0][6] = 18;
		basemap[9][0][7] = 6;
		basemap[9][0][8] = 17;
		basemap[9][0][9] = 6;
		basemap[9][0][10] = 6;
		basemap[9][0][11] = 6;
		basemap[9][0][12] = 3;
		basemap[9][1][0] = 0;
		basemap[9][1][1] = 25;
		basemap[9][1][2] = 6;
		basemap[9][1][3] = 1;
		basemap[9][1][4] = 6;
		basemap[9][1][5] = 6;
		basemap[9][1][6] = 1;
		basemap[9][1][7] = 3;
		basemap[9][1][8] = 7;
		basemap[9][1][9] = 0;
		basemap[9][1][10] = 0;
		basemap[9][1][11] = 0;
		basemap[9][1][12] = 7;
		basemap[9][2][0] = 0;
		basemap[9][2][1] = 2;
		basemap[9][2][2] = 6;
		basemap[9][2][3] = 1;
		basemap[9][2][4] = 27;
		basemap[9][2][5] = 18;
		basemap[9][2][6] = 1;
		basemap[9][2][7] = 1;
		basemap[9][2][8] = 10;
		basemap[9][2][9] = 0;
		basemap[9][2][10] = 0;
		basemap[9][2][11] = 0;
		basemap[9][2][12] = 7;
		basemap[9][3][0] = 0;
		basemap[9][3][1] = 7;
		basemap[9][3][2] = 32;
		basemap[9][3][3] = 1;
		basemap[9][3][4] = 6;
		basemap[9][3][5] = 1;
		basemap[9][3][6] = 1;
		basemap[9][3][7] = 4;
		basemap[9][3][8] = 14;
		basemap[9][3][9] = 6;
		basemap[9][3][10] = 3;
		basemap[9][3][11] = 0;
		basemap[9][3][12] = 7;
		basemap[9][4][0] = 24;
		basemap[9][4][1] = 1;
		basemap[9][4][2] = 25;
		basemap[9][4][3] = 10;
		basemap[9][4][4] = 0;
		basemap[9][4][5] = 7;
		basemap[9][4][6] = 7;
		basemap[9][4][7] = 2;
		basemap[9][4][8] = 1;
		basemap[9][4][9] = 16;
		basemap[9][4][10] = 1;
		basemap[9][4][11] = 30;
		basemap[9][4][12] = 12;
		basemap[9][5][0] = 0;
		basemap[9][5][1] = 7;
		basemap[9][5][2] = 0;
		basemap[9][5][3] = 14;
		basemap[9][5][4] = 28;
		basemap[9][5][5] = 20;
		basemap[9][5][6] = 1;
		basemap[9][5][7] = 20;
		basemap[9][5][8] = 12;
		basemap[9][5][9] = 7;
		basemap[9][5][10] = 7;
		basemap[9][5][11] = 0;
		basemap[9][5][12] = 7;
		basemap[9][6][0] = 0;
		basemap[9][6][1] = 26;
		basemap[9][6][2] = 0;
		basemap[9][6][3] = 7;
		basemap[9][6][4] = 0;
		basemap[9][6][5] = 0;
		basemap[9][6][6] = 7;
		basemap[9][6][7] = 0;
		basemap[9][6][8] = 7;
		basemap[9][6][9] = 14;
		basemap[9][6][10] = 22;
		basemap[9][6][11] = 6;
		basemap[9][6][12] = 10;
		basemap[9][7][0] = 24;
		basemap[9][7][1] = 4;
		basemap[9][7][2] = 0;
		basemap[9][7][3] = 5;
		basemap[9][7][4] = 6;
		basemap[9][7][5] = 6;
		basemap[9][7][6] = 20;
		basemap[9][7][7] = 6;
		basemap[9][7][8] = 22;
		basemap[9][7][9] = 20;
		basemap[9][7][10] = 6;
		basemap[9][7][11] = 29;
		basemap[9][7][12] = 4;
		// Layout 10: TRBASE at (0,3), (0,7) and (9,7), code 32 at (0,6), and seven stations in
		// scan order 31, 30, 29, 28, 32, 31, 27, the first layout here with two tiles of one
		// colour; start returns 150.
		basemap[10][0][0] = 25;
		basemap[10][0][1] = 6;
		basemap[10][0][2] = 6;
		basemap[10][0][3] = 6;
		basemap[10][0][4] = 6;
		basemap[10][0][5] = 6;
		basemap[10][0][6] = 6;
		basemap[10][0][7] = 6;
		basemap[10][0][8] = 6;
		basemap[10][0][9] = 6;
		basemap[10][0][10] = 6;
		basemap[10][0][11] = 3;
		basemap[10][0][12] = 0;
		basemap[10][1][0] = 0;
		basemap[10][1][1] = 0;
		basemap[10][1][2] = 0;
		basemap[10][1][3] = 2;
		basemap[10][1][4] = 6;
		basemap[10][1][5] = 31;
		basemap[10][1][6] = 6;
		basemap[10][1][7] = 6;
		basemap[10][1][8] = 18;
		basemap[10][1][9] = 6;
		basemap[10][1][10] = 3;
		basemap[10][1][11] = 7;
		basemap[10][1][12] = 0;
		basemap[10][2][0] = 0;
		basemap[10][2][1] = 0;
		basemap[10][2][2] = 0;
		basemap[10][2][3] = 5;
		basemap[10][2][4] = 16;
		basemap[10][2][5] = 6;
		basemap[10][2][6] = 6;
		basemap[10][2][7] = 30;
		basemap[10][2][8] = 10;
		basemap[10][2][9] = 0;
		basemap[10][2][10] = 7;
		basemap[10][2][11] = 7;
		basemap[10][2][12] = 0;
		basemap[10][3][0] = 24;
		basemap[10][3][1] = 25;
		basemap[10][3][2] = 16;
		basemap[10][3][3] = 6;
		basemap[10][3][4] = 20;
		basemap[10][3][5] = 29;
		basemap[10][3][6] = 16;
		basemap[10][3][7] = 6;
		basemap[10][3][8] = 10;
		basemap[10][3][9] = 0;
		basemap[10][3][10] = 7;
		basemap[10][3][11] = 7;
		basemap[10][3][12] = 0;
		basemap[10][4][0] = 0;
		basemap[10][4][1] = 0;
		basemap[10][4][2] = 14;
		basemap[10][4][3] = 28;
		basemap[10][4][4] = 18;
		basemap[10][4][5] = 6;
		basemap[10][4][6] = 10;
		basemap[10][4][7] = 0;
		basemap[10][4][8] = 7;
		basemap[10][4][9] = 2;
		basemap[10][4][10] = 4;
		basemap[10][4][11] = 7;
		basemap[10][4][12] = 0;
		basemap[10][5][0] = 0;
		basemap[10][5][1] = 0;
		basemap[10][5][2] = 7;
		basemap[10][5][3] = 0;
		basemap[10][5][4] = 7;
		basemap[10][5][5] = 0;
		basemap[10][5][6] = 14;
		basemap[10][5][7] = 16;
		basemap[10][5][8] = 1;
		basemap[10][5][9] = 22;
		basemap[10][5][10] = 3;
		basemap[10][5][11] = 7;
		basemap[10][5][12] = 0;
		basemap[10][6][0] = 32;
		basemap[10][6][1] = 6;
		basemap[10][6][2] = 1;
		basemap[10][6][3] = 6;
		basemap[10][6][4] = 1;
		basemap[10][6][5] = 6;
		basemap[10][6][6] = 1;
		basemap[10][6][7] = 1;
		basemap[10][6][8] = 1;
		basemap[10][6][9] = 6;
		basemap[10][6][10] = 1;
		basemap[10][6][11] = 4;
		basemap[10][6][12] = 0;
		basemap[10][7][0] = 24;
		basemap[10][7][1] = 25;
		basemap[10][7][2] = 22;
		basemap[10][7][3] = 31;
		basemap[10][7][4] = 22;
		basemap[10][7][5] = 27;
		basemap[10][7][6] = 20;
		basemap[10][7][7] = 20;
		basemap[10][7][8] = 4;
		basemap[10][7][9] = 24;
		basemap[10][7][10] = 4;
		basemap[10][7][11] = 0;
		basemap[10][7][12] = 0;
		// Layout 11: trains at (0,3), (5,5) and (0,7), code 32 at (0,4), and stations 30, 31, 29,
		// 32, 31, 28, 27, so start returns 150.
		basemap[11][0][0] = 0;
		basemap[11][0][1] = 0;
		basemap[11][0][2] = 0;
		basemap[11][0][3] = 2;
		basemap[11][0][4] = 6;
		basemap[11][0][5] = 18;
		basemap[11][0][6] = 6;
		basemap[11][0][7] = 16;
		basemap[11][0][8] = 6;
		basemap[11][0][9] = 3;
		basemap[11][0][10] = 0;
		basemap[11][0][11] = 0;
		basemap[11][0][12] = 0;
		basemap[11][1][0] = 2;
		basemap[11][1][1] = 6;
		basemap[11][1][2] = 30;
		basemap[11][1][3] = 12;
		basemap[11][1][4] = 0;
		basemap[11][1][5] = 5;
		basemap[11][1][6] = 25;
		basemap[11][1][7] = 1;
		basemap[11][1][8] = 31;
		basemap[11][1][9] = 10;
		basemap[11][1][10] = 25;
		basemap[11][1][11] = 6;
		basemap[11][1][12] = 3;
		basemap[11][2][0] = 5;
		basemap[11][2][1] = 6;
		basemap[11][2][2] = 6;
		basemap[11][2][3] = 1;
		basemap[11][2][4] = 3;
		basemap[11][2][5] = 0;
		basemap[11][2][6] = 0;
		basemap[11][2][7] = 7;
		basemap[11][2][8] = 0;
		basemap[11][2][9] = 7;
		basemap[11][2][10] = 0;
		basemap[11][2][11] = 2;
		basemap[11][2][12] = 4;
		basemap[11][3][0] = 24;
		basemap[11][3][1] = 25;
		basemap[11][3][2] = 16;
		basemap[11][3][3] = 20;
		basemap[11][3][4] = 20;
		basemap[11][3][5] = 29;
		basemap[11][3][6] = 16;
		basemap[11][3][7] = 22;
		basemap[11][3][8] = 18;
		basemap[11][3][9] = 20;
		basemap[11][3][10] = 18;
		basemap[11][3][11] = 1;
		basemap[11][3][12] = 3;
		basemap[11][4][0] = 32;
		basemap[11][4][1] = 6;
		basemap[11][4][2] = 1;
		basemap[11][4][3] = 6;
		basemap[11][4][4] = 6;
		basemap[11][4][5] = 6;
		basemap[11][4][6] = 1;
		basemap[11][4][7] = 6;
		basemap[11][4][8] = 1;
		basemap[11][4][9] = 6;
		basemap[11][4][10] = 1;
		basemap[11][4][11] = 4;
		basemap[11][4][12] = 7;
		basemap[11][5][0] = 0;
		basemap[11][5][1] = 0;
		basemap[11][5][2] = 7;
		basemap[11][5][3] = 0;
		basemap[11][5][4] = 0;
		basemap[11][5][5] = 24;
		basemap[11][5][6] = 1;
		basemap[11][5][7] = 25;
		basemap[11][5][8] = 1;
		basemap[11][5][9] = 31;
		basemap[11][5][10] = 22;
		basemap[11][5][11] = 28;
		basemap[11][5][12] = 4;
		basemap[11][6][0] = 0;
		basemap[11][6][1] = 0;
		basemap[11][6][2] = 7;
		basemap[11][6][3] = 0;
		basemap[11][6][4] = 0;
		basemap[11][6][5] = 0;
		basemap[11][6][6] = 7;
		basemap[11][6][7] = 0;
		basemap[11][6][8] = 7;
		basemap[11][6][9] = 0;
		basemap[11][6][10] = 0;
		basemap[11][6][11] = 0;
		basemap[11][6][12] = 0;
		basemap[11][7][0] = 24;
		basemap[11][7][1] = 25;
		basemap[11][7][2] = 22;
		basemap[11][7][3] = 6;
		basemap[11][7][4] = 6;
		basemap[11][7][5] = 27;
		basemap[11][7][6] = 20;
		basemap[11][7][7] = 6;
		basemap[11][7][8] = 4;
		basemap[11][7][9] = 0;
		basemap[11][7][10] = 0;
		basemap[11][7][11] = 0;
		basemap[11][7][12] = 0;
		// Layout 12: trains at (0,5), (0,6) and (0,7), code 32 at (2,0), and six stations 32, 28,
		// 29, 27, 31, 30, so start returns 125.
		basemap[12][0][0] = 0;
		basemap[12][0][1] = 0;
		basemap[12][0][2] = 32;
		basemap[12][0][3] = 6;
		basemap[12][0][4] = 6;
		basemap[12][0][5] = 6;
		basemap[12][0][6] = 6;
		basemap[12][0][7] = 3;
		basemap[12][0][8] = 0;
		basemap[12][0][9] = 0;
		basemap[12][0][10] = 0;
		basemap[12][0][11] = 0;
		basemap[12][0][12] = 0;
		basemap[12][1][0] = 0;
		basemap[12][1][1] = 2;
		basemap[12][1][2] = 6;
		basemap[12][1][3] = 16;
		basemap[12][1][4] = 17;
		basemap[12][1][5] = 6;
		basemap[12][1][6] = 6;
		basemap[12][1][7] = 1;
		basemap[12][1][8] = 3;
		basemap[12][1][9] = 0;
		basemap[12][1][10] = 0;
		basemap[12][1][11] = 0;
		basemap[12][1][12] = 0;
		basemap[12][2][0] = 0;
		basemap[12][2][1] = 5;
		basemap[12][2][2] = 6;
		basemap[12][2][3] = 20;
		basemap[12][2][4] = 22;
		basemap[12][2][5] = 28;
		basemap[12][2][6] = 3;
		basemap[12][2][7] = 5;
		basemap[12][2][8] = 1;
		basemap[12][2][9] = 6;
		basemap[12][2][10] = 6;
		basemap[12][2][11] = 6;
		basemap[12][2][12] = 3;
		basemap[12][3][0] = 0;
		basemap[12][3][1] = 0;
		basemap[12][3][2] = 0;
		basemap[12][3][3] = 0;
		basemap[12][3][4] = 2;
		basemap[12][3][5] = 16;
		basemap[12][3][6] = 20;
		basemap[12][3][7] = 6;
		basemap[12][3][8] = 1;
		basemap[12][3][9] = 29;
		basemap[12][3][10] = 3;
		basemap[12][3][11] = 0;
		basemap[12][3][12] = 7;
		basemap[12][4][0] = 0;
		basemap[12][4][1] = 0;
		basemap[12][4][2] = 0;
		basemap[12][4][3] = 2;
		basemap[12][4][4] = 12;
		basemap[12][4][5] = 14;
		basemap[12][4][6] = 6;
		basemap[12][4][7] = 6;
		basemap[12][4][8] = 1;
		basemap[12][4][9] = 27;
		basemap[12][4][10] = 1;
		basemap[12][4][11] = 3;
		basemap[12][4][12] = 7;
		basemap[12][5][0] = 24;
		basemap[12][5][1] = 6;
		basemap[12][5][2] = 25;
		basemap[12][5][3] = 1;
		basemap[12][5][4] = 1;
		basemap[12][5][5] = 10;
		basemap[12][5][6] = 2;
		basemap[12][5][7] = 31;
		basemap[12][5][8] = 1;
		basemap[12][5][9] = 30;
		basemap[12][5][10] = 1;
		basemap[12][5][11] = 10;
		basemap[12][5][12] = 7;
		basemap[12][6][0] = 24;
		basemap[12][6][1] = 6;
		basemap[12][6][2] = 25;
		basemap[12][6][3] = 4;
		basemap[12][6][4] = 8;
		basemap[12][6][5] = 4;
		basemap[12][6][6] = 7;
		basemap[12][6][7] = 0;
		basemap[12][6][8] = 14;
		basemap[12][6][9] = 6;
		basemap[12][6][10] = 12;
		basemap[12][6][11] = 7;
		basemap[12][6][12] = 26;
		basemap[12][7][0] = 24;
		basemap[12][7][1] = 6;
		basemap[12][7][2] = 25;
		basemap[12][7][3] = 6;
		basemap[12][7][4] = 22;
		basemap[12][7][5] = 6;
		basemap[12][7][6] = 20;
		basemap[12][7][7] = 6;
		basemap[12][7][8] = 22;
		basemap[12][7][9] = 6;
		basemap[12][7][10] = 20;
		basemap[12][7][11] = 4;
		basemap[12][7][12] = 0;
		// Layout 13: trains at (0,5), (0,6) and (0,7), code 32 at (9,6), and stations 29, 28, 31,
		// 27, 30, 32, 31, so start returns 150.
		basemap[13][0][0] = 0;
		basemap[13][0][1] = 0;
		basemap[13][0][2] = 0;
		basemap[13][0][3] = 0;
		basemap[13][0][4] = 0;
		basemap[13][0][5] = 0;
		basemap[13][0][6] = 0;
		basemap[13][0][7] = 0;
		basemap[13][0][8] = 0;
		basemap[13][0][9] = 0;
		basemap[13][0][10] = 0;
		basemap[13][0][11] = 0;
		basemap[13][0][12] = 0;
		basemap[13][1][0] = 0;
		basemap[13][1][1] = 2;
		basemap[13][1][2] = 29;
		basemap[13][1][3] = 16;
		basemap[13][1][4] = 17;
		basemap[13][1][5] = 6;
		basemap[13][1][6] = 6;
		basemap[13][1][7] = 18;
		basemap[13][1][8] = 3;
		basemap[13][1][9] = 0;
		basemap[13][1][10] = 0;
		basemap[13][1][11] = 0;
		basemap[13][1][12] = 0;
		basemap[13][2][0] = 0;
		basemap[13][2][1] = 5;
		basemap[13][2][2] = 16;
		basemap[13][2][3] = 20;
		basemap[13][2][4] = 22;
		basemap[13][2][5] = 28;
		basemap[13][2][6] = 18;
		basemap[13][2][7] = 4;
		basemap[13][2][8] = 7;
		basemap[13][2][9] = 0;
		basemap[13][2][10] = 0;
		basemap[13][2][11] = 0;
		basemap[13][2][12] = 0;
		basemap[13][3][0] = 0;
		basemap[13][3][1] = 0;
		basemap[13][3][2] = 7;
		basemap[13][3][3] = 0;
		basemap[13][3][4] = 2;
		basemap[13][3][5] = 16;
		basemap[13][3][6] = 20;
		basemap[13][3][7] = 18;
		basemap[13][3][8] = 1;
		basemap[13][3][9] = 6;
		basemap[13][3][10] = 6;
		basemap[13][3][11] = 6;
		basemap[13][3][12] = 3;
		basemap[13][4][0] = 0;
		basemap[13][4][1] = 0;
		basemap[13][4][2] = 14;
		basemap[13][4][3] = 16;
		basemap[13][4][4] = 12;
		basemap[13][4][5] = 14;
		basemap[13][4][6] = 31;
		basemap[13][4][7] = 1;
		basemap[13][4][8] = 1;
		basemap[13][4][9] = 27;
		basemap[13][4][10] = 6;
		basemap[13][4][11] = 3;
		basemap[13][4][12] = 7;
		basemap[13][5][0] = 24;
		basemap[13][5][1] = 6;
		basemap[13][5][2] = 4;
		basemap[13][5][3] = 14;
		basemap[13][5][4] = 1;
		basemap[13][5][5] = 10;
		basemap[13][5][6] = 2;
		basemap[13][5][7] = 1;
		basemap[13][5][8] = 1;
		basemap[13][5][9] = 30;
		basemap[13][5][10] = 6;
		basemap[13][5][11] = 12;
		basemap[13][5][12] = 7;
		basemap[13][6][0] = 24;
		basemap[13][6][1] = 6;
		basemap[13][6][2] = 25;
		basemap[13][6][3] = 4;
		basemap[13][6][4] = 8;
		basemap[13][6][5] = 4;
		basemap[13][6][6] = 7;
		basemap[13][6][7] = 7;
		basemap[13][6][8] = 7;
		basemap[13][6][9] = 32;
		basemap[13][6][10] = 6;
		basemap[13][6][11] = 1;
		basemap[13][6][12] = 4;
		basemap[13][7][0] = 24;
		basemap[13][7][1] = 6;
		basemap[13][7][2] = 25;
		basemap[13][7][3] = 6;
		basemap[13][7][4] = 22;
		basemap[13][7][5] = 6;
		basemap[13][7][6] = 20;
		basemap[13][7][7] = 22;
		basemap[13][7][8] = 22;
		basemap[13][7][9] = 31;
		basemap[13][7][10] = 6;
		basemap[13][7][11] = 4;
		basemap[13][7][12] = 0;
		// Layout 14: all three trains start on the bottom row at (0,7), (5,7) and (10,7), with
		// code 32 between them at (7,7); stations 27, 28, 29, 30, 31, 31, 32 give a start result
		// of 150.
		basemap[14][0][0] = 2;
		basemap[14][0][1] = 6;
		basemap[14][0][2] = 6;
		basemap[14][0][3] = 6;
		basemap[14][0][4] = 18;
		basemap[14][0][5] = 16;
		basemap[14][0][6] = 6;
		basemap[14][0][7] = 6;
		basemap[14][0][8] = 6;
		basemap[14][0][9] = 3;
		basemap[14][0][10] = 0;
		basemap[14][0][11] = 0;
		basemap[14][0][12] = 0;
		basemap[14][1][0] = 8;
		basemap[14][1][1] = 6;
		basemap[14][1][2] = 27;
		basemap[14][1][3] = 6;
		basemap[14][1][4] = 20;
		basemap[14][1][5] = 1;
		basemap[14][1][6] = 16;
		basemap[14][1][7] = 6;
		basemap[14][1][8] = 16;
		basemap[14][1][9] = 12;
		basemap[14][1][10] = 0;
		basemap[14][1][11] = 0;
		basemap[14][1][12] = 0;
		basemap[14][2][0] = 5;
		basemap[14][2][1] = 6;
		basemap[14][2][2] = 6;
		basemap[14][2][3] = 28;
		basemap[14][2][4] = 6;
		basemap[14][2][5] = 1;
		basemap[14][2][6] = 20;
		basemap[14][2][7] = 6;
		basemap[14][2][8] = 22;
		basemap[14][2][9] = 10;
		basemap[14][2][10] = 0;
		basemap[14][2][11] = 0;
		basemap[14][2][12] = 0;
		basemap[14][3][0] = 2;
		basemap[14][3][1] = 6;
		basemap[14][3][2] = 16;
		basemap[14][3][3] = 6;
		basemap[14][3][4] = 29;
		basemap[14][3][5] = 20;
		basemap[14][3][6] = 6;
		basemap[14][3][7] = 18;
		basemap[14][3][8] = 16;
		basemap[14][3][9] = 12;
		basemap[14][3][10] = 0;
		basemap[14][3][11] = 0;
		basemap[14][3][12] = 0;
		basemap[14][4][0] = 7;
		basemap[14][4][1] = 2;
		basemap[14][4][2] = 22;
		basemap[14][4][3] = 6;
		basemap[14][4][4] = 6;
		basemap[14][4][5] = 30;
		basemap[14][4][6] = 16;
		basemap[14][4][7] = 1;
		basemap[14][4][8] = 1;
		basemap[14][4][9] = 20;
		basemap[14][4][10] = 31;
		basemap[14][4][11] = 3;
		basemap[14][4][12] = 0;
		basemap[14][5][0] = 7;
		basemap[14][5][1] = 8;
		basemap[14][5][2] = 6;
		basemap[14][5][3] = 18;
		basemap[14][5][4] = 6;
		basemap[14][5][5] = 18;
		basemap[14][5][6] = 1;
		basemap[14][5][7] = 20;
		basemap[14][5][8] = 1;
		basemap[14][5][9] = 16;
		basemap[14][5][10] = 6;
		basemap[14][5][11] = 1;
		basemap[14][5][12] = 3;
		basemap[14][6][0] = 5;
		basemap[14][6][1] = 1;
		basemap[14][6][2] = 31;
		basemap[14][6][3] = 20;
		basemap[14][6][4] = 6;
		basemap[14][6][5] = 22;
		basemap[14][6][6] = 1;
		basemap[14][6][7] = 6;
		basemap[14][6][8] = 1;
		basemap[14][6][9] = 20;
		basemap[14][6][10] = 6;
		basemap[14][6][11] = 10;
		basemap[14][6][12] = 7;
		basemap[14][7][0] = 24;
		basemap[14][7][1] = 4;
		basemap[14][7][2] = 0;
		basemap[14][7][3] = 0;
		basemap[14][7][4] = 0;
		basemap[14][7][5] = 24;
		basemap[14][7][6] = 4;
		basemap[14][7][7] = 32;
		basemap[14][7][8] = 4;
		basemap[14][7][9] = 0;
		basemap[14][7][10] = 24;
		basemap[14][7][11] = 22;
		basemap[14][7][12] = 4;
		// Layout 15: trains at (0,0), (0,1) and (0,2), code 32 at (10,6), and six stations 30, 29,
		// 27, 32, 28, 31, so start returns 125.
		basemap[15][0][0] = 24;
		basemap[15][0][1] = 6;
		basemap[15][0][2] = 25;
		basemap[15][0][3] = 16;
		basemap[15][0][4] = 6;
		basemap[15][0][5] = 18;
		basemap[15][0][6] = 6;
		basemap[15][0][7] = 6;
		basemap[15][0][8] = 16;
		basemap[15][0][9] = 6;
		basemap[15][0][10] = 3;
		basemap[15][0][11] = 0;
		basemap[15][0][12] = 0;
		basemap[15][1][0] = 24;
		basemap[15][1][1] = 25;
		basemap[15][1][2] = 16;
		basemap[15][1][3] = 1;
		basemap[15][1][4] = 18;
		basemap[15][1][5] = 1;
		basemap[15][1][6] = 16;
		basemap[15][1][7] = 18;
		basemap[15][1][8] = 1;
		basemap[15][1][9] = 3;
		basemap[15][1][10] = 7;
		basemap[15][1][11] = 0;
		basemap[15][1][12] = 0;
		basemap[15][2][0] = 24;
		basemap[15][2][1] = 3;
		basemap[15][2][2] = 7;
		basemap[15][2][3] = 7;
		basemap[15][2][4] = 7;
		basemap[15][2][5] = 7;
		basemap[15][2][6] = 7;
		basemap[15][2][7] = 5;
		basemap[15][2][8] = 10;
		basemap[15][2][9] = 14;
		basemap[15][2][10] = 1;
		basemap[15][2][11] = 3;
		basemap[15][2][12] = 0;
		basemap[15][3][0] = 0;
		basemap[15][3][1] = 7;
		basemap[15][3][2] = 7;
		basemap[15][3][3] = 8;
		basemap[15][3][4] = 4;
		basemap[15][3][5] = 7;
		basemap[15][3][6] = 8;
		basemap[15][3][7] = 30;
		basemap[15][3][8] = 12;
		basemap[15][3][9] = 8;
		basemap[15][3][10] = 22;
		basemap[15][3][11] = 1;
		basemap[15][3][12] = 3;
		basemap[15][4][0] = 0;
		basemap[15][4][1] = 7;
		basemap[15][4][2] = 7;
		basemap[15][4][3] = 8;
		basemap[15][4][4] = 29;
		basemap[15][4][5] = 10;
		basemap[15][4][6] = 14;
		basemap[15][4][7] = 3;
		basemap[15][4][8] = 7;
		basemap[15][4][9] = 14;
		basemap[15][4][10] = 27;
		basemap[15][4][11] = 1;
		basemap[15][4][12] = 12;
		basemap[15][5][0] = 0;
		basemap[15][5][1] = 7;
		basemap[15][5][2] = 7;
		basemap[15][5][3] = 7;
		basemap[15][5][4] = 2;
		basemap[15][5][5] = 12;
		basemap[15][5][6] = 7;
		basemap[15][5][7] = 7;
		basemap[15][5][8] = 7;
		basemap[15][5][9] = 7;
		basemap[15][5][10] = 0;
		basemap[15][5][11] = 7;
		basemap[15][5][12] = 7;
		basemap[15][6][0] = 0;
		basemap[15][6][1] = 7;
		basemap[15][6][2] = 5;
		basemap[15][6][3] = 20;
		basemap[15][6][4] = 1;
		basemap[15][6][5] = 22;
		basemap[15][6][6] = 20;
		basemap[15][6][7] = 22;
		basemap[15][6][8] = 22;
		basemap[15][6][9] = 4;
		basemap[15][6][10] = 32;
		basemap[15][6][11] = 4;
		basemap[15][6][12] = 7;
		basemap[15][7][0] = 0;
		basemap[15][7][1] = 5;
		basemap[15][7][2] = 6;
		basemap[15][7][3] = 25;
		basemap[15][7][4] = 22;
		basemap[15][7][5] = 6;
		basemap[15][7][6] = 6;
		basemap[15][7][7] = 28;
		basemap[15][7][8] = 6;
		basemap[15][7][9] = 6;
		basemap[15][7][10] = 6;
		basemap[15][7][11] = 31;
		basemap[15][7][12] = 4;
		// Layout 16: only two TRBASE tiles, at (0,3) and (0,5), so trNum is 2; code 32 at (5,0)
		// and seven stations 32, 31, 30, 31, 27, 28, 29 give a start result of 150.
		basemap[16][0][0] = 0;
		basemap[16][0][1] = 0;
		basemap[16][0][2] = 0;
		basemap[16][0][3] = 0;
		basemap[16][0][4] = 0;
		basemap[16][0][5] = 32;
		basemap[16][0][6] = 6;
		basemap[16][0][7] = 3;
		basemap[16][0][8] = 0;
		basemap[16][0][9] = 0;
		basemap[16][0][10] = 0;
		basemap[16][0][11] = 0;
		basemap[16][0][12] = 0;
		basemap[16][1][0] = 0;
		basemap[16][1][1] = 0;
		basemap[16][1][2] = 0;
		basemap[16][1][3] = 0;
		basemap[16][1][4] = 2;
		basemap[16][1][5] = 6;
		basemap[16][1][6] = 18;
		basemap[16][1][7] = 1;
		basemap[16][1][8] = 6;
		basemap[16][1][9] = 31;
		basemap[16][1][10] = 6;
		basemap[16][1][11] = 6;
		basemap[16][1][12] = 3;
		basemap[16][2][0] = 0;
		basemap[16][2][1] = 0;
		basemap[16][2][2] = 0;
		basemap[16][2][3] = 2;
		basemap[16][2][4] = 1;
		basemap[16][2][5] = 3;
		basemap[16][2][6] = 7;
		basemap[16][2][7] = 7;
		basemap[16][2][8] = 0;
		basemap[16][2][9] = 0;
		basemap[16][2][10] = 0;
		basemap[16][2][11] = 0;
		basemap[16][2][12] = 7;
		basemap[16][3][0] = 24;
		basemap[16][3][1] = 16;
		basemap[16][3][2] = 25;
		basemap[16][3][3] = 20;
		basemap[16][3][4] = 20;
		basemap[16][3][5] = 20;
		basemap[16][3][6] = 22;
		basemap[16][3][7] = 1;
		basemap[16][3][8] = 18;
		basemap[16][3][9] = 16;
		basemap[16][3][10] = 6;
		basemap[16][3][11] = 30;
		basemap[16][3][12] = 10;
		basemap[16][4][0] = 0;
		basemap[16][4][1] = 7;
		basemap[16][4][2] = 25;
		basemap[16][4][3] = 6;
		basemap[16][4][4] = 6;
		basemap[16][4][5] = 6;
		basemap[16][4][6] = 6;
		basemap[16][4][7] = 1;
		basemap[16][4][8] = 1;
		basemap[16][4][9] = 1;
		basemap[16][4][10] = 6;
		basemap[16][4][11] = 3;
		basemap[16][4][12] = 7;
		basemap[16][5][0] = 24;
		basemap[16][5][1] = 1;
		basemap[16][5][2] = 25;
		basemap[16][5][3] = 16;
		basemap[16][5][4] = 6;
		basemap[16][5][5] = 31;
		basemap[16][5][6] = 16;
		basemap[16][5][7] = 1;
		basemap[16][5][8] = 1;
		basemap[16][5][9] = 22;
		basemap[16][5][10] = 18;
		basemap[16][5][11] = 1;
		basemap[16][5][12] = 10;
		basemap[16][6][0] = 0;
		basemap[16][6][1] = 7;
		basemap[16][6][2] = 0;
		basemap[16][6][3] = 7;
		basemap[16][6][4] = 0;
		basemap[16][6][5] = 0;
		basemap[16][6][6] = 7;
		basemap[16][6][7] = 5;
		basemap[16][6][8] = 1;
		basemap[16][6][9] = 6;
		basemap[16][6][10] = 1;
		basemap[16][6][11] = 4;
		basemap[16][6][12] = 7;
		basemap[16][7][0] = 0;
		basemap[16][7][1] = 5;
		basemap[16][7][2] = 27;
		basemap[16][7][3] = 4;
		basemap[16][7][4] = 0;
		basemap[16][7][5] = 0;
		basemap[16][7][6] = 5;
		basemap[16][7][7] = 28;
		basemap[16][7][8] = 4;
		basemap[16][7][9] = 0;
		basemap[16][7][10] = 5;
		basemap[16][7][11] = 29;
		basemap[16][7][12] = 4;
		// Layout 17: trains at (0,0), (0,3) and (0,5), code 32 at (0,4), and stations 30, 32, 31,
		// 31, 27, 28, 29, so start returns 150.
		basemap[17][0][0] = 24;
		basemap[17][0][1] = 25;
		basemap[17][0][2] = 16;
		basemap[17][0][3] = 6;
		basemap[17][0][4] = 6;
		basemap[17][0][5] = 6;
		basemap[17][0][6] = 6;
		basemap[17][0][7] = 3;
		basemap[17][0][8] = 0;
		basemap[17][0][9] = 0;
		basemap[17][0][10] = 0;
		basemap[17][0][11] = 0;
		basemap[17][0][12] = 0;
		basemap[17][1][0] = 0;
		basemap[17][1][1] = 0;
		basemap[17][1][2] = 5;
		basemap[17][1][3] = 3;
		basemap[17][1][4] = 2;
		basemap[17][1][5] = 6;
		basemap[17][1][6] = 18;
		basemap[17][1][7] = 1;
		basemap[17][1][8] = 6;
		basemap[17][1][9] = 6;
		basemap[17][1][10] = 6;
		basemap[17][1][11] = 6;
		basemap[17][1][12] = 3;
		basemap[17][2][0] = 0;
		basemap[17][2][1] = 0;
		basemap[17][2][2] = 0;
		basemap[17][2][3] = 8;
		basemap[17][2][4] = 1;
		basemap[17][2][5] = 3;
		basemap[17][2][6] = 7;
		basemap[17][2][7] = 7;
		basemap[17][2][8] = 0;
		basemap[17][2][9] = 0;
		basemap[17][2][10] = 0;
		basemap[17][2][11] = 0;
		basemap[17][2][12] = 7;
		basemap[17][3][0] = 24;
		basemap[17][3][1] = 16;
		basemap[17][3][2] = 25;
		basemap[17][3][3] = 20;
		basemap[17][3][4] = 20;
		basemap[17][3][5] = 20;
		basemap[17][3][6] = 22;
		basemap[17][3][7] = 1;
		basemap[17][3][8] = 18;
		basemap[17][3][9] = 16;
		basemap[17][3][10] = 6;
		basemap[17][3][11] = 30;
		basemap[17][3][12] = 10;
		basemap[17][4][0] = 32;
		basemap[17][4][1] = 1;
		basemap[17][4][2] = 6;
		basemap[17][4][3] = 6;
		basemap[17][4][4] = 3;
		basemap[17][4][5] = 0;
		basemap[17][4][6] = 0;
		basemap[17][4][7] = 5;
		basemap[17][4][8] = 1;
		basemap[17][4][9] = 1;
		basemap[17][4][10] = 6;
		basemap[17][4][11] = 6;
		basemap[17][4][12] = 10;
		basemap[17][5][0] = 24;
		basemap[17][5][1] = 1;
		basemap[17][5][2] = 25;
		basemap[17][5][3] = 16;
		basemap[17][5][4] = 1;
		basemap[17][5][5] = 31;
		basemap[17][5][6] = 16;
		basemap[17][5][7] = 6;
		basemap[17][5][8] = 1;
		basemap[17][5][9] = 22;
		basemap[17][5][10] = 18;
		basemap[17][5][11] = 6;
		basemap[17][5][12] = 10;
		basemap[17][6][0] = 0;
		basemap[17][6][1] = 7;
		basemap[17][6][2] = 0;
		basemap[17][6][3] = 7;
		basemap[17][6][4] = 5;
		basemap[17][6][5] = 31;
		basemap[17][6][6] = 1;
		basemap[17][6][7] = 6;
		basemap[17][6][8] = 1;
		basemap[17][6][9] = 3;
		basemap[17][6][10] = 7;
		basemap[17][6][11] = 0;
		basemap[17][6][12] = 7;
		basemap[17][7][0] = 0;
		basemap[17][7][1] = 5;
		basemap[17][7][2] = 27;
		basemap[17][7][3] = 4;
		basemap[17][7][4] = 0;
		basemap[17][7][5] = 0;
		basemap[17][7][6] = 5;
		basemap[17][7][7] = 28;
		basemap[17][7][8] = 4;
		basemap[17][7][9] = 26;
		basemap[17][7][10] = 5;
		basemap[17][7][11] = 29;
		basemap[17][7][12] = 4;
		// Layout 18: trains at (8,0), (6,1) and (4,2) reach slots 0, 1 and 2 in that order because
		// rows are scanned top first; code 32 is at (1,3), and stations 28, 27, 32, 30, 31, 31, 29
		// give 150.
		basemap[18][0][0] = 2;
		basemap[18][0][1] = 6;
		basemap[18][0][2] = 6;
		basemap[18][0][3] = 6;
		basemap[18][0][4] = 18;
		basemap[18][0][5] = 6;
		basemap[18][0][6] = 6;
		basemap[18][0][7] = 3;
		basemap[18][0][8] = 24;
		basemap[18][0][9] = 3;
		basemap[18][0][10] = 0;
		basemap[18][0][11] = 0;
		basemap[18][0][12] = 0;
		basemap[18][1][0] = 7;
		basemap[18][1][1] = 0;
		basemap[18][1][2] = 0;
		basemap[18][1][3] = 2;
		basemap[18][1][4] = 20;
		basemap[18][1][5] = 3;
		basemap[18][1][6] = 24;
		basemap[18][1][7] = 20;
		basemap[18][1][8] = 28;
		basemap[18][1][9] = 1;
		basemap[18][1][10] = 3;
		basemap[18][1][11] = 0;
		basemap[18][1][12] = 0;
		basemap[18][2][0] = 7;
		basemap[18][2][1] = 0;
		basemap[18][2][2] = 0;
		basemap[18][2][3] = 7;
		basemap[18][2][4] = 24;
		basemap[18][2][5] = 4;
		basemap[18][2][6] = 2;
		basemap[18][2][7] = 27;
		basemap[18][2][8] = 3;
		basemap[18][2][9] = 7;
		basemap[18][2][10] = 7;
		basemap[18][2][11] = 0;
		basemap[18][2][12] = 0;
		basemap[18][3][0] = 7;
		basemap[18][3][1] = 32;
		basemap[18][3][2] = 3;
		basemap[18][3][3] = 5;
		basemap[18][3][4] = 6;
		basemap[18][3][5] = 18;
		basemap[18][3][6] = 12;
		basemap[18][3][7] = 0;
		basemap[18][3][8] = 8;
		basemap[18][3][9] = 1;
		basemap[18][3][10] = 1;
		basemap[18][3][11] = 3;
		basemap[18][3][12] = 0;
		basemap[18][4][0] = 14;
		basemap[18][4][1] = 6;
		basemap[18][4][2] = 1;
		basemap[18][4][3] = 16;
		basemap[18][4][4] = 30;
		basemap[18][4][5] = 1;
		basemap[18][4][6] = 22;
		basemap[18][4][7] = 31;
		basemap[18][4][8] = 20;
		basemap[18][4][9] = 12;
		basemap[18][4][10] = 7;
		basemap[18][4][11] = 7;
		basemap[18][4][12] = 0;
		basemap[18][5][0] = 7;
		basemap[18][5][1] = 0;
		basemap[18][5][2] = 5;
		basemap[18][5][3] = 1;
		basemap[18][5][4] = 6;
		basemap[18][5][5] = 1;
		basemap[18][5][6] = 6;
		basemap[18][5][7] = 6;
		basemap[18][5][8] = 6;
		basemap[18][5][9] = 1;
		basemap[18][5][10] = 1;
		basemap[18][5][11] = 4;
		basemap[18][5][12] = 0;
		basemap[18][6][0] = 7;
		basemap[18][6][1] = 0;
		basemap[18][6][2] = 0;
		basemap[18][6][3] = 7;
		basemap[18][6][4] = 0;
		basemap[18][6][5] = 7;
		basemap[18][6][6] = 0;
		basemap[18][6][7] = 0;
		basemap[18][6][8] = 0;
		basemap[18][6][9] = 7;
		basemap[18][6][10] = 7;
		basemap[18][6][11] = 0;
		basemap[18][6][12] = 0;
		basemap[18][7][0] = 5;
		basemap[18][7][1] = 31;
		basemap[18][7][2] = 6;
		basemap[18][7][3] = 22;
		basemap[18][7][4] = 6;
		basemap[18][7][5] = 22;
		basemap[18][7][6] = 6;
		basemap[18][7][7] = 6;
		basemap[18][7][8] = 29;
		basemap[18][7][9] = 20;
		basemap[18][7][10] = 4;
		basemap[18][7][11] = 0;
		basemap[18][7][12] = 0;
		// Layout 19: trains at (0,1), (0,3) and (0,5), code 32 at (2,4), and stations 31, 31, 30,
		// 32, 27, 28, 29, so start returns 150.
		basemap[19][0][0] = 0;
		basemap[19][0][1] = 0;
		basemap[19][0][2] = 0;
		basemap[19][0][3] = 0;
		basemap[19][0][4] = 0;
		basemap[19][0][5] = 0;
		basemap[19][0][6] = 0;
		basemap[19][0][7] = 0;
		basemap[19][0][8] = 0;
		basemap[19][0][9] = 0;
		basemap[19][0][10] = 0;
		basemap[19][0][11] = 0;
		basemap[19][0][12] = 0;
		basemap[19][1][0] = 24;
		basemap[19][1][1] = 25;
		basemap[19][1][2] = 6;
		basemap[19][1][3] = 18;
		basemap[19][1][4] = 16;
		basemap[19][1][5] = 6;
		basemap[19][1][6] = 18;
		basemap[19][1][7] = 18;
		basemap[19][1][8] = 31;
		basemap[19][1][9] = 6;
		basemap[19][1][10] = 18;
		basemap[19][1][11] = 31;
		basemap[19][1][12] = 3;
		basemap[19][2][0] = 0;
		basemap[19][2][1] = 0;
		basemap[19][2][2] = 0;
		basemap[19][2][3] = 8;
		basemap[19][2][4] = 1;
		basemap[19][2][5] = 3;
		basemap[19][2][6] = 7;
		basemap[19][2][7] = 7;
		basemap[19][2][8] = 0;
		basemap[19][2][9] = 0;
		basemap[19][2][10] = 7;
		basemap[19][2][11] = 0;
		basemap[19][2][12] = 7;
		basemap[19][3][0] = 24;
		basemap[19][3][1] = 16;
		basemap[19][3][2] = 25;
		basemap[19][3][3] = 20;
		basemap[19][3][4] = 20;
		basemap[19][3][5] = 20;
		basemap[19][3][6] = 22;
		basemap[19][3][7] = 1;
		basemap[19][3][8] = 18;
		basemap[19][3][9] = 16;
		basemap[19][3][10] = 22;
		basemap[19][3][11] = 30;
		basemap[19][3][12] = 10;
		basemap[19][4][0] = 0;
		basemap[19][4][1] = 7;
		basemap[19][4][2] = 32;
		basemap[19][4][3] = 6;
		basemap[19][4][4] = 6;
		basemap[19][4][5] = 6;
		basemap[19][4][6] = 6;
		basemap[19][4][7] = 1;
		basemap[19][4][8] = 1;
		basemap[19][4][9] = 1;
		basemap[19][4][10] = 6;
		basemap[19][4][11] = 3;
		basemap[19][4][12] = 7;
		basemap[19][5][0] = 24;
		basemap[19][5][1] = 1;
		basemap[19][5][2] = 25;
		basemap[19][5][3] = 16;
		basemap[19][5][4] = 6;
		basemap[19][5][5] = 6;
		basemap[19][5][6] = 16;
		basemap[19][5][7] = 1;
		basemap[19][5][8] = 1;
		basemap[19][5][9] = 22;
		basemap[19][5][10] = 18;
		basemap[19][5][11] = 1;
		basemap[19][5][12] = 10;
		basemap[19][6][0] = 0;
		basemap[19][6][1] = 7;
		basemap[19][6][2] = 0;
		basemap[19][6][3] = 7;
		basemap[19][6][4] = 0;
		basemap[19][6][5] = 0;
		basemap[19][6][6] = 7;
		basemap[19][6][7] = 5;
		basemap[19][6][8] = 10;
		basemap[19][6][9] = 0;
		basemap[19][6][10] = 14;
		basemap[19][6][11] = 4;
		basemap[19][6][12] = 7;
		basemap[19][7][0] = 0;
		basemap[19][7][1] = 5;
		basemap[19][7][2] = 27;
		basemap[19][7][3] = 4;
		basemap[19][7][4] = 0;
		basemap[19][7][5] = 0;
		basemap[19][7][6] = 5;
		basemap[19][7][7] = 28;
		basemap[19][7][8] = 4;
		basemap[19][7][9] = 0;
		basemap[19][7][10] = 5;
		basemap[19][7][11] = 29;
		basemap[19][7][12] = 4;
		// Layout 20: trains at (0,0), (0,1) and (0,2), code 32 at (1,5), and stations 27, 31, 28,
		// 32, 30, 31, 29, so start returns 150.
		basemap[20][0][0] = 24;
		basemap[20][0][1] = 25;
		basemap[20][0][2] = 16;
		basemap[20][0][3] = 3;
		basemap[20][0][4] = 0;
		basemap[20][0][5] = 0;
		basemap[20][0][6] = 0;
		basemap[20][0][7] = 0;
		basemap[20][0][8] = 0;
		basemap[20][0][9] = 0;
		basemap[20][0][10] = 0;
		basemap[20][0][11] = 0;
		basemap[20][0][12] = 0;
		basemap[20][1][0] = 24;
		basemap[20][1][1] = 25;
		basemap[20][1][2] = 1;
		basemap[20][1][3] = 1;
		basemap[20][1][4] = 3;
		basemap[20][1][5] = 2;
		basemap[20][1][6] = 6;
		basemap[20][1][7] = 6;
		basemap[20][1][8] = 27;
		basemap[20][1][9] = 6;
		basemap[20][1][10] = 3;
		basemap[20][1][11] = 0;
		basemap[20][1][12] = 0;
		basemap[20][2][0] = 24;
		basemap[20][2][1] = 25;
		basemap[20][2][2] = 1;
		basemap[20][2][3] = 1;
		basemap[20][2][4] = 1;
		basemap[20][2][5] = 1;
		basemap[20][2][6] = 31;
		basemap[20][2][7] = 16;
		basemap[20][2][8] = 6;
		basemap[20][2][9] = 6;
		basemap[20][2][10] = 10;
		basemap[20][2][11] = 0;
		basemap[20][2][12] = 0;
		basemap[20][3][0] = 2;
		basemap[20][3][1] = 6;
		basemap[20][3][2] = 1;
		basemap[20][3][3] = 1;
		basemap[20][3][4] = 1;
		basemap[20][3][5] = 1;
		basemap[20][3][6] = 18;
		basemap[20][3][7] = 1;
		basemap[20][3][8] = 28;
		basemap[20][3][9] = 16;
		basemap[20][3][10] = 10;
		basemap[20][3][11] = 0;
		basemap[20][3][12] = 0;
		basemap[20][4][0] = 5;
		basemap[20][4][1] = 6;
		basemap[20][4][2] = 1;
		basemap[20][4][3] = 1;
		basemap[20][4][4] = 22;
		basemap[20][4][5] = 20;
		basemap[20][4][6] = 10;
		basemap[20][4][7] = 7;
		basemap[20][4][8] = 0;
		basemap[20][4][9] = 7;
		basemap[20][4][10] = 7;
		basemap[20][4][11] = 0;
		basemap[20][4][12] = 0;
		basemap[20][5][0] = 0;
		basemap[20][5][1] = 32;
		basemap[20][5][2] = 4;
		basemap[20][5][3] = 14;
		basemap[20][5][4] = 18;
		basemap[20][5][5] = 6;
		basemap[20][5][6] = 1;
		basemap[20][5][7] = 22;
		basemap[20][5][8] = 30;
		basemap[20][5][9] = 20;
		basemap[20][5][10] = 12;
		basemap[20][5][11] = 0;
		basemap[20][5][12] = 0;
		basemap[20][6][0] = 0;
		basemap[20][6][1] = 0;
		basemap[20][6][2] = 0;
		basemap[20][6][3] = 5;
		basemap[20][6][4] = 1;
		basemap[20][6][5] = 3;
		basemap[20][6][6] = 5;
		basemap[20][6][7] = 18;
		basemap[20][6][8] = 31;
		basemap[20][6][9] = 6;
		basemap[20][6][10] = 12;
		basemap[20][6][11] = 0;
		basemap[20][6][12] = 0;
		basemap[20][7][0] = 0;
		basemap[20][7][1] = 0;
		basemap[20][7][2] = 0;
		basemap[20][7][3] = 0;
		basemap[20][7][4] = 5;
		basemap[20][7][5] = 22;
		basemap[20][7][6] = 6;
		basemap[20][7][7] = 20;
		basemap[20][7][8] = 29;
		basemap[20][7][9] = 6;
		basemap[20][7][10] = 4;
		basemap[20][7][11] = 0;
		basemap[20][7][12] = 0;
		// Layout 21: trains at (0,0), (0,7) and (5,7), code 32 at (5,3), and stations 30, 31, 29,
		// 32, 31, 28, 27, so start returns 150; code 19 at (5,4) and code 21 at (1,7) and (2,7)
		// begin on odd switch codes.
		basemap[21][0][0] = 24;
		basemap[21][0][1] = 3;
		basemap[21][0][2] = 0;
		basemap[21][0][3] = 0;
		basemap[21][0][4] = 0;
		basemap[21][0][5] = 0;
		basemap[21][0][6] = 2;
		basemap[21][0][7] = 6;
		basemap[21][0][8] = 3;
		basemap[21][0][9] = 0;
		basemap[21][0][10] = 0;
		basemap[21][0][11] = 0;
		basemap[21][0][12] = 0;
		basemap[21][1][0] = 0;
		basemap[21][1][1] = 8;
		basemap[21][1][2] = 6;
		basemap[21][1][3] = 6;
		basemap[21][1][4] = 30;
		basemap[21][1][5] = 6;
		basemap[21][1][6] = 1;
		basemap[21][1][7] = 31;
		basemap[21][1][8] = 1;
		basemap[21][1][9] = 3;
		basemap[21][1][10] = 0;
		basemap[21][1][11] = 0;
		basemap[21][1][12] = 0;
		basemap[21][2][0] = 2;
		basemap[21][2][1] = 1;
		basemap[21][2][2] = 6;
		basemap[21][2][3] = 6;
		basemap[21][2][4] = 29;
		basemap[21][2][5] = 6;
		basemap[21][2][6] = 1;
		basemap[21][2][7] = 3;
		basemap[21][2][8] = 5;
		basemap[21][2][9] = 1;
		basemap[21][2][10] = 3;
		basemap[21][2][11] = 0;
		basemap[21][2][12] = 0;
		basemap[21][3][0] = 5;
		basemap[21][3][1] = 1;
		basemap[21][3][2] = 3;
		basemap[21][3][3] = 0;
		basemap[21][3][4] = 0;
		basemap[21][3][5] = 32;
		basemap[21][3][6] = 4;
		basemap[21][3][7] = 8;
		basemap[21][3][8] = 3;
		basemap[21][3][9] = 7;
		basemap[21][3][10] = 7;
		basemap[21][3][11] = 0;
		basemap[21][3][12] = 0;
		basemap[21][4][0] = 0;
		basemap[21][4][1] = 7;
		basemap[21][4][2] = 14;
		basemap[21][4][3] = 6;
		basemap[21][4][4] = 31;
		basemap[21][4][5] = 19;
		basemap[21][4][6] = 6;
		basemap[21][4][7] = 1;
		basemap[21][4][8] = 1;
		basemap[21][4][9] = 1;
		basemap[21][4][10] = 1;
		basemap[21][4][11] = 3;
		basemap[21][4][12] = 0;
		basemap[21][5][0] = 2;
		basemap[21][5][1] = 1;
		basemap[21][5][2] = 1;
		basemap[21][5][3] = 6;
		basemap[21][5][4] = 28;
		basemap[21][5][5] = 4;
		basemap[21][5][6] = 2;
		basemap[21][5][7] = 12;
		basemap[21][5][8] = 14;
		basemap[21][5][9] = 1;
		basemap[21][5][10] = 4;
		basemap[21][5][11] = 5;
		basemap[21][5][12] = 3;
		basemap[21][6][0] = 5;
		basemap[21][6][1] = 1;
		basemap[21][6][2] = 1;
		basemap[21][6][3] = 6;
		basemap[21][6][4] = 18;
		basemap[21][6][5] = 27;
		basemap[21][6][6] = 1;
		basemap[21][6][7] = 4;
		basemap[21][6][8] = 8;
		basemap[21][6][9] = 1;
		basemap[21][6][10] = 6;
		basemap[21][6][11] = 6;
		basemap[21][6][12] = 4;
		basemap[21][7][0] = 24;
		basemap[21][7][1] = 21;
		basemap[21][7][2] = 21;
		basemap[21][7][3] = 6;
		basemap[21][7][4] = 4;
		basemap[21][7][5] = 24;
		basemap[21][7][6] = 4;
		basemap[21][7][7] = 0;
		basemap[21][7][8] = 5;
		basemap[21][7][9] = 4;
		basemap[21][7][10] = 0;
		basemap[21][7][11] = 0;
		basemap[21][7][12] = 0;
		// Layout 22: trains at (0,0), (0,4) and (0,7), code 32 at (1,1), and stations 32, 27, 31,
		// 30, 28, 31, 29, so start returns 150.
		basemap[22][0][0] = 24;
		basemap[22][0][1] = 25;
		basemap[22][0][2] = 6;
		basemap[22][0][3] = 18;
		basemap[22][0][4] = 6;
		basemap[22][0][5] = 6;
		basemap[22][0][6] = 18;
		basemap[22][0][7] = 6;
		basemap[22][0][8] = 17;
		basemap[22][0][9] = 6;
		basemap[22][0][10] = 6;
		basemap[22][0][11] = 6;
		basemap[22][0][12] = 3;
		basemap[22][1][0] = 0;
		basemap[22][1][1] = 32;
		basemap[22][1][2] = 6;
		basemap[22][1][3] = 1;
		basemap[22][1][4] = 6;
		basemap[22][1][5] = 6;
		basemap[22][1][6] = 1;
		basemap[22][1][7] = 3;
		basemap[22][1][8] = 7;
		basemap[22][1][9] = 0;
		basemap[22][1][10] = 0;
		basemap[22][1][11] = 0;
		basemap[22][1][12] = 7;
		basemap[22][2][0] = 0;
		basemap[22][2][1] = 2;
		basemap[22][2][2] = 16;
		basemap[22][2][3] = 1;
		basemap[22][2][4] = 27;
		basemap[22][2][5] = 18;
		basemap[22][2][6] = 1;
		basemap[22][2][7] = 1;
		basemap[22][2][8] = 10;
		basemap[22][2][9] = 0;
		basemap[22][2][10] = 0;
		basemap[22][2][11] = 0;
		basemap[22][2][12] = 7;
		basemap[22][3][0] = 0;
		basemap[22][3][1] = 7;
		basemap[22][3][2] = 5;
		basemap[22][3][3] = 1;
		basemap[22][3][4] = 31;
		basemap[22][3][5] = 1;
		basemap[22][3][6] = 1;
		basemap[22][3][7] = 4;
		basemap[22][3][8] = 14;
		basemap[22][3][9] = 6;
		basemap[22][3][10] = 3;
		basemap[22][3][11] = 0;
		basemap[22][3][12] = 7;
		basemap[22][4][0] = 24;
		basemap[22][4][1] = 1;
		basemap[22][4][2] = 25;
		basemap[22][4][3] = 10;
		basemap[22][4][4] = 0;
		basemap[22][4][5] = 7;
		basemap[22][4][6] = 7;
		basemap[22][4][7] = 2;
		basemap[22][4][8] = 1;
		basemap[22][4][9] = 16;
		basemap[22][4][10] = 1;
		basemap[22][4][11] = 30;
		basemap[22][4][12] = 12;
		basemap[22][5][0] = 0;
		basemap[22][5][1] = 7;
		basemap[22][5][2] = 0;
		basemap[22][5][3] = 14;
		basemap[22][5][4] = 28;
		basemap[22][5][5] = 20;
		basemap[22][5][6] = 1;
		basemap[22][5][7] = 20;
		basemap[22][5][8] = 12;
		basemap[22][5][9] = 7;
		basemap[22][5][10] = 7;
		basemap[22][5][11] = 0;
		basemap[22][5][12] = 7;
		basemap[22][6][0] = 0;
		basemap[22][6][1] = 26;
		basemap[22][6][2] = 0;
		basemap[22][6][3] = 7;
		basemap[22][6][4] = 0;
		basemap[22][6][5] = 0;
		basemap[22][6][6] = 7;
		basemap[22][6][7] = 0;
		basemap[22][6][8] = 7;
		basemap[22][6][9] = 5;
		basemap[22][6][10] = 22;
		basemap[22][6][11] = 6;
		basemap[22][6][12] = 10;
		basemap[22][7][0] = 24;
		basemap[22][7][1] = 4;
		basemap[22][7][2] = 0;
		basemap[22][7][3] = 5;
		basemap[22][7][4] = 31;
		basemap[22][7][5] = 6;
		basemap[22][7][6] = 4;
		basemap[22][7][7] = 0;
		basemap[22][7][8] = 5;
		basemap[22][7][9] = 6;
		basemap[22][7][10] = 6;
		basemap[22][7][11] = 29;
		basemap[22][7][12] = 4;
		// Layout 23, the index getClearedStage returns: trains at (0,5), (0,6) and (0,7), code 32
		// at (8,0), and stations 32, 30, 28, 29, 27, 31, 31, so start returns 150; code 9 at
		// (10,4) begins on an odd switch code.
		basemap[23][0][0] = 2;
		basemap[23][0][1] = 6;
		basemap[23][0][2] = 6;
		basemap[23][0][3] = 16;
		basemap[23][0][4] = 6;
		basemap[23][0][5] = 18;
		basemap[23][0][6] = 6;
		basemap[23][0][7] = 3;
		basemap[23][0][8] = 32;
		basemap[23][0][9] = 6;
		basemap[23][0][10] = 6;
		basemap[23][0][11] = 3;
		basemap[23][0][12] = 0;
		basemap[23][1][0] = 8;
		basemap[23][1][1] = 30;
		basemap[23][1][2] = 16;
		basemap[23][1][3] = 20;
		basemap[23][1][4] = 18;
		basemap[23][1][5] = 1;
		basemap[23][1][6] = 16;
		basemap[23][1][7] = 20;
		basemap[23][1][8] = 6;
		basemap[23][1][9] = 6;
		basemap[23][1][10] = 3;
		basemap[23][1][11] = 7;
		basemap[23][1][12] = 0;
		basemap[23][2][0] = 14;
		basemap[23][2][1] = 16;
		basemap[23][2][2] = 22;
		basemap[23][2][3] = 18;
		basemap[23][2][4] = 20;
		basemap[23][2][5] = 1;
		basemap[23][2][6] = 22;
		basemap[23][2][7] = 18;
		basemap[23][2][8] = 6;
		basemap[23][2][9] = 28;
		basemap[23][2][10] = 1;
		basemap[23][2][11] = 1;
		basemap[23][2][12] = 3;
		basemap[23][3][0] = 8;
		basemap[23][3][1] = 1;
		basemap[23][3][2] = 16;
		basemap[23][3][3] = 20;
		basemap[23][3][4] = 18;
		basemap[23][3][5] = 20;
		basemap[23][3][6] = 16;
		basemap[23][3][7] = 20;
		basemap[23][3][8] = 29;
		basemap[23][3][9] = 16;
		basemap[23][3][10] = 1;
		basemap[23][3][11] = 20;
		basemap[23][3][12] = 12;
		basemap[23][4][0] = 5;
		basemap[23][4][1] = 22;
		basemap[23][4][2] = 20;
		basemap[23][4][3] = 18;
		basemap[23][4][4] = 20;
		basemap[23][4][5] = 16;
		basemap[23][4][6] = 1;
		basemap[23][4][7] = 6;
		basemap[23][4][8] = 27;
		basemap[23][4][9] = 4;
		basemap[23][4][10] = 9;
		basemap[23][4][11] = 18;
		basemap[23][4][12] = 12;
		basemap[23][5][0] = 24;
		basemap[23][5][1] = 25;
		basemap[23][5][2] = 16;
		basemap[23][5][3] = 20;
		basemap[23][5][4] = 16;
		basemap[23][5][5] = 1;
		basemap[23][5][6] = 22;
		basemap[23][5][7] = 18;
		basemap[23][5][8] = 18;
		basemap[23][5][9] = 16;
		basemap[23][5][10] = 10;
		basemap[23][5][11] = 14;
		basemap[23][5][12] = 10;
		basemap[23][6][0] = 24;
		basemap[23][6][1] = 25;
		basemap[23][6][2] = 22;
		basemap[23][6][3] = 31;
		basemap[23][6][4] = 1;
		basemap[23][6][5] = 22;
		basemap[23][6][6] = 18;
		basemap[23][6][7] = 1;
		basemap[23][6][8] = 1;
		basemap[23][6][9] = 22;
		basemap[23][6][10] = 12;
		basemap[23][6][11] = 8;
		basemap[23][6][12] = 10;
		basemap[23][7][0] = 24;
		basemap[23][7][1] = 25;
		basemap[23][7][2] = 6;
		basemap[23][7][3] = 6;
		basemap[23][7][4] = 20;
		basemap[23][7][5] = 6;
		basemap[23][7][6] = 22;
		basemap[23][7][7] = 20;
		basemap[23][7][8] = 20;
		basemap[23][7][9] = 31;
		basemap[23][7][10] = 22;
		basemap[23][7][11] = 22;
		basemap[23][7][12] = 4;
	}
	
	{
		// trInitX and trInitY hold three entries and the station arrays hold STMAX (10); no layout
		// above has more than seven station tiles, so start stays within that limit.
		trInitX = new int[3];
		trInitY = new int[3];
		stColor = new int[STMAX];
		stInitX = new int[STMAX];
		// In the table built next, row 1 sends 0 to 2, 1 to 3 and back, rows 24, 25 and 32 send
		// both 1 and 3 to 3, row 26 sends both 0 and 2 to 0, and rows 27 to 31 repeat row 6, so
		// those station codes route like code 6.
		stInitY = new int[STMAX];
		// for each tile type, the outgoing direction for each incoming direction
		nextOut = new int[][] {
			{-1,-1,-1,-1},
			{2,3,0,1},		//crossing
			{-1,-1,3,2},
			{-1,2,1,-1},
			{1,0,-1,-1},
			{3,-1,-1,0},
			{-1,3,-1,1},
			{2,-1,0,-1},
			{-1,-1,3,2},
			{2,-1,0,-1},
			{-1,2,1,-1},
			{2,-1,0,-1},
			{1,0,-1,-1},
			{2,-1,0,-1},
			{3,-1,-1,0},
			{2,-1,0,-1},
			{-1,-1,3,2},
			{-1,3,-1,1},
			{-1,2,1,-1},
			{-1,3,-1,1},
			{1,0,-1,-1},
			{-1,3,-1,1},
			{3,-1,-1,0},
			{-1,3,-1,1},
			{-1,3,-1,3},
			{-1,3,-1,3},
			{0,-1,0,-1},
			{-1,3,-1,1},
			{-1,3,-1,1},
			{-1,3,-1,1},
			{-1,3,-1,1},
			{-1,3,-1,1},
			{-1,3,-1,3}
		};
	}
}
