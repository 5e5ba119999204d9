/*
 * Simulates up to 240 passengers kept in a fixed pool of slots. Each slot moves through the modes
 * waiting on a station tile, riding a train, stepping off, arrived or killed in a crash. start()
 * frees every slot, and assignSt() then fills slots in order from the running index assno.
 * getIn(), getOff() and trCollision() move passengers between modes as trains act. loop() runs
 * once per frame, advances each slot by its mode, queues sprites on the shared Screen and returns
 * the money gained or lost that frame.
 */
package com.melvovel.traincontrolroomfree;

import android.graphics.Bitmap;

public class Passenger{
	final int PSNUM=240;
	/**
	 * Values of PassengerXY.mode; NONE marks a free slot that loop() skips.
	 */
	static final int GETIN=1;
	static final int GETOUT=2;
	static final int INST=0;
	static final int INTR=3;
	static final int ARRVD=4;
	static final int DEAD=5;
	static final int NONE=-1;
	
	/**
	 * Earnings of the current frame. loop() resets it to 0 first, then adds 2 per passenger who
	 * pays on stepping off, 4 per camera payout and -5 per dead passenger.
	 */
	int money;
	
	/**
	 * Index of the next free pool slot; every slot below it has been handed out since start().
	 */
	int assno;
	
	
	class PassengerXY{
		int color;
		int inStNo;
		int inTrNo;
		int outCount;
		
		/**
		 * Both counters start below zero in assignSt() and count up each frame while waiting or
		 * riding.
		 */
		int waitingtime;
		int ridingtime;
		
		float y=0; 
		float x=0; 
		int mode=INST;
		/**
		 * Shared frame counter: walk phase in rWalk(), step number in outWalk(), countdown while
		 * DEAD.
		 */
		int count=0;
		
		int stx,sty;
		
		boolean isSL=false;
		
		int walkwidth;
		
		public PassengerXY(){
			// Sway of 1 to 3 pixels used by rWalk().
			walkwidth=(int)(Math.random()*3)+1;
		}
	}
	
	Screen screen;
	Bitmap[] psg=new Bitmap[4];
	Bitmap[] psBmap=new Bitmap[4];
	Bitmap flush;
	MainActivity.MySurfaceView MS;
	SESound se;
	Map map;
	int psNum;
	int arrvdNum;
	int deadNum;
	
	PassengerXY[] ps;
	
	public Passenger(Screen _scrn){
		this.screen=_scrn;
		psg[0]=screen.loadBitmap(R.drawable.ps1up);
		psg[1]=screen.loadBitmap(R.drawable.ps2up);
		psg[2]=screen.loadBitmap(R.drawable.ps3up);
		psg[3]=screen.loadBitmap(R.drawable.ps4up);
		
		psBmap[0]=screen.loadBitmap(R.drawable.ps1);
		psBmap[1]=screen.loadBitmap(R.drawable.ps2);
		psBmap[2]=screen.loadBitmap(R.drawable.ps3);
		psBmap[3]=screen.loadBitmap(R.drawable.ps4);
		
		flush=screen.loadBitmap(R.drawable.flush);
		
		ps=new PassengerXY[PSNUM];
		
		for(int i=0;i<PSNUM;i++)
			ps[i]=new PassengerXY();
	}
	
	public void setMA(MainActivity.MySurfaceView _MS){
		this.MS=_MS;
	}
	
	public void setSE(SESound _se){
		this.se=_se;
	}
	
	public void setMap(Map _map){
		this.map=_map;
	}
	
	public void drawPsInTR(int c,float gx,float gy){
		screen.putChar(psg[c], gx, gy);
	}
	
	/**
	 * Must run before a stage: it marks every slot free and zeroes the counters, so earlier
	 * passengers drop out of loop().
	 */
	public void start(){
		assno=0;
		psNum=0;
		arrvdNum=0;
		deadNum=0;
		for(int i=0;i<PSNUM;i++)
			ps[i].mode=NONE;
	}
	
