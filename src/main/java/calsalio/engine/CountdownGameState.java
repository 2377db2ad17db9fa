/*
 * Runs the countdown before the start. OnEnter zeroes the clock and plays the countdown sound.
 * OnUpdate adds up frame time, and after COUNTDOWN_TIME it sets Engine.stopAndGo, which lets
 * Engine.Step count lap time and laps. It then plays the start sound and hands over to
 * RaceGameState.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;

import com.mitevik.championshipkarting2012.SoundEngine;

/**
 * The three seconds before the start: the karts wait on the grid while the count is shown, then
 * the race starts.
 */
public class CountdownGameState implements IGameState
{
	private static final float COUNTDOWN_TIME = 3.0f;
	private float time;

	public void OnEnter()
	{
		time = 0;
		ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_COUNT_DOWN_STARTED, null);
	}

	public void OnLeave()
	{
	}

	public void OnUpdate(float mTime)
	{
		time += mTime;
		if (time >= COUNTDOWN_TIME)
		{
			Engine.stopAndGo = true;
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_RACE_STARTED, null);
			Engine.m_Engine.setGameState(new RaceGameState());
		}
	}

	public void OnDraw()
	{
		// The shown number is the remaining time rounded up: time 0.2 shows 3, and time 2.5 shows
		// 1.
		Utils.drawString("" + (int) Math.ceil(COUNTDOWN_TIME - time), ApplicationData.screenWidth / 2,
				ApplicationData.screenHeight / 2, 3, 0);
	}

	public void OnKeyPressed(int key_code)
	{
	}

	public void OnKeyReleased(int key_code)
	{
	}

	public boolean processTouchCommand(int x, int y)
	{
		return false;
	}
}
