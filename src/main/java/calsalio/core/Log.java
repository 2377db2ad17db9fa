/*
 * Writes a message under tag Karting when its level shares a bit with the mask 4|16. For example,
 * level 2 is dropped, while 6 and 16 are written.
 */
package calsalio.core;

/**
 * Debug log. The level is a bit flag: 1 drawing, 2 game logic, 4 errors, 16 information; only
 * errors and information are written, so that nothing is logged every frame.
 */
public class Log
{
	private static final int SHOWN_LEVELS = 4 | 16;

	public static void DEBUG_LOG(int level, String text)
	{
		if ((level & SHOWN_LEVELS) != 0)
			android.util.Log.d("Karting", text);
	}
}
