/*
 * Drives the championship career through the real activity with key presses, taps and simulated
 * time, then checks the static state kept in Career, Engine, EditChampionshipsUserName and
 * TutorialScreen. Each test starts the app, walks the menus with toGameMode or toCareerScreen, and
 * uses until to run the looper a second at a time while a race runs. That state is static and
 * outlives a test, so restore puts it back after each one and the tests do not depend on their
 * order.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import calsalio.core.ApplicationData;
import calsalio.engine.Engine;
import calsalio.engine.HumanKart;
import calsalio.engine.Kart;

import com.mitevik.championshipkarting2012.Device;
import com.mitevik.championshipkarting2012.R;
import com.mitevik.championshipkarting2012.SoundEngine;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The championships as a user plays them: name entry, career races with qualification, the garage,
 * the paid repair, the end of the career and the tutorial.
 */
public class CareerFlowTest extends Device
{
	@After
	public void restore()
	{
		// Career, the typed nick and the tutorial step are static, so without this reset the next
		// test would start mid-career, with a name already typed or mid-tutorial.
		Career.reset();
		EditChampionshipsUserName.playerNick = "";
		TutorialScreen.tutorialStatus = 0;
	}

	/** From the main menu: championships, tournament, then the game-mode menu. */
	private void toGameMode()
	{
		start();
		// Seven simulated seconds let the start-up screens pass, so the main menu is showing when
		// the keys arrive.
		idle(7000);
		// Each DOWN then FIRE picks a menu's second entry: the main menu's opens MainMenuJ2ME, and
		// its second entry opens SelectGameMode, as MenuTest also checks.
		for (String key : new String[] { "DOWN", "FIRE", "DOWN", "FIRE" })
			press(key);
		idle(1000);
		assertEquals(SelectGameMode.class, screen().getClass());
	}

	/** Career, the hint, the name "A", the first kart. */
	private void toCareerScreen()
	{
		toGameMode();
		// FIRE opens the hint and OK passes it to the name box. FIRE types "A", OK accepts the
		// name and the last OK takes the first kart, which leads to CareerScreen.
		for (String key : new String[] { "FIRE", "OK", "FIRE", "OK", "OK" })
			press(key);
		assertEquals(CareerScreen.class, screen().getClass());
	}

	/** Runs the game until a screen of the class shows; taps the pit-stop box on the way. */
	private void until(Class<?> screen)
	{
		// Runs at most 300 one-second steps. The loop goes on while no screen is on top, because
		// the race itself is showing, or while a screen of another class shows.
		for (int i = 0; i < 300 && (screen() == null || screen().getClass() != screen); i++)
		{
			idle(1000);
			// A null screen means the race view is up, so the tap at (240, 200) lands on the
			// pit-stop box whenever it stands there.
			if (screen() == null)
				tap(240, 200);
		}
		assertEquals(screen, screen().getClass());
	}

	/** The local player's place in Engine.players (finishing order after a race), 0 first. */
	private static int place()
	{
		// Engine.players is in finishing order after a race, so the index of the local kart is its
		// place, counted from 0.
		return Engine.players.indexOf(Engine.getLocalPlayer());
	}

	@Test
	public void nameIsTypedAndAnEmptyOneRefused()
	{
		toGameMode();
		// FIRE opens the hint box and OK passes it, which reaches the name box with an empty nick.
		press("FIRE");
		press("OK");
		assertEquals(EditChampionshipsUserName.class, screen().getClass());
		// OK with nothing typed is refused with NoEmptyStringAllowed. OK closes that box, and the
		// 100 ms let the return to the name box take effect.
		press("OK");
		assertEquals(NoEmptyStringAllowed.class, screen().getClass());
		press("OK");
		idle(100);
		assertEquals(EditChampionshipsUserName.class, screen().getClass());
		// FIRE types the letter under the cursor and RIGHT moves one letter on, so the two FIREs
		// give "A" then "B".
		press("FIRE");
		press("RIGHT");
		press("FIRE");
		press("OK");
		assertEquals(CarSelectionScreen.class, screen().getClass());
		assertEquals("AB", EditChampionshipsUserName.playerNick);
	}

	@Test
	public void careerRaceRunsFromQualificationToTheNextRace()
	{
		toCareerScreen();
		// The tap at (240, 270) starts the race from CareerScreen, while the one at (168, 270)
		// opens the garage.
		tap(240, 270);
		until(QualificationRaceResultScreen.class);
		// The first run of a race is its qualification, and its result screen comes before the
		// race proper.
		assertTrue(Career.isQualificationRound);
		press("OK");
		until(SummaryRaceTable.class);
		int place = place();
		int player = Engine.getLocalPlayer().getDriverID();
		// Money is kept in Career.points, and after this first race it equals the prize for the
		// place. The championship points go into racesScore row 0, the first race.
		assertEquals(Career.positionToMoney[place], Career.points);
		assertEquals(Career.positionPoints[place], Career.racesScore[0][player]);
		int scored = 0;
		for (int d = 0; d < Career.NUM_DRIVERS; d++)
			scored += Career.racesScore[0][d];
		// Four karts race, and the place scores 10, 6, 4 and 2 are handed out once each. The sum
		// of row 0 over all drivers is therefore 22, whatever the finishing order.
		assertEquals(10 + 6 + 4 + 2, scored);
		press("OK");
		assertEquals(SummarySeasonTable.class, screen().getClass());
		press("OK");
		assertEquals(CareerScreen.class, screen().getClass());
		// raceID moves on to 1, and the next race again opens with its qualification.
		assertEquals(1, Career.raceID);
		assertTrue(Career.isQualificationRound);
	}

