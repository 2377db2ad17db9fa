/*
 * Each event handler names the step it completes, and advance moves tutorialStatus on only when
 * that step is current and has been on screen longer than MIN_STEP_TIME. sync, called from both
 * advance and draw, notices a step change, restarts the clock and re-splits the translated
 * "ID_TUTORIAL_<step>" text. All state is static and shared by the race's callers.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.Options;

import java.util.Vector;

/**
 * The tutorial race's steps: steer left, steer right, brake, overtake, avoid collisions, then done.
 * tutorialStatus is the step (0 when no tutorial runs); the kart's events move it on once the step
 * has been shown for a moment, and the race draws the step's text.
 */
public class TutorialScreen
{
	public static int tutorialStatus = 0;

	/**
	 * Compared against ApplicationData.getAppTime differences; a step ends only after more than
	 * this has passed since sync first saw it.
	 */
	private static final long MIN_STEP_TIME = 1500;
	private static int shownStep = 0;
	private static long stepStart;
	private static Vector lines;

	public static void guardControlsLeftEvent()
	{
		advance(1);
	}

	public static void guardControlsRightEvent()
	{
		advance(2);
	}

	public static void guardControlsBreakEvent()
	{
		advance(3);
	}

	/**
	 * Event 2 (the opponent overtaken) ends step 4, event 3 (a collision) step 5.
	 */
	public static void TutorialSuccessEvent(int eventID)
	{
		advance(eventID + 2);
	}

	private static void advance(int step)
	{
		sync();
		// An event for another step, or one arriving too soon, is dropped rather than queued, so
		// the player has to repeat the action. If step 1 appeared at time 1000, a left event at
		// 2000 is ignored and one at 2600 moves to step 2.
		if (tutorialStatus == step && ApplicationData.getAppTime() - stepStart > MIN_STEP_TIME)
			tutorialStatus++;
	}

	/**
	 * Starts the clock and prepares the text when the step has changed.
	 */
	private static void sync()
	{
		// The text is split only on a change, so draw, called every frame, reuses the same lines.
		if (shownStep != tutorialStatus)
		{
			shownStep = tutorialStatus;
			stepStart = ApplicationData.getAppTime();
			// The "+" in the translated text forces line breaks; the width leaves 10 px on each
			// side.
			lines = Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,
					"ID_TUTORIAL_" + tutorialStatus), "+", ApplicationData.screenWidth - 20, 0);
		}
	}

	/**
	 * Draws the current step's text on a dark band in the upper part of the screen.
	 */
	public static void draw()
	{
		sync();
		// The band starts 4 px above the text, at a quarter of the screen height, and is 8 px
		// taller than the lines; three lines in a 20 px font give a 68 px band.
		int y = ApplicationData.screenHeight / 4;
		// The 0xa0 alpha makes the band translucent black.
		Graphic2D.SetColor(0xa0000000);
		Graphic2D.FillRect(0, y - 4, ApplicationData.screenWidth,
				lines.size() * ApplicationData.getFontByID(0).getFontHeight() + 8);
		Utils.drawString(lines, ApplicationData.screenWidth / 2, y, 17, 0);
	}
}
