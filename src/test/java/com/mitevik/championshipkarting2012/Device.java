/*
 * Base class for the activity tests and Play. start builds the real AppActivity and keeps the
 * game's view from Application.getApplication. The other helpers send every key and touch to that
 * view and follow each event with a short idle, so the game handles it before the next. All time
 * is simulated through the main looper's shadow, so idle is the only clock the game sees and a
 * test's waits are exact.
 */
package com.mitevik.championshipkarting2012;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import java.time.Duration;
import java.util.Set;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the host's part for the tests and for Play: starts the real activity under Robolectric as a
 * 480x320 landscape device, with media info for every sound and an accelerometer, and feeds it
 * keys, touches and time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class Device
{
	/**
	 * Simulated time after each key or touch event, so a press (down and up) costs 80 ms and a tap
	 * the same.
	 */
	private static final int KEY_GAP_MS = 40;

	protected View view;
	protected ActivityController<AppActivity> activity;

	protected void start()
	{
		// the music ten minutes: a looping sound whose end comes round doubles its player's pending
		// messages; an effect lasts a tenth of a second, as its file does
		Set<DataSource> music = Set.of(raw(R.raw.mainmenu), raw(R.raw.antigravity));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(music.contains(source) ? 600000 : 100, 0));
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// The accelerometer is registered before the activity is built, so the game finds one when
		// it starts listening.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
		// setup runs the activity through create, start and resume and makes it visible, so the
		// game is on screen when start returns.
		activity = Robolectric.buildActivity(AppActivity.class).setup();
		view = Application.getApplication();
		idle(100);
	}

	/** The view drawn as the screen shows it now. */
	protected Bitmap drawn()
	{
		// ARGB_8888 at the view's current size. Under native graphics mode the pixels are really
		// drawn, which the tests sample.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static DataSource raw(int id)
	{
		// A resource URI built from the package name and the raw id, so the music set in start can
		// be matched against the sources MediaPlayer receives.
		return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
	}

	protected static UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	protected static void idle(long ms)
	{
		// Runs every message and frame due on the main looper within the span, advancing the
		// simulated clock by ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected static void report(String step)
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		System.out.println(step + " -> " + (screen == null ? "none" : screen.getClass().getSimpleName())
				+ ", game mode " + ApplicationData.getGame().generalGameMode);
	}

	protected void key(int action, String name)
	{
		int code;
		switch (name)
		{
			case "UP": code = KeyEvent.KEYCODE_DPAD_UP; break;
			case "DOWN": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
			case "LEFT": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
			case "RIGHT": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
			case "FIRE": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
			// OK is the menu key and FIRE the D-pad centre. Any other name throws, failing the
			// test or the Play run.
			case "OK": code = KeyEvent.KEYCODE_MENU; break;
			case "BACK": code = KeyEvent.KEYCODE_BACK; break;
			default: throw new IllegalArgumentException("Unknown step: " + name);
		}
		view.dispatchKeyEvent(new KeyEvent(action, code));
		idle(KEY_GAP_MS);
	}

	protected void touch(int action, String[] parts)
	{
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and parts[1] and parts[2] are x and y, as in
		// Play's touch:x:y step.
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(KEY_GAP_MS);
	}

	protected void press(String name)
	{
		key(KeyEvent.ACTION_DOWN, name);
		key(KeyEvent.ACTION_UP, name);
	}

	protected void hold(String name, long ms)
	{
		key(KeyEvent.ACTION_DOWN, name);
		idle(ms);
		key(KeyEvent.ACTION_UP, name);
	}

	protected void tap(int x, int y)
	{
		// Builds the same parts array as Play's touch step, so both paths go through touch.
		String[] parts = { "touch", "" + x, "" + y };
		touch(MotionEvent.ACTION_DOWN, parts);
		touch(MotionEvent.ACTION_UP, parts);
	}
}
