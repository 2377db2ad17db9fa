/*
 * Watches the race. Each frame it spends trial time, if the trial is limited, and ends the race
 * when that time runs out. It hands over to EndCompetitionGameState once the local kart finishes.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.gui.Game;
import calsalio.gui.ShowTrialExpired;

/**
 * The race itself, until the local player passes the finish line. A trial with a time limit
 * spends its time here and ends the race when it runs out.
 */
public class RaceGameState implements IGameState
{
	public void OnEnter()
	{
	}

	public void OnLeave()
	{
	}

	public void OnUpdate(float mTime)
	{
		if (ApplicationData.demoTimeLimited)
		{
			// demoTimeLeft is counted in milliseconds: a 0.033 s frame takes 33.
			ApplicationData.demoTimeLeft -= Math.round(mTime * 1000);
			if (ApplicationData.demoTimeLeft <= 0)
			{
				Engine.m_Engine.CleanTrack();
				ApplicationData.getGame().generalGameMode = Game.GAME_MODE_MAIN_MENU;
				UIScreen.SetCurrentScreen(new ShowTrialExpired());
				// CleanTrack has just set Engine.kart to null and dropped this state, so the
				// finish check below must not run.
				return;
			}
		}
		// Only the local kart's finish matters; bots may still be racing.
		if (Engine.kart.passedFinishLine())
			Engine.m_Engine.setGameState(new EndCompetitionGameState());
	}

	public void OnDraw()
	{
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
