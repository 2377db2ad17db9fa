/*
 * Returns a newly built MainMenuJ2ME on every call.
 */
package calsalio.gui;

import calsalio.core_gui.UIScreen;

/**
 * Picks the menu that the main menu's championships entry opens.
 */
public class MenuType
{
	public static UIScreen getMainMenu()
	{
		return new MainMenuJ2ME();
	}
}
