/*
 * Name-entry screen for championship mode that starts from the last accepted nick: OK moves on to
 * car selection only when the text is not empty, and Back returns to game-mode selection.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

public class EditChampionshipsUserName extends EditNickScreen {


	/**
	 * Kept across instances, so the next time this screen opens it starts with the last accepted
	 * name.
	 */
	public static String playerNick = "";


	public EditChampionshipsUserName() {
		super(playerNick);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENTER_PLAYER_NAME"));
	}

	@Override
	public boolean rightSoftButton() {

		UIScreen.SetCurrentScreen(new SelectGameMode());
		return true;
	}

	@Override
	public boolean leftSoftButton() {

		if (editableText.length() > 0) {
			playerNick = editableText;
			UIScreen.SetCurrentScreen(new CarSelectionScreen(this));
		} else {
			// Empty input opens NoEmptyStringAllowed instead, passing this screen along with it.
			UIScreen.SetCurrentScreen(new NoEmptyStringAllowed(false, 0, false,
					this));
		}
		return true;
	}

}
