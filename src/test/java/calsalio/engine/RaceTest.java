/*
 * racing() starts a quick race with three FIREs from the main menu and waits out the start;
 * place() moves the player kart onto the first straight and runs one frame. Tests then set kart
 * and Engine fields directly and idle so the engine reacts, reading results from Engine statics,
 * the road and the results table. weather uses only static Engine calls and starts no device.
 */
package calsalio.engine;

import static org.junit.Assert.*;

import calsalio.core_gui.UIList;
import calsalio.gui.Career;
import calsalio.gui.SummaryRaceTable;

import com.mitevik.championshipkarting2012.Device;

import java.util.Vector;

import org.junit.Test;

/**
 * The rules of a race: the road, laps and best lap, race order, collisions, the finish and the
 * results, weather, the pit stop and the nitro.
 */
public class RaceTest extends Device
{
	/**
	 * Set by racing(); every test except weather needs it.
	 */
	private HumanKart kart;

	/** A quick race on track 1, just after the start. */
	private void racing()
	{
		start();
		idle(7000);
		press("FIRE");
		press("FIRE");
		press("FIRE");
		idle(4500);
		// The race is only used once Engine.stopAndGo is set.
		assertTrue(Engine.stopAndGo);
		kart = (HumanKart) Engine.getLocalPlayer();
	}

	/** Puts the player at (x, -90) on the first straight, moving along -x (0) or +x (180). */
	private void place(float x, float rotation, int track)
	{
		kart.setPosition(x, 0, -90);
		kart.rotation = rotation;
		kart.speed = -5;
		kart.currentTrackID = track;
		// One 33 ms idle applies the placement for a frame before any check.
		idle(33);
	}

	@Test
	public void roadLapsAndOrder()
	{
		racing();
		Road road = Engine.gl.road;
		assertEquals(10, road.tracks.size());
		assertEquals(100, road.navigationPoints.size());
		// The values place the bands at z -102 and -78 with -90 halfway between them.
		assertEquals(0.5f, road.distanceToBand(0, 0, -90), 1e-3);
		assertEquals(1f, road.distanceToBand(0, 0, -78), 1e-3);
		assertEquals(0f, road.distanceToBand(0, 0, -102), 1e-3);
		// Segments crossing x 0 and around x -103 at z -90 give 0 and 1; one crossing neither
		// gives -1.
		assertEquals(0, road.intersectBoundary(5, -90, -5, -90));
		assertEquals(1, road.intersectBoundary(-100, -90, -106, -90));
		assertEquals(-1, road.intersectBoundary(-20, -90, -25, -90));
		// Crossing the band from -95 to -105 counts, the reverse does not; the true flag tests the
		// other band, at -75 to -85. A crossing at right angles gives a dot of 0.
		assertTrue(road.intersect(-50, -95, -50, -105, false));
		assertEquals(0f, road.getLastIntersectionDOT(), 1e-3);
		assertFalse(road.intersect(-50, -105, -50, -95, false));
		assertTrue(road.intersect(-50, -85, -50, -75, true));
		assertEquals(1, road.getNearestNaviPoint(-10, -89));

		// the run-up to the line counts in the total time but never as a best lap
		assertEquals(0, kart.numFinishedLaps);
		assertTrue(kart.totalTime > 0);
		// getBestLapTime stays 600000 until a lap is finished.
		assertEquals(600000, kart.getBestLapTime());
		long total = kart.totalTime;
		place(110, 0, 8);
		idle(2500);
		assertEquals(1, kart.numFinishedLaps);
		// The first lap's time equals the time since the snapshot, so the run-up before it is left
		// out.
		assertEquals(kart.totalTime - total, kart.getBestLapTime());
		assertSame(kart, Engine.players.elementAt(0));
		// backwards over a track's start line takes the lap back
		place(-5, 180, 0);
		idle(2500);
		assertEquals(0, kart.numFinishedLaps);
		// Minus one lap puts the kart last, index 3 of the four players.
		kart.numFinishedLaps = -1;
		idle(33);
		assertSame(kart, Engine.players.elementAt(3));
	}

	@Test
	public void bandAndKartCollisions()
	{
		racing();
		idle(1000);
		// head-on into the left band: turned away, held in place, the clean race lost
		Engine.noCollisions = true;
		kart.setPosition(-50, 0, -101);
		kart.rotation = 90;
		kart.speed = -5;
		idle(33);
		assertEquals(-50, kart.position[0], 1e-3);
		assertEquals(-101, kart.position[2], 1e-3);
		// Position is held while the rotation turns from 90 to about 24.
		assertEquals(24, kart.rotation, 1);
		assertFalse(Engine.noCollisions);
		// into the back of a kart: slowed, the other pushed sideways
		idle(1100);
		Engine.noCollisions = true;
		// Whichever of the first two karts is not the player.
		Kart bot = (Kart) Engine.players.elementAt(kart == Engine.players.elementAt(0) ? 1 : 0);
		bot.setPosition(-52, 0, -90);
		bot.speed = -1;
		place(-50, 0, 0);
		// Above -4 means slowed from -5; the other kart gains a non-zero driftRotation.
		assertTrue(kart.speed > -4);
		assertNotEquals(0, bot.driftRotation, 1);
		assertFalse(Engine.noCollisions);
	}

