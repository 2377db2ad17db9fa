/*
 * Runs quick races on the real activity, steering with held arrow keys while simulated time
 * passes, and checks what the engine and screens show. It covers the race setup, the rows of the
 * results table, a replay, the pause menu, and what happens when the activity is paused and
 * resumed. toRace brings the game to the countdown, and driveToResults steers until the results
 * table shows. Both rely on Engine's static race state.
 */
package calsalio.gui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;
import android.media.MediaPlayer;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIList;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;

import com.mitevik.championshipkarting2012.Device;
import com.mitevik.championshipkarting2012.SoundEngine;

import java.util.Vector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * A quick race as a player drives it: menus, countdown, three laps with the arrow keys, results,
 * play again; the pause menu.
 */
public class RaceFlowTest extends Device
{
	/** Main menu, quick start, kart, track 1, loading, the countdown. */
	private void toRace()
	{
		start();
		idle(7000);
		// The three FIREs take quick start, the first kart and the first track (ID 0).
		press("FIRE");
		press("FIRE");
		press("FIRE");
		assertTrue(screen() instanceof LoadingLevelScreen);
		// 3.5 s covers the loading screen. After it no screen is on top, and the game mode is
		// in-game.
		idle(3500);
		assertNull(screen());
		assertEquals(Game.GAME_MODE_IN_GAME, ApplicationData.getGame().generalGameMode);
	}

	/** The road is a loop of left bends: half a lap is two bends and a straight. */
	private void driveToResults()
	{
		// 3.6 s covers the countdown. Each pass then drives half a lap: LEFT through a bend, 1.7 s
		// of straight, LEFT again, then 5.3 s on. Six passes make three laps, and the bound of 8
		// leaves room for slower driving.
		idle(3600);
		for (int i = 0; i < 8 && screen() == null; i++)
		{
			hold("LEFT", 900);
			idle(1700);
			hold("LEFT", 900);
			idle(5300);
		}
		// Up to ten more seconds let the other karts finish and the table appear.
		for (int i = 0; i < 10 && screen() == null; i++)
			idle(1000);
		assertTrue(screen() instanceof SummaryRaceTable);
	}

	@Test
	public void quickRaceToResultsThenPlayAgainThenMenu() throws Exception
	{
		toRace();
		assertEquals(0, Engine.currentTrackID);
		assertEquals(4, Engine.players.size());
		assertEquals(3, Engine.maxNumLaps);
		driveToResults();
		assertEquals(3, Engine.getLocalPlayer().numFinishedLaps);
		// a pixel of the title image in the top-left corner, below its word
		int title = drawn().getPixel(4, 34);
		((MainList) screen()).setDrawTitle(false);
		// Switching the title off must change that pixel, which proves the title is drawn there.
		assertNotEquals(title, drawn().getPixel(4, 34));
		// rows is private in UIList, so reflection reads the table. Each row is a String array
		// with the nick at 1, the time at 2 and the points at 3.
		java.lang.reflect.Field f = UIList.class.getDeclaredField("rows");
		f.setAccessible(true);
		Vector rows = (Vector) f.get(screen());
		assertEquals(4, rows.size());
		long winner = ((Kart) Engine.players.elementAt(0)).totalTime;
		for (int i = 0; i < 4; i++)
		{
			Kart k = (Kart) Engine.players.elementAt(i);
			String[] row = (String[]) rows.elementAt(i);
			assertEquals(k.getNick(), row[1]);
			// The winner's row shows its total time, and each other row shows "+" with its gap,
			// which is its totalTime minus the winner's.
			assertEquals(i == 0 ? HUD.formatTimeAsc(winner) : "+" + HUD.formatTimeAsc(k.totalTime - winner), row[2]);
			assertEquals("" + Career.positionPoints[i], row[3]);
			assertTrue(i == 0 || k.totalTime >= winner);
		}
		press("OK");
		// OK on the table offers RepeatRaceScreen, and OK there reloads the same track, ID 0.
		assertTrue(screen() instanceof RepeatRaceScreen);
		idle(200);
		press("OK");
		idle(3500);
		assertNull(screen());
		assertEquals(0, Engine.currentTrackID);
		driveToResults();
		press("OK");
		idle(200);
		// After the second race, OK then BACK on RepeatRaceScreen leads to the main menu in
		// main-menu mode.
		press("BACK");
		assertTrue(screen() instanceof MainMenu);
		assertEquals(Game.GAME_MODE_MAIN_MENU, ApplicationData.getGame().generalGameMode);
	}

	@Test
	public void pauseResumesAndQuits()
	{
		toRace();
		idle(2000);
		press("BACK");
		assertTrue(screen() instanceof InGameMainMenu);
		assertTrue(ApplicationData.getGame().isGamePaused());
		// While paused, the kart's x must stay exactly the same for a second. After FIRE resumes
		// the race, x must move by more than 1 within 0.5 s.
		float x = Engine.getLocalPlayer().getPos()[0];
		idle(1000);
		assertEquals(x, Engine.getLocalPlayer().getPos()[0], 0);
		press("FIRE");
		assertNull(screen());
		idle(500);
		assertNotEquals(x, Engine.getLocalPlayer().getPos()[0], 1);
		// Holding DOWN for 1.5 s must leave speed above -0.3.
		hold("DOWN", 1500);
		assertTrue(Engine.getLocalPlayer().speed > -0.3f);
		// (475, 315), in the bottom-right corner of the 480x320 view, opens the pause menu, whose
		// second entry quits and clears the local player.
		tap(475, 315);
		assertTrue(screen() instanceof InGameMainMenu);
		press("DOWN");
		press("FIRE");
		assertTrue(screen() instanceof MainMenu);
		assertNull(Engine.getLocalPlayer());
		assertEquals(Game.GAME_MODE_MAIN_MENU, ApplicationData.getGame().generalGameMode);
	}

	@Test
	public void leavingTheAppPausesTheRaceAndTheReturnStartsNoEffect() throws Exception
	{
		toRace();
		idle(6000);
		// Pausing the activity must unregister every sensor listener and freeze the kart for 5 s.
		// Resuming registers the listeners again and shows the pause menu instead of racing on.
		activity.pause();
		ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
		assertTrue(sensors.getListeners().isEmpty());
		float x = Engine.getLocalPlayer().getPos()[0];
		idle(5000);
		activity.resume();
		assertFalse(sensors.getListeners().isEmpty());
		assertTrue(screen() instanceof InGameMainMenu);
		assertEquals(x, Engine.getLocalPlayer().getPos()[0], 0);
		// players in SoundEngine is private. After the return, every effect slot must be empty or
		// silent.
		java.lang.reflect.Field f = SoundEngine.class.getDeclaredField("players");
		f.setAccessible(true);
		for (MediaPlayer effect : (MediaPlayer[]) f.get(ApplicationData.soundEngine))
			assertTrue(effect == null || !effect.isPlaying());
		press("FIRE");
		assertNull(screen());
		idle(500);
		assertNotEquals(x, Engine.getLocalPlayer().getPos()[0], 1);
	}
}
