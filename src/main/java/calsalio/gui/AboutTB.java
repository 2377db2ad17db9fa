/*
 * Credits box built on MainHintTextBox with a translated caption and text. Passing null for the
 * right button images leaves OK as its only soft button, and the caller supplies the parent.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * The credits text box; OK returns to the screen that opened it.
 */
public class AboutTB extends MainHintTextBox
{
	public AboutTB(boolean scrollable, int fontID, boolean hasBackground, UIScreen parent)
	{
		super(scrollable, fontID, hasBackground, parent);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_AUTHORS"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ABOUT_TEXT"));
	}
}
