/*
 * Records the local kart's run: each storeFrame call appends one six-value frame to a shared
 * static vector.
 */
package calsalio.engine;

import java.util.Vector;

/**
 * The replay recorder: keeps the frames of the local kart's run (x, y, z, rotation, time in ms,
 * speed).
 */
public class ReplayKart
{
	static final Vector<float[]> frames = new Vector<float[]>();

	public static void storeFrame(float x, float y, float z, float rotation, long time, float speed)
	{
		frames.addElement(new float[] { x, y, z, rotation, time, speed });
	}
}
