/*
 * Runs a script from the play property on a started game, one comma-separated step at a time. Each
 * step maps to a Device helper, and the screen and game mode are printed after it. Empty steps are
 * skipped, and shot saves the current drawing as a PNG.
 */
package com.mitevik.championshipkarting2012;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

/**
 * Starts the game and plays the steps of the system property "play" (comma-separated): UP DOWN
 * LEFT RIGHT FIRE OK BACK (press and release), hold:KEY:ms, touch:x:y, wait:ms, shot:name (a PNG
 * in shots/). After each step it prints the current screen and the game mode. Run it with:
 * mvn -q test -Dtest=Play -Dplay="..."
 */
public class Play extends Device
{
	@Test
	public void play() throws IOException
	{
		start();
		report("start");
		// Without the property the script is empty, and only the start is reported.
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
					hold(parts[1], Long.parseLong(parts[2]));
					break;
				default:
					// A bare name is a key. An unknown name throws from key and ends the run.
					press(parts[0]);
			}
			report(step);
		}
	}

	private void shot(String name) throws IOException
	{
		Bitmap bitmap = drawn();
		File dir = new File("shots");
		// shots is relative to the working directory and is created if missing. A shot of the same
		// name overwrites the older file.
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (OutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot " + file.getPath());
	}
}
