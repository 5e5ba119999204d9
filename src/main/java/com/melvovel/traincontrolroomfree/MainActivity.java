/*
 * Runs a train-dispatch game. onCreate builds a full-screen layout and puts an ADG ad view and
 * then the MySurfaceView engine into one LinearLayout. The engine's loop thread starts in
 * surfaceCreated and calls doDraw each frame. doDraw switches on mode to draw and advance the
 * title, selection, countdown, play, bonus, clear, timeout and game-over phases, then copies the
 * Screen buffer to the surface. onTouchEvent changes mode and stage under the same object lock as
 * doDraw. Map, Train, Passenger, Bonus and SESound are linked in the constructor and share one
 * Screen, and the highest unlocked stage is stored as one int in a private file.
 */
package com.melvovel.traincontrolroomfree;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.ADG;

import java.io.DataInputStream;
import java.io.DataOutputStream;

//MainActivity
public class MainActivity extends Activity {

	Display display;
	Screen screen;
	
	//広告宣伝表示用
	private ADG adg;

	MySurfaceView mySV;

	//初期化
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//タイトル表示を消す
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature is requested before setContentView because Android rejects window
		// features requested once content has been set.
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//広告宣伝表示
		adg = new ADG(this);
		// The ad is added before the game view, so in the LinearLayout it comes before the game
		// surface.
		LinearLayout mailLiner = (LinearLayout) findViewById(R.id.mailLiner);
		adg.setLocationId("12880");	
		adg.setAdFrameSize(ADG.AdFrameSize.TABLET);
		mailLiner.addView(adg);

