/*
 * Text box listing the trial's limits: the translated base text, plus the remaining time and the
 * remaining levels when each of those limits is switched on. OK continues to SelectTeam(0), and
 * Back returns to MainMenu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

public class ShowTrialLimitationsInfo extends MainTextBox
{	

	public ShowTrialLimitationsInfo()
	{
            super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
                    ApplicationData.screenWidth-Platform.DEFAULT_TEXTBOX_X*2, Platform.DEFAULT_TEXTBOX_H, false);
            autoSize();

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_HEADER"));
            // Each appended block starts and ends with '+', the same character that
            // Utils.splitText is given as its line separator on the other screens here.
            String textToShow = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRIAL_INFO_TEXT");
            // dodajemy dodatkowe informacje o limitacji Deema
            if (ApplicationData.demoTimeLimited)
                {
                    // demoTimeLeft is divided by 1000 with integer division, so a value of 90500
                    // shows as 90.
                    textToShow += ApplicationData.defaultFont.encodeDynamicString("+"+ApplicationData.demoTimeLeft/1000 + " ");
                    textToShow += ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_TIME_LIMIT");
                    textToShow += ApplicationData.defaultFont.encodeDynamicString("+");
                }
            if (ApplicationData.demoLevelLimited)
                {
                    textToShow += ApplicationData.defaultFont.encodeDynamicString("+"+ApplicationData.demoLevelsLeft + " ");
                    textToShow += ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_LEVEL_LIMIT");
                    textToShow += ApplicationData.defaultFont.encodeDynamicString("+");
                }
         setText(textToShow);

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	public boolean leftSoftButton()
	{
        UIScreen.SetCurrentScreen(new SelectTeam(0));
        return true;
	}

	public boolean rightSoftButton()
	{
            UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}

    }
