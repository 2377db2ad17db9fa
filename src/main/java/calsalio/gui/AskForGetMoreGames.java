/*
 * The upsell yes/no dialog reused with the more-games caption and text keys; its buttons behave as
 * in NewYesNoDialogScreen.
 */
package calsalio.gui;

/**
 * The upsell yes/no box: yes opens the web page in a browser, no goes to the main menu.
 */
public class AskForGetMoreGames extends NewYesNoDialogScreen
{
	public AskForGetMoreGames()
	{
		super("ID_MORE_GAMES", "ID_MORE_GAMES_TEXT");
	}
}