		//メインエンジン起動
		mySV = new MySurfaceView(this);
		mailLiner.addView(mySV);
	}

	//メインエンジン
	class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback,Runnable {

		/**
		 * Null while no loop thread exists; surfaceCreated creates it, and surfaceDestroyed clears
		 * it after join.
		 */
		private Thread mLooper=null;

		/**
		 * Values of mode; doDraw and onTouchEvent both switch on them to pick per-frame behaviour
		 * and touch handling.
		 */
		final int TITLE=0;	//タイトル演出中
		final int PLAYING=1;	//ゲーム進行中
		final int GAMEOVER=2;	//ゲームオーバー演出
		final int STARTING=3;	//カウントダウン
		final int CLEAR=4;	//クリア演出
		final int ALLCLEAR=5;	//オールクリア演出
		final int TIMEOUT=6; 	//タイムアップ演出
		final int SELECTING=7;	//列車編成中
		final int BTIME=8; 		//ボーナス(時間)
		final int BMONEY=9; 	//ボーナス(お金)
		final int PRECLEAR=10; //クリア演出用一時待機

		int mode;	//モード

		Resources res;
		Context cont;

		/**
		 * Frame counter shared by the countdown, clear, pre-clear and all-clear phases; title
		 * frames set it to -45 so the countdown banner starts above the screen.
		 */
		int clearcounter=0;

		//map表示
		Map map;
		Train train;
		int stage;	//ステージ番号
		Passenger passenger;
		/**
		 * Price returned by train.drawSelecting each selection frame; money is reduced by it when
		 * OK is tapped.
		 */
		int buying;	//表示しているトレインを買った際の値段
		int bmoneycount;
		int psNum;	//乗客の人数

		Bonus bonus;
		int globalCounter;

		//画像読み込み
		Bitmap gameoverB;	//しききり演出
		Bitmap titleB;
		Bitmap startB;	//スタート
		Bitmap xB;
		Bitmap graphB;
		Bitmap startBar;
		Bitmap timeoutB;
		Bitmap[][] arr = new Bitmap[2][2];
		Bitmap crushB;
		Bitmap moneyB;
		Bitmap allclear;
		Bitmap[] notA = new Bitmap[2];
		Bitmap OKB;

		Paint transP;

		int startStage;

		/**
		 * Remaining time in ticks, set to 3000 per stage and shown as etime/10.
		 */
		int etime=0;	//残り時間
		int fastest=0;	//ベスト
		/**
		 * Position of the sliding game-over (vertical) and time-up (horizontal) banners.
		 */
		int hurryY;
		/**
		 * delay sums frame times over dcount frames; run uses the average to choose speedmode.
		 */
		int delay;
		int dcount;

		long time;	//フレーム開始時刻
		long timet;	//デバッグ用

		int drawSCounter;

		/**
		 * Toggles 0/1 so etime drops only every other frame in fast mode.
		 */
		int etimeswitch=0;

		int clearedStage;
		int money;

		/**
		 * 0 is the fast mode with a 30 ms frame, 1 the slow mode with 50 ms; animations step by
		 * 24/(2-speedmode), so 12 units per frame in fast mode and 24 in slow mode.
		 */
		int speedmode;

		boolean isFastest=false;

		//メインループ実行中か
		boolean mloop;

		//BGM,SE再生
		SESound se;

		//拡大率
		float gScale;

		//コンストラクタ
		public MySurfaceView(Context context) {
			super(context);

			speedmode=1;

			//フォーカス（タッチイベント）を有効にする
			setFocusable(true);
			//サーフェイスホルダにコールバック登録
			getHolder().addCallback(this);
			//ループ停止中
			mloop=false;

			// Screen takes the default display and the resources to set up its buffer and gScale.
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

			cont=this.getContext();
			res=this.getContext().getResources();

			display = wm.getDefaultDisplay();
			screen=new Screen(display, this.getContext().getResources());

			//BGM,SE再生
			se=new SESound(cont);

			//マップ初期化＋線路描写
			map=new Map(screen,context);

			//列車初期化
			train=new Train(screen,map);

			//乗客初期化
			passenger=new Passenger(screen);

			//ボーナス初期化
			bonus=new Bonus(screen);
			// MyUtil draws through this static Screen, so it must be set before the first frame
			// prints text.
			MyUtil.setScreen(screen);

			//列車セットアップ
			map.setTrain(train);
			// Cross-links the objects so each can call the others during their loop methods.
			train.setPassenger(passenger);
			train.setBonus(bonus);
			train.setSESound(se);

			map.setPassenger(passenger);
			map.setSESound(se);
			passenger.setMap(map);
			passenger.setMA(this);
			passenger.setSE(se);


			bonus.setMap(map);

			drawSCounter=0;
			globalCounter=0;

			//画像読み込み
			gameoverB=screen.loadBitmap(R.drawable.gameover);	//しききり演出

			titleB=screen.loadBitmap(R.drawable.titlefree);
			startB=screen.loadBitmap(R.drawable.start);
			xB=screen.loadBitmap(R.drawable.x);
			graphB=screen.loadBitmap(R.drawable.graph);
			startBar=screen.loadBitmap(R.drawable.startbar);
			timeoutB=screen.loadBitmap(R.drawable.timeup);
			arr[0][0]=screen.loadBitmap(R.drawable.arrowlred);
			arr[0][1]=screen.loadBitmap(R.drawable.arrowlgray);
			arr[1][0]=screen.loadBitmap(R.drawable.arrowrred);
			arr[1][1]=screen.loadBitmap(R.drawable.arrowrgray);

			crushB=screen.loadBitmap(R.drawable.crush);
			moneyB=screen.loadBitmap(R.drawable.money);
			allclear=screen.loadBitmap(R.drawable.allclear);
			notA[0]=screen.loadBitmap(R.drawable.notarrived);
			notA[1]=screen.loadBitmap(R.drawable.notarrived1);

			OKB=screen.loadBitmap(R.drawable.okb);


			transP=new Paint();


			//半透明
			transP.setAlpha(0xc0);

			// onTouchEvent divides raw touch pixels by this to get virtual screen coordinates.
			gScale=screen.getGScale();

			//クリアしたステージを取得
			loadClearedStage();

			//タイトルの初期化
			titleStart();
		}

		/**
		 * Defaults to stage 10 when the file is absent or unreadable; any exception is swallowed
		 * after closing the stream.
		 */
		void loadClearedStage()
		{
			DataInputStream fin=null;
			clearedStage=10;
			try {
				fin = new DataInputStream(cont.openFileInput("clearedStage.txt"));
				clearedStage=fin.readInt();

				fin.close();

			} catch(Exception e) {
				if(fin!=null)
				{
					try {
						fin.close();
					} catch (Exception e1) {}
				}
			}
		}

		/**
		 * Overwrites the file with the single int; write failures are ignored.
		 */
		void saveClearedStage()
		{
			//クリア情報をファイルに書き出し
			DataOutputStream fout = null;
			try {
				//openFileOutputの引数にはファイルのフルパスではなくファイル名のみを渡す
				//Contextの中の"MODE_PRIVATE"でそのアプリからしかアクセスさせない
				fout = new DataOutputStream(cont.openFileOutput("clearedStage.txt", Context.MODE_PRIVATE));
				fout.writeInt(clearedStage);

				fout.close();

			} catch(Exception e) {
				if(fout!=null)
				{
					try {
						fout.close();
					} catch (Exception e1) {}
				}
			}
		}




		/**
		 * Resets to stage 1 so the title screen shows a map; map.start returns the passenger count
		 * for that stage.
		 */
		void titleStart(){
			mode=TITLE;

			stage=1;

			passenger.start();
			psNum=map.start(stage);
			train.start();

			startStage=1;

			globalCounter=0;

			buying=0;	//表示しているトレインを買うためのお金

			//時間計測
			dcount=0;
			delay=0;
		}

		/**
		 * Entered from the selection OK button; the countdown runs next and switches to PLAYING.
		 */
		void gameStart(){
			mode=STARTING;

			etime=3000;
			fastest=map.getSTime(stage);


			globalCounter=0;
			se.playSE(SESound.BELL);
		}

		//お金を足す
		public void addMoney(int dm)
		{
			money+=dm;
		}

		/**
		 * Entered from the title start button; it prepares startStage and opens train selection.
		 */
		void pushStart(){
			mode=SELECTING;
			stage=startStage;

			etime=3000;
			fastest=map.getSTime(stage);
			train.stageInit();

			passenger.start();
			psNum=map.start(stage);
			bonus.stageStart();
		}

		/**
		 * Past MAXMAP the mode becomes ALLCLEAR and no stage data is set up. Otherwise reaching a
		 * stage at or above clearedStage raises and saves it, e.g. with clearedStage 10, reaching
		 * stage 11 saves 11.
		 */
		void nextStage(){
			stage++;

			if(stage>map.MAXMAP)
			{
				mode=ALLCLEAR;
			}
			else
			{
				if(clearedStage<=stage)
				{
					clearedStage=stage;

					saveClearedStage();
				}

				etime=3000;
				fastest=map.getSTime(stage);
				train.stageInit();

				passenger.start();
				psNum=map.start(stage);
				bonus.stageStart();
				globalCounter=0;
			}
		}

		//カウントダウン（スピードモードによってカウントダウンの速さが変わる）
		void starting(){
			//countの基準
			int a=2-speedmode;
			int y;

			//カウントダウン画面の描写
			if(clearcounter<275)
			{
				y=clearcounter;
			}else if(clearcounter>575)
			{
				y=clearcounter-300;
			}else
			{
				y=275;
			}
			screen.putChar(startB, 375, y);

			clearcounter+=24/a;

			//カウントダウン終了
			if(clearcounter>940)
			{
				mode=PLAYING;
				clearcounter=0;

				se.bgmStart(SESound.BGM);
			}
		}

		//オールクリア演出
		void allClearing(){
			//countの基準
			int a=2-speedmode;
			int y;

			//画面の描写
			if(clearcounter<275)
			{
				y=clearcounter;
			}else if(clearcounter>875)
			{
				y=clearcounter-600;
			}else
			{
				y=275;
			}
			screen.putChar(allclear, 40, y);

			clearcounter+=24/a;

			//演出終了
			if(clearcounter>1240)
			{
				mode=GAMEOVER;
				clearcounter=0;

				se.bgmStop(SESound.CLEARING);
			}
		}

		//yellowで文字列表示
		void printY(String st,int x,int y)
		{
			// Draws white 2 px lower first so the coloured text has a shadow; the grid is 14 px
			// per column and 28 per row from (260,160).
			screen.putText(st, 260+14*x, 160+28*y+2, Screen.WHITE);
			screen.putText(st, 260+14*x, 160+28*y, Screen.YELLOW);
		}

		//redで文字列表示
		void printR(String st,int x,int y)
		{
			screen.putText(st, 260+14*x, 160+28*y+2, Screen.WHITE);
			screen.putText(st, 260+14*x, 160+28*y, Screen.RED);
		}

		//クリア演出
		void clearing(){
			//********************************************
			//クリア後のデータ表示とワークの再構築
			//********************************************
			int an=train.getAccidentNum();
			// Timings below are frame counts scaled by a, so fast mode (a=2) takes twice as many
			// frames.
			int a=2-speedmode;

			int pN = passenger.getPsNum();
			int aN=passenger.getArrvdNum();
			int dN=passenger.getDeadNum();

			// Passengers neither delivered nor lost.
			int naN=pN-aN-dN;

			screen.putChar(graphB,260,160,transP);

			//ペナルティ
			int penalty=an*25+naN*2;

			//タイムボーナス（事故を起こしていないなら）
			int timebonus=etime/10;
			if(an>0)
			{
				timebonus=0;
			}

			MyUtil.printPlate("Stage "+ stage +" result", 1, 1, Screen.YELLOW, Screen.WHITE);
			MyUtil.printPlate("Penalty",28, 2, Screen.RED, Screen.WHITE);

			screen.putChar(notA[clearcounter/4 %2], 340, 232);	//NotArrived
			MyUtil.printPlate("-$2", 12, 4, Screen.RED, Screen.WHITE);
			if(naN>0)
			{
				MyUtil.printPlate(" x" +naN + "= $"+2*naN,26, 4, Screen.RED, Screen.WHITE);
			}
			else
			{
				MyUtil.printPlate(" x" +naN + "= $0",26, 4, Screen.YELLOW, Screen.WHITE);
			}

			screen.putChar(crushB, 340, 280);	//事故
			MyUtil.printPlate("-$25", 12, 6, Screen.RED, Screen.WHITE);
			if(an>0)
			{
				MyUtil.printPlate(" x" + an + "= $" +25*an,26, 6, Screen.RED, Screen.WHITE);
			}
			else
			{
				MyUtil.printPlate(" x" + an + "= $0",26, 6, Screen.YELLOW, Screen.WHITE);
			}

			if(clearcounter>a*50)
			{
				//Total Penalty
				MyUtil.printPlate("Total Penalty ", 1, 8, Screen.YELLOW, Screen.WHITE);
				if(penalty>0)
				{
					// Moves one column left per extra digit so the number right-aligns, e.g. 31
					// gives log10 1.49 and column 29.
					printR(" " + penalty, 30-(int)Math.log10(penalty), 8);
				}
				else
				{
					printY(" " + penalty, 30, 8);
				}

				//Bonus
				printY("Time Bonus ", 1, 9);
				// The check avoids log10(0) when the bonus is zero.
				printY(" " +timebonus, timebonus>0 ? 30-(int)Math.log10(timebonus) : 30, 9);
			}

			int newMoney=money-penalty+timebonus;
			int mc;

			if(clearcounter>a*60) {
				//Total Penalty
				int btotal=timebonus-penalty;

				// The displayed money ramps from frame a*60+1 and reaches money+btotal
				// exactly at frame a*130. After that, the final value is shown.
				if(clearcounter<=a*130)
				{

					se.playSE(SESound.PU);
					// e.g. a=1, money 100, btotal 89 and frame 95 give 100+35*89/70 = 144.
					mc=money+(clearcounter-a*60)*btotal/(a*70);
				}
				else
				{
					mc=newMoney;
				}

				printY("money", 1, 11);
				if(btotal>0)
				{
					MyUtil.printPlate(" " + mc,28, 11, Screen.YELLOW, Screen.WHITE);
				}
				else
				{
					MyUtil.printPlate(" " + mc,28, 11, Screen.RED, Screen.WHITE);
				}
			}

			clearcounter++;

			// After a*150 frames the result is committed; positive money goes on to the next
			// stage, zero or less ends the game. mode is set to SELECTING before nextStage so that
			// ALLCLEAR can replace it.
			if(clearcounter>a*150)
			{

				money=newMoney;
				if(money>0)
				{
					buying=0;	//表示しているトレインを買うためのお金

					mode=SELECTING;
					clearcounter=-45;
					nextStage();
				}
				else
				{
					//リザルト画面へ
					se.bgmStop(SESound.CLEARING);
					mode=GAMEOVER;
					se.bgmStart(SESound.GAMEOVER);
				}
			}
		}
		public int getETime()
		{
			return etime;
		}

		/**
		 * The banner drops 32/a per frame to 256, hold for 80 frames while hurryY counts from 256
		 * to 336, then falls 64/a per frame past 640, after which the title returns.
		 */
		void gameover(){
			int a=2-speedmode;
			if(hurryY<256)
			{
				hurryY += 32/a;
				screen.putChar(gameoverB, 264, hurryY);
			}else if(hurryY<336)
			{
				hurryY++;
				screen.putChar(gameoverB, 264, 256);
			}else if(hurryY<640)
			{
				hurryY += 64/a;
				screen.putChar(gameoverB, 264, hurryY);
			}else
			{
				se.bgmStop(SESound.GAMEOVER);
				mode=TITLE;
				titleStart();
				hurryY=-64/a;
			}

		}

		void selecting(){

			map.draw();
			passenger.loop();	//乗客散歩＋配色
			screen.putChar(graphB,240, 160,transP);

			screen.putChar(OKB,640, 160);

			//列車編成中表示
			buying = train.drawSelecting();

			printY("Train Selection", 1, 1);

			//列車の値段表示
			int pc=train.showPrice(0);
			printY("$"+pc, 10, 2);
			pc=train.showPrice(1);
			printY("$"+pc, 16, 2);
			pc=train.showPrice(2);
			printY("$"+pc, 22, 2);

			// Shows the money left if the current selection is bought.
			MyUtil.printPlate("x" +(money-buying), 4,4, Screen.YELLOW, Screen.WHITE);
			screen.putChar(moneyB, 260, 230);

		}

		//画面上に経過時間・現在のステージ数・所持金を文字列として表示する
		void drawInfo(){

			MyUtil.print("stage:"+stage,20,32,Screen.WHITE,Screen.BLACK);

			screen.putChar(moneyB,588,-8);
			if(money<0)
			{
				MyUtil.print("x" +money,640,32,Screen.RED,Screen.BLACK);
			}
			else
			{
				MyUtil.print("x" +money,640,32,Screen.WHITE,Screen.BLACK);
			}

			if(etime>0)
			{
				if(etime>500)
				{

					MyUtil.print("time:"+etime/10,380,32,Screen.WHITE,Screen.BLACK);
				}
				else if(etime>250)
				{
					if(etime/4%2==0)
					{
						MyUtil.print("time:"+etime/10,380,32,Screen.YELLOW,Screen.BLACK);
					}
				}
				else
				{
					if(etime/4%2==0)
					{
						MyUtil.print("time:"+etime/10,380,32,Screen.RED,Screen.BLACK);
					}
				}
			}else
			{
				if((globalCounter & 0xf)>7)
				{
					screen.putText("Timeout",380,32,Screen.WHITE);
				}
			}
		}


		//スレッド用（gameloop）
		synchronized void doDraw(){
			int retT;

			//オブジェクト動作

			switch(mode){
				case TITLE:	//タイトル中のステージ選択処理＋スタート
				{
					map.draw();

					screen.putChar(titleB, 264, 64);

					screen.putChar(startBar,560,316);

					clearcounter=-45;

					//ステージ選択
					if(startStage<clearedStage)
					{
						screen.putChar(arr[0][0],800,320);
					}
					else
					{
						screen.putChar(arr[0][1],800,320);
					}

					if(startStage>1)
					{
						screen.putChar(arr[1][0],560,320);
					}
					else
					{
						screen.putChar(arr[1][1],560,320);
					}



					//ステージ番号
					if(startStage<10)
					{
						screen.putTextTitleStage(""+startStage,712,372);
					}
					else
					{
						screen.putTextTitleStage(""+startStage,684,372);
					}
				}
					break;

				case PRECLEAR:	//クリア演出前の待機
				{
					drawInfo();
					map.draw();
					train.stopping();
					clearcounter++;
					// Waits 50 frames after the clear sound before the result screen.
					if(clearcounter==50)
					{
						mode=CLEAR;
						se.bgmStart(SESound.CLEARING);
						clearcounter=0;
					}
				}
					break;

				case CLEAR:	//経過時間・現在のステージ数・所持金
				{
					drawInfo();
					map.draw();
					train.stopping();

					clearing();
				}
					break;
				case ALLCLEAR:	//経過時間・現在のステージ数・所持金
				{
					drawInfo();
					map.draw();
					train.stopping();
					allClearing();
				}
					break;
				case GAMEOVER:	//リザルト画面へ
				{
					//経過時間・現在のステージ数・所持金
					screen.putText("stage:"+stage,20,32,Screen.WHITE);
					screen.putText("$" +money,640,32,Screen.WHITE);
					screen.putText("time:"+etime/10,380,32,Screen.WHITE);

					map.draw();
					train.stopping();

					gameover();
				}
					break;
				case TIMEOUT:	//タイムアップ演出
				{
					drawInfo();
					map.draw();
					train.stopping();

					// hurryY is used as x here. The banner moves right by 64 per frame to 390,
					// holds 80 frames, then leaves past 1040 and the result screen opens.
					if(hurryY<390)
					{
						hurryY += 64;

						screen.putChar(timeoutB, hurryY,288);
					}
					else if(hurryY<470)
					{
						hurryY++;
						screen.putChar(timeoutB, 390,288);	//hurryのもじ
					}
					else if(hurryY<1040)
					{
						hurryY += 64;

						screen.putChar(timeoutB, hurryY-20,288);	//hurryのもじ
					}else
					{
						mode=CLEAR;
						se.bgmStart(SESound.CLEARING);
						hurryY=-64;
					}
				}
					break;
				// No break, so BTIME and BMONEY fall through to PLAYING and play continues while a
				// bonus is paid out. BTIME adds 20 ticks per frame, e.g. a 100-tick bonus takes 5
				// frames.
				case BTIME:	//ボーナス(時間)加算
				{
					if(btimecount>0) {
						etime+=20;

						se.playSE(SESound.PU);
						btimecount-=20;
					}else
					{
						btimecount=0;
						mode=PLAYING;
					}

				}
				case BMONEY:{

					// Guards against the BTIME fall-through running the money transfer too.
					if(mode==BMONEY) {
					if(bmoneycount>0) {
						money+=2;

						bmoneycount-=2;
					}else
					{
						bmoneycount=0;
						mode=PLAYING;
					}
					}
				}
				case PLAYING:{
					map.draw();
					se.loop();
					money+=passenger.loop();	//乗客処理

					// A positive result is a time bonus and a negative one a money bonus of that
					// size.
					retT=train.loop();

					if(retT>0)
					{
						btimecount=retT;
						mode=BTIME;
					}else if(retT<0){
						bmoneycount=-retT;
						mode=BMONEY;
					}

					bonus.loop();	//ボーナス処理

					//乗客数取得
					int pN=passenger.getPsNum();
					int aN = passenger.getArrvdNum();
					int dN=passenger.getDeadNum();

					//画面上に経過時間・現在のステージ数・所持金
					drawInfo();

					// Slow mode takes a tick every frame, fast mode every second frame.
					if(etime>0)
					{
						if(speedmode==1)
						{
							etime--;
						}
						else
						{
							etimeswitch=1-etimeswitch;
							etime-=etimeswitch;
						}
					}

					//乗客の処理が終わったか、もしくは時間切れか
					if(pN==aN+dN && !train.isCollision())
					{
						clearcounter=0;
						se.playSE(SESound.STAGECL);
						mode=PRECLEAR;
						isFastest=map.setETime(stage, 3000-etime);
						hurryY=-260;
						se.bgmStop(SESound.BGM);
					}
					else if(etime==0)
					{
						mode=TIMEOUT;
						se.bgmStop(SESound.BGM);
						se.playSE(SESound.GONG);
					}

				}
					break;
				case SELECTING:	//列車編成中表示
				{
					selecting();
				}
					break;
				case STARTING:	//カウントダウン
				{
					map.draw();
					train.starting();
					passenger.loop();	//乗客処理

					//カウントダウン画面の描写
					starting();	//カウントダウン
				}
					break;
			}

			drawSCounter=1-drawSCounter;

			Canvas canvas= getHolder().lockCanvas();

			//スクリーンのバッファをキャンバスにドローする
			screen.drawCharas(canvas);
			//キャンバスをアンロックして、
			//画面に反映する
			if(canvas!=null)
			{
				// Only a canvas that was actually locked is posted.
				getHolder().unlockCanvasAndPost(canvas);
			}
		}

		//btimeのカウント用
		int btimecount;

		//スレッド用
		public void run() {

			// Target frame length in ms, indexed by speedmode.
			long wait[]={30,50};
			long d;

			delay=0;

			while(mloop) {

				//ウェイト処理準備
				globalCounter++;	//ライトを点滅させるためのカウンタ
				// Keeps the counter in 0..63.
				globalCounter&=0x3f;	//ライトを点滅させるためのカウンタ
				time=System.currentTimeMillis();

				doDraw();

				//ウェイト処理
				d=System.currentTimeMillis()-time;
				// Every 30 frames the average is tested against 40 ms, e.g. 900 ms over 30 frames
				// is 30 ms and gives fast mode. Train and Bonus get the new mode too.
				if(dcount<30)
				{
					delay+=d;
					dcount++;
				}
				else
				{
					//平均処理時間が40ms未満なら高速モード
					if(delay/(double)dcount<1000.0/25)
					{
						speedmode=0;
					}
					else
					{
						speedmode=1;
					}
					train.setSpeedMode(speedmode);
					bonus.setSpeedMode(speedmode);

					dcount=0;
					delay=0;
				}

				// Sleeps for the rest of the frame; an overrun frame still sleeps 5 ms so the UI
				// thread can take the lock.
				if(d<wait[speedmode]) {
					try {
						Thread.sleep(wait[speedmode]-d);
					} catch (InterruptedException e) {
					}
				}else {
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		@Override
		public synchronized boolean onTouchEvent(MotionEvent event)
		{
			int type=-1;

			int t0,t1,t2,a;

			// The touch point is mapped to an 80-unit grid, e.g. virtual x 820 gives column 10.
			float dx = event.getX(event.getActionIndex());
			float dy = event.getY(event.getActionIndex());

			float vx=dx/gScale;
			float vy=dy/gScale;

			int mx=(int)(vx/80.0f);
			int my=(int)(vy/80.0f);

			switch(mode)
			{
			case TITLE:{	//タイトル中のステージ選択処理＋スタート

				// Acts only when a finger lifts, so one tap moves the stage selection one step.
				type=event.getAction() & MotionEvent.ACTION_MASK;

				//指を離したときに処理する
				switch(type)
				{
				case  MotionEvent.ACTION_UP:
				case  MotionEvent.ACTION_POINTER_UP:
					if(mx==7 && my==4)
					{
						//ステージ選択左ボタン
						if(startStage>1)
						{
							startStage--;
							map.loadMap(startStage);
						}
					}
					else if(mx==10 && my==4)
					{

						//ステージ選択右ボタン
						if(startStage<clearedStage)
						{
							startStage++;
							map.loadMap(startStage);
						}
					}
					else if(mx>10 && my==4)
					{
						// A new run starts with 100 money.
						money=100;
						pushStart();
					}
					break;
				}
			}
			break;
			case PLAYING:	//マップのタッチ処理
			case TIMEOUT:
			case BTIME:
			case BMONEY:
			{
				map.setTouch(event);
			}
			break;
			case SELECTING:
			{
				// Row 3, 4 or 5 picks car slot 0, 1 or 2, and column 5, 6 or 7 picks its type. If
				// the total price then exceeds money, the earlier types are restored; otherwise a
				// click plays.
				t0=train.getType(0);
				t1=train.getType(1);
				t2=train.getType(2);
				//車両の種類を選択する
				if(mx==5 && my==3)
				{
					train.setType(0, 0);
				}
				if(mx==6 && my==3)
				{
					train.setType(0, 1);
				}
				if(mx==7 && my==3)
				{
					train.setType(0, 2);
				}
				if(mx==5 && my==4)
				{
					train.setType(1, 0);
				}
				if(mx==6 && my==4)
				{
					train.setType(1, 1);
				}
				if(mx==7 && my==4)
				{
					train.setType(1, 2);
				}
				if(mx==5 && my==5)
				{
					train.setType(2, 0);
				}
				if(mx==6 && my==5)
				{
					train.setType(2, 1);
				}
				if(mx==7 && my==5)
				{
					train.setType(2, 2);
				}

				a=train.getPrice(0)+train.getPrice(1)+train.getPrice(2);

				if(money-a<0)
				{
					//元に戻す
					train.setType(0,t0);
					train.setType(1,t1);
					train.setType(2,t2);
				}
				else
				{
					se.playSE(SESound.CLICK);
				}
				// Columns 8-9 on row 2 match OKB drawn at (640,160).
				if(mx==8 || mx==9)
				{
					if(my==2)
					{
						money-=buying;
						se.bgmStop(SESound.CLEARING);
						gameStart();
					}
				}
			}
			break;
			}
			return true;

		}

		//サーフェイスホルダ作成時に呼ばれる
		public void surfaceCreated(SurfaceHolder holder){
			// mloop must be true before the thread starts or run exits at once; sounds freed in
			// surfaceDestroyed are loaded again.
			mloop=true;
			//surfaceDestroyedで解放したBGM,SEを読み直す
			if(se.sp==null) se.load(cont);
			if(mLooper==null)
			{
				mLooper=new Thread(this);
				if(mLooper != null)
				{
					mLooper.start();	//メインループ実行
				}
			}
		}
		//サーフェイスホルダ変更時に呼ばれる
		public void surfaceChanged(SurfaceHolder holder,int format,int w,int h){
		}

		//サーフェイスホルダ消滅時に呼ばれる
		public void surfaceDestroyed(SurfaceHolder holder){
			// Clearing mloop ends run's loop, and join waits for the frame in progress so nothing
			// draws on a destroyed surface. Resetting mLooper lets the next surfaceCreated start a
			// fresh thread.
			mloop=false;

			//BGM削除
			se.release();

			try
			{
				mLooper.join();
				mLooper=null;
			}
			catch(InterruptedException e) {
				mLooper=null;
			}
		}
	}
}
