/*
 * Help topic list whose entries and text keys both come from TOPICS, so adding a topic takes one
 * array entry plus its "_TEXT" translation. Choosing an entry builds a text box with this menu as
 * parent. The menu's own parent is the screen current at construction, which BACK returns to.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

/**
 * List of help topics; each opens a text box that returns here. BACK returns to the menu that
 * opened it.
 */
public class HelpMenu extends MainListAnimatedEx
{
	private static final String[] TOPICS = {"ID_HELP_CONTROLS", "ID_HELP_QUICK_RACE", "ID_HELP_CHAMPIONSHIPS"};

	public HelpMenu()
	{
		for (int i = 0; i < TOPICS.length; i++)
			append(ApplicationData.lp.getTranslatedString(Options.languageID, TOPICS[i]));
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setParent(UIScreen.GetCurrentScreen());
	}

	public void currentItemSelected(int currentItemId)
	{
		// The width leaves the default margin on both sides, and this menu becomes the box's
		// parent.
		MainTextBox topic = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, true, this);
		topic.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, TOPICS[currentItemId]));
		// OK is the only soft button of a topic box.
		topic.setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		// Example: the ID_HELP_CONTROLS topic reads its text from ID_HELP_CONTROLS_TEXT.
		topic.setText(ApplicationData.lp.getTranslatedString(Options.languageID, TOPICS[currentItemId] + "_TEXT"));
		UIScreen.SetCurrentScreen(topic);
	}

	public boolean leftSoftButton()
	{
		// OK acts on the highlighted entry, the same as selecting it.
		currentItemSelected(currentItem);
		return true;
	}

	public boolean rightSoftButton()
	{
		readyForClose = true;
		return true;
	}
}
