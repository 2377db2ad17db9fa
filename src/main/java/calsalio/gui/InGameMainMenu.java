/*
 * Pause menu shown over a running race. Resume and BACK share one path that resumes the game and
 * clears the current screen, so the race takes input again. Quit race clears the engine's track
 * before going to the main menu and sending the menu-music event.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.SoundEngine;

/**
 * The pause menu over the race: Resume (also BACK) goes on racing, Quit race returns to the main
 * menu.
 */
public class InGameMainMenu extends MainListAnimatedEx
{
	/**
	 * Item ids follow the order in which the constructor appends the items.
	 */
	private static final int RESUME_ID = 0;
	private static final int QUIT_RACE_ID = 1;

	public InGameMainMenu()
	{
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PAUSE"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESUME"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT_RACE"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	public void currentItemSelected(int currentItemId)
	{
		if (currentItemId == RESUME_ID)
		{
			rightSoftButton();
		}
		else if (currentItemId == QUIT_RACE_ID)
		{
			// The race's track is cleared before the menu is shown.
			Engine.m_Engine.CleanTrack();
			ApplicationData.goToMainMenu();
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);
		}
	}

	public boolean leftSoftButton()
	{
		currentItemSelected(currentItem);
		return true;
	}

	public boolean rightSoftButton()
	{
		ApplicationData.getGame().resumeGame();
		UIScreen.SetCurrentScreen(null);
		return true;
	}
}
