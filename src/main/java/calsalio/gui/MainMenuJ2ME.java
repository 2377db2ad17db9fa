/*
 * List menu built on the animated list, with each entry's row index kept in an ID field that the
 * demo and upsell flags shift as rows are appended. currentItemSelected walks an else-if chain
 * over those IDs to open the race, tournament, options, help, credits, quit, trial or upsell
 * screen. Demo mode redirects the tournament and help entries. Both soft keys and released item
 * buttons lead into that method.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

import java.util.Random;

public class MainMenuJ2ME extends  MainListAnimatedEx  {
	boolean isBTAvailable = false;

	private int FREE_TRIAL_ID = -1;
	private int UPSELL_ID = -1;

	private int FREE_RACE_ID  		= 0;
	private int TOURNAMENT_ID 	= 1;
	private int OPTIONS_ID 		= 2;
	private int HELP_ID 		= 3;
	private int CREDITS_ID 		= 4;
	private int QUIT_ID 		= 5;
	private Random rnd;

	public MainMenuJ2ME() {

		drawBottom = false;
		
		if (ApplicationData.demoEnabled)
		{
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_VERSION"));
			// Runs after the demo row is appended at index 0, so the free trial takes row 0 and
			// every other entry moves down one.
			updateIDsForDemo();
		}

		append(ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.demoEnabled ? "ID_TRIAL_INFO_HEADER" : "ID_QUICK_START"));
		if (ApplicationData.upSellEnabled)
		{
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_UPSELL_GAME"), true);
			// With demo also on, the IDs become free trial 0, free race 1, upsell 2, tournament 3,
			// options 4, help 5, credits 6 and quit 7.
			updateIDsForUpSell();
		}
			
		
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CREDITS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT"));
		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		
		drawBottom = false;
	}
	
	private void updateIDsForDemo()
	{
		FREE_TRIAL_ID = 0;
		FREE_RACE_ID++;
		TOURNAMENT_ID++;
		OPTIONS_ID++;
		HELP_ID++;
		CREDITS_ID++;
		QUIT_ID++;
	}
	
	private void updateIDsForUpSell()
	{
		// the upsell entry sits right after the quick start entry
		UPSELL_ID = FREE_RACE_ID + 1;
		TOURNAMENT_ID++;
		OPTIONS_ID++;
		HELP_ID++;
		CREDITS_ID++;
		QUIT_ID++;
	}

	public void currentItemChanged(int previousId, int currentItemId) {
	}

	public void currentItemSelected(int currentItemId) {
		
		// FREE_TRIAL_ID and UPSELL_ID are tested last in the chain; while they stay -1 they lie
		// outside the appended rows.
		if (currentItemId == FREE_RACE_ID) {
			SelectGameMode.selectedGameMode = 2;
			// A positive tutorialStatus skips car selection and loads the level directly.
			if (TutorialScreen.tutorialStatus > 0)
				UIScreen.SetCurrentScreen(new LoadingLevelScreen());
			else
				UIScreen.SetCurrentScreen(new CarSelectionScreen(this));
		}
		else if (currentItemId == TOURNAMENT_ID) {
			// Demo mode shows NotInDemoVersion instead of starting championships.
			if (ApplicationData.demoEnabled)
			{
				UIScreen.SetCurrentScreen(new NotInDemoVersion(false, 2, false, this));
			}
			else
			{
				SelectGameMode.selectedGameMode = 1;
				if (TutorialScreen.tutorialStatus > 0)
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
				else
					UIScreen.SetCurrentScreen(new SelectGameMode());				
			}

		}
		 else if (currentItemId == OPTIONS_ID ) {
			UIScreen.SetCurrentScreen(new Options());
		}	else if (currentItemId == HELP_ID ) {
			// In demo the help row opens the about text instead of HelpMenu.
			if (!ApplicationData.demoEnabled)
				UIScreen.SetCurrentScreen(new HelpMenu());
			else
				UIScreen.SetCurrentScreen(new AboutTB(true, 0, false, this));
				
		} else if (currentItemId == CREDITS_ID ) {
			UIScreen.SetCurrentScreen(new AboutTB(true, 0, false, this));
		} else if ( currentItemId == QUIT_ID ) {
			
			UIScreen.SetCurrentScreen(new AbortApplicationTB());
		} else if (currentItemId == FREE_TRIAL_ID) {
			UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
		} else if (currentItemId == UPSELL_ID) {
			UIScreen.SetCurrentScreen(new AskForGetMoreGames());
		}
	}

	public boolean actionSoftButton(int nID, boolean pressed)
	{
		boolean handled = false;

		// Presses go to the base class. On release, item buttons select their row directly, and
		// any other ID falls back to the base class.
		if (pressed)
			handled = super.actionSoftButton(nID, pressed);
		else if (nID >= FIRST_ITEM_ID)
		{
			// list item buttons carry their index offset by FIRST_ITEM_ID
			currentItemSelected(nID - FIRST_ITEM_ID);
			handled = true;
		}
		else
			handled = super.actionSoftButton(nID, pressed);

		return handled;
	}

	@Override
	public boolean leftSoftButton() 
	{ 
		// Confirms the highlighted row.
		currentItemSelected(currentItem);
		return true;
	}

	@Override
	public boolean rightSoftButton() 
	{ 
		// The right soft key always opens AbortApplicationTB, whatever row is highlighted.
		UIScreen.SetCurrentScreen(new AbortApplicationTB());
		return true;
	}

	public void  drawWindowBackground()
	{
		// Only the inherited background is drawn, with no extra layers.
		super. drawWindowBackground();
		
	}

	public void  drawWindowForeground()
	{

	}
	
	public static final int TUTORIAL_TRACK_INDEX = 12;
}
