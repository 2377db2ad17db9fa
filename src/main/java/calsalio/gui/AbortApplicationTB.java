/*
 * Quit confirmation box whose parent is whatever screen is current when it is built, so it must be
 * constructed while the asking menu is shown. OK ends the app through ApplicationData.quitApp.
 * BACK sets readyForClose, which hands control back to that parent.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

/**
 * Asks whether to quit: OK finishes the app, BACK returns to the menu that asked.
 */
public class AbortApplicationTB extends MainTextBox
{
	public AbortApplicationTB()
	{
		// Width is the screen width minus twice DEFAULT_TEXTBOX_X, which leaves the same margin on
		// both sides.
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false,
				UIScreen.GetCurrentScreen());
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT_QUESTION"));
	}

	public boolean leftSoftButton()
	{
		ApplicationData.quitApp();
		return true;
	}

	public boolean rightSoftButton()
	{
		readyForClose = true;
		return true;
	}
}
