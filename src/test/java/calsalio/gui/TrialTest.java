/*
 * Exercises the demo flags and counters in ApplicationData on the running activity. It covers the
 * trial-info start screen, the team picker, MainMenu2's buttons, and the level and time limits
 * that end in ShowTrialExpired. The flags and counters are static, so restore sets them back after
 * each test. assertScreen and assertInRace idle briefly before reading the screen, because some
 * moves take effect only on a later looper turn.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.AppActivity;
import com.mitevik.championshipkarting2012.Device;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The demo build: its start, its main menu MainMenu2 and the trial limits.
 */
public class TrialTest extends Device
{
	@After
	public void restore()
	{
		ApplicationData.demoEnabled = false;
		ApplicationData.demoTimeLimited = false;
		ApplicationData.demoLevelLimited = false;
		ApplicationData.demoTimeLeft = 300000;
		ApplicationData.demoLevelsLeft = 3;
	}

	private void demoStart()
	{
		ApplicationData.demoEnabled = true;
		start();
		idle(7000);
		// With demoEnabled, start-up ends on ShowTrialLimitationsInfo instead of the main menu.
		assertEquals(ShowTrialLimitationsInfo.class, screen().getClass());
	}

	private static void assertScreen(Class<?> expected)
	{
		idle(100);
		// No screen is mapped to null, so the assert reports the race view instead of throwing.
		assertEquals(expected, screen() == null ? null : screen().getClass());
	}

	private static void assertInRace()
	{
		idle(300);
		assertNull(screen());
		assertEquals(Game.GAME_MODE_IN_GAME, ApplicationData.getGame().generalGameMode);
	}

	@Test
	public void demoStartLeadsToTeamPickerOrMainMenu()
	{
		demoStart();
		press("OK");
		assertScreen(SelectTeam.class);
		assertEquals(0, SelectTeam.selectedTeam);
		// The team choice wraps around: from 1, two LEFTs go through 0 to 5.
		press("RIGHT");
		assertEquals(1, SelectTeam.selectedTeam);
		press("LEFT");
		press("LEFT");
		assertEquals(5, SelectTeam.selectedTeam);
		press("OK");
		assertScreen(CarSelectionScreen.class);
		// A fresh SelectTeam(0) is set directly so its BACK is tested alone, and it leads to
		// MainMenu2. BACK on the trial info leads to the plain MainMenu.
		UIScreen.SetCurrentScreen(new SelectTeam(0));
		press("BACK");
		assertScreen(MainMenu2.class);
		UIScreen.SetCurrentScreen(new ShowTrialLimitationsInfo());
		press("BACK");
		assertScreen(MainMenu.class);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land")
	public void demoMenuButtonsLeadWhereTheirCodeSays()
	{
		// The 800x480 configuration puts MainMenu2's buttons at the tapped points. Three buttons
		// answer with PopUpWindow, and (560, 400) starts track 0 at once, spending one of the
		// three levels.
		ApplicationData.demoLevelLimited = true;
		demoStart();
		press("OK");
		press("BACK");
		assertScreen(MainMenu2.class);
		int[][] notInDemo = { { 80, 450 }, { 730, 450 }, { 300, 390 } };
		for (int[] button : notInDemo)
		{
			tap(button[0], button[1]);
			assertScreen(PopUpWindow.class);
			press("OK");
			assertScreen(MainMenu2.class);
		}
		tap(560, 400);
		assertInRace();
		assertEquals(0, SelectTrack.selectedTrack);
		assertEquals(2, ApplicationData.demoLevelsLeft);
	}

	@Test
	public void usedUpTrialReplacesTheRaceAndOffersTheFullGame()
	{
		ApplicationData.demoLevelLimited = true;
		// With no levels left, a chosen track shows ShowTrialExpired in place of the race. Its OK
		// then offers a yes/no dialog.
		ApplicationData.demoLevelsLeft = 0;
		demoStart();
		for (int i = 0; i < 3; i++)
			press("OK");
		assertScreen(SelectTrack.class);
		press("OK");
		idle(300);
		assertScreen(ShowTrialExpired.class);
		press("OK");
		assertScreen(NewYesNoDialogScreen.class);
		press("BACK");
		assertScreen(MainMenu2.class);
		// Setting LoadingLevelScreen directly hits the same check. The two OKs accept the offer,
		// which starts an ACTION_VIEW Intent and goes back to MainMenu2.
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		idle(300);
		assertScreen(ShowTrialExpired.class);
		press("OK");
		press("OK");
		assertEquals(Intent.ACTION_VIEW, shadowOf(AppActivity.instance).getNextStartedActivity().getAction());
		assertScreen(MainMenu2.class);
	}

	@Test
	public void trialLimitsStayInForce()
	{
		start();
		idle(7000);
		// The limits are set after a normal start, without demoEnabled, so only the limit flags
		// and counters are under test.
		ApplicationData.demoLevelLimited = true;
		ApplicationData.demoLevelsLeft = 1;
		ApplicationData.demoTimeLimited = true;
		ApplicationData.demoTimeLeft = 1000;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		// With one level left, the race starts and uses that level. The 1 s time budget then runs
		// out within 5 s, and the game goes to ShowTrialExpired in main-menu mode.
		assertInRace();
		assertEquals(0, ApplicationData.demoLevelsLeft);
		idle(5000);
		assertScreen(ShowTrialExpired.class);
		assertTrue(ApplicationData.demoTimeLeft <= 0);
		assertEquals(Game.GAME_MODE_MAIN_MENU, ApplicationData.getGame().generalGameMode);
		// No key leaves the expired screen.
		for (String key : new String[] { "BACK", "FIRE", "LEFT", "DOWN" })
			press(key);
		assertScreen(ShowTrialExpired.class);
		// Either limit alone still blocks a new race once spent. With both flags off the race
		// loads, and the level count stays at 0.
		ApplicationData.demoLevelLimited = false;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		idle(300);
		assertScreen(ShowTrialExpired.class);
		ApplicationData.demoTimeLimited = false;
		ApplicationData.demoLevelLimited = true;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		idle(300);
		assertScreen(ShowTrialExpired.class);
		ApplicationData.demoLevelLimited = false;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		assertInRace();
		assertEquals(0, ApplicationData.demoLevelsLeft);
	}
}
