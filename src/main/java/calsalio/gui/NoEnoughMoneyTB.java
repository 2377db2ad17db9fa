/*
 * Info box with caption and text keys chosen by the caller and a single OK button. OK sets
 * readyForClose, which closes the box toward the parent passed in. GarageScreen uses it with
 * itself as parent when points fall short of an upgrade's cost.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

/**
 * Says the points are too few; OK returns to the parent or, with none, to the race.
 */
public class NoEnoughMoneyTB extends MainTextBox
{
	public NoEnoughMoneyTB(String captionKey, String textKey, UIScreen parent)
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false, parent);
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, captionKey));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, textKey));
	}

	public boolean leftSoftButton()
	{
		readyForClose = true;
		return true;
	}
}
