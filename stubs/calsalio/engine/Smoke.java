// Plain stand-in for the 3D renderer, which is not rebuilt: the smoke behind a kart shows nothing.
package calsalio.engine;

import calsalio.graphic3d.MatrixF44;

/**
 * Stand-in for a kart's smoke particles.
 */
public class Smoke
{
	public Smoke(String texture, int count)
	{
	}

	public void update(float dt, MatrixF44 transform)
	{
	}

	/**
	 * update and draw ignore their arguments here, so the smoke never moves or appears, unlike the
	 * renderer's particles.
	 */
	public void draw()
	{
	}
}
