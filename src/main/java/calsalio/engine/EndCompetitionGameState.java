/*
 * Runs the phase after a race ends. OnEnter adds the results of achievement checks to
 * Engine.achievementsCounter, using the player's team and driver and the standings, and resets the
 * timer. OnUpdate adds up unpaused time. After more than four seconds, and once the achievement
 * popup is not enabled, it runs engine quick updates until they report done and then calls
 * progressCompetition. Releasing the OK soft key calls progressCompetition at once.
 * progressCompetition picks the next screen from the tutorial status, the career qualification
 * flag and UserData.currentGameMode, always returning the game to main menu mode.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.gui.Career;
import calsalio.gui.Game;
import calsalio.gui.QualificationRaceResultScreen;
import calsalio.gui.SelectDriver;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTeam;
import calsalio.gui.SummaryRaceTable;
import calsalio.gui.TutorialScreen;

public class EndCompetitionGameState implements IGameState
{
	/**
	 * Unpaused update time since entry, compared against 4.0f in OnUpdate.
	 */
	private float startTime = 0;

	public void OnEnter()
	{
		// OnLeave resets the multiplier for every mode; here it is reset on entry only for modes 2
		// and 3.
		if (UserData.currentGameMode == 3 || UserData.currentGameMode == 2)
			Engine.timeMultiplayer = 1.0f;

		if (SelectGameMode.selectedGameMode == 1)
		{
			if (!Career.isQualificationRound)
			{
				// Achievements are checked only outside the tutorial, and in mode 1 only for
				// non-qualification races.
				if (TutorialScreen.tutorialStatus == 0)
				{
					// check for achievements
					Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(2);

					if (Career.raceID == 8)
					{
						Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(7);
					}

					// The cast assumes the local player is a HumanKart.
					HumanKart hk = (HumanKart) Engine.getLocalPlayer();

					if (hk.getBodyDamageInPercent() < 75)
					{
						Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(16);
					}

					Kart player = (Kart) Engine.players.elementAt(0);

					// The player's driver ID is derived as team * 2 + driver, so teamID 3 and
					// driverID 1 give 7. Only a match at index 0 counts a level win.
					if (player.getDriverID() == (Career.teamID * 2 + Career.driverID))
					{
						Career.levelWins[Career.raceID] += 1;

						Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(10);

						if (Career.raceID == 17)
							Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(17);
						else
						{
							if (Engine.isItRaining(Career.raceID))
								Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(15);

							if (Career.checkSummerAchievement())
								Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(19);

						}

						if (Engine.noCollisions)
							Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(3);
					}
					else
					{
						// A match at index 1 or 2 gives the same achievement 9.
						Kart player1 = (Kart) Engine.players.elementAt(1);

						if (player1.getDriverID() == (Career.teamID * 2 + Career.driverID))
							Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(9);
						else
						{
							Kart player2 = (Kart) Engine.players.elementAt(2);

							if (player2.getDriverID() == (Career.teamID * 2 + Career.driverID))
								Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(9);
						}
					}
				}// end tutorial check
			}
		}
		else if (SelectGameMode.selectedGameMode == 2)
		{
			// Quick race
			if (TutorialScreen.tutorialStatus == 0)
			{
				Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(20);

				Kart player = (Kart) Engine.players.elementAt(0);

				if (player.getDriverID() == (SelectTeam.selectedTeam * 2 + SelectDriver.driverID))
					Engine.achievementsCounter += ApplicationData.achievements.completeAchievment(6);
			}
		}
		startTime = 0;
	}

	public void OnLeave()
	{
		Engine.timeMultiplayer = 1.0f;
	}

	public void OnUpdate(float mTime)
	{
		if (!ApplicationData.getGame().isGamePaused())
		{
			startTime += mTime;

			if (startTime > 4.0f)
			{
				if (!ApplicationData.newAchievementPopup.isEnabled())
				{
					// Blocks this call until quickUpdate returns true.
					while (!Engine.m_Engine.quickUpdate(mTime))
					{
					}

					progressCompetition();
				}
			}
		}
	}

	public void OnDraw()
	{
		if (!ApplicationData.getGame().isGamePaused())
		{
		}
	}

	public void OnKeyPressed(int key_code)
	{

	}

	public void OnKeyReleased(int key_code)
	{
		final int OK_BUTTON = ApplicationData.SoftButton1_Code;

		if (!ApplicationData.getGame().isGamePaused())
		{
			if (key_code == OK_BUTTON)
			{
				// Skips the four-second wait and the popup check.
				progressCompetition();
			}
		}
	}

	public boolean processTouchCommand(int x, int y)
	{
		return false;
	}

	private void progressCompetition()
	{
		// Tutorial exit takes priority and clears the status, so the next race is not treated as a
		// tutorial.
		if (TutorialScreen.tutorialStatus > 0)
		{
			// turn off tutorial
			// show game mode menu
			TutorialScreen.tutorialStatus = 0;
			ApplicationData.getGame().generalGameMode = Game.GAME_MODE_MAIN_MENU;

			if (SelectGameMode.selectedGameMode == 2)
				UIScreen.SetCurrentScreen(new SelectTeam(0)); // Quick Race
			else
				UIScreen.SetCurrentScreen(new SelectGameMode());
		}
		else if (UserData.currentGameMode == 3)
		{

			if (Career.isQualificationRound)
			{
				long playerTime = Career.getPolepositionTime(Career.raceID);
				// Qualification times are drawn from the pole time up to 15000 more, e.g. pole
				// 60000 gives a range of 60000 to 75000.
				Engine.randomQualificationTimes(playerTime, playerTime + 15000L);
				ApplicationData.getGame().generalGameMode = Game.GAME_MODE_MAIN_MENU;
				UIScreen.SetCurrentScreen(new QualificationRaceResultScreen());
			}
			else
			{
				ApplicationData.getGame().generalGameMode = Game.GAME_MODE_MAIN_MENU;

				UIScreen.SetCurrentScreen(new SummaryRaceTable());
			}
		}
		else
		{
			ApplicationData.getGame().generalGameMode = Game.GAME_MODE_MAIN_MENU;

			UIScreen.SetCurrentScreen(new SummaryRaceTable());
		}
	}
}
