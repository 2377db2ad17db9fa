/*
 * Race-again box drawn over a full-screen colour fill; both answers are ignored until answerDelay
 * ms have passed since it opened. OK reloads through LoadingLevelScreen, which reuses the track
 * choice still stored in SelectTrack. BACK goes to the main menu and sends the menu-music event.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;
import com.mitevik.championshipkarting2012.SoundEngine;

/**
 * Asks after a quick race whether to race again: OK loads the same track again, BACK returns to
 * the main menu with its music.
 */
public class RepeatRaceScreen extends MainTextBox
{
	/**
	 * The colour drawWindowBackground fills the whole screen with, behind the box.
	 */
	private final int backgroundColour;
	/**
	 * In milliseconds, while lifeTime is in seconds, hence the * 1000 in the checks.
	 */
	private final long answerDelay;

	/**
	 * @param caption the caption, or null for none
	 * @param text the question
	 * @param backgroundColour ARGB fill behind the box
	 * @param parent the screen to return to, or null
	 * @param fontID font of the text
	 * @param answerDelay ms before an answer is taken
	 */
	public RepeatRaceScreen(String caption, String text, int backgroundColour, UIScreen parent, int fontID, long answerDelay)
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
				Platform.DEFAULT_TEXTBOX_H, false, fontID, true, parent);
		this.backgroundColour = backgroundColour;
		this.answerDelay = answerDelay;
		setCaption(caption);
		setText(text);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	public void drawWindowBackground()
	{
		Graphic2D.SetColor(backgroundColour);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	public boolean leftSoftButton()
	{
		// Example: with answerDelay 1500 and lifeTime 1.2 s, 1200 < 1500, so the press is ignored;
		// true is returned either way.
		if (lifeTime * 1000 >= answerDelay)
			UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		return true;
	}

	public boolean rightSoftButton()
	{
		// BACK is held back by the same delay as OK.
		if (lifeTime * 1000 >= answerDelay)
		{
			ApplicationData.goToMainMenu();
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);
		}
		return true;
	}
}
