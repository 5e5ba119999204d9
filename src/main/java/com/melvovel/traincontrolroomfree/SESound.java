/*
 * Plays short sound effects through one SoundPool and music through three MediaPlayer tracks, two
 * of which loop. load() builds both and must have run before any play call. release() frees them
 * and records which track was playing, so the next load() can restart it. Effects are played
 * either at once by playSE() or through a 64-entry queue that pushSE() fills and loop() drains one
 * id per call.
 */
package com.melvovel.traincontrolroomfree;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

public class SESound {
	public static final int BGM=0;
	public static final int CLEARING=1;
	public static final int GAMEOVER=2;
	/**
	 * Effect ids index seID, stID and vol; they are separate from the music indices above.
	 */
	public static final int COIN=0;
	public static final int BOMB=1;
	public static final int COIN4=2;
	public static final int COIN2=3;
	public static final int COIN6=4;
	public static final int BELL=5;
	public static final int CLICK=6;
	public static final int POINT=7;
	public static final int HORN=8;
	public static final int GONG=9;
	public static final int STAGECL=10;
	public static final int PU=11;
	
	/**
	 * Playback volume per effect id, used for both channels.
	 */
	float[] vol={
			0.5f,	//0	coin,	0
			1.0f,	//1	bomb,	1
			0.5f,	//2	coin4,	2
			0.5f,	//3	coin2,	3
			0.5f,	//4	coin6,	4
			0.6f,	//5	bell,	5	
			0.4f,	//6	click,	6
			0.5f,	//7	point,	7
			0.5f,	//8	horn	8
			0.5f,	//9	gong	9
			0.5f,	//10stagecl	10
			0.5f,	//11pu	11
			0.5f,0.5f,0.5f,0.5f,0.5f,0.5f,0.5f
		};
	
	/**
	 * Used as a stack: loop() plays the most recently pushed id first.
	 */
	int [] buffer=new int[64];
	int bc=0;
	
	int[] seID=new int[20];
	int[] stID=new int[20];
	SoundPool sp;
	MediaPlayer[] bgmPlay;
	// The music that was playing when release() ran, or -1.
	int resume=-1;
	
	public SESound(Context context){
		load(context);
	}

	/**
	 * Also called again after release(), when the game's surface comes back.
	 */
	void load(Context context){
		// Up to 20 effects can sound at once.
		sp=new SoundPool(20,
				AudioManager.STREAM_MUSIC,0);
		
		seID[COIN]=sp.load(context, R.raw.coin,   1);
		seID[BOMB]=sp.load(context, R.raw.bomb1,   1);
		seID[COIN4]=sp.load(context, R.raw.coin4,   1);
		seID[COIN2]=sp.load(context, R.raw.coin2,   1);
		seID[COIN6]=sp.load(context, R.raw.coin6,   1);
		seID[BELL]=sp.load(context, R.raw.bell,   1);
		seID[CLICK]=sp.load(context, R.raw.click,   1);
		seID[POINT]=sp.load(context, R.raw.point,   1);
		seID[GONG]=sp.load(context, R.raw.gong,   1);
		seID[HORN]=sp.load(context, R.raw.horn,   1);
		seID[STAGECL]=sp.load(context, R.raw.stagecl,   1);
		seID[PU]=sp.load(context, R.raw.pu,   1);
		
		bgmPlay=new MediaPlayer[3];
		bgmPlay[BGM]=MediaPlayer.create(context, R.raw.bgm);
		bgmPlay[BGM].setLooping(true);
		bgmPlay[BGM].seekTo(0);
		bgmPlay[CLEARING]=MediaPlayer.create(context, R.raw.clearing);
		bgmPlay[CLEARING].setLooping(true);
		bgmPlay[CLEARING].seekTo(0);
		bgmPlay[GAMEOVER]=MediaPlayer.create(context, R.raw.gameover);
		bgmPlay[GAMEOVER].setLooping(false);
		bgmPlay[GAMEOVER].seekTo(0);
		
		for(int i=0;i<10;i++){
			stID[i]=0;
		}
		if(resume>=0) bgmPlay[resume].start();
	}

	public void pushSE(int id){
		// Ids pushed while 64 are pending are dropped.
		if(bc<64){
			buffer[bc]=id;
			bc+=1;
		}
	}
	
	public void playSE(int id){
		stID[id]=sp.play(seID[id], vol[id], vol[id], 1, 0, 1);
	}

	public void loop(){
		if(bc>0){
			bc--;
			int id=buffer[bc];
			stID[id]=sp.play(seID[id], vol[id], vol[id], 1, 0, 1);
		}
	}

	public void bgmStart(int mno){
		Log.d("TC","BGM Start:"+(mno==BGM?"BGM":"CLEARING"));
		// Pausing and then starting keeps the current position, so a track that is already playing
		// carries on rather than restarting.
		if(bgmPlay[mno].isPlaying()) bgmPlay[mno].pause();
		bgmPlay[mno].start();
	}
	
	public void bgmStop(int mno){
		Log.d("TC","BGM Stop:"+(mno==BGM?"BGM":"CLEARING"));
		if(bgmPlay[mno].isPlaying()) bgmPlay[mno].pause();
		// Rewinding makes the next bgmStart() play from the top.
		bgmPlay[mno].seekTo(0);
	}
	
	/**
	 * After this call any play call would hit null until load() runs again; load() then starts
	 * the music that was playing here again from the top.
	 */
	public void release(){
		sp.release();
		resume=-1;
		// If several tracks are playing, the highest index is the one remembered.
		for(int i=0;i<3;i++) if(bgmPlay[i].isPlaying()) resume=i;
		for(int i=0;i<3;i++) bgmPlay[i].release();
		sp=null;
		bgmPlay=null;
	}
}
