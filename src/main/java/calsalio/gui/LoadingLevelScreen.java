/*
 * Does the level load on its second update, after the loading text has been drawn once. It refuses
 * the race when the demo level or time budget is spent. Otherwise it spends one demo level and
 * picks the track: tutorial first, then the career race, then the quick-race choice. It sets the
 * game modes before clearing the screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.UserData;

import com.mitevik.championshipkarting2012.Options;

/**
 * Shown while a race loads. After one frame it checks the trial limits (an exhausted trial shows
 * ShowTrialExpired instead of the race), loads the chosen track and hands over to the race.
 */
public class LoadingLevelScreen extends MainScreen
{
	private int frames = 0;

	public void onUpdate(float deltaTime)
	{
		super.onUpdate(deltaTime);
		// the first frame only lets the loading text be drawn
		if (++frames < 2)
			return;
		// Checked before the decrement: with one demo level left this load runs and leaves 0, so
		// the next load shows ShowTrialExpired.
		if ((ApplicationData.demoLevelLimited && ApplicationData.demoLevelsLeft <= 0)
				|| (ApplicationData.demoTimeLimited && ApplicationData.demoTimeLeft <= 0))
		{
			UIScreen.SetCurrentScreen(new ShowTrialExpired());
			return;
		}
		if (ApplicationData.demoLevelLimited)
			ApplicationData.demoLevelsLeft--;

		boolean career = SelectGameMode.selectedGameMode == 1;
		// UserData gets 3 for a career race and 2 for anything else.
		UserData.currentGameMode = career ? 3 : 2;
		int track = SelectTrack.selectedTrack;
		if (TutorialScreen.tutorialStatus > 0)
			track = MainMenuJ2ME.TUTORIAL_TRACK_INDEX;
		else if (career)
			track = Career.raceID;
		Engine.loadLevel(track);
		ApplicationData.getGame().generalGameMode = Game.GAME_MODE_IN_GAME;
		// Clearing the current screen leaves the race itself on display.
		UIScreen.SetCurrentScreen(null);
	}

	public void draw()
	{
		// Anchor 3 centres the text on the middle of the screen.
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LOADING"),
				ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3, 0);
	}
}
