/*
 * Holds the whole championship season in static fields, so every screen reads and changes the same
 * state until reset. setRace ties kart availability to race progress. getNextUpgrade and
 * buyUpgrade spend points on per-kart upgrades in a fixed order. The get* formulas turn kart
 * stats, fractions such as 0.3, into driving figures and lap times.
 */
package calsalio.gui;

import calsalio.engine.CareerKart;
import calsalio.engine.Upgrade;

/**
 * The championship season, kept in memory: the race reached, the points, the scores of every
 * driver per race, the karts with their upgrades, and the driving figures derived from kart stats.
 */
public class Career
{
	/**
	 * racesScore is sized NUM_RACES by NUM_DRIVERS; NUM_DRIVERS matches the 12 entries of
	 * driverNames.
	 */
	static final int NUM_RACES = 18;
	static final int NUM_DRIVERS = 12;

	/**
	 * -1 after reset means no race has been run yet; see setRace.
	 */
	public static int raceID;
	public static int lapNo = 3;
	public static boolean isQualificationRound;
	public static int points;
	public static int teamID = 0;
	public static int driverID = 0;
	public static int currentKart;

	/** Season points and career points (money) per finishing place. */
	public static int[] positionPoints = { 10, 6, 4, 2 };
	public static int[] positionToMoney = { 50, 30, 20, 10 };

	/**
	 * racesScore[race][driver] holds each driver's score per race, and checkSummerAchievement
	 * treats a 0 in levelWins as a race not won. Both arrays are replaced by fresh zeroed ones in
	 * reset.
	 */
	public static int[][] racesScore;
	public static int[] levelWins;

	/**
	 * Rewritten on every setRace call.
	 */
	public static boolean[] isKartAvailable = new boolean[3];

	/**
	 * Filled in the static block as "/flag_1.png" through "/flag_19.png", with the leading "/"
	 * that TextureManager.CreateAndroidTexture strips.
	 */
	public static String[] countryImageNames = new String[19];

	/** Index team * 2 + driver. */
	public static String[] driverNames = { "Tom Harlow", "Ben Corvin", "Max Dunmore", "Leo Fenwick",
			"Sam Rigby", "Nick Alder", "Dan Mercer", "Joe Tallis", "Ray Quinby", "Tim Ashgrove",
			"Carl Wendt", "Otto Brask" };

	/** Temperatures of the races before the final, as the career screen shows them. */
	private static final int[] TEMPERATURES = { 24, 33, 20, 22, 23, 21, 23, 28, 20, 21, 27, 28, 25,
			31, 22, 22, 33 };

	public static float absoluteMaxSpeed = 8f;

	/**
	 * Replaced in reset, so bought upgrades are lost with a new career. upgradesBought[i] counts
	 * how many of UPGRADES kart i has, and that count is also the index of its next upgrade.
	 */
	private static CareerKart[] karts;
	private static int[] upgradesBought;
	/** The first costs what a last place earns, so one race buys it. */
	private static final Upgrade[] UPGRADES = { new Upgrade(0.1f, 0.05f, 0.05f, 10),
			new Upgrade(0.05f, 0.1f, 0.1f, 40), new Upgrade(0.1f, 0.1f, 0.1f, 80) };

	/**
	 * Runs once when the class loads, so the first access already sees a reset career.
	 */
	static
	{
		for (int i = 0; i < countryImageNames.length; i++)
			countryImageNames[i] = "/flag_" + (i + 1) + ".png";
		reset();
	}

	/**
	 * Starts a new career: no race run, no points, the karts as bought.
	 */
	public static void reset()
	{
		setRace(-1);
		points = 0;
		currentKart = 0;
		isQualificationRound = false;
		racesScore = new int[NUM_RACES][NUM_DRIVERS];
		levelWins = new int[NUM_RACES];
		// Base stats per kart in CareerKart constructor order; each later kart is stronger in
		// every stat.
		karts = new CareerKart[] { new CareerKart(0.3f, 0.4f, 0.2f, 0.4f),
				new CareerKart(0.45f, 0.5f, 0.35f, 0.5f), new CareerKart(0.6f, 0.6f, 0.5f, 0.6f) };
		upgradesBought = new int[karts.length];
	}

	/**
	 * Moves the career to race id; kart i can be chosen from race 3 * i on.
	 */
	static void setRace(int id)
	{
		raceID = id;
		// Example: setRace(-1) leaves only kart 0, race 3 adds kart 1 and race 6 adds kart 2.
		for (int i = 0; i < isKartAvailable.length; i++)
			isKartAvailable[i] = i == 0 || id >= 3 * i;
	}

	public static boolean isKartAvailable(int i)
	{
		return isKartAvailable[i];
	}

	public static boolean isTrackAvailable(int i)
	{
		// Track 0 is always open and others open as raceID reaches them, so after reset (raceID
		// -1) only track 0 is available.
		return i == 0 || i <= raceID;
	}

	public static CareerKart getKart(int i)
	{
		return karts[i];
	}

	/**
	 * The next upgrade of kart, or null when every upgrade is bought; the preview applies only to
	 * the kart shown.
	 */
	public static Upgrade getNextUpgrade(int kart, int shownKart)
	{
		// Example: a kart with upgradesBought 1 gets UPGRADES[1], which costs 40. After 3
		// purchases the count equals the array length and null is returned.
		if (kart != shownKart || upgradesBought[kart] >= UPGRADES.length)
			return null;
		return UPGRADES[upgradesBought[kart]];
	}

	/**
	 * Buys the current kart's next upgrade with points; false when there is none or the points
	 * don't cover it.
	 */
	static boolean buyUpgrade()
	{
		Upgrade ug = getNextUpgrade(currentKart, currentKart);
		// Example: with 25 points the first upgrade (cost 10) leaves 15. The second upgrade (cost
		// 40) is then refused and nothing changes.
		if (ug == null || points < ug.cost)
			return false;
		points -= ug.cost;
		karts[currentKart].addUpgrade(ug);
		upgradesBought[currentKart]++;
		return true;
	}

	/** Top speed (speed units, forward) for a power stat: 5..8. */
	public static float getTopSpeed(float power)
	{
		// Example: power 0.3 gives 5.9, and power 1 gives 8, the value of absoluteMaxSpeed.
		return 5f + 3f * power;
	}

	/** Acceleration for a momentum stat; top speed is near after about 3 s. */
	public static float getTopAccel(float momentum)
	{
		return 3f + 2f * momentum;
	}

	/** Steering in degrees per second, a little less at top speed. */
	public static float getTurning(float handling, float speedFraction)
	{
		// Example: handling 0.5 at full speed (fraction 1) gives 130 * 0.75 = 97.5 degrees per
		// second; at standstill it gives the full 130.
		return (100f + 60f * handling) * (1f - 0.25f * speedFraction);
	}

	/** Braking deceleration for a handling stat. */
	public static float getBreaking(float handling)
	{
		return 6f + 4f * handling;
	}

	/** The pole position lap time of a race in ms. */
	public static long getPolepositionTime(int race)
	{
		// Each race adds 100 ms: race 0 is 16000 ms and race 5 is 16500 ms.
		return 16000L + race * 100L;
	}

	/**
	 * True when the player has won every hot race (30 degrees or more) before the final.
	 */
	public static boolean checkSummerAchievement()
	{
		// Example: leaving race 1 (33 degrees) unwon makes the result false whatever else was won;
		// with no hot race unwon the loop finishes and returns true.
		for (int i = 0; i < TEMPERATURES.length; i++)
			if (TEMPERATURES[i] >= 30 && levelWins[i] == 0)
				return false;
		return true;
	}
}
