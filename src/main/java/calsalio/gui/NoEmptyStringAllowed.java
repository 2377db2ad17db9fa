/*
 * Info box shown when a typed name is empty. Only OK is offered, and closing the box returns to
 * the parent passed in.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * Refuses an empty name; OK returns to the parent to type one.
 */
public class NoEmptyStringAllowed extends MainHintTextBox
{
	public NoEmptyStringAllowed(boolean scrollable, int fontID, boolean hasBackground, UIScreen parent)
	{
		super(scrollable, fontID, hasBackground, parent);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_INFO"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NO_EMPTY_STRING"));
	}
}
