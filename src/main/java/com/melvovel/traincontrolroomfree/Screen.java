/*
 * Collects each frame's sprites and texts into fixed arrays, composes them on a 1040x640
 * off-screen bitmap and scales that onto the device canvas. Game code queues bitmaps with
 * putChar() and strings with putText(). drawCharas() draws the background, then the queued bitmaps
 * in slot order, then the texts, and empties both queues for the next frame. The constructor picks
 * the scale that fits 1040x640 into the display. loadBitmap() copies resources into new ARGB_8888
 * bitmaps, and one variant resizes them by that scale.
 */
package com.melvovel.traincontrolroomfree;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;

public class Screen {
	/**
	 * Capacities of the sprite and text queues; entries queued beyond them in one frame are
	 * ignored.
	 */
	public static final int LNUM=1024;
	public static final int TEXTNUM=32;
	
	public static final int VW=1040;	//for screenB
	public static final int VH=640;
	public static final int EVW=1430;	//for screenE
	public static final int EVH=880;
	public static final int WHITE=0;	//for texts
	public static final int RED=1;
	public static final int YELLOW=2;
	public static final int BLACK=3;
	static final String S="TCR";
	
	Paint backPaint;
	Paint blackP;
	Paint whiteP;
	Paint textP;		//White
	Paint yellowTextP;
	Paint redTextP;
	Paint blackTextP;
	Paint whiteTextBig;
	Paint blackTextBig;
	Paint antiP;
	
	int counter;
	
	int drawX;
	int drawY;
	
	
	Display disp;
	float dspw,dsph;
	float gScale,egScale;
	
	int textnum;
	int vh;
	
	Resources rsrc;
	
	Rect src;
	Rect playSrc;
	Rect dst;
	
	Bitmap back;
	Bitmap screenB;
	Canvas screenC;
	Bitmap screenE;
	Canvas canvasE;
	
	
	
	class MyLayer{
		float x,y;
		Bitmap bmap=null;
		Paint paint=null;
	}
	DText[] dtext;
	
	class DText{
		float x,y;
		String text=null;
		Paint p=textP;
	}
	class Line{
		float sx,sy,ex,ey;
		boolean draw=false;
	}
	
	Line line;
	
	/**
	 * Queued sprites, with stackp as the next free slot; a slot with a null bmap is skipped when
	 * drawing.
	 */
	MyLayer[] ly;
	int stackp;
	
	void mkLayers(){
		ly=new MyLayer[LNUM];
		for(int i=0;i<LNUM;i++) ly[i]=new MyLayer();
		
		dtext=new DText[TEXTNUM];
		for(int i=0;i<TEXTNUM;i++) dtext[i]=new DText();
		
		line=new Line();
	}
	
	void mkPaints(){
		backPaint=new Paint();
		backPaint.setColor(Color.rgb(70, 70, 70));
		backPaint.setStyle(Paint.Style.FILL);
		
		blackP=new Paint();
		blackP.setColor(Color.rgb(0, 0, 0));
		blackP.setStyle(Paint.Style.FILL);
		
		whiteP=new Paint();
		whiteP.setColor(Color.rgb(255, 255, 255));
		whiteP.setStyle(Paint.Style.FILL);
		
		textP=new Paint(Paint.ANTI_ALIAS_FLAG);
		textP.setColor(Color.WHITE);
		textP.setTextSize(28);
		
		yellowTextP=new Paint(Paint.ANTI_ALIAS_FLAG);
		yellowTextP.setColor(Color.YELLOW);
		yellowTextP.setTextSize(28);
		
		redTextP=new Paint(Paint.ANTI_ALIAS_FLAG);
		redTextP.setColor(Color.RED);
		redTextP.setTextSize(28);
		
		blackTextP=new Paint(Paint.ANTI_ALIAS_FLAG);
		blackTextP.setColor(Color.BLACK);
		blackTextP.setTextSize(28);
		
		whiteTextBig=new Paint(Paint.ANTI_ALIAS_FLAG);
		whiteTextBig.setColor(Color.WHITE);
		whiteTextBig.setTextSize(56);
		
		blackTextBig=new Paint(Paint.ANTI_ALIAS_FLAG);
		blackTextBig.setColor(Color.BLACK);
		blackTextBig.setTextSize(56);
		
		antiP=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}
	
	public Screen(Display _disp,Resources _rsrc){
		Log.w(S,"Screen");
		disp=_disp;
		dspw=disp.getWidth();
		// 90 px of display height are kept out of the area the game is fitted into.
		dsph=disp.getHeight()-90;
		mkLayers();
		// The smaller ratio wins, so the whole 1040x640 area fits. Example: a 1920x1170 display
		// gives 1920x1080 and ratios 1.846 and 1.6875, so gScale is 1.6875 and dst is 1755x1080.
		if(dspw/VW<dsph/VH){
			gScale=dspw/VW;
			egScale=dspw/EVW;
			dst=new Rect(0,0,(int)dspw,(int)(dspw*VH/VW));
		}else{
			gScale=dsph/VH;
			egScale=dsph/EVH;
			dst=new Rect(0,0,(int)(dsph*VW/VH),(int)dsph);
		}
		rsrc=_rsrc;
		
		src=new Rect(0,0,1039,639);
		playSrc=new Rect(0,0,1039,639);
		
		mkPaints();
		back=BitmapFactory.decodeResource(rsrc, R.drawable.back);
		screenB=Bitmap.createBitmap(VW,VH,Bitmap.Config.ARGB_8888);
		screenC=new Canvas(screenB);
		screenE=Bitmap.createBitmap(EVW,EVH,Bitmap.Config.ARGB_8888);
		canvasE=new Canvas(screenE);
		stackp=0;
		Log.w(S,"done");
	}
	
