/*
 * Runs one collectible bonus, a clock or a dollar, on the map grid: loop() counts frames, past a
 * threshold randomly places the bonus on an empty cell, draws it and hides it after 200 frames.
 * isExist() consumes a pickup. setMap() must run before loop() so MW and MH are set.
 */
package com.melvovel.traincontrolroomfree;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Bonus{
	boolean	isAppear;
	int		mx,my;
	int		type;
	int		appearCounter;
	int		scounter;
	final static int	TIME=0;
	final static int	DOLLER=1;
	Screen	screen;
	int MW,MH;
	int appearTH;
	int speedmode=1;
	Bitmap[][]	bmap=new Bitmap[2][8];
	Map map;

	public Bonus(Screen _screen){
		screen=_screen;
		Rect src=new Rect();
		appearTH=1000;
		for(int i=0;i<8;i++){
			src.set(0,i*80,80,i*80+80);
			bmap[TIME][i]=screen.loadBitmap(R.drawable.clock,src);
			bmap[DOLLER][i]=screen.loadBitmap(R.drawable.doller,src);
		}
	}

	public void setMap(Map _m){
		map=_m;
		MW=map.getMW();
		MH=map.getMH();
	}

	public void stageStart(){
		scounter=0;
		isAppear=false;
	}

	// Tries up to 50 random cells and places the bonus on the first empty one
	void appear(){
		int x,y;
		for(int i=0;i<50;i++){
			x=(int)(Math.random()*MW);
			y=(int)(Math.random()*MH);
			if(map.getThNum(x,y)==0){
				isAppear=true;
				mx=x;
				my=y;
				appearCounter=0;
				type=(Math.random()>0.5)?TIME:DOLLER;
				break;
			}
		}
	}

	public int isExist(int x,int y){
		if(mx==x&&my==y&&isAppear){
			// Pickup sets the counter back 500 frames, while expiry costs only 250.
			scounter-=500;
			isAppear=false;
			return type;
		}
		return -1;
	}
	public void setSpeedMode(int _sp){
		speedmode=_sp;
		// Speed mode 1 gives 1000 frames, 0 gives 2000.
		appearTH=1000+(1-speedmode)*1000;
	}

	public void loop(){
		scounter++;
		if(scounter>appearTH&&Math.random()<0.01)
			if(!isAppear)
				appear();
		if(isAppear){
			// scounter&7 cycles the eight animation frames, and each cell is 80 pixels square.
			screen.putChar(bmap[type][scounter&7],mx*80,my*80);
			appearCounter++;

			if(appearCounter>200){
				isAppear=false;
				scounter-=250;
			}
		}
	}
}
