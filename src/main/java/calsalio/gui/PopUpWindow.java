/*
 * Single-button info box showing the text exactly as given, while its caption is the translated
 * ID_INFO. It is built without a parent, and OK always goes to the main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

/**
 * Shows a ready-made text; OK goes to the main menu.
 */
public class PopUpWindow extends MainTextBox
{
	public PopUpWindow(String text)
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_INFO"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		// Shown untranslated, unlike the caption.
		setText(text);
	}

	public boolean leftSoftButton()
	{
		ApplicationData.goToMainMenu();
		return true;
	}
}
