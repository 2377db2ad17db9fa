/*
 * Main menu list whose entries depend on the demo and upsell flags, with each entry's row index
 * held in an ID field. The constructor appends the entries and shifts those IDs in the same order.
 * currentItemSelected can then compare a selected index against them and open the matching screen,
 * a browser page or the quit dialog. Both soft keys and released item buttons end up in
 * currentItemSelected.
 */
package calsalio.gui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.TextureManager;

import com.mitevik.championshipkarting2012.AppActivity;
import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

public class MainMenu extends ListFunnyAnimation
{
	boolean isBTAvailable = false;

	/**
	 * A negative ID stands for an entry that is not appended in the current configuration.
	 */
	private int FREE_TRIAL_ID = -1;
	private int UPSELL_ID = -1;

	private int QUICK_START_ID = 0;
	private int WORLD_CUP_ID = 1;
	private int OPTIONS_ID = 2;
	private int HELP_ID = 3;
	private int CREDITS_ID = 4;
	private int OPENFEINT_ID = -5;
	private int QUIT_ID = 5;

	public static int selectedGameMode;

	public MainMenu()
	{
		// Reset on every construction, so the LoadingLevelScreen shortcut in currentItemSelected
		// applies only if the status is raised after this point.
		TutorialScreen.tutorialStatus = 0;

		if (ApplicationData.demoEnabled)
		{
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DEMO_VERSION"));
			// Runs after the demo row is appended, so row 0 becomes the free trial entry and quick
			// start moves to 1. WORLD_CUP_ID goes negative because the championship row is skipped
			// in demo.
			updateIDsForDemo();
		}

		append(ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.demoEnabled ? "ID_TRIAL_INFO_HEADER" : "ID_QUICK_START"));
		if (ApplicationData.upSellEnabled)
		{
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_UPSELL_GAME"), true);
			// Must run right after the upsell row is appended behind quick start, because every
			// later entry shifts down one.
			updateIDsForUpSell();
		}

		if (!ApplicationData.demoEnabled)
			append(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		// In demo this row shows the upsell text but keeps OPTIONS_ID, which in demo opens a
		// browser page instead of Options.
		append(ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.demoEnabled ? "ID_UPSELL_GAME" : "ID_OPTIONS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_AUTHORS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT"));
		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);

		ApplicationData.getGame().resumeGame();
		
		TextureManager.ClearAndroidTextures();
	}
	
	private void updateIDsForDemo()
	{
		FREE_TRIAL_ID = 0;
		QUICK_START_ID++;
		WORLD_CUP_ID = -4;
		OPENFEINT_ID++;
	}
	
	private void updateIDsForUpSell()
	{
		// With demo and upsell both on, the IDs become free trial 0, quick start 1, upsell 2,
		// options 3, help 4, credits 5 and quit 6, with world cup at -3.
		UPSELL_ID = QUICK_START_ID + 1;
		WORLD_CUP_ID++;
		OPTIONS_ID++;
		HELP_ID++;
		CREDITS_ID++;
		OPENFEINT_ID++;
		QUIT_ID++;
	}

	public void onFocusBack()
	{
		super.onFocusBack();
		// Returning to the menu always highlights the first row again.
		currentItem = 0;
	}

	public void currentItemChanged(int previousId, int currentItemId)
	{
	}

	public void currentItemSelected(int currentItemId)
	{
		// The checks are independent ifs; the shifts keep all non-negative IDs distinct, so a row
		// matches at most one branch.
		if (currentItemId == QUICK_START_ID)
		{
			SelectGameMode.selectedGameMode = 2;
			if (TutorialScreen.tutorialStatus > 0)
				UIScreen.SetCurrentScreen(new LoadingLevelScreen());
			else
				UIScreen.SetCurrentScreen(new CarSelectionScreen(this));
		}
		if (currentItemId == WORLD_CUP_ID)
		{
			Log.v("APP", "\u0141adowanie MainMenu 2");
			UIScreen.SetCurrentScreen(MenuType.getMainMenu());
		}
		if (currentItemId == OPTIONS_ID)
		{
			if (ApplicationData.demoEnabled)
			{
				// Opens an external browser view and then quits the application.
				Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://wap.movistar.com/descargas/?ID=11"));
				AppActivity.instance.startActivity(browserIntent);
				ApplicationData.quitApp();
			}
			else
			{
				UIScreen.SetCurrentScreen(new Options());
			}
		}
		if (currentItemId == HELP_ID)
			UIScreen.SetCurrentScreen(new HelpMenu());
		if (currentItemId == CREDITS_ID)
			UIScreen.SetCurrentScreen(new AboutTB(true, 0, false, this));
		if (currentItemId == QUIT_ID)
			UIScreen.SetCurrentScreen(new AbortApplicationTB());
		
		if (currentItemId == FREE_TRIAL_ID)
    	{
			Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://trial.example/acc/?id=14449-22"));
			AppActivity.instance.startActivity(browserIntent);
   			ApplicationData.quitApp();
    	}
		
		if (currentItemId == UPSELL_ID)
		{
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

	public boolean leftSoftButton()
	{
		// Confirms whichever row is highlighted.
		currentItemSelected(currentItem);
		return true;
	}

	public boolean rightSoftButton()
	{
		// The right soft key always opens AbortApplicationTB, whatever row is highlighted.
		UIScreen.SetCurrentScreen(new AbortApplicationTB());
		return true;
	}
}
