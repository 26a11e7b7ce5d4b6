/*
 * Runs the game activity under Robolectric with native graphics and plays it through touch events
 * at screen coordinates, drawing one frame into a 320x480 bitmap after each tap. Each check then
 * reads the static screen state, view fields and media players by reflection, or pixels of the
 * last frame. launch leaves every test on the drawn title screen, and startPlay goes from there to
 * play through the mode and sound buttons.
 */
package jp.dalsano.koukiuchiyama.shoji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Drives the game from BreaktheShoji as a player would: taps on the view, one drawn frame after each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BreaktheShojiTest {
	/**
	 * These are the values each screen is expected to leave in ShojiView's static state field.
	 */
	static final int TITLE = 1, PLAY = 2, HELP = 3, SOUND = 4, RESULT = 5;

	BreaktheShoji activity;
	ShojiView view;
	/**
	 * Every frame is drawn into this one bitmap, so pixel checks see whatever was drawn last.
	 */
	Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

	@Before
	public void launch() {
		// Robolectric's media player decodes nothing: it is told each sound's length, as a device's decoder would.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		activity = Robolectric.buildActivity(BreaktheShoji.class).setup().get();
		view = activity.sv;
		frame();
	}

	void frame() {
		// Drawing runs onDraw at once, so the game moves one step without waiting for the main
		// looper's redraw messages.
		view.draw(new Canvas(screen));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
	}

	void touch(int action, int x, int y) {
		// Down and event times are both 0 and metaState is 0, which makes each call a
		// single-pointer event.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	int state() {
		// The state is read from the class, not from the view instance.
		return ReflectionHelpers.getStaticField(ShojiView.class, "state");
	}

	<T> T field(String name) {
		// T is inferred from the caller's target, so an int field is fetched boxed and unboxed by
		// casts such as (int) field("broken").
		return ReflectionHelpers.getField(view, name);
	}

	List<Shoji> shojis() {
		return field("shojis");
	}

	boolean started(String player) {
		return shadowOf((MediaPlayer) field(player)).getState() == ShadowMediaPlayer.State.STARTED;
	}

	/** A live shoji takes one hp a tap and breaks on the tap after hp 0. */
	void breakShoji(Shoji s) {
		// This loop taps hp + 1 times. With hp 2 it taps at 2, 1 and 0, three taps in all, each on
		// the top-left corner of the hit area.
		for (int hp = s.hp; hp >= 0; hp--) {
			tap(s.x, s.y);
		}
	}

	void startPlay(int modeButtonY, int soundButtonY) {
		// On the title screen, y 350 picks time mode and y 400 picks break mode. On the sound
		// screen, y 210 picks common sounds and y 290 picks unique sounds.
		tap(30, modeButtonY);
		tap(100, soundButtonY);
		assertEquals(PLAY, state());
	}

	@Test
	public void launchShowsTitleFullScreenAndKeepsRedrawing() throws Exception {
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(TITLE, state());
		assertEquals(0xFFFFC107, screen.getPixel(22, 342));	// Time button
		assertEquals(0xFFFFC107, screen.getPixel(22, 390));	// Break button
		assertEquals(0xFFFFC107, screen.getPixel(22, 438));	// Help button
		assertEquals(0xFF8B1A1A, screen.getPixel(300, 300));	// title image
		// The title frame is saved under target/ so that it can be looked at after the run.
		File png = new File("target/title.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (int i = 0; i < 3; i++) {
			// The flag is cleared before each idle, so each 200 ms interval must show an
			// invalidation of its own. The delay is 1000 / frameRate, so 200 ms covers it at 5
			// frames a second or more.
			shadowOf(view).clearWasInvalidated();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			assertTrue(shadowOf(view).wasInvalidated());
		}
	}

	@Test
	public void everyResourceIdNamesItsResource() throws Exception {
		Resources r = activity.getResources();
		// Every public id in the generated drawable, raw and string classes must resolve to an
		// entry with the same name and type.
		for (Class<?> type : new Class<?>[] {R.drawable.class, R.raw.class, R.string.class}) {
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				assertEquals(f.getName(), r.getResourceEntryName(id));
				assertEquals(type.getSimpleName(), r.getResourceTypeName(id));
			}
		}
	}

	@Test
	public void helpAndBack() {
		// The same spot at y 450 is Help on the title screen and back on the help screen.
		tap(30, 450);
		assertEquals(HELP, state());
		tap(30, 450);
		assertEquals(TITLE, state());
	}

	@Test
	public void soundChoiceCommonUniqueAndBack() {
		tap(30, 350);
		assertEquals(SOUND, state());
		tap(30, 450);
		assertEquals(TITLE, state());
		// This is break mode with common sounds: seFlg stays false and mpShoji1 plays. Time mode
		// with unique sounds then sets seFlg and plays mpShoji13.
		startPlay(400, 210);
		assertFalse(field("seFlg"));
		assertTrue(started("mpShoji1"));
		tap(20, 420);	// Title
		startPlay(350, 290);
		assertTrue(field("seFlg"));
		assertTrue(started("mpShoji13"));
	}

	@Test
	public void timeModeCountsUpFromFirstHitToResult() throws Exception {
		startPlay(350, 210);
		Shoji first = shojis().get(0);
		// Setting hp to 1 makes two taps enough: the first takes hp to 0 and starts the timer, and
		// the second turns life from 0 to 2.
		first.hp = 1;
		assertNull(view.tCnt);
		tap(first.x, first.y);
		assertNotNull(view.tCnt);
		assertEquals(0, first.hp);
		assertEquals(0, first.life);
		// The offset of 63 hits the far corner, which is the last pixel inside the hit area.
		tap(first.x + 63, first.y + 63);
		assertEquals(2, first.life);
		// The sleep lets the timer pass at least one second, so the shown time is at least 1.
		Thread.sleep(1500);
		for (Shoji s : shojis()) {
			breakShoji(s);
		}
		assertEquals(RESULT, state());
		// Three digit fields make up the shown time. For example, 1, 2 and 3 give 123.
		int shown = 100 * (int) field("hyakuSecond") + 10 * (int) field("juuSecond") + (int) field("itiSecond");
		// The timer can go on counting after the result is shown, so the shown time is only
		// bounded by it.
		assertTrue(shown >= 1 && shown <= view.tCnt.second);
		assertEquals(2, (int) field("juuShoji"));
	}

	@Test
	public void breakModeRevivesEveryTwentyAndEndsAtZero() throws Exception {
		startPlay(400, 290);
		for (Shoji s : shojis()) {
			breakShoji(s);
		}
		assertEquals(20, (int) field("broken"));
		assertTrue(started("mpSyakin"));
		for (Shoji s : shojis()) {
			assertEquals(0, s.life);
		}
		assertEquals(PLAY, state());
		// Starting at 2 lets the countdown reach 0 well within the 5 seconds that waitForStop
		// polls.
		view.tCnt.second = 2;
		RulesTest.waitForStop(view.tCnt);
		// The change to RESULT only happens on a frame drawn after the timer has stopped. A second
		// frame is needed before juuShoji is filled in.
		frame();
		assertEquals(RESULT, state());
		frame();
		assertEquals(2, (int) field("juuShoji"));
	}

	@Test
	public void backFromResultDragsTheFrameAndBreaksNothing() {
		startPlay(350, 210);
		for (Shoji s : shojis()) {
			breakShoji(s);
		}
		frame();
		// Back from the result returns to the finished board, and the next frame does not send it
		// back to RESULT.
		tap(30, 450);
		assertEquals(PLAY, state());
		frame();
		assertEquals(PLAY, state());
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// A drag from x 100 to x 40 shifts newWakuX by -60.
		touch(MotionEvent.ACTION_MOVE, 40, 100);
		touch(MotionEvent.ACTION_UP, 40, 100);
		assertEquals(-60, (int) field("newWakuX"));
		Shoji s = shojis().get(0);
		// This shoji is set to hp 0, so one tap would break it in play. Here it stays whole and
		// broken stays 20.
		s.life = 0;
		s.hp = 0;
		tap(s.x, s.y);
		assertEquals(0, s.life);
		assertEquals(20, (int) field("broken"));
	}

	@Test
	public void retryAndTitleReviveAndReset() throws Exception {
		startPlay(350, 210);
		for (Shoji s : shojis().subList(0, 10)) {
			breakShoji(s);
		}
		// The old timer is kept to check that Retry stops it, leaving its t null.
		TimeCount timer = view.tCnt;
		tap(250, 420);	// Retry
		assertEquals(PLAY, state());
		assertTrue(started("mpSyakin"));
		assertEquals(0, (int) field("broken"));
		assertNull(timer.t);
		for (Shoji s : shojis()) {
			assertEquals(0, s.life);
		}
		breakShoji(shojis().get(5));
		view.tCnt.second = 998;
		RulesTest.waitForStop(view.tCnt);	// the timer stops itself at 999
		tap(20, 420);	// Title
		assertEquals(TITLE, state());
		assertEquals(0, (int) field("broken"));
		assertEquals(0, shojis().get(5).life);
	}

	Uri picture(int width, int height) throws Exception {
		File file = File.createTempFile("picture", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// This solid colour is what the pixel check finds once play draws the chosen picture.
			bitmap.eraseColor(0xFF2E7D32);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** Options menu item 3, then the chooser's answer. */
	Intent choosePicture(int resultCode, Uri uri) {
		activity.openOptionsMenu();
		// Item id 2 must start the chooser with REQUEST_PICTURE. The result is then fed back with
		// the given uri, and the GET_CONTENT intent is returned from inside the chooser.
		assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(2, 0));
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BreaktheShoji.REQUEST_PICTURE, chooser.requestCode);
		shadowOf(activity).receiveResult(chooser.intent, resultCode, new Intent().setData(uri));
		return chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void optionsMenuDoesNothingChoosesPictureAndQuits() throws Exception {
		activity.openOptionsMenu();
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals(3, menu.size());
		// Item id 0 must not change the screen, finish the activity or start anything.
		assertTrue(menu.performIdentifierAction(0, 0));
		assertEquals(TITLE, state());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		Intent get = choosePicture(Activity.RESULT_OK, picture(1200, 900));
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("image/*", get.getType());
		Bitmap background = view.bmpImg;
		assertEquals(600, background.getWidth());
		assertEquals(450, background.getHeight());
		// Neither a cancelled choice nor a file that does not decode may replace the background.
		// assertSame checks it is the very same bitmap.
		choosePicture(Activity.RESULT_CANCELED, picture(100, 100));
		File notImage = File.createTempFile("notimage", ".png");
		java.nio.file.Files.writeString(notImage.toPath(), "no image");
		choosePicture(Activity.RESULT_OK, Uri.fromFile(notImage));
		assertSame(background, view.bmpImg);
		startPlay(350, 210);
		assertEquals(0xFF2E7D32, screen.getPixel(300, 300));

		// Item id 1 finishes the activity.
		assertTrue(menu.performIdentifierAction(1, 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pictureSampleSizeHalvesUntilBothSidesFit() throws Exception {
		// Each row is the input width and height, then the expected ones. A 2400x1800 picture
		// halves twice to 600x450. A 300x1300 picture also halves twice, to 75x325, because a
		// height of 650 does not fit while 600 does in the first row.
		int[][] cases = {{600, 600, 600, 600}, {2400, 1800, 600, 450}, {300, 1300, 75, 325}};
		for (int[] c : cases) {
			choosePicture(Activity.RESULT_OK, picture(c[0], c[1]));
			assertEquals(c[2], view.bmpImg.getWidth());
			assertEquals(c[3], view.bmpImg.getHeight());
		}
	}
}
