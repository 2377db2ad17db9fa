/*
 * Runs a race. loadLevel builds the road, map, pit-stop game and the grid of karts, then enters
 * the countdown. Step runs once per frame and advances the game state, every kart, lap counting,
 * the pit stop and the race order. Draw paints the map, karts, HUD and overlays. All race state is
 * static and shared with the game states, LevelMap and PitStopGame, so m_Engine must exist before
 * loadLevel; CleanTrack ends a race. The karts vector keeps grid order, which indexes lastTrack
 * and the map dots, while players is re-sorted every frame.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic3d.Graphics3D;
import calsalio.gui.Career;
import calsalio.gui.EditChampionshipsUserName;
import calsalio.gui.Game;
import calsalio.gui.SelectDriver;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTeam;
import calsalio.gui.TutorialScreen;

import com.mitevik.championshipkarting2012.Platform;
import com.mitevik.championshipkarting2012.SoundEngine;

import java.util.Collections;
import java.util.Random;
import java.util.Vector;

/**
 * The race: loads a level, runs its game states and karts, keeps the race order and draws the race
 * screen.
 */
public class Engine
{
	public static Engine m_Engine;
	public static GameLevel gl;
	public static LevelMap levelMap;
	public static PitStopGame pitStopGame;
	public static RainSystem rainSystem;
	/** The karts in race order; after quickUpdate, in finishing order. */
	public static Vector players = new Vector();
	/** The local player's kart. */
	public static Kart kart;
	public static int maxNumLaps;
	/**
	 * Set by the countdown when the race starts. Until then Step neither adds lap time nor counts
	 * laps.
	 */
	public static boolean stopAndGo;
	public static boolean noCollisions;
	public static int achievementsCounter;
	/**
	 * Scales every frame's time in Step: 2 makes the race run twice as fast.
	 */
	public static float timeMultiplayer = 1.0f;
	public static int currentTrackID;
	/** 0 sunny, 1 cloudy, 2 rainy. */
	public static int weatherState;

	public static final long DNF_TIME = 99999999L;
	/** Simulated seconds after which quickUpdate gives up on a kart. */
	private static final float QUICK_UPDATE_LIMIT = 1200.0f;
	/** Top speed of each bot as a share of the player's. */
	private static final float[] BOT_PACE = { 0.9f, 0.85f, 0.8f };
	/**
	 * Sideways offset of a grid slot, as a share of the road's half-width at the start point; the
	 * sign picks the side.
	 */
	private static final float GRID_LANE = 0.4f;
	private static final Random random = new Random();

	/** The karts in grid order, the player first, and the track each was on at the last step. */
	private static Vector karts = new Vector();
	/**
	 * Filled with the last track's index on load, so that the first move onto track 0 counts as a
	 * crossing.
	 */
	private static int[] lastTrack;
	/**
	 * First navigation point of track 0; progress measures from here.
	 */
	private static int startIndex;
	/**
	 * Limits the career pit stop to one per race; loadLevel resets it.
	 */
	private static boolean pitStopDone;

	/**
	 * Frame time in milliseconds, which Step turns into scaled seconds.
	 */
	public int m_nDeltaTime;
	private IGameState gameState;
	private final Graphics3D g3d = new Graphics3D();

	public void Init()
	{
		rainSystem = new RainSystem();
	}

