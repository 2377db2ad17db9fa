/*
 * Championships mode menu with two entries. Career sets selectedGameMode to 1 and shows the
 * championships hint, with the name-entry screen as the one to follow it. The tutorial entry sets
 * tutorialStatus, clears the qualification flag and loads at once. BACK goes to the main menu with
 * its music.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.SoundEngine;

/**
 * The championships' game-mode menu: Career (the hint, then the name entry) or the tutorial race;
 * BACK returns to the main menu. selectedGameMode is 1 in the career, 2 in a quick race.
 */
public class SelectGameMode extends MainListAnimatedEx
{
	/**
	 * 0 until a mode is chosen; SelectTeam sets 2 for a quick race.
	 */
	public static int selectedGameMode = 0;

	public SelectGameMode()
	{
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CAREER"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_TUTORIAL"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a);
	}

	public void currentItemSelected(int currentItemId)
	{
		if (currentItemId == 0)
		{
			selectedGameMode = 1;
			HintScreen.showHint(HintScreen.ID_HINT_ENTER_CHAMPIONSHIPS, new EditChampionshipsUserName());
		}
		else
		{
			// Any value above 0 makes LoadingLevelScreen load the tutorial track whatever the game
			// mode is.
			TutorialScreen.tutorialStatus = 1;
			Career.isQualificationRound = false;
			UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		}
	}

	@Override
	public boolean leftSoftButton()
	{
		currentItemSelected(currentItem);
		return true;
	}

	@Override
	public boolean rightSoftButton()
	{
		ApplicationData.goToMainMenu();
		ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);
		return true;
	}
}
