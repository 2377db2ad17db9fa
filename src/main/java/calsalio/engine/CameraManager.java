/*
 * Positions the chase camera: getCameraPosition fills pos with a point DISTANCE behind the local
 * kart along its heading and HEIGHT above it.
 */
package calsalio.engine;

/**
 * The race cameras. Only camera 1 exists: the chase camera behind and above the local kart.
 */
public class CameraManager
{
	private static final float DISTANCE = 8.0f;
	private static final float HEIGHT = 3.0f;

	public static int getActiveCamera()
	{
		return 1;
	}

	/**
	 * pos needs at least three elements, and a track must be loaded so that the local kart is set.
	 * Example: a kart at the origin with rotation 0 puts the camera at (8, 3, 0).
	 */
	public static void getCameraPosition(float[] pos)
	{
		Kart kart = Engine.getLocalPlayer();
		float[] p = kart.getPos();
		double r = Math.toRadians(kart.getRotation());
		// a kart moves along -(cos, sin) of its rotation, so behind it is +(cos, sin)
		pos[0] = p[0] + DISTANCE * (float) Math.cos(r);
		pos[1] = p[1] + HEIGHT;
		pos[2] = p[2] + DISTANCE * (float) Math.sin(r);
	}
}
