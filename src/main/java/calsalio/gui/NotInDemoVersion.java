/*
 * Demo notice box with a translated caption and text. Only OK is offered, and the caller supplies
 * the parent.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * Tells that an entry is not in the demo; OK returns to the parent.
 */
public class NotInDemoVersion extends MainHintTextBox
{
	public NotInDemoVersion(boolean scrollable, int fontID, boolean hasBackground, UIScreen parent)
	{
		super(scrollable, fontID, hasBackground, parent);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_VERSION"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NOT_IN_DEMO"));
	}
}