	public float getScreenW(){
		return dspw;
	}
	
	public float getScreenH(){
		return dsph;
	}
	
	public float getGScale(){
		return gScale;
	}
	
	public int getVH(){
		return VH;
	}
	
	public int getVW(){
		return VW;
	}
	
	public int getDrawX(){
		return drawX;
	}
	
	public int getDrawY(){
		return drawY;
	}
	
	/**
	 * Resets both counters without clearing bmap fields, so sprites already queued stay in their
	 * slots and are still drawn unless overwritten.
	 */
	public void init(){
		stackp=0;
		textnum=0;
	}
	
	public void putChar(Bitmap bt,float x,float y){
		if(stackp<LNUM){
			ly[stackp].x=x;
			ly[stackp].y=y;
			ly[stackp].bmap=bt;
			ly[stackp].paint=null;
			stackp++;
		}
	}
	
	public void putChar(Bitmap bt,float x,float y,Paint p){
		if(stackp<LNUM){
			ly[stackp].x=x;
			ly[stackp].y=y;
			ly[stackp].bmap=bt;
			ly[stackp].paint=p;
			stackp++;
		}
	}
	
	/**
	 * If color is not one of the four colors, the slot keeps whatever paint it had before.
	 */
	public void putText(String t,float _x,float _y,int color){
		if(textnum<TEXTNUM){
			dtext[textnum].text=t;
			dtext[textnum].x=_x;
			dtext[textnum].y=_y;
			switch(color){
			case WHITE:
				dtext[textnum].p=textP;
				break;
			case RED:
				dtext[textnum].p=redTextP;
				break;
			case YELLOW:
				dtext[textnum].p=yellowTextP;
				break;
			case BLACK:
				dtext[textnum].p=blackTextP;
				break;
			}
			textnum++;
		}
	}
	
	public void putTextTitleStage(String t,float _x,float _y){
		// two entries are added: a black shadow and the white text
		if(textnum<TEXTNUM-1){
			dtext[textnum].text=t;
			dtext[textnum].x=_x+1;
			dtext[textnum].y=_y+1;
			dtext[textnum].p=blackTextBig;
			textnum++;
		
			dtext[textnum].text=t;
			dtext[textnum].x=_x;
			dtext[textnum].y=_y;
			dtext[textnum].p=whiteTextBig;
			textnum++;
		}
	}
	
	/**
	 * Writes slot l directly, with no capacity check and without moving stackp. Later stacked
	 * putChar() calls reaching l overwrite it, and l outside 0 to 1023 throws.
	 */
	public void putChar(Bitmap bt,float x,float y,Paint p,int l){
		ly[l].x=x;
		ly[l].y=y;
		ly[l].bmap=bt;
		ly[l].paint=p;
	}
	
	public void drawCharas(Canvas canvas){
		// A null canvas returns before anything is cleared, so the queues carry over to the next
		// frame.
		if(canvas==null)return;
		screenC.drawBitmap(back, 0, 0,null);
		
		// Every slot is scanned, not only those below stackp, so slots set by the indexed
		// putChar() are drawn too; higher slots land on top.
		for(int i=0;i<LNUM;i++){
			if(ly[i].bmap==null) continue;
			screenC.drawBitmap(ly[i].bmap, ly[i].x, ly[i].y,ly[i].paint);
			// Clearing bmap makes each slot one-shot: it must be queued again for the next frame.
			ly[i].bmap=null;
		}
		for(int i=0;i<textnum;i++){
			screenC.drawText(dtext[i].text, dtext[i].x, dtext[i].y,dtext[i].p);
		}
		
		// The finished frame is scaled into dst with bitmap filtering.
		canvas.drawBitmap(screenB,null,dst,antiP);
		
		stackp=0;
		textnum=0;
	}
	
	public void drawLine(float x1,float y1,float x2,float y2){
		line.sx=x1;line.sy=y1;line.ex=x2;line.ey=y2;
		line.draw=true;
	}
	
	/**
	 * Crops the src region of the resource into a new bitmap of the region's size.
	 */
	public Bitmap loadBitmap(int name,Rect src){
		Bitmap bload=BitmapFactory.decodeResource(rsrc, name);
		int w=src.right-src.left;
		int h=src.bottom-src.top;
		Bitmap b=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		Rect dst=new Rect();
		dst.set(0, 0, w, h);
		Canvas canvas=new Canvas(b);
		canvas.drawBitmap(bload, src, dst,null);
		return b;
	}
	
	/**
	 * Copies the decoded resource into a new ARGB_8888 bitmap of the same size.
	 */
	public Bitmap loadBitmap(int name){
		Bitmap bload=BitmapFactory.decodeResource(rsrc, name);
		int w=bload.getWidth();
		int h=bload.getHeight();
		Bitmap b=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(b);
		Rect dst=new Rect();
		dst.set(0, 0, w, h);
		canvas.drawBitmap(bload, null, dst,null);
		return b;
	}
	
	public Bitmap loadBitmap(int name,float scale){
		Bitmap bload=BitmapFactory.decodeResource(rsrc, name);
		// Size is the resource size times gScale times scale, truncated. Example: 40 px at gScale
		// 1.6875 and scale 1 gives 67.
		int w=(int)(bload.getWidth()*gScale*scale);
		int h=(int)(bload.getHeight()*gScale*scale);
		Bitmap b=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(b);
		Rect dst=new Rect();
		// w and h are rounded up to even before 1 is taken off for dst. A width of 67 gives a
		// destination ending at 67; a width of 66 gives one ending at 65.
		if(w%2==1) w+=1;
		if(h%2==1) h+=1;
		dst.set(0,0,w-1,h-1);
		canvas.drawBitmap(bload, null, dst,null);
		
		return b;
	}
}