	/**
	 * Only x is set, spread randomly inside the 80-pixel tile by color: color 0 lands 10 to 25 px
	 * in, color 3 lands 40 to 60 px in. Any other color leaves x unchanged.
	 */
	void assignLocation(int color,int pno,int x,int y){
		switch(color){
		case 0:
			ps[pno].x=x*80+(float)(Math.random()*15)+10;
			break;
		case 1:
			ps[pno].x=x*80+(float)(Math.random()*15)+20;
			break;
		case 2:
			ps[pno].x=x*80+(float)(Math.random()*15)+30;
			break;
		case 3:
			ps[pno].x=x*80+(float)(Math.random()*20)+40;
		}
	}
	
	public void assignSt(int stno,int color,int x,int y,int psNum){
		// When the pool fills, the remaining passengers are dropped. Example: with assno 238 and
		// psNum 5, only slots 238 and 239 are filled.
		for(int j=0;j<psNum&&assno<PSNUM;j++){
			ps[assno].stx=x;
			ps[assno].sty=y;
			ps[assno].y=y*80;
			assignLocation(color,assno,x,y);
			ps[assno].color=color;
			ps[assno].mode=INST;
			ps[assno].count=0;
			ps[assno].isSL=false;
			ps[assno].ridingtime=0-(int)(Math.random()*50);
			ps[assno].waitingtime=0-(int)(Math.random()*100);
			ps[assno].inStNo=stno;
			assno++;
		}
	}
	
	public void trCollision(int tno,float x,float y){
		int dx=-48;
		for(int i=0;i<PSNUM;i++){
			if(ps[i].mode==INTR&&ps[i].inTrNo==tno){
				ps[i].mode=DEAD;
				ps[i].count=40;
				ps[i].x=dx+x;
				dx+=12+(float)Math.random()*12;
				ps[i].y=y+(float)Math.random()*36+5;
				deadNum++;
			}
		}
	}
	
	public int getDeadNum(){
		return deadNum;
	}
	
	public int getPsNum(){
		psNum=assno;
		return psNum;
	}
	
	public int getArrvdNum(){
		return arrvdNum;
	}
	
	void rWalk(int i){
		// count cycles from 0 to 2*walkwidth-1 and is folded into a triangle offset. With
		// walkwidth 2, counts 1,2,3,0 give offsets 1,2,1,0, so the sprite sways right and back.
		ps[i].count=(++ps[i].count)%(ps[i].walkwidth*2);
		int tx;
		if(ps[i].count>ps[i].walkwidth){
			tx=ps[i].walkwidth*2-ps[i].count+(int)ps[i].x;
		}else{
			tx=ps[i].count+(int)ps[i].x;
		}
		screen.putChar(psBmap[ps[i].color], tx, ps[i].y-11);
		
	}
	
	/**
	 * For the first 40 steps the sprite moves one pixel left per step. After that it climbs one
	 * pixel per step from x-40 while x is nudged by a small random amount.
	 */
	void outWalk(int i){
		int tx;
		
		if(ps[i].count<40){
			tx=(int)(ps[i].x-ps[i].count);
			screen.putChar(psBmap[ps[i].color], tx+10, ps[i].y-11);
		}else{
			tx=(int)(ps[i].x-40);
			ps[i].x+=(int)(-1+Math.random()*3);
			int ty=(int)(ps[i].y-ps[i].count+40)-11;
			screen.putChar(psBmap[ps[i].color], tx+10, ty);
		}
		ps[i].count++;
	}
	
	/**
	 * Reports -1 for any mode but ARRVD, and 5 while the count is still negative; getRiding()
	 * reports 8 in that case.
	 */
	public int getWaiting(int pno){
		if(ps[pno].mode!=ARRVD) return -1;
		return ps[pno].waitingtime<0?5:ps[pno].waitingtime;
	}

	public int getRiding(int pno){
		if(ps[pno].mode!=ARRVD) return -1;
		return ps[pno].ridingtime<0?8:ps[pno].ridingtime;
	}
	
