/*
 * Touch-driven main menu drawn as one full menu image, with four invisible touch regions at fixed
 * pixel coordinates. Only press events are acted on. Three regions open a PopUpWindow with a fixed
 * message, and the free race region starts a race on track 0 in game mode 2 through
 * LoadingLevelScreen.
 */
package calsalio.gui;

import android.util.Log;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIButtonTouch;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

import com.mitevik.championshipkarting2012.ObjectsCache;

public class MainMenu2 extends MainScreen
{

	private UIButton optionsButton;
	private UIButton aboutButton;
	private UIButton notSupportedButton;
	private UIButton freeRaceButton;
	private final int OPTIONS_BUT_ID = 101;
	private final int ABOUT_BUT_ID = 102;
	private final int NOT_SUP_BUT_ID = 103;
	private final int FREE_RACE_BUT_ID = 104;
	
	public MainMenu2()
	{
		initializeButtons();
		TextureManager.ClearAndroidTextures();		

	}

	/**
	 * Replaces MainScreen's empty draw so that only the menu texture is shown.
	 */
	public void draw()
	{
		// 20 = top | left anchor
		Graphic2D.DrawImage(ObjectsCache.menuTexture, 0, 0, 20);
	}

	@Override
	public void onUpdate(float deltaTime)
	{
		// Only advances lifeTime; nothing else is updated per frame.
		lifeTime += deltaTime;
	}

	public boolean actionSoftButton(int nID, boolean pressed)
	{
		boolean handled = true;

		// Each matching branch returns true at once. Releases and unknown IDs fall through and
		// return false.
		if (pressed)
		{
			if (nID == OPTIONS_BUT_ID)
			{
				UIScreen.SetCurrentScreen(new PopUpWindow(ApplicationData.defaultFont.encodeDynamicString("Not supported in demo version")));
				return handled;
			}

			if (nID == ABOUT_BUT_ID)
			{
				UIScreen.SetCurrentScreen(new PopUpWindow(ApplicationData.defaultFont.encodeDynamicString("Not supported in demo version")));
				Log.v("TAG","About is pressed");
				return handled;
			}
			
			if (nID == NOT_SUP_BUT_ID)
			{
				UIScreen.SetCurrentScreen(new PopUpWindow(ApplicationData.defaultFont.encodeDynamicString("Not supported in demo version ble ble ble ble")));
				Log.v("TAG","About is pressed");
				return handled;
			}
			
			if (nID == FREE_RACE_BUT_ID)
			{
				// Track and mode are set before LoadingLevelScreen is constructed, so they are
				// already in place when it is built.
				ApplicationData.getGame().resumeGame();
				SelectTrack.selectedTrack = 0;
				SelectGameMode.selectedGameMode = 2;
				UIScreen.SetCurrentScreen(new LoadingLevelScreen());
				return handled;
			}
			
		}
		handled = false;
		return handled;
	}

	private void initializeButtons()
	{
		// The regions use fixed pixel values, except for screenWidth and screenHeight passed for
		// the options and about buttons, so the layout does not adapt to other screen sizes.
		optionsButton = new UIButtonTouch(0, 418, 160, ApplicationData.screenHeight, OPTIONS_BUT_ID);
		optionsButton.setScreen(this);
		addButton(optionsButton);

		aboutButton = new UIButtonTouch(660, 418, ApplicationData.screenWidth, ApplicationData.screenHeight, ABOUT_BUT_ID);
		aboutButton.setScreen(this);
		addButton(aboutButton);

		notSupportedButton = new UIButtonTouch(161, 331, 490, 448, NOT_SUP_BUT_ID);
		notSupportedButton.setScreen(this);
		addButton(notSupportedButton);

		freeRaceButton = new UIButtonTouch(490, 330, 640, 490, FREE_RACE_BUT_ID);
		freeRaceButton.setScreen(this);
		addButton(freeRaceButton);

	}
}
