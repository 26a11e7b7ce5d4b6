/*
 * Runs a tap-to-break shoji game inside one custom view. The constructor decodes the images and
 * sounds, then starts a redraw loop whose onDraw both paints the frame and advances the game. The
 * static state picks the screen (title, help, sound choice, play, result); onDraw draws that
 * screen and onTouchEvent tests that screen's buttons. Touches change state and shared counters,
 * and the next frame shows the change. During play a tap lowers a shoji's hp or breaks it, counts
 * it in broken, starts the TimeCount on the round's first hit, and flags an effect and a sound.
 * Time mode ends when 20 shoji are down, break mode when tCnt.second reaches 0; after a result,
 * clearFlg turns taps into a sideways drag of the frame until Retry or Title.
 */
package jp.dalsano.koukiuchiyama.shoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class ShojiView extends View {	
	
	/**
	 * When set from outside this class, bgSet draws this image instead of one of the seven
	 * built-in backgrounds.
	 */
	public Bitmap bmpImg;
	
	/**
	 * Created on the first hit of a round and read only while timeFlg is true, so it is still null
	 * if no shoji has been hit since the view was made.
	 */
	TimeCount tCnt;
	
	private Bitmap bmpShoji;
	private Bitmap bmpShojiBroken1, bmpShojiBroken2, bmpShojiBroken3; 
	private Bitmap bmpShojiBroken4, bmpShojiBroken5, bmpShojiBroken6, bmpShojiBroken7;
	private Bitmap bmpShojiWaku, bmpShojiWaku2;
	private Bitmap bmpTitle, bmpBtnStart1, bmpBtnStart2, bmpBtnHelp, bmpBtnRetry, bmpBtnTitle, bmpBtnBack;
	private Bitmap bmpBtnCommon, bmpBtnUnique;
	private Bitmap bmpIconTime, bmpIconBroken, bmpHelp, bmpSound, bmpResult, bmpMessTime, bmpMessBreak;
	private Bitmap bmpEffect1, bmpEffect2, bmpEffect3, bmpEffect4, bmpEffect5;
	private Bitmap bmpNumber0, bmpNumber1, bmpNumber2, bmpNumber3, bmpNumber4;
	private Bitmap bmpNumber5, bmpNumber6, bmpNumber7, bmpNumber8, bmpNumber9;
	private Bitmap bmpNumber0r, bmpNumber1r, bmpNumber2r, bmpNumber3r, bmpNumber4r;
	private Bitmap bmpNumber5r, bmpNumber6r, bmpNumber7r, bmpNumber8r, bmpNumber9r;
	private Bitmap bmpBack01, bmpBack02, bmpBack03, bmpBack04, bmpBack05, bmpBack06, bmpBack07;
	
	/**
	 * Filled once by initShoji; after that the list itself never changes, only each shoji's life,
	 * hp, number and effectFlg.
	 */
	private ArrayList<Shoji> shojis;
	
	private MediaPlayer mpShoji1, mpShoji2, mpShoji3, mpShoji4, mpShoji5, mpShoji6, mpShoji7, mpShoji8,
	 mpShoji9, mpShoji10, mpShoji11, mpShoji12, mpShoji13, mpShoji14, mpShoji15, mpShoji16, mpShoji17, mpShoji18;
	private MediaPlayer mpBtn, mpSyakin;
	private RedrawHandler rHandler;
	
	
	/**
	 * Screen codes held in state; onDraw and onTouchEvent branch on the same five values, so a new
	 * screen needs a branch in both.
	 */
	private static final int GAME_TITLE = 1;				// Title画面
	private static final int GAME_PLAY = 2;					// ゲーム画面
	private static final int GAME_HELP = 3;					// 遊び方画面
	private static final int GAME_SOUND = 4;				// SE選択画面
	private static final int GAME_RESULT = 5;				// 結果発表画面
	
	/**
	 * The current mode is also handed to TimeCount when the timer starts, and it decides which
	 * end-of-round check onDraw applies.
	 */
	static final int MODE_TIME = 1;							// モード<Time>
	static final int MODE_BREAK = 2;						// モード<Break>
	
	/**
	 * Counts both the grid built by initShoji (5 rows of 4) and the breaks that end time mode or
	 * refill the board in break mode; the grid loops do not read this constant, so the two must be
	 * changed together.
	 */
	private static final int SHOJI_MAX = 20;				// 障子の枚数
	
	/**
	 * state and mode are static, so every ShojiView shares them and they keep their values when a
	 * new view is constructed; the constructor resets only state.
	 */
	private static int state;								// ゲーム状態
	private static int mode;								// ゲームモード
	/**
	 * Used as loop counters by initShoji and passed to each Shoji as its column and row.
	 */
	private int cntX= 0;									// 繰り返し(横)を計数
	private int cntY= 0;									// 繰り返し(縦)を計数
	private int newWakuX= 0;								// 障子枠画像のx座標（スクロール用）
	/**
	 * Distance from the frame's left edge to the finger at touch-down, kept so a drag moves the
	 * frame without jumping.
	 */
	private int offsetX;									// スクロール時に使用するx座標
	/**
	 * Set when a shoji breaks and read on the next frame by every shoji in life 1, so shoji broken
	 * between two frames take the same broken image.
	 */
	private int value= 0;									// 壊れる障子画像の選択用数値
	/**
	 * Counts breaks since the last Retry or Title; in break mode the board refills and this keeps
	 * rising past 20, which is why the counter has a hundreds digit.
	 */
	private int broken= 0;									// 壊れた障子数保持
	private int hyakuSecond;								// 経過時間 百 {0～9}
	private int juuSecond;									// 経過時間 十 {0～9}
	private int itiSecond;									// 経過時間 一 {0～9}
	private int hyakuShoji;									// 障子枚数 百 {0～9}
	private int juuShoji;									// 障子枚数 十 {0～9}
	private int itiShoji;									// 障子枚数 一 {0～9}
	private int bgPtn= 0;									// 背景パターン番号
	/**
	 * Stops initShoji from adding a second set of 20 shoji when a mode is started again.
	 */
	private boolean initFlg= false;							// 障子オブジェクト配列初期化フラグ
	private boolean timeFlg= false;							// タイムカウントフラグ
	/**
	 * Set on the result screen and kept when returning to play; while true, taps scroll the frame
	 * instead of breaking shoji, and only Retry or Title clear it.
	 */
	private boolean clearFlg= false;						// 障子消去フラグ
	/**
	 * True from touch-down to touch-up, so only moves of a drag that started in scroll mode shift
	 * the frame.
	 */
	private boolean curDown= false;							// タッチ時の状態フラグ
	/**
	 * Once true, bgSet keeps the background it already chose; Retry and Title clear it so the next
	 * round picks again.
	 */
	private boolean bgFlg= false;							// 背景固定用フラグ
	/**
	 * Chosen on the sound screen: false limits hit sounds to the first six players, true allows
	 * all eighteen.
	 */
	private boolean seFlg= false;							// SE状態保持用フラグ
	
	/* オブジェクト */
	// ゲーム内ボタンの座標指定
	btnStart1 bS1 = new btnStart1();			// タイムモード開始ボタン
	btnStart2 bS2 = new btnStart2();			// ブレイクモード開始ボタン
	btnHelp bH = new btnHelp();						// 遊び方ボタン
	btnRetry bR = new btnRetry();					// リトライボタン
	btnTitle bT = new btnTitle();					// タイトルボタン
	btnBack bB = new btnBack();						// 戻るボタン
	btnCommon bC = new btnCommon();				// 共通SEボタン
	btnUnique bU = new btnUnique();				// 固有SEボタン
	
	/**
	 * Shared by the background, broken-image, effect and hit-sound choices.
	 */
	Random rand = new Random();								// Random

	/**
	 * Everything is loaded here, before the first frame, so onDraw and sePlay only use ready
	 * bitmaps and players.
	 */
	public ShojiView(Context context) {
		super(context);
		
		setFocusable(true);
		
		// Bitmaps are decoded from the view's own resources, at the size the resource decoder
		// gives, and drawn at fixed pixel positions.
		Resources r = this.getContext().getResources();
		bmpShoji = BitmapFactory.decodeResource(r, R.drawable.shoji_normal);						// 障子通常画像
		bmpShojiBroken1 = BitmapFactory.decodeResource(r, R.drawable.shoji_broken1);				// 壊れた障子画像１
		bmpShojiBroken2 = BitmapFactory.decodeResource(r, R.drawable.shoji_broken2);				// 壊れた障子画像２
		bmpShojiBroken3 = BitmapFactory.decodeResource(r, R.drawable.shoji_broken3);				// 壊れた障子画像３
		bmpShojiBroken4 = BitmapFactory.decodeResource(r, R.drawable.shoji_broken4);				// 壊れた障子画像４
		bmpShojiBroken5 = BitmapFactory.decodeResource(r, R.drawable.shoji_broken5);				// 壊れた障子画像５
		bmpShojiBroken6 = BitmapFactory.decodeResource(r, R.drawable.shoji_broken6);				// 壊れた障子画像６
		bmpShojiBroken7 = BitmapFactory.decodeResource(r, R.drawable.shoji_broken7);				// 壊れた障子画像７
		bmpShojiWaku = BitmapFactory.decodeResource(r, R.drawable.waku_);							// 障子画像枠１
		bmpShojiWaku2 = BitmapFactory.decodeResource(r, R.drawable.waku2);							// 障子画像枠２
		bmpTitle = BitmapFactory.decodeResource(r, R.drawable.title_);								// タイトル画像
		bmpBtnStart1 = BitmapFactory.decodeResource(r, R.drawable.btn_ta);							// タイムモード開始ボタン
		bmpBtnStart2 = BitmapFactory.decodeResource(r, R.drawable.btn_break);						// ブレイクモード開始ボタン
		bmpBtnHelp = BitmapFactory.decodeResource(r, R.drawable.btn_help);							// 遊び方ボタン
		bmpBtnRetry = BitmapFactory.decodeResource(r, R.drawable.btn_retry_);						// リトライボタン
		bmpBtnTitle = BitmapFactory.decodeResource(r, R.drawable.btn_title_);						// タイトルボタン
		bmpBtnBack = BitmapFactory.decodeResource(r, R.drawable.btn_back);							// 戻るボタン
		bmpBtnCommon = BitmapFactory.decodeResource(r, R.drawable.btn_common);						// 共通SEボタン
		bmpBtnUnique = BitmapFactory.decodeResource(r, R.drawable.btn_unique);						// 固有SEボタン
		bmpIconTime = BitmapFactory.decodeResource(r, R.drawable.time_);							// Timeアイコン画像
		bmpIconBroken = BitmapFactory.decodeResource(r, R.drawable.broken_);						// Brakeアイコン画像
		bmpHelp = BitmapFactory.decodeResource(r, R.drawable.help);									// 遊び方画像
		bmpSound = BitmapFactory.decodeResource(r, R.drawable.sound);								// SE選択画像
		bmpResult = BitmapFactory.decodeResource(r, R.drawable.wakuu);								// 結果発表画像
		bmpMessTime = BitmapFactory.decodeResource(r, R.drawable.mes_time);							// Timeメッセージ画像
		bmpMessBreak = BitmapFactory.decodeResource(r, R.drawable.mes_break);						// Brakeメッセージ画像
		bmpEffect1 = BitmapFactory.decodeResource(r, R.drawable.effect);							// 破れるエフェクト画像
		bmpEffect2 = BitmapFactory.decodeResource(r, R.drawable.effect2);							// 破れるエフェクト画像
		bmpEffect3 = BitmapFactory.decodeResource(r, R.drawable.effect3);							// 破れるエフェクト画像
		bmpEffect4 = BitmapFactory.decodeResource(r, R.drawable.effect4);							// 破れるエフェクト画像
		bmpEffect5 = BitmapFactory.decodeResource(r, R.drawable.effect5);							// 破れるエフェクト画像
		bmpNumber0 = BitmapFactory.decodeResource(r, R.drawable.number_0);							// Number画像
		bmpNumber1 = BitmapFactory.decodeResource(r, R.drawable.number_1);							// Number画像
		bmpNumber2 = BitmapFactory.decodeResource(r, R.drawable.number_2);							// Number画像
		bmpNumber3 = BitmapFactory.decodeResource(r, R.drawable.number_3);							// Number画像
		bmpNumber4 = BitmapFactory.decodeResource(r, R.drawable.number_4);							// Number画像
		bmpNumber5 = BitmapFactory.decodeResource(r, R.drawable.number_5);							// Number画像
		bmpNumber6 = BitmapFactory.decodeResource(r, R.drawable.number_6);							// Number画像
		bmpNumber7 = BitmapFactory.decodeResource(r, R.drawable.number_7);							// Number画像
		bmpNumber8 = BitmapFactory.decodeResource(r, R.drawable.number_8);							// Number画像
		bmpNumber9 = BitmapFactory.decodeResource(r, R.drawable.number_9);							// Number画像
		bmpNumber0r = BitmapFactory.decodeResource(r, R.drawable.number_0r);						// 結果発表用Number画像
		bmpNumber1r = BitmapFactory.decodeResource(r, R.drawable.number_1r);						// 結果発表用Number画像
		bmpNumber2r = BitmapFactory.decodeResource(r, R.drawable.number_2r);						// 結果発表用Number画像
		bmpNumber3r = BitmapFactory.decodeResource(r, R.drawable.number_3r);						// 結果発表用Number画像
		bmpNumber4r = BitmapFactory.decodeResource(r, R.drawable.number_4r);						// 結果発表用Number画像
		bmpNumber5r = BitmapFactory.decodeResource(r, R.drawable.number_5r);						// 結果発表用Number画像
		bmpNumber6r = BitmapFactory.decodeResource(r, R.drawable.number_6r);						// 結果発表用Number画像
		bmpNumber7r = BitmapFactory.decodeResource(r, R.drawable.number_7r);						// 結果発表用Number画像
		bmpNumber8r = BitmapFactory.decodeResource(r, R.drawable.number_8r);						// 結果発表用Number画像
		bmpNumber9r = BitmapFactory.decodeResource(r, R.drawable.number_9r);						// 結果発表用Number画像
		bmpBack01 = BitmapFactory.decodeResource(r, R.drawable.bg01);								// 背景画像1
		bmpBack02 = BitmapFactory.decodeResource(r, R.drawable.bg02);								// 背景画像2
		bmpBack03 = BitmapFactory.decodeResource(r, R.drawable.bg04);								// 背景画像3
		bmpBack04 = BitmapFactory.decodeResource(r, R.drawable.bg05);								// 背景画像4
		bmpBack05 = BitmapFactory.decodeResource(r, R.drawable.bg06);								// 背景画像5
		bmpBack06 = BitmapFactory.decodeResource(r, R.drawable.bg09);								// 背景画像6
		bmpBack07 = BitmapFactory.decodeResource(r, R.drawable.bg11);								// 背景画像7
		
		// Shoji配列盤の初期化
		shojis = new ArrayList<Shoji>();                										
			
		// 各サウンドの読み込み
		mpShoji1 = MediaPlayer.create(getContext(), R.raw.tan);
		mpShoji2 = MediaPlayer.create(getContext(), R.raw.ta);
		mpShoji3 = MediaPlayer.create(getContext(), R.raw.pan);
		mpShoji4 = MediaPlayer.create(getContext(), R.raw.paan);
		mpShoji5 = MediaPlayer.create(getContext(), R.raw.pa);
		mpShoji6 = MediaPlayer.create(getContext(), R.raw.bah);
		mpShoji7 = MediaPlayer.create(getContext(), R.raw.bom);
		mpShoji8 = MediaPlayer.create(getContext(), R.raw.bon);
		mpShoji9 = MediaPlayer.create(getContext(), R.raw.bun);
		mpShoji10 = MediaPlayer.create(getContext(), R.raw.coin);
		mpShoji11 = MediaPlayer.create(getContext(), R.raw.himei);
		mpShoji12 = MediaPlayer.create(getContext(), R.raw.metal);
		mpShoji13 = MediaPlayer.create(getContext(), R.raw.quiz);
		mpShoji14 = MediaPlayer.create(getContext(), R.raw.sho);
		mpShoji15 = MediaPlayer.create(getContext(), R.raw.bomm);
		mpShoji16 = MediaPlayer.create(getContext(), R.raw.chime);
		mpShoji17 = MediaPlayer.create(getContext(), R.raw.kara);
		mpShoji18 = MediaPlayer.create(getContext(), R.raw.phone);
		mpBtn = MediaPlayer.create(getContext(), R.raw.btn);
		mpSyakin = MediaPlayer.create(getContext(), R.raw.syakin);
		
		// 各サウンドの音量調整
		mpShoji1.setVolume(2, 2);
		mpShoji2.setVolume(2, 2);
		mpShoji3.setVolume(2, 2);
		mpShoji4.setVolume(2, 2);
		mpShoji5.setVolume(2, 2);
		mpShoji6.setVolume(2, 2);
		mpShoji7.setVolume(2, 2);
		mpShoji8.setVolume(2, 2);
		mpShoji9.setVolume(2, 2);
		mpShoji10.setVolume(2, 2);
		mpShoji11.setVolume(2, 2);
		mpShoji12.setVolume(2, 2);
		mpShoji13.setVolume(2, 2);
		mpShoji14.setVolume(2, 2);
		mpShoji15.setVolume(2, 2);
		mpShoji16.setVolume(2, 2);
		mpShoji17.setVolume(2, 2);
		mpShoji18.setVolume(2, 2);
		mpBtn.setVolume(2, 2);
		mpSyakin.setVolume(2, 2);
		
		// Only state is reset; mode keeps its last value until a start button sets it.
		state = GAME_TITLE;
		
		// Starts the redraw loop at 8 frames a second; onDraw runs the game logic, so game state
		// advances only while this loop keeps invalidating the view.
		rHandler = new RedrawHandler(this, 8);
		rHandler.start();
	}
	
	/**
	 * Each frame draws the screen named by state; in play it also turns flags set by touches into
	 * images, which is why some fields change here (life 1 to 2, effectFlg cleared, the move to
	 * the result screen).
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		/* タイトル画面 ********************************************/
		if(state == GAME_TITLE){
			// The title screen draws only the picture and three buttons, each at the position held
			// by its button object.
			canvas.drawBitmap(bmpTitle, 0, 0, null);			// タイトル画面
			canvas.drawBitmap(bmpBtnStart1, bS1.x, bS1.y, null);	// モードTime開始ボタン
			canvas.drawBitmap(bmpBtnStart2, bS2.x, bS2.y, null);	// モードBreak開始ボタン
			canvas.drawBitmap(bmpBtnHelp, bH.x, bH.y, null);				// 遊び方ボタン
		}
		/* プレイ画面 ********************************************/
		else if(state == GAME_PLAY){
			/* 背景画像描画 */
			bgSet(canvas);				// 背景
			
			/* 破れた障子数表示 */
			// 障子数 100以上の時
			if(broken >= 100){
				// Example: 137 gives 137/100 = 1, then 37/10 = 3 and 37%10 = 7; the %100 is needed
				// because keisanSecondJuu returns second/10, a single digit only below 100.
				hyakuShoji = keisanSecondHya(broken);			// 百の桁の数字
				juuShoji = keisanSecondJuu(broken % 100);		// 十の桁の数字 {0～9}
				itiShoji = keisanSecondIti(broken % 100);		// 一の桁の数字 {0～9}
			}
			// 障子数 100未満の時
			else if(broken < 100){
				// Below 100 the hundreds digit is 0 and the raw count goes straight to the other
				// helpers, e.g. 20 gives 0, 2 and 0.
				hyakuShoji = 0;
				juuShoji = keisanSecondJuu(broken);				// 十の桁の数字 {0～9}
				itiShoji = keisanSecondIti(broken);				// 一の桁の数字 {0～9}
			}
			
			// The bottom panel and its counters are drawn only while the frame overlaps the
			// screen, that is while newWakuX lies strictly between -320 and 320; during a round
			// newWakuX is 0, so they show.
			if(newWakuX < 320 && newWakuX+320 > 0){
				// 百の桁の数字表示（Break）
				switch(hyakuShoji){
				// A digit outside 0 to 9, as for a count of 1000 or more, matches no case and
				// draws nothing at that place.
				case 0:
					canvas.drawBitmap(bmpNumber0, 170, 436, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1, 170, 436, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2, 170, 436, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3, 170, 436, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4, 170, 436, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5, 170, 436, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6, 170, 436, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7, 170, 436, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8, 170, 436, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9, 170, 436, null);	// "9"
					break;
				}

				// 十の桁の数字表示（Break）
				switch(juuShoji){
				case 0:
					canvas.drawBitmap(bmpNumber0, 188, 436, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1, 188, 436, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2, 188, 436, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3, 188, 436, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4, 188, 436, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5, 188, 436, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6, 188, 436, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7, 188, 436, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8, 188, 436, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9, 188, 436, null);	// "9"
					break;
				}
	
				// 一の桁の数字表示（Break）
				switch(itiShoji){
				case 0:
					canvas.drawBitmap(bmpNumber0, 206, 436, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1, 206, 436, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2, 206, 436, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3, 206, 436, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4, 206, 436, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5, 206, 436, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6, 206, 436, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7, 206, 436, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8, 206, 436, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9, 206, 436, null);	// "9"
					break;
				}
			}
			
			/* タイムカウント */
			// 経過時間表示(Time)
			if(timeFlg){
				// 経過時間 100以上の時
				if(tCnt.second >= 100){
					// tCnt.second is read fresh each frame while the timer runs; once timeFlg
					// drops, these three digits keep their last values for the result screen.
					hyakuSecond = keisanSecondHya(tCnt.second);			// 百の桁の数字
					juuSecond = keisanSecondJuu(tCnt.second % 100);		// 十の桁の数字 {0～9}
					itiSecond = keisanSecondIti(tCnt.second % 100);		// 一の桁の数字 {0～9}
				}
				// 経過時間 100未満の時
				else if(tCnt.second < 100){
					hyakuSecond = 0;
					juuSecond = keisanSecondJuu(tCnt.second);				// 十の桁の数字 {0～9}
					itiSecond = keisanSecondIti(tCnt.second);				// 一の桁の数字 {0～9}
				}
				
				// 百の桁の数字表示（Time）
				switch(hyakuSecond){
				case 0:
					canvas.drawBitmap(bmpNumber0, 170, 402, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1, 170, 402, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2, 170, 402, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3, 170, 402, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4, 170, 402, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5, 170, 402, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6, 170, 402, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7, 170, 402, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8, 170, 402, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9, 170, 402, null);	// "9"
					break;
				}
	
				// 十の桁の数字表示（Time）
				switch(juuSecond){
				case 0:
					canvas.drawBitmap(bmpNumber0, 188, 402, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1, 188, 402, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2, 188, 402, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3, 188, 402, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4, 188, 402, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5, 188, 402, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6, 188, 402, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7, 188, 402, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8, 188, 402, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9, 188, 402, null);	// "9"
					break;
				}
	
				// 一の桁の数字表示（Time）
				switch(itiSecond){
				case 0:
					canvas.drawBitmap(bmpNumber0, 206, 402, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1, 206, 402, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2, 206, 402, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3, 206, 402, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4, 206, 402, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5, 206, 402, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6, 206, 402, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7, 206, 402, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8, 206, 402, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9, 206, 402, null);	// "9"
					break;
				}
			}
			
			/* 障子配列盤の描画 */
			for(int i=0; i<shojis.size(); i++){
				Shoji s = shojis.get(i);
				// 生きている場合		
				if(s.life == 0){
					// Life 0 is an intact shoji; it is shifted by newWakuX so the whole grid moves
					// with the frame while scrolling.
					canvas.drawBitmap(bmpShoji, s.x + newWakuX, s.y, null);		// 通常の障子表示
				}
				// 直前で触った場合
				else if(s.life == 1){
					// Life 1 is set by the tap that breaks a shoji; this frame draws the image
					// picked by value, stores it in number and moves the shoji to life 2. It
					// ignores newWakuX, which still matches because newWakuX changes only while
					// clearFlg is set, and Retry and Title put it back to 0.
					switch(value){
					case 0:
						canvas.drawBitmap(bmpShojiBroken1, s.x, s.y, null);		// 壊れた障子画像1
						s.life = 2;
						s.number = value;
						break;
					case 1:
						canvas.drawBitmap(bmpShojiBroken2, s.x, s.y, null);		// 壊れた障子画像2
						s.life = 2;
						s.number = value;
						break;
					case 2:
						canvas.drawBitmap(bmpShojiBroken3, s.x, s.y, null);		// 壊れた障子画像3
						s.life = 2;
						s.number = value;
						break;
					case 3:
						canvas.drawBitmap(bmpShojiBroken4, s.x, s.y, null);		// 壊れた障子画像4
						s.life = 2;
						s.number = value;
						break;
					case 4:
						canvas.drawBitmap(bmpShojiBroken5, s.x, s.y, null);		// 壊れた障子画像5
						s.life = 2;
						s.number = value;
						break;
					case 5:
						canvas.drawBitmap(bmpShojiBroken6, s.x, s.y, null);		// 壊れた障子画像6
						s.life = 2;
						s.number = value;
						break;
					case 6:
						canvas.drawBitmap(bmpShojiBroken7, s.x, s.y, null);		// 壊れた障子画像7
						s.life = 2;
						s.number = value;
						break;
					}
				}
				// 壊れた障子の描画
				else if(s.life == 2){
					// number keeps the image chosen at the break, so a broken shoji shows the same
					// picture on every later frame.
					switch(s.number){
					case 0:
						canvas.drawBitmap(bmpShojiBroken1, s.x + newWakuX, s.y, null);		// 壊れた障子画像1
						break;
					case 1:
						canvas.drawBitmap(bmpShojiBroken2, s.x + newWakuX, s.y, null);		// 壊れた障子画像2
						break;
					case 2:
						canvas.drawBitmap(bmpShojiBroken3, s.x + newWakuX, s.y, null);		// 壊れた障子画像3
						break;
					case 3:
						canvas.drawBitmap(bmpShojiBroken4, s.x + newWakuX, s.y, null);		// 壊れた障子画像4
						break;
					case 4:
						canvas.drawBitmap(bmpShojiBroken5, s.x + newWakuX, s.y, null);		// 壊れた障子画像5
						break;
					case 5:
						canvas.drawBitmap(bmpShojiBroken6, s.x + newWakuX, s.y, null);		// 壊れた障子画像6
						break;
					case 6:
						canvas.drawBitmap(bmpShojiBroken7, s.x + newWakuX, s.y, null);		// 壊れた障子画像7
						break;
					}
				}
				// 新たにEffect画像追加
				if(s.effectFlg){
					// effectFlg is set by every tap on a live shoji; one of five images is picked
					// at random and, like the life 1 image, drawn without newWakuX.
					int effCnt = rand.nextInt(5);
					
					switch(effCnt){
					case 0:
						canvas.drawBitmap(bmpEffect1, s.x, s.y, null);		// エフェクト画像1
						break;
					case 1:
						canvas.drawBitmap(bmpEffect2, s.x, s.y, null);		// エフェクト画像2
						break;
					case 2:
						canvas.drawBitmap(bmpEffect3, s.x, s.y, null);		// エフェクト画像3
						break;
					case 3:
						canvas.drawBitmap(bmpEffect4, s.x, s.y, null);		// エフェクト画像4
						break;
					case 4:
						canvas.drawBitmap(bmpEffect5, s.x, s.y, null);		// エフェクト画像5
						break;
					}
					// Clearing the flag here shows each effect for exactly one frame.
					s.effectFlg = false;
				}
			}
			// The frame is drawn after the shoji so it lies over them, and it follows the scroll.
			canvas.drawBitmap(bmpShojiWaku, newWakuX, 2, null);		// 障子画像枠1
			
			if(newWakuX < 320 && newWakuX+320 > 0){
				canvas.drawBitmap(bmpShojiWaku2, 0, 392, null);			// 障子画像枠2
				canvas.drawBitmap(bmpIconTime, 92, 400, null);			// ゲーム内Timeアイコンマーク
				canvas.drawBitmap(bmpIconBroken, 92, 436, null);		// ゲーム内Brakeアイコンマーク
				canvas.drawBitmap(bmpBtnRetry, bR.x, bR.y, null);		// リトライボタン
				canvas.drawBitmap(bmpBtnTitle, bT.x, bT.y, null);		// タイトルボタン
			}
			
			/* 結果発表画面遷移 */
			// MODE_TIME
			if(broken == SHOJI_MAX && mode == MODE_TIME){
				// Time mode ends when 20 shoji are down; clearing timeFlg freezes the time digits.
				// The move to the result happens only while clearFlg is false, because after
				// returning from the result broken is still 20 and every frame would otherwise
				// jump back.
				timeFlg = false;
				if(!clearFlg){ state = GAME_RESULT; }
				
				// The frozen time is drawn here because the timeFlg block above no longer runs
				// once timeFlg is false.
				if(newWakuX < 320 && newWakuX+320 > 0){
					// 百の桁の数字表示（Time）
					switch(hyakuSecond){
					case 0:
						canvas.drawBitmap(bmpNumber0, 170, 402, null);	// "0"
						break;
					case 1:
						canvas.drawBitmap(bmpNumber1, 170, 402, null);	// "1"
						break;
					case 2:
						canvas.drawBitmap(bmpNumber2, 170, 402, null);	// "2"
						break;
					case 3:
						canvas.drawBitmap(bmpNumber3, 170, 402, null);	// "3"
						break;
					case 4:
						canvas.drawBitmap(bmpNumber4, 170, 402, null);	// "4"
						break;
					case 5:
						canvas.drawBitmap(bmpNumber5, 170, 402, null);	// "5"
						break;
					case 6:
						canvas.drawBitmap(bmpNumber6, 170, 402, null);	// "6"
						break;
					case 7:
						canvas.drawBitmap(bmpNumber7, 170, 402, null);	// "7"
						break;
					case 8:
						canvas.drawBitmap(bmpNumber8, 170, 402, null);	// "8"
						break;
					case 9:
						canvas.drawBitmap(bmpNumber9, 170, 402, null);	// "9"
						break;
					}
					
					// 十の桁の数字表示（Time）
					switch(juuSecond){
					case 0:
						canvas.drawBitmap(bmpNumber0, 188, 402, null);	// "0"
						break;
					case 1:
						canvas.drawBitmap(bmpNumber1, 188, 402, null);	// "1"
						break;
					case 2:
						canvas.drawBitmap(bmpNumber2, 188, 402, null);	// "2"
						break;
					case 3:
						canvas.drawBitmap(bmpNumber3, 188, 402, null);	// "3"
						break;
					case 4:
						canvas.drawBitmap(bmpNumber4, 188, 402, null);	// "4"
						break;
					case 5:
						canvas.drawBitmap(bmpNumber5, 188, 402, null);	// "5"
						break;
					case 6:
						canvas.drawBitmap(bmpNumber6, 188, 402, null);	// "6"
						break;
					case 7:
						canvas.drawBitmap(bmpNumber7, 188, 402, null);	// "7"
						break;
					case 8:
						canvas.drawBitmap(bmpNumber8, 188, 402, null);	// "8"
						break;
					case 9:
						canvas.drawBitmap(bmpNumber9, 188, 402, null);	// "9"
						break;
					}
					
					// 一の桁の数字表示（Time）
					switch(itiSecond){
					case 0:
						canvas.drawBitmap(bmpNumber0, 206, 402, null);	// "0"
						break;
					case 1:
						canvas.drawBitmap(bmpNumber1, 206, 402, null);	// "1"
						break;
					case 2:
						canvas.drawBitmap(bmpNumber2, 206, 402, null);	// "2"
						break;
					case 3:
						canvas.drawBitmap(bmpNumber3, 206, 402, null);	// "3"
						break;
					case 4:
						canvas.drawBitmap(bmpNumber4, 206, 402, null);	// "4"
						break;
					case 5:
						canvas.drawBitmap(bmpNumber5, 206, 402, null);	// "5"
						break;
					case 6:
						canvas.drawBitmap(bmpNumber6, 206, 402, null);	// "6"
						break;
					case 7:
						canvas.drawBitmap(bmpNumber7, 206, 402, null);	// "7"
						break;
					case 8:
						canvas.drawBitmap(bmpNumber8, 206, 402, null);	// "8"
						break;
					case 9:
						canvas.drawBitmap(bmpNumber9, 206, 402, null);	// "9"
						break;
					}
				}
			}
			// MODE_BREAK
			else if(timeFlg && mode == MODE_BREAK && tCnt.second == 0){
				// Checking timeFlg first means tCnt is read only after it has been created for
				// this round and before it has been stopped.
				timeFlg = false;
				if(!clearFlg){ state = GAME_RESULT; }
			}
			
			/* 初期表示数値 */
			if(broken == 0 && !timeFlg){
				// Before a round's first hit no timer is running, so fixed readings are drawn: 000
				// in time mode, 060 in break mode.
				if(mode == MODE_TIME){
					canvas.drawBitmap(bmpNumber0, 170, 402, null);	// "0"
					canvas.drawBitmap(bmpNumber0, 188, 402, null);
					canvas.drawBitmap(bmpNumber0, 206, 402, null);
				}
				else if(mode == MODE_BREAK){
					canvas.drawBitmap(bmpNumber0, 170, 402, null);	// "0"
					canvas.drawBitmap(bmpNumber6, 188, 402, null);	// "6"
					canvas.drawBitmap(bmpNumber0, 206, 402, null);	// "0"
				}
			}
			
			// After a break round ends, the timer block is skipped, so 000 is drawn in its place
			// while the frame is on screen.
			if(clearFlg && mode == MODE_BREAK){
				if (newWakuX < 320 && newWakuX+320 > 0) {
					canvas.drawBitmap(bmpNumber0, 170, 402, null);	// "0"
					canvas.drawBitmap(bmpNumber0, 188, 402, null);
					canvas.drawBitmap(bmpNumber0, 206, 402, null);
				}
			}
		}
		/* 遊び方画面 ********************************************/
		else if(state == GAME_HELP){
			canvas.drawBitmap(bmpHelp, 0, 0, null);					// 遊び方画面
			canvas.drawBitmap(bmpBtnBack, bB.x, bB.y, null);	// 戻るボタン
		}
		/* SE選択画面 ********************************************/
		else if(state == GAME_SOUND){
			canvas.drawBitmap(bmpSound, 0, 0, null);						// SE選択画面
			canvas.drawBitmap(bmpBtnCommon, bC.x, bC.y, null);	// 共通SEボタン
			canvas.drawBitmap(bmpBtnUnique, bU.x, bU.y, null);	// 固有SEボタン
			canvas.drawBitmap(bmpBtnBack, bB.x, bB.y, null);	// 戻るボタン
		}
		/* 結果発表画面 ********************************************/
		else if(state == GAME_RESULT){
			// Setting clearFlg on the first result frame is what puts the play screen into scroll
			// mode once the player taps Back.
			clearFlg = true;						// 障子配列を消すフラグ
			
			canvas.drawBitmap(bmpResult, 0, 0, null);	// 結果発表画面
			canvas.drawBitmap(bmpBtnBack, bB.x, bB.y, null);	// 戻るボタン
			
			// モードTimeの時
			if(mode == MODE_TIME){
				// The result digits are not recomputed; they reuse the hundreds, tens and ones
				// left by the last play frame, drawn with the larger result number images.
				canvas.drawBitmap(bmpMessTime, 10, 128, null);			// Timeメッセージ
				
				// 時間カウント 百の桁
				switch(hyakuSecond){
				case 0:
					canvas.drawBitmap(bmpNumber0r, 20, 240, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1r, 20, 240, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2r, 20, 240, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3r, 20, 240, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4r, 20, 240, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5r, 20, 240, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6r, 20, 240, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7r, 20, 240, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8r, 20, 240, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9r, 20, 240, null);	// "9"
					break;
				}
				// 時間カウント 十の桁
				switch(juuSecond){
				case 0:
					canvas.drawBitmap(bmpNumber0r, 40, 240, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1r, 40, 240, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2r, 40, 240, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3r, 40, 240, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4r, 40, 240, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5r, 40, 240, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6r, 40, 240, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7r, 40, 240, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8r, 40, 240, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9r, 40, 240, null);	// "9"
					break;
				}
				// 時間カウント 一の桁
				switch(itiSecond){
				case 0:
					canvas.drawBitmap(bmpNumber0r, 60, 240, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1r, 60, 240, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2r, 60, 240, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3r, 60, 240, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4r, 60, 240, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5r, 60, 240, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6r, 60, 240, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7r, 60, 240, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8r, 60, 240, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9r, 60, 240, null);	// "9"
					break;
				}
			}
			
			// モードBreakの時
			else if(mode == MODE_BREAK){
				// In break mode the result is the count of broken shoji, e.g. 47 breaks show 0, 4
				// and 7.
				canvas.drawBitmap(bmpMessBreak, 10, 128, null);			// Breakメッセージ
				
				// 障子散らし数 百の桁
				switch(hyakuShoji){
				case 0:
					canvas.drawBitmap(bmpNumber0r, 20, 240, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1r, 20, 240, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2r, 20, 240, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3r, 20, 240, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4r, 20, 240, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5r, 20, 240, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6r, 20, 240, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7r, 20, 240, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8r, 20, 240, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9r, 20, 240, null);	// "9"
					break;
				}
				// 障子散らし数 十の桁
				switch(juuShoji){
				case 0:
					canvas.drawBitmap(bmpNumber0r, 40, 240, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1r, 40, 240, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2r, 40, 240, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3r, 40, 240, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4r, 40, 240, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5r, 40, 240, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6r, 40, 240, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7r, 40, 240, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8r, 40, 240, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9r, 40, 240, null);	// "9"
					break;
				}
				// 障子散らし数 一の桁
				switch(itiShoji){
				case 0:
					canvas.drawBitmap(bmpNumber0r, 60, 240, null);	// "0"
					break;
				case 1:
					canvas.drawBitmap(bmpNumber1r, 60, 240, null);	// "1"
					break;
				case 2:
					canvas.drawBitmap(bmpNumber2r, 60, 240, null);	// "2"
					break;
				case 3:
					canvas.drawBitmap(bmpNumber3r, 60, 240, null);	// "3"
					break;
				case 4:
					canvas.drawBitmap(bmpNumber4r, 60, 240, null);	// "4"
					break;
				case 5:
					canvas.drawBitmap(bmpNumber5r, 60, 240, null);	// "5"
					break;
				case 6:
					canvas.drawBitmap(bmpNumber6r, 60, 240, null);	// "6"
					break;
				case 7:
					canvas.drawBitmap(bmpNumber7r, 60, 240, null);	// "7"
					break;
				case 8:
					canvas.drawBitmap(bmpNumber8r, 60, 240, null);	// "8"
					break;
				case 9:
					canvas.drawBitmap(bmpNumber9r, 60, 240, null);	// "9"
					break;
				}
			}
		}
	}
	
	/**
	 * Tap positions are tested against the buttons and shoji of the screen named by state,
	 * mirroring the branches in onDraw.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 画面上のタッチされた位置を取得
		int tx = (int)event.getX();
		int ty = (int)event.getY();
		
		/* ************************** ゲーム タイトル画面 ************************************ */
		if(state == GAME_TITLE){
			// タイムモードスタートボタン
			if(bS1.hitTest(tx, ty)){
				// Both start buttons lead to the sound choice screen, not straight to play;
				// initShoji builds the board only the first time.
				state = GAME_SOUND;
				mode = MODE_TIME;			// モード<Time>
				initShoji();
				sePlay(0);
			}
			// ブレイクモードスタートボタン
			if(bS2.hitTest(tx, ty)){
				state = GAME_SOUND;
				mode = MODE_BREAK;
				initShoji();
				sePlay(0);
			}
			// 遊び方ボタン
			if(bH.hitTest(tx, ty)){
				state = GAME_HELP;			// 遊び方画面遷移
				sePlay(0);
			}
		}
		/* ************************** ゲーム プレイ画面 ************************************ */
		else if(state == GAME_PLAY){
			// リトライボタン
			if(bR.hitTest(tx, ty)){
				// Retry refills the board, plays the button sound below 10 breaks and the revive
				// sound otherwise, then resets the count, scroll, scroll mode, background choice
				// and any running timer.
				reviveShoji();							// 障子状態の復活
				if(broken < 10){ sePlay(0); }			// リトライはSE1
				if(broken >= 10){ sePlay(2); }			// リトライはSE3

				broken = 0;								// 障子散らし数 <0> 初期化
				newWakuX = 0;							// 枠画像初期値 <0> 設定
				clearFlg = false;						// 障子表示フラグ trueの場合 false
				bgFlg = false;							// 背景画像固定フラグ 初期化
				// quitTime is called only while timeFlg is set; if no shoji has been hit yet, tCnt
				// may still be null.
				if(timeFlg){							// TimerFlgがtrueの場合タイマー初期化
					timeFlg = false;
					tCnt.quitTime();
				}
			}
			// タイトルボタン
			if(bT.hitTest(tx, ty)){
				// Title resets the round in the same way as Retry, so a new mode starts with a
				// fresh board, count and background.
				reviveShoji();							// 障子状態の復活
				sePlay(0);
				broken = 0;								// 障子散らし数 <0> 初期化
				newWakuX = 0;							// 枠画像初期値 <0> 設定
				clearFlg = false;						// 障子表示フラグ trueの時false
				bgFlg = false;							// 背景画像固定フラグ 初期化
				if(timeFlg){							// TimerFlgがtrueの時タイマー初期化
					timeFlg = false;
					tCnt.quitTime();
				}
				state = GAME_TITLE;
			}

			// 障子
			if(!clearFlg){
				for(int i=0; i<shojis.size(); i++){
			    	Shoji s = shojis.get(i);			    	
			    	
			    	if(s.hitTest(tx, ty)){
				    	// 障子が生きている場合
				    	if(s.life == 0){
							// タイムカウント開始
							if(!timeFlg){
								// The round's first hit creates the TimeCount for the current
								// mode; setting timeFlg both shows the running time and enables
								// the break-mode end check in onDraw.
								tCnt = new TimeCount(mode);
								timeFlg = true;
							}
				    		
				    		// 体力が残っている場合
				    		if(s.hp > 0){
				    			// A shoji needs hp + 1 taps: each tap above 0 lowers hp, and the
				    			// tap that finds hp at 0 breaks it; with hp 2 it breaks on the
				    			// third tap.
				    			s.hp -= 1;
				    		}
				    		// 体力を削りきった場合
				    		else if(s.hp == 0){
				    			// value picks one of seven broken images, which onDraw applies on
				    			// the next frame.
				    			value = rand.nextInt(7);		// 0～6
				    			broken++;
				    			s.life = 1;		// 破れた状態へ
				    			// Brakeで壊した個数が20の倍数の時自動Retryするようにする
				    			if(!clearFlg && mode == MODE_BREAK && broken%SHOJI_MAX == 0){
				    				// Only live shoji can break, so in break mode broken reaches a
				    				// multiple of 20 exactly when all 20 have fallen since the
				    				// last refill. The refill also revives the shoji just marked
				    				// broken, so its broken image is never drawn.
				    				reviveShoji();
				    				sePlay(2);
				    			}
				    		}
				    		// Every tap on a live shoji, breaking or not, shows an effect and
				    		// plays a hit sound.
				    		s.effectFlg = true;
				    		sePlay(1);
				    	}
			    	}								    
				}
			}
			// リザルト画面で枠の表示のスクロール
			else if(clearFlg){
				// タッチ状態の取得
				int action = event.getAction();
			
				// タッチがDownの時の処理
				if(action == MotionEvent.ACTION_DOWN){
					// Example: with the frame at 0, a touch at x 100 gives offsetX 100; moving to
					// x 250 then puts the frame at 150.
					offsetX = tx - newWakuX;
					curDown = true;	// タッチDOWN
				}
				// タッチ一つでのUP時処理
				else if(action == MotionEvent.ACTION_UP){
					curDown = false; // DOWN無し
				}
				// タッチ状態を維持
				if(curDown && action == MotionEvent.ACTION_MOVE){
			    	// Moves count only between a down and an up in scroll mode, so the frame
			    	// follows the finger and stays where it is released.
			    	newWakuX = tx - offsetX;	// スクロール処理
			    }
				// Returning true keeps the move and up events of this gesture coming to the view,
				// which the drag needs.
				return true;	// trueの場合は処理が終了
			}
		}
		/* ************************** ゲーム 遊び方画面 ************************************ */
		else if(state == GAME_HELP){
			// 戻るボタン
			if(bB.hitTest(tx, ty)){
				state = GAME_TITLE;	// タイトル画面
				sePlay(0);
			}
		}
		/* ************************** ゲーム SE選択画面 ************************************ */
		else if(state == GAME_SOUND){
			// 共通SEボタン
			if(bC.hitTest(tx, ty)){
				// Each sound button sets the hit-sound range used by sePlay and plays one sample,
				// then starts play.
				seFlg = false;
				state = GAME_PLAY;	// ゲーム画面遷移
				mpShoji1.seekTo(0);
				mpShoji1.start();
			}
			// 固有SEボタン
			if(bU.hitTest(tx, ty)){
				seFlg = true;
				state = GAME_PLAY;	// ゲーム画面遷移
				mpShoji13.seekTo(0);
				mpShoji13.start();
			}
			// 戻るボタン
			if(bB.hitTest(tx, ty)){
				state = GAME_TITLE;	// タイトル画面
				sePlay(0);
			}
		}
		/* ************************** ゲーム 結果発表画面 ************************************ */
		else if(state == GAME_RESULT){
			// 戻るボタン
			if(bB.hitTest(tx, ty)){
				// Back returns to play with clearFlg still true, so the board stays as it ended
				// and taps scroll the frame until Retry or Title.
				state = GAME_PLAY;	// ゲーム画面
				sePlay(0);
			}
		}
		// By the usual Android rule, a view that returns false for ACTION_DOWN gets no further
		// events of that gesture, so outside scroll mode each tap is handled once, on its down
		// event.
		return false;
	}
	/********************************* 障子メソッド *****************************************/
	// 盤上のオブジェクトを生成、配置（最初の一回のみ）
	public void initShoji(){
	    // Five rows of four give the 20 shoji that SHOJI_MAX counts; each Shoji is given this view
	    // and its column and row.
	    if(!initFlg){
	    	//ここから繰り返し部分
	    	for(cntY = 0; cntY < 5; cntY++){			// 縦
	    		for(cntX = 0; cntX < 4; cntX++){		// 横
			    	shojis.add(new Shoji(this, cntX, cntY));
	    		}	
	    	}
	    	//ここまで繰り返し部分
	    	initFlg = true;
	    }
	}
	
	// Reviveの処理
	public void reviveShoji(){
		// A local Random is used here in place of the rand field.
		Random rand = new Random();
		for(int i=0; i<shojis.size(); i++){
			Shoji s = shojis.get(i);
			s.life = 0;
			// hp is drawn from 0 to 4, so a revived shoji needs 1 to 5 taps to break.
			s.hp = rand.nextInt(5);	// 壊れる判定までに必要な触った回数
		}
	}
	
	// 画面破棄時: 再描画を止め、全サウンドを解放
	public void release(){
		// Removes every pending callback and message from the redraw handler before the sounds go.
		rHandler.removeCallbacksAndMessages(null);
		// Each player is released; none can be played afterwards, so no sePlay or button press may
		// follow this call.
		for(MediaPlayer mp : new MediaPlayer[]{mpShoji1, mpShoji2, mpShoji3, mpShoji4, mpShoji5, mpShoji6, mpShoji7, mpShoji8,
		 mpShoji9, mpShoji10, mpShoji11, mpShoji12, mpShoji13, mpShoji14, mpShoji15, mpShoji16, mpShoji17, mpShoji18, mpBtn, mpSyakin}){
			mp.release();
		}
	}

	/* 各処理メソッド *********************************************/
	// bgSet
	public void bgSet(Canvas canvas){
		// The random background is chosen only on the first play frame after bgFlg is cleared,
		// then reused, so it stays fixed for the whole round.
		if(bmpImg == null){
			if(!bgFlg){
				bgPtn = rand.nextInt(7);
			}
			/* 背景セット */
			switch(bgPtn){
			case 0:
				canvas.drawBitmap(bmpBack01, 0, 0, null);
				break;
			case 1:
				canvas.drawBitmap(bmpBack02, 0, 0, null);
				break;
			case 2:
				canvas.drawBitmap(bmpBack03, 0, 0, null);
				break;
			case 3:
				canvas.drawBitmap(bmpBack04, 0, 0, null);
				break;
			case 4:
				canvas.drawBitmap(bmpBack05, 0, 0, null);
				break;
			case 5:
				canvas.drawBitmap(bmpBack06, 0, 0, null);
				break;
			case 6:
				canvas.drawBitmap(bmpBack07, 0, 0, null);
				break;
			}
		}
		// 背景画像が設定されている場合の処理
		else if(bmpImg != null){
			// An outside image set in bmpImg takes the place of the random choice on every frame
			// while it is set.
			canvas.drawBitmap(bmpImg, 0, 0, null);
		}
		// Set on both paths; if bmpImg is cleared before any random pick, bgPtn is still 0 and the
		// first background is drawn.
		bgFlg = true;
	}
	
	// sePlay
	public void sePlay(int sePtn){
		// Each sound is rewound with seekTo(0) before start, so a repeated sound starts again from
		// the beginning.
		switch(sePtn){
		// ボタン音
		case 0:
			mpBtn.seekTo(0);
			mpBtn.start();
			break;
			
		// 障子接触音
		case 1:
			// seMax bounds rand.nextInt: 6 picks one of the first six players, 18 any of the
			// eighteen; one of the two branches always runs, so seMax is never left at 0.
			int seMax = 0;
			
			// seFlg = false の場合(共通効果音)
			if(!seFlg){ seMax = 6; }
			// seFlg = true の場合(固有効果音)
			else if(seFlg){ seMax = 18; }
			
			// 効果音の選択
			int seShoji = rand.nextInt(seMax);
			switch(seShoji){
			case 0:
				mpShoji1.seekTo(0);
				mpShoji1.start();
				break;
			case 1:
				mpShoji2.seekTo(0);
				mpShoji2.start();
				break;
			case 2:
				mpShoji3.seekTo(0);
				mpShoji3.start();
				break;
			case 3:
				mpShoji4.seekTo(0);
				mpShoji4.start();
				break;
			case 4:
				mpShoji5.seekTo(0);
				mpShoji5.start();
				break;
			case 5:
				mpShoji6.seekTo(0);
				mpShoji6.start();
				break;
			case 6:
				mpShoji7.seekTo(0);
				mpShoji7.start();
				break;
			case 7:
				mpShoji8.seekTo(0);
				mpShoji8.start();
				break;
			case 8:
				mpShoji9.seekTo(0);
				mpShoji9.start();
				break;
			case 9:
				mpShoji10.seekTo(0);
				mpShoji10.start();
				break;
			case 10:
				mpShoji11.seekTo(0);
				mpShoji11.start();
				break;
			case 11:
				mpShoji12.seekTo(0);
				mpShoji12.start();
				break;
			case 12:
				mpShoji13.seekTo(0);
				mpShoji13.start();
				break;
			case 13:
				mpShoji14.seekTo(0);
				mpShoji14.start();
				break;
			case 14:
				mpShoji15.seekTo(0);
				mpShoji15.start();
				break;
			case 15:
				mpShoji16.seekTo(0);
				mpShoji16.start();
				break;
			case 16:
				mpShoji17.seekTo(0);
				mpShoji17.start();
				break;
			case 17:
				mpShoji18.seekTo(0);
				mpShoji18.start();
				break;
			}
			break;
			
		// 障子の復活音
		case 2:
			// The revive sound marks a refill: an automatic one in break mode, or Retry after 10
			// or more breaks.
			mpSyakin.seekTo(0);
			mpSyakin.start();
			break;	
		}
	}
	
	/* 各演算メソッド*********************************************/
	// 百の桁の数字を求める メソッド
	public int keisanSecondHya(int second){
		// Hundreds digit, e.g. 137 / 100 = 1; a single digit only below 1000.
		return second / 100;
	}
	
	// 十の桁の数字を求める メソッド
	public int keisanSecondJuu(int second){
		// Tens digit, e.g. 37 / 10 = 3; a single digit only below 100, which is why callers pass
		// the count % 100 once it reaches 100.
		return second / 10;
	}
	
	// 一の桁の数字を求める メソッド
	public int keisanSecondIti(int second){
		// Ones digit, e.g. 37 % 10 = 7; a single digit for any non-negative input.
		return second % 10;
	}
}
