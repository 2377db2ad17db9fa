/*
 * Holds a debug switch and draws Game's frame rate as a translated label plus number, 2 px in from
 * the bottom-left corner, in font 2.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;

import com.mitevik.championshipkarting2012.Options;

/**
 * Debug switches of the race loop and the frame-rate readout drawn over the race.
 */
public class DebugConsole
{
	public static boolean debug_switch_logic = true;

	/**
	 * Writes the last frame rate in the bottom-left corner (36 = bottom | left anchor).
	 */
	public static void draw()
	{
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_FPS") + Game.currFrameRate,
				2, ApplicationData.screenHeight - 2, 36, 2);
	}
}
