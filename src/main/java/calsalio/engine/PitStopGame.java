/*
 * Runs the pit-stop mini game. Engine.Step calls start once and then update every frame, and each
 * tap calls Event. The bar's progress is read by Engine.drawPitStop.
 */
package calsalio.engine;

/**
 * The pit-stop mini game. State 1: each Event() (a tap, FIRE or OK) fills the bar a step; when it
 * is full, state 2: the kart leaves the box, and a second later (state 0) it is repaired.
 */
public class PitStopGame
{
	private static final int TAPS_TO_FILL = 10;
	private static final float LEAVING_TIME = 1.0f;

	public int pitStopState = 0;
	/** How full the bar is, 0..1. */
	public float progress = 0;
	private int taps;
	private float leavingTime;

	public void start()
	{
		pitStopState = 1;
	}

	public void Event()
	{
		taps++;
		// Example: the 5th tap gives a progress of 0.5, and the 10th tap gives 1.
		progress = (float) taps / TAPS_TO_FILL;
		if (taps >= TAPS_TO_FILL)
		{
			pitStopState = 2;
			leavingTime = 0;
		}
	}

	public void update(float dt)
	{
		// States 0 and 1 wait here; only the leaving phase counts time.
		if (pitStopState == 2)
		{
			leavingTime += dt;
			if (leavingTime >= LEAVING_TIME)
			{
				pitStopState = 0;
				// Only the local player's kart is repaired.
				Engine.getLocalPlayer().resetDamages();
			}
		}
	}
}
