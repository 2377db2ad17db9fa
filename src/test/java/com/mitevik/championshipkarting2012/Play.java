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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the game under Robolectric, as a 480x320 landscape device, and plays the steps of the
 * system property "play" (comma-separated): UP DOWN LEFT RIGHT FIRE OK BACK (press and release),
 * hold:KEY:ms, touch:x:y, wait:ms, shot:name (a PNG in shots/). After each step it prints the
 * current screen and the game mode. Run it with: mvn -q test -Dtest=Play -Dplay="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land")
public class Play
{
	private static final int KEY_GAP_MS = 40;

	private View view;

	@Test
	public void play() throws IOException
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
		Robolectric.buildActivity(AppActivity.class).setup();
		view = Application.getApplication();
		idle(100);
		report("start");
		for (String step : System.getProperty("play", "").split(","))
		{
			step = step.trim();
			if (step.isEmpty())
				continue;
			String[] parts = step.split(":");
			switch (parts[0])
			{
				case "wait":
					idle(Long.parseLong(parts[1]));
					break;
				case "shot":
					shot(parts[1]);
					break;
				case "touch":
					touch(MotionEvent.ACTION_DOWN, parts);
					touch(MotionEvent.ACTION_UP, parts);
					break;
				case "hold":
					key(KeyEvent.ACTION_DOWN, parts[1]);
					idle(Long.parseLong(parts[2]));
					key(KeyEvent.ACTION_UP, parts[1]);
					break;
				default:
					key(KeyEvent.ACTION_DOWN, parts[0]);
					key(KeyEvent.ACTION_UP, parts[0]);
			}
			report(step);
		}
	}

	private static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void report(String step)
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		System.out.println(step + " -> " + (screen == null ? "none" : screen.getClass().getSimpleName())
				+ ", game mode " + ApplicationData.getGame().generalGameMode);
	}

	private void key(int action, String name)
	{
		int code;
		switch (name)
		{
			case "UP": code = KeyEvent.KEYCODE_DPAD_UP; break;
			case "DOWN": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
			case "LEFT": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
			case "RIGHT": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
			case "FIRE": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
			case "OK": code = KeyEvent.KEYCODE_MENU; break;
			case "BACK": code = KeyEvent.KEYCODE_BACK; break;
			default: throw new IllegalArgumentException("Unknown step: " + name);
		}
		view.dispatchKeyEvent(new KeyEvent(action, code));
		idle(KEY_GAP_MS);
	}

	private void touch(int action, String[] parts)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(KEY_GAP_MS);
	}

	private void shot(String name) throws IOException
	{
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("shots");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (OutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot " + file.getPath());
	}
}