	@Test
	public void finishQuickUpdateDnfAndResults() throws Exception
	{
		racing();
		Kart dnf = (Kart) Engine.players.elementAt(kart == Engine.players.elementAt(0) ? 1 : 0);
		// -100 laps makes this kart a non-finisher, and maxNumLaps finishes the player, so one
		// frame moves to EndCompetitionGameState.
		dnf.numFinishedLaps = -100;
		kart.numFinishedLaps = Engine.maxNumLaps;
		idle(33);
		assertTrue(Engine.m_Engine.getGameState() instanceof EndCompetitionGameState);
		idle(5000);
		assertTrue(screen() instanceof SummaryRaceTable);
		assertSame(kart, Engine.players.elementAt(0));
		assertSame(dnf, Engine.players.elementAt(3));
		// The non-finisher gets a total of 99999999 and is placed last.
		assertEquals(99999999L, dnf.totalTime);
		// The table's rows are read through reflection on UIList's private rows field; each is a
		// String[] with the time in column 2 and points in column 3.
		java.lang.reflect.Field f = UIList.class.getDeclaredField("rows");
		f.setAccessible(true);
		Vector rows = (Vector) f.get(screen());
		long t0 = kart.totalTime;
		for (int i = 1; i < 3; i++)
		{
			Kart k = (Kart) Engine.players.elementAt(i);
			assertTrue(k.passedFinishLine() && k.totalTime > t0);
			// Finishers after the winner show "+" and their gap to the winner; the winner shows
			// the absolute time.
			assertEquals("+" + HUD.formatTimeAsc(k.totalTime - t0), ((String[]) rows.elementAt(i))[2]);
		}
		assertEquals(HUD.formatTimeAsc(t0), ((String[]) rows.elementAt(0))[2]);
		// The non-finisher shows "-" but still gets the points of fourth place.
		assertEquals("-", ((String[]) rows.elementAt(3))[2]);
		assertEquals("" + Career.positionPoints[3], ((String[]) rows.elementAt(3))[3]);
	}

	@Test
	public void weather()
	{
		boolean[] seen = new boolean[3];
		// 200 draws are expected to hit all three states; isItRaining(0) is true exactly in state
		// 2.
		for (int i = 0; i < 200; i++)
		{
			Engine.RandomWeather();
			seen[Engine.weatherState] = true;
			assertEquals(Engine.weatherState == 2, Engine.isItRaining(0));
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
	}

	@Test
	public void pitStopAndNitro()
	{
		racing();
		// nitro fills while racing; FIRE launches it when full, it drains, then fills again
		float level = kart.getNitro2Level();
		idle(1000);
		assertTrue(kart.getNitro2Level() > level && kart.getNitro2Level() < 1);
		// FIRE with a partly filled nitro leaves the wing usable; with ForceFullNitro it launches,
		// the level drains, and after 6 s it is filling again.
		press("FIRE");
		assertTrue(kart.canUseWing());
		kart.ForceFullNitro();
		press("FIRE");
		assertFalse(kart.canUseWing());
		idle(1000);
		level = kart.getNitro2Level();
		assertTrue(level < 1);
		idle(500);
		assertTrue(kart.getNitro2Level() < level);
		idle(6000);
		level = kart.getNitro2Level();
		idle(500);
		assertTrue(kart.getNitro2Level() > level);
		// the wing key repairs with a full nitro
		kart.ForceFullNitro();
		kart.ForceDamage(40);
		// On this layout (440, 220) hits the wing key; with a full nitro it repairs the body to
		// MAX_BODY_USAGE and empties the nitro.
		tap(440, 220);
		assertEquals(HumanKart.MAX_BODY_USAGE, kart.getBodyDamage(), 0);
		assertFalse(kart.isCarDestroyed());
		assertEquals(0, kart.getNitro2Level(), 0.01);

		// a career race stops at the pits when the player begins the last lap
		int mode = UserData.currentGameMode;
		// UserData is static and shared with later tests, so the mode is restored in finally.
		try
		{
			// With mode 3 and a damaged player beginning the last lap, one frame enters pit state
			// 1.
			UserData.currentGameMode = 3;
			kart.numFinishedLaps = Engine.maxNumLaps - 1;
			kart.ForceDamage(40);
			idle(33);
			assertEquals(1, Engine.pitStopGame.pitStopState);
			// Nine FIREs keep state 1 with the kart stopped; the tenth moves to state 2, and 1.1 s
			// later it is back at 0 with the body repaired.
			for (int i = 0; i < 9; i++)
				press("FIRE");
			assertEquals(1, Engine.pitStopGame.pitStopState);
			assertEquals(0, kart.speed, 0);
			press("FIRE");
			assertEquals(2, Engine.pitStopGame.pitStopState);
			idle(1100);
			assertEquals(0, Engine.pitStopGame.pitStopState);
			assertEquals(HumanKart.MAX_BODY_USAGE, kart.getBodyDamage(), 0);
		}
		finally
		{
			UserData.currentGameMode = mode;
		}
	}
}
