/*
 * Text box telling the player the trial has ended, with a translated header and body and only an
 * OK soft key; OK opens NewYesNoDialogScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

public class ShowTrialExpired extends MainTextBox
{

	public ShowTrialExpired()
        {
            // The box width leaves the default left margin on both sides of the screen.
            super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                    ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H, false);
            autoSize();

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_HEADER"));
            setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_EXPIRED_TEXT"));

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	public boolean leftSoftButton()
        {
        UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
        return true;
	}
}
