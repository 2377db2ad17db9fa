/*
 * Keeps 60 raindrops as fractions of the screen. Step moves them down and wraps them to the top in
 * a new column. Render draws each one as a short vertical streak.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.Graphic2D;

import java.util.Random;

/**
 * Rain drawn over the race: thin 2D streaks falling down the screen, kept as fractions of its size.
 */
public class RainSystem
{
	private static final int NUM_DROPS = 60;
	private final Random random = new Random();
	private final float[] dropX = new float[NUM_DROPS];
	private final float[] dropY = new float[NUM_DROPS];
	private final float[] dropSpeed = new float[NUM_DROPS];

	public RainSystem()
	{
		for (int i = 0; i < NUM_DROPS; i++)
		{
			dropX[i] = random.nextFloat();
			dropY[i] = random.nextFloat();
			// Speed is in screen heights per second, 1 to 2, so a drop crosses the screen in 0.5
			// to 1 s.
			dropSpeed[i] = 1.0f + random.nextFloat();
		}
	}

	public void Step(float dt)
	{
		for (int i = 0; i < NUM_DROPS; i++)
		{
			dropY[i] += dropSpeed[i] * dt;
			if (dropY[i] > 1)
			{
				// Subtracting keeps the overshoot, so a wrapped drop continues smoothly from the
				// top.
				dropY[i] -= 1;
				dropX[i] = random.nextFloat();
			}
		}
	}

	public void Render()
	{
		Graphic2D.SetColor(0xa0c8d8ff);
		for (int i = 0; i < NUM_DROPS; i++)
		{
			Graphic2D.FillRect((int) (dropX[i] * ApplicationData.screenWidth), (int) (dropY[i] * ApplicationData.screenHeight), 1, 8);
		}
	}
}