	/**
	 * Loads a track: the road, the player and the bots on the grid just behind the start line, and
	 * starts the countdown.
	 */
	public static void loadLevel(int trackID)
	{
		currentTrackID = trackID;
		gl = new GameLevel();
		Road road = gl.road;
		levelMap = new LevelMap(road);
		pitStopGame = new PitStopGame();
		boolean career = SelectGameMode.selectedGameMode == 1;
		boolean tutorial = TutorialScreen.tutorialStatus > 0;
		// Tutorial and career qualification races last one lap; all other races use Career.lapNo.
		maxNumLaps = tutorial || (career && Career.isQualificationRound) ? 1 : Career.lapNo;
		stopAndGo = false;
		noCollisions = true;
		achievementsCounter = 0;
		pitStopDone = false;

		players.removeAllElements();
		karts.removeAllElements();
		int team = career ? Career.teamID : SelectTeam.selectedTeam;
		kart = new HumanKart();
		String nick = EditChampionshipsUserName.playerNick;
		kart.setNick(nick == null || nick.length() == 0 ? "Player" : nick);
		// Two drivers per team: team 3 with driver 1 gives ID 7.
		kart.setDriverID(team * 2 + (career ? Career.driverID : SelectDriver.driverID));
		karts.addElement(kart);

		Track first = road.tracks.elementAt(0);
		startIndex = first.firstNPIndex;
		int n = road.navigationPoints.size();
		NavigationPoint start = road.getNavigationPoint(startIndex);
		// The road's unit heading at the start runs from the point before the start point to the
		// start point, wrapping to the last point when startIndex is 0.
		NavigationPoint before = road.getNavigationPoint((startIndex + n - 1) % n);
		float dx = start.position[0] - before.position[0];
		float dz = start.position[2] - before.position[2];
		float len = (float) Math.sqrt(dx * dx + dz * dz);
		dx /= len;
		dz /= len;

		int numKarts = tutorial ? 2 : Game.MAX_NUM_KARTS;
		float topSpeed = Career.getTopSpeed(Career.getKart(Career.currentKart).power);
		int lastTrackID = road.tracks.size() - 1;
		lastTrack = new int[numKarts];
		for (int i = 0; i < numKarts; i++)
		{
			// the player starts from the back of the grid, two karts a row
			int slot = (i + numKarts - 1) % numKarts;
			// Even slots go to one side of the road and odd slots to the other.
			float lane = slot % 2 == 0 ? -GRID_LANE : GRID_LANE;
			if (i > 0)
			{
				// Bot drivers come from the following teams around the six, alternating each
				// team's two drivers. Example: team 5 with i 2 gives ((7 % 6) * 2) + 0 = 2.
				int id = ((team + i) % 6) * 2 + i % 2;
				// BOT_PACE has three entries, so this indexing needs numKarts of at most 4.
				BotKart bot = new BotKart(topSpeed * BOT_PACE[i - 1], lane, startIndex);
				bot.setNick(Career.driverNames[id]);
				bot.setDriverID(id);
				bot.setSkin(i * 3);
				karts.addElement(bot);
			}
			Kart k = (Kart) karts.elementAt(i);
			// Rows are 4 units apart and the first row is 3 behind the start. Slot 3 is in row 1,
			// so it sits 7 back.
			float back = 3 + slot / 2 * 4;
			float side = lane * start.halfWidth;
			// Moves back along the heading, then sideways along (-dz, dx), which is square to the
			// heading.
			k.setPosition(start.position[0] - dx * back - dz * side, 0, start.position[2] - dz * back + dx * side);
			// A kart drives along -(cos, sin) of its rotation, so atan2(-dz, -dx) points it down
			// the road.
			k.setRotation((float) Math.toDegrees(Math.atan2(-dz, -dx)));
			// Laps start at -1 and the track at the last one, so countLap counts the first
			// crossing onto track 0 like any later lap.
			k.numFinishedLaps = -1;
			k.currentTrackID = lastTrackID;
			k.startLapTimer();
			lastTrack[i] = lastTrackID;
			players.addElement(k);
		}

		HUD.reset();
		HUD.setNumLaps(-1, maxNumLaps);
		ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_LEVEL_LOADED, null);
		m_Engine.setGameState(new CountdownGameState());
	}

	public IGameState getGameState()
	{
		return gameState;
	}

	void setGameState(IGameState state)
	{
		// The old state's OnLeave always runs before the new state's OnEnter. A null state simply
		// ends with no state, which CleanTrack uses.
		if (gameState != null)
			gameState.OnLeave();
		gameState = state;
		if (state != null)
			state.OnEnter();
	}

	public void Step()
	{
		// Example: 33 ms at multiplier 1 gives 0.033 s.
		float dt = m_nDeltaTime / 1000.0f * timeMultiplayer;
		if (gameState != null)
			gameState.OnUpdate(dt);
		// A state's OnUpdate may call CleanTrack (RaceGameState does when a trial runs out), so
		// this check has to come after that update.
		if (kart == null)
			return;
		for (int i = 0; i < karts.size(); i++)
		{
			Kart k = (Kart) karts.elementAt(i);
			k.update(dt);
			// Before the start, and once a kart has finished, it gets no lap time and no lap
			// counting.
			if (stopAndGo && !k.passedFinishLine())
			{
				k.increaseLapTime(Math.round(dt * 1000));
				countLap(i);
			}
			// Searches all navigation points for every kart in every frame.
			k.currentNaviPoint = gl.road.getNearestNaviPoint(k.position[0], k.position[2]);
			levelMap.updatePlayerDot(i, k.currentNaviPoint);
		}
		// one pit stop in a career race, when the player begins the last lap
		if (UserData.currentGameMode == 3 && maxNumLaps > 1 && !pitStopDone
				&& kart.numFinishedLaps == maxNumLaps - 1)
		{
			pitStopDone = true;
			pitStopGame.start();
		}
		pitStopGame.update(dt);
		// Re-sorts players by compareRace every frame, so players' order is the live race order.
		Collections.sort(players, Engine::compareRace);
		HUD.update(dt);
	}

	/**
	 * Counts a lap when the kart has moved from the last track onto track 0, and takes one back
	 * when it has moved the other way.
	 */
	private static void countLap(int i)
	{
		Kart k = (Kart) karts.elementAt(i);
		int last = gl.road.tracks.size() - 1;
		if (lastTrack[i] == last && k.currentTrackID == 0)
			k.passedStartLine();
		else if (lastTrack[i] == 0 && k.currentTrackID == last)
			k.passedStartLineReversed();
		lastTrack[i] = k.currentTrackID;
	}

	/**
	 * Finished karts first, by total time; then the others by how far they have driven.
	 */
	private static int compareRace(Object a, Object b)
	{
		Kart ka = (Kart) a;
		Kart kb = (Kart) b;
		boolean fa = ka.passedFinishLine();
		boolean fb = kb.passedFinishLine();
		if (fa != fb)
			return fa ? -1 : 1;
		if (fa)
			return Long.compare(ka.totalTime, kb.totalTime);
		// The arguments are swapped so that the kart with more progress sorts first.
		return Float.compare(progress(kb), progress(ka));
	}

	/**
	 * Navigation points driven since the grid; the distance to the next point tells apart karts at
	 * the same point.
	 */
	private static float progress(Kart k)
	{
		Road road = gl.road;
		int n = road.navigationPoints.size();
		// Example: with 40 points and startIndex 38, point 2 gives rel (2 - 38 + 40) % 40 = 4.
		int rel = (k.currentNaviPoint - startIndex + n) % n;
		// just before the start line the nearest point can already be past it
		if (rel < n / 2 && k.currentTrackID == road.tracks.size() - 1)
			rel += n;
		NavigationPoint next = road.getNavigationPoint((k.currentNaviPoint + 1) % n);
		float dx = next.position[0] - k.position[0];
		float dz = next.position[2] - k.position[2];
		// Example with 40 points: 1 lap, rel 5 and 20 units to the next point give 40 + 5 - 0.02 =
		// 44.98. The nearer kart therefore ranks ahead.
		return k.numFinishedLaps * n + rel - (float) Math.sqrt(dx * dx + dz * dz) / 1000;
	}

	public void Draw()
	{
		// Drawing order is map, karts, HUD, tutorial, pit-stop box and the state's overlay, so
		// each layer covers the ones before it.
		if (Platform.BACKGROUND_TYPE == Platform.BACKGROUND_MAP2D)
			levelMap.draw();
		for (int i = 0; i < karts.size(); i++)
			((Kart) karts.elementAt(i)).render(g3d);
		HUD.draw();
		if (TutorialScreen.tutorialStatus > 0)
			TutorialScreen.draw();
		if (pitStopGame.pitStopState == 1)
			drawPitStop();
		if (gameState != null)
			gameState.OnDraw();
	}

	/** The pit-stop box: its text and the bar that the taps fill. */
	private void drawPitStop()
	{
		CGAndroidTexture bg = EngineObjectsCache.pitStopGameBackGround;
		int cx = ApplicationData.screenWidth / 2;
		int cy = ApplicationData.screenHeight / 2;
		Graphic2D.DrawImage(bg, cx, cy, 3);
		// The text starts 4 px below the top of the box, with one font height per line.
		int y = cy - bg.GetHeight() / 2 + 4;
		int fontHeight = ApplicationData.getFontByID(0).getFontHeight();
		for (int i = 0; i < HUD.splitPitstopText.size(); i++)
			Utils.drawString((String) HUD.splitPitstopText.elementAt(i), cx, y + i * fontHeight, 17, 0);
		int w = bg.GetWidth() * 3 / 4;
		int h = HUD.pitstopBar.GetHeight();
		// The bar is stretched to progress times three quarters of the box width, 4 px above the
		// box's bottom. Example: progress 0.5 on a 200-wide box draws 75 px.
		Graphic2D.DrawImage(HUD.pitstopBar, cx - w / 2, cy + bg.GetHeight() / 2 - h - 4, (int) (w * pitStopGame.progress), h);
	}

	/**
	 * Runs the karts still racing until each has finished; one that cannot gets DNF_TIME.
	 * Then puts the players into finishing order.
	 */
	public boolean quickUpdate(float dt)
	{
		long ms = Math.round(dt * 1000);
		for (int i = 0; i < karts.size(); i++)
		{
			Kart k = (Kart) karts.elementAt(i);
			// Each kart is stepped in dt steps for up to about 1200 simulated seconds; with dt
			// 0.05 that is about 24000 steps per kart.
			for (float t = 0; !k.passedFinishLine() && t < QUICK_UPDATE_LIMIT; t += dt)
			{
				k.update(dt);
				k.increaseLapTime(ms);
				countLap(i);
			}
			if (!k.passedFinishLine())
				k.totalTime = DNF_TIME;
		}
		Collections.sort(players, Engine::compareRace);
		return true;
	}

	public void CleanTrack()
	{
		// Runs the current state's OnLeave before anything is cleared.
		setGameState(null);
		players.removeAllElements();
		karts.removeAllElements();
		// A null kart makes Step stop updating karts.
		kart = null;
		levelMap = null;
		gl = null;
		stopAndGo = false;
	}

	public static Kart getLocalPlayer()
	{
		return kart;
	}

	public static Kart getTutorialOpponent()
	{
		// Needs at least two karts in grid order; index 1 is the first bot.
		return (Kart) karts.elementAt(1);
	}

	public static void RandomWeather()
	{
		weatherState = random.nextInt(3);
	}

	public static boolean isItRaining(int trackID)
	{
		// Only weatherState decides the result; trackID isn't read.
		return weatherState == 2;
	}

	public static boolean isItNight(int trackID)
	{
		return trackID == 6 || trackID == 13 || trackID == 17;
	}

	public static boolean isInPitstopHard()
	{
		// True both while the player taps (state 1) and while the kart leaves the box (state 2).
		return pitStopGame.pitStopState != 0;
	}

	/**
	 * Gives every other driver a qualification time between min and max and orders the players by
	 * their times.
	 */
	public static void randomQualificationTimes(long min, long max)
	{
		for (int i = 0; i < players.size(); i++)
		{
			Kart k = (Kart) players.elementAt(i);
			if (k != kart)
				k.totalTime = min + (long) (random.nextDouble() * (max - min));
		}
		// Sorts by totalTime in ascending order, so the fastest time comes first.
		Collections.sort(players, (a, b) -> Long.compare(((Kart) a).totalTime, ((Kart) b).totalTime));
	}
}
