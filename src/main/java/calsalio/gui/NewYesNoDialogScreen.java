/*
 * Upsell dialog with OK and BACK. Its caption and text keys default to the full-game ones, and
 * subclasses replace them through the package constructor. Both answers end on the main menu; OK
 * first starts a view intent for the page.
 */
package calsalio.gui;

import android.content.Intent;
import android.net.Uri;

import calsalio.core.ApplicationData;

import com.mitevik.championshipkarting2012.AppActivity;
import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

/**
 * Offers the full game: yes (OK) opens its web page in a browser, no (BACK) goes to the main menu.
 */
public class NewYesNoDialogScreen extends MainTextBox
{
	private static final String URL = "http://trial.example/acc/?id=14449-22";

	public NewYesNoDialogScreen()
	{
		this("ID_UPSELL_GAME", "ID_GET_FULL_GAME_TEXT");
	}

	NewYesNoDialogScreen(String captionKey, String textKey)
	{
		// Built without a parent, since both answers go to the main menu.
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, captionKey));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, textKey));
	}

	public boolean leftSoftButton()
	{
		// Starts the view intent from AppActivity.instance, then sets the main menu as BACK does.
		AppActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
		ApplicationData.goToMainMenu();
		return true;
	}

	public boolean rightSoftButton()
	{
		ApplicationData.goToMainMenu();
		return true;
	}
}
