/*
 * Launches the app with Device's helpers and checks which screen follows waits, key releases and
 * taps, then reads game mode, music and key state from the static ApplicationData and Game fields;
 * each test calls start() first.
 */
package com.mitevik.championshipkarting2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import calsalio.core.ApplicationData;
import calsalio.gui.Game;
import calsalio.gui.MainMenu;
import calsalio.gui.SplashScreens;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start: the two splash screens, then the main menu with its music; the splash advances by
 * time, by a key release and by a touch; held keys reach the game's input state.
 */
public class StartTest extends Device
{
	@Test
	public void splashesAdvanceByTimeToMainMenuWithMusic()
	{
		start();
		assertTrue(screen() instanceof SplashScreens);
		// 3500 ms ends only the first splash; the second needs another 3500, 7000 in all.
		idle(3500);
		assertTrue("second splash still shown", screen() instanceof SplashScreens);
		idle(3500);
		assertTrue(screen() instanceof MainMenu);
		assertEquals(Game.GAME_MODE_MAIN_MENU, ApplicationData.getGame().generalGameMode);
		assertTrue(ApplicationData.soundEngine.musicPlayer.isPlaying());
	}

	/** A 1280x720 device gets the 1280x720 layout: its menu window and footer fit its background. */
	@Test
	@Config(qualifiers = "w1280dp-h720dp-land")
	public void largeDeviceGetsItsOwnLayout()
	{
		start();
		// 7000 ms covers both 3500 ms splashes.
		idle(7000);
		assertTrue(screen() instanceof MainMenu);
		assertEquals(720, ApplicationData.screenHeight);
		assertEquals(ApplicationData.screenHeight, Platform.BASE_BACKGROUND_HEIGHT);
		assertTrue(Platform.MENU_WINDOW_AREA_HEIGHT + Platform.MENU_FOOTER_HEIGHT <= Platform.BASE_BACKGROUND_HEIGHT);
	}

	@Test
	public void splashesAdvanceOnKeyRelease()
	{
		start();
		// A key down alone leaves the splash showing; only the release advances it.
		key(KeyEvent.ACTION_DOWN, "FIRE");
		assertTrue(screen() instanceof SplashScreens);
		// This release ends the first splash, and the FIRE of press() ends the second.
		key(KeyEvent.ACTION_UP, "FIRE");
		press("FIRE");
		assertTrue(screen() instanceof MainMenu);
	}

	/**
	 * The touch that ends the splashes lands on the main menu's OK button; its release must not
	 * start a quick race.
	 */
	@Test
	public void splashesAdvanceOnTouchWithoutActingOnTheMenu()
	{
		start();
		tap(20, 305);
		assertTrue(screen() instanceof SplashScreens);
		// The first tap ended the first splash; this one, at the OK button's spot, must end the
		// second and leave the menu showing, not a race.
		tap(20, 305);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void heldKeysAndTouchKeysReachTheGame()
	{
		start();
		try
		{
			key(KeyEvent.ACTION_DOWN, "LEFT");
			assertTrue(ApplicationData.isLeftPressed());
			key(KeyEvent.ACTION_UP, "LEFT");
			assertFalse(ApplicationData.isLeftPressed());
			key(KeyEvent.ACTION_DOWN, "DOWN");
			assertTrue(ApplicationData.isDownPressed());
			// DOWN must not be read as RIGHT.
			assertFalse(ApplicationData.isRightPressed());
			key(KeyEvent.ACTION_UP, "DOWN");
			// The touch flag alone, with no key held, makes isRightPressed true.
			Game.rightTouchKeyPressed = true;
			assertTrue(ApplicationData.isRightPressed());
		}
		finally
		{
			// The flag is static, so it is cleared even when an assertion fails, keeping it out of
			// later tests.
			Game.rightTouchKeyPressed = false;
		}
	}
}
