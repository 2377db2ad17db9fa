/*
 * Checks Career's static rules directly, without the activity. It covers the per-place point and
 * prize tables, which karts and tracks each race unlocks, and the garage's upgrade chain. restore
 * calls Career.reset after each test because all of this state is static.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import calsalio.engine.CareerKart;

import org.junit.After;
import org.junit.Test;

/**
 * The career's rules: points and money per place, unlocking, and the garage's upgrade limits.
 */
public class CareerTest
{
	@After
	public void restore()
	{
		Career.reset();
	}

	@Test
	public void everyPlaceEarnsLessThanTheOneBefore()
	{
		assertEquals(Game.MAX_NUM_KARTS, Career.positionPoints.length);
		assertEquals(Game.MAX_NUM_KARTS, Career.positionToMoney.length);
		for (int i = 1; i < Game.MAX_NUM_KARTS; i++)
		{
			// Both tables hold one entry per kart slot and fall strictly, with every place still
			// paid above zero.
			assertTrue(Career.positionPoints[i] > 0 && Career.positionPoints[i] < Career.positionPoints[i - 1]);
			assertTrue(Career.positionToMoney[i] > 0 && Career.positionToMoney[i] < Career.positionToMoney[i - 1]);
		}
	}

	@Test
	public void kartsAndTracksUnlockAsTheCareerGoesOn()
	{
		Career.reset();
		assertTrue(Career.isKartAvailable(0) && Career.isTrackAvailable(0));
		assertFalse(Career.isKartAvailable(1) || Career.isKartAvailable(2) || Career.isTrackAvailable(1));
		// Unlocking follows the race number: track 2 opens by race 2, kart 1 and track 3 by race
		// 3, and kart 2 by race 6. reset locks them all again.
		Career.setRace(2);
		assertFalse(Career.isKartAvailable(1) || Career.isTrackAvailable(3));
		assertTrue(Career.isTrackAvailable(2));
		Career.setRace(3);
		assertTrue(Career.isKartAvailable(1) && Career.isTrackAvailable(3));
		assertFalse(Career.isKartAvailable(2));
		Career.setRace(6);
		assertTrue(Career.isKartAvailable[2]);
		Career.reset();
		assertFalse(Career.isKartAvailable(1) || Career.isTrackAvailable(1));
	}

	@Test
	public void upgradesStopAtTheLastAndNeedThePoints()
	{
		Career.currentKart = 1;
		CareerKart kart = Career.getKart(1);
		int cost = Career.getNextUpgrade(1, 1).cost;
		Career.points = cost - 1;
		float power = kart.power;
		// One point short, buyUpgrade fails and changes neither the points nor the power.
		assertFalse(Career.buyUpgrade());
		assertEquals(cost - 1, Career.points);
		assertEquals(power, kart.power, 0f);
		assertNull("only the kart shown has a preview", Career.getNextUpgrade(1, 0));

		Career.points = 1000;
		int bought = 0;
		// With 1000 points, the loop buys until buyUpgrade returns false. It makes three
		// purchases, after which no next upgrade is offered.
		while (Career.buyUpgrade())
			bought++;
		assertEquals(3, bought);
		assertNull(Career.getNextUpgrade(1, 1));
		assertTrue(kart.power > power);
		int left = Career.points;
		assertFalse(Career.buyUpgrade());
		assertEquals(left, Career.points);
		// Kart 0's first upgrade still costs what kart 1's first did, so the purchases touched
		// only the current kart.
		assertEquals("other karts keep their upgrades", cost, Career.getNextUpgrade(0, 0).cost);
	}
}