	@Test
	public void garageBuysAnUpgradeAndRefusesOneThePointsDoNotCover()
	{
		toCareerScreen();
		tap(168, 270);
		assertEquals(GarageScreen.class, screen().getClass());
		press("OK");
		// A fresh career has 0 points, so even the first upgrade is refused.
		assertEquals(NoEnoughMoneyTB.class, screen().getClass());
		press("OK");
		idle(100);
		assertEquals(GarageScreen.class, screen().getClass());
		// 10 points buys the first upgrade exactly: the purchase leaves 0 points and raises the
		// kart's power.
		Career.points = 10;
		float power = Career.getKart(0).power;
		press("OK");
		assertEquals(GarageScreen.class, screen().getClass());
		assertEquals(0, Career.points);
		assertTrue(Career.getKart(0).power > power);
		// 39 points falls short of the next upgrade, so it is refused and the points stay
		// untouched.
		Career.points = 39;
		press("OK");
		assertEquals(NoEnoughMoneyTB.class, screen().getClass());
		assertEquals(39, Career.points);
	}

	@Test
	public void wingRepairCostsTwentyPointsOrIsRefused()
	{
		toCareerScreen();
		// A nitro of 0.8 on the career kart and 25 points prepare the repair. In the race, the
		// HumanKart's getNitro2Level starts at 1.
		Career.getKart(0).nitro = 0.8f;
		Career.points = 25;
		tap(240, 270);
		idle(6000);
		HumanKart kart = (HumanKart) Engine.getLocalPlayer();
		assertEquals(1f, kart.getNitro2Level(), 0f);
		// (450, 230) is the repair button. It costs 20 points, leaving 5, and drops getNitro2Level
		// below 1 without opening a screen.
		tap(450, 230);
		assertEquals(5, Career.points);
		assertTrue(kart.getNitro2Level() < 1f);
		assertNull(screen());
		idle(3000);
		// With only 5 points, a second tap is refused by NoEnoughMoneyTB, and OK returns to the
		// race view.
		tap(450, 230);
		assertEquals(NoEnoughMoneyTB.class, screen().getClass());
		assertEquals(5, Career.points);
		press("OK");
		idle(100);
		assertNull(screen());
	}

	@Test
	public void lastRaceEndsTheCareerWithTheSeasonPosition()
	{
		toCareerScreen();
		// setRace(17) jumps to the last race, so the season table after it leads to
		// EndOfCareerScreen.
		Career.setRace(17);
		tap(240, 270);
		until(QualificationRaceResultScreen.class);
		press("OK");
		until(SummaryRaceTable.class);
		int place = place();
		// two drivers who did not race lead the season
		for (int d = 0, n = 0; n < 2; d++)
		{
			boolean raced = false;
			for (Object k : Engine.players)
				raced |= ((Kart) k).getDriverID() == d;
			if (!raced)
				Career.racesScore[n * 5][d] = 100 / ++n;
		}
		press("OK");
		// playerPosition counts from 0, so a winning player behind the two leaders stands at 2.
		assertEquals(2 + place, ((SummarySeasonTable) screen()).playerPosition);
		press("OK");
		assertEquals(EndOfCareerScreen.class, screen().getClass());
		press("OK");
		assertEquals(MainMenu.class, screen().getClass());
		// Leaving the end-of-career screen clears the career: raceID drops to -1 and points to 0.
		assertEquals(-1, Career.raceID);
		assertEquals(0, Career.points);
	}

	@Test
	public void tutorialStepsAdvanceWithTheKeys() throws Exception
	{
		toGameMode();
		// DOWN and FIRE pick the tutorial entry. After 5 s the race view shows with step 1.
		press("DOWN");
		press("FIRE");
		idle(5000);
		assertNull(screen());
		assertEquals(1, TutorialScreen.tutorialStatus);
		// Each step waits for its own key, held long enough. After DOWN, the tutorial ends back at
		// SelectGameMode with its status set to 0.
		hold("LEFT", 2000);
		assertEquals(2, TutorialScreen.tutorialStatus);
		hold("RIGHT", 2000);
		assertEquals(3, TutorialScreen.tutorialStatus);
		hold("DOWN", 300);
		assertEquals(4, TutorialScreen.tutorialStatus);
		until(SelectGameMode.class);
		assertEquals(0, TutorialScreen.tutorialStatus);
		// musicPlayer is private, so reflection reads it. The race's player is kept so the test
		// can see that BACK releases it (state END) and that a new player loads the main-menu
		// track.
		java.lang.reflect.Field music = SoundEngine.class.getDeclaredField("musicPlayer");
		music.setAccessible(true);
		MediaPlayer raceMusic = (MediaPlayer) music.get(ApplicationData.soundEngine);
		press("BACK");
		assertEquals(R.raw.mainmenu, shadowOf((MediaPlayer) music.get(ApplicationData.soundEngine)).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(raceMusic).getState());
	}
}