	/**
	 * Boards, in slot order, waiting passengers of this color at tile (tx, ty) of station stNo. It
	 * returns how many boarded, at most capa; with capa 0 nobody boards.
	 */
	public int getIn(int trNo,int stNo,int tx,int ty,int capa,int color){
		int psnum=0;
		for(int i=0;i<PSNUM;i++){
			if(	ps[i].mode==INST && 
				ps[i].inStNo==stNo &&
				ps[i].color==color &&
				ps[i].stx==tx && 
				ps[i].sty==ty){
				if(psnum>=capa) return psnum;
				psnum++;
				ps[i].mode=INTR;
				ps[i].inTrNo=trNo;
			}
		}
		return psnum;
	}
	
	/**
	 * color is 1-based here and compared with color-1. outCount is 3, plus a random 0 to 29, plus
	 * up to 10 by slot index, so a group leaves staggered.
	 */
	public void getOff(int trNo,int color,int x,int y){
		for(int i=0;i<PSNUM;i++){
			if(	ps[i].mode==INTR &&
				ps[i].inTrNo==trNo &&
				ps[i].color==color-1){
					ps[i].mode=GETOUT;
					ps[i].x=10+x*80;
					ps[i].y=y*80;
					float fx=(float)i*10/PSNUM;
					ps[i].outCount=(int)(fx+Math.random()*30)+3;
					money+=2;
			}
		}
	}
	
	public void camera(int x,int y){
		for(int i=0;i<PSNUM;i++){
			// Passengers who board keep the flag, but loop() only pays those still waiting.
			if(ps[i].mode==INST&&x==ps[i].stx&&y==ps[i].sty){
				ps[i].isSL=true;
			}
		}
	}

	
	public void cameraOff(int x,int y){
		for(int i=0;i<PSNUM;i++){
			if(ps[i].mode==INST&&x==ps[i].stx&&y==ps[i].sty){
				ps[i].isSL=false;
			}
		}
	}
	
	public int loop(){
		money=0;
		
		for(int i=0;i<PSNUM;i++){
			switch(ps[i].mode){
			case NONE:
				break;
			case INST: 
				rWalk(i);
				ps[i].waitingtime++;
				break;
			case GETIN:
				ps[i].outCount--;
				
				// ridingtime stays at 0 until outCount runs out and the passenger becomes INTR.
				ps[i].ridingtime=0;
				if(ps[i].outCount>0){
					rWalk(i);
				}else{
					ps[i].mode=INTR;
				}
				break;
			case GETOUT:
				ps[i].outCount--;
				// The fare is paid on the frame outCount hits 0; count is reset so outWalk()
				// starts from step 0.
				if(ps[i].outCount==0){
					ps[i].count=0;
					money+=2;
					se.playSE(SESound.COIN);
				}
				if(ps[i].outCount<0){
					outWalk(i);
					// After 60 frames of walking the passenger counts as arrived and is no longer
					// drawn.
					if(ps[i].outCount==-60){
						ps[i].mode=ARRVD;
						arrvdNum++;
					}
				}
				break;
			case INTR:
				ps[i].ridingtime++;
				break;
			case ARRVD:
				break;
			case DEAD:
				// With count 40 from trCollision(), the -$5 text rises 5 px per frame for 39
				// frames; then the penalty is charged once and the slot is freed.
				ps[i].count--;
						if(ps[i].count>0){
							MyUtil.print("-$5",ps[i].x,ps[i].y,Screen.WHITE,Screen.BLACK);
							ps[i].y-=5;
						}else{
							money-=5;
							ps[i].mode=NONE;
						}
				break;
			}
		}
		// There is a 0.1% chance per selected waiting passenger per frame. The break limits this to
		// one payout per frame.
		for(int i=0;i<PSNUM;i++){
			if(ps[i].isSL&&ps[i].mode==INST&&Math.random()<0.001){
				money+=4;
				screen.putChar(flush, ps[i].x, ps[i].y-11);
				ps[i].isSL=false;
				se.playSE(SESound.COIN);
				break;
			}
		}
		
		return money;
	}

	public void drawPassenger(int color,int x,int y) {
		// color is 1-based here, so color 1 draws psBmap[0].
		screen.putChar(psBmap[color-1], x, y);
	}
}
