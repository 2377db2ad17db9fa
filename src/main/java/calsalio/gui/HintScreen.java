/*
 * Builds and shows the hint box for one of the three hint ids. The id picks the translated text
 * from HINT_TEXTS by index and is handed to the box through SetHintID. The screen to open after
 * the hint becomes the box's parent.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * Hint ids and the hint box shown for them: OK goes on to the next screen, Cancel goes where
 * MainHintTextBox sends that hint id.
 */
public class HintScreen
{
	public static final int ID_HINT_ENTER_CHAMPIONSHIPS = 0;
	public static final int ID_HINT_ENTER_QUICK_RACE = 1;
	public static final int ID_HINT_HOTSEAT = 2;

	/**
	 * Indexed by hint id, so its order must follow the ID_HINT_* constants; any id outside 0..2
	 * fails here.
	 */
	private static final String[] HINT_TEXTS = {"ID_HINT_CHAMPIONSHIPS", "ID_HINT_QUICK_RACE", "ID_HINT_HOTSEAT"};

	public static void showHint(int hintID, UIScreen nextScreen)
	{
		// Scrollable, font 0 and no background, in MainHintTextBox's parameter order, with
		// nextScreen as parent.
		MainHintTextBox box = new MainHintTextBox(true, 0, false, nextScreen);
		box.SetHintID(hintID);
		box.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HINT"));
		box.setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		box.setText(ApplicationData.lp.getTranslatedString(Options.languageID, HINT_TEXTS[hintID]));
		UIScreen.SetCurrentScreen(box);
	}
}
