/*
 * Static state shared by the whole app. The language pack, sound engine, achievements, popup and
 * the single Game are created at class load. showLoadingSplash builds the font table, so it must
 * run before getFontByID, defaultFont or digitsFont are used. Input is read through heldKeys and
 * the Game touch flags, which the is...Pressed helpers combine. The demo flags decide the first
 * screen and which main menu is shown.
 */
package calsalio.core;

import android.os.SystemClock;

import calsalio.core_gui.UIScreen;
import calsalio.engine.EngineObjectsCache;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.gui.Game;
import calsalio.gui.MainMenu;
import calsalio.gui.MainMenu2;
import calsalio.gui.ShowTrialLimitationsInfo;

import com.mitevik.championshipkarting2012.AppActivity;
import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;
import com.mitevik.championshipkarting2012.SoundEngine;

/**
 * The application's shared state: screen size, fonts, texts, sound, achievements, the game, the
 * held keys and the trial (demo) settings.
 */
public class ApplicationData
{
	/**
	 * The soft key codes are compared with KeyCommand.keyCode in UIScreen.keyEvent before the
	 * direction codes are checked.
	 */
	public static final int SoftButton1_Code = Platform.LEFT_SB;
	public static final int SoftButton2_Code = Platform.RIGHT_SB;
	public static final boolean isTouchScreen = true;
	public static final boolean Enable_Smokes = Platform.SMOKES_SUPPORTED;

	/**
	 * A trial build: on only where a test sets it. Each limit applies whenever its own flag
	 * (demoTimeLimited, demoLevelLimited) is on.
	 */
	public static boolean demoEnabled = false;
	public static boolean demoTimeLimited = false;
	public static boolean demoLevelLimited = false;
	/**
	 * Budgets the trial starts with; their units are left to the code that counts them down.
	 */
	public static long demoTimeLeft = 300000;
	public static int demoLevelsLeft = 3;
	public static boolean upSellEnabled = false;

	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Loads a language file lazily on the first translation request, not here.
	 */
	public static LanguagePack lp = new LanguagePack();
	public static CGFont defaultFont;
	public static CGFont digitsFont;
	/**
	 * Indexed by the ids listed at getFontByID. It stays null until showLoadingSplash fills it.
	 */
	private static CGFont[] fonts;

	public static SoundEngine soundEngine = new SoundEngine();
	public static Achievements achievements = new Achievements();
	public static AchievementPopup newAchievementPopup = new AchievementPopup();

	/**
	 * Held state of the game keys, indexed by KeyCommand code (UP 1 … FIRE 8); the view sets it.
	 */
	public static final boolean[] heldKeys = new boolean[9];

	/**
	 * Created once at class load, so getGame returns the same instance for the whole run.
	 */
	private static final Game game = new Game();
	/**
	 * Captured when the class first loads, so getAppTime counts milliseconds of uptime from that
	 * moment.
	 */
	private static final long startTime = SystemClock.uptimeMillis();

	public static Game getGame()
	{
		return game;
	}

	/**
	 * @param id 0 default (white), 1 small red, 2 small grey, 3 digits
	 */
	public static CGFont getFontByID(int id)
	{
		return fonts[id];
	}

	public static long getAppTime()
	{
		return SystemClock.uptimeMillis() - startTime;
	}

	public static boolean isLeftPressed()
	{
		// Reports a direction held if either its physical key or its on-screen touch area is down.
		return heldKeys[KeyCommand.LEFT] || Game.leftTouchKeyPressed;
	}

	public static boolean isRightPressed()
	{
		return heldKeys[KeyCommand.RIGHT] || Game.rightTouchKeyPressed;
	}

	public static boolean isDownPressed()
	{
		return heldKeys[KeyCommand.DOWN] || Game.downTouchKeyPressed;
	}

	public static void quitApp()
	{
		AppActivity.instance.finish();
	}

	/**
	 * Loads everything the menus and the race need, then shows the main menu (in a trial build,
	 * the trial's limits first) with its music.
	 */
	public static void showLoadingSplash()
	{
		// The small fonts are three quarters of the default height, truncated: for example, 32
		// becomes 24.
		int small = Platform.defaultFontHeight * 3 / 4;
		// The array order must match the ids documented at getFontByID, because callers pass those
		// ids as plain indexes.
		fonts = new CGFont[] {
				new CGFont(Platform.defaultFont, 0xFFFFFFFF, Platform.defaultFontHeight),
				new CGFont(Platform.smallRedFont, 0xFFFF4040, small),
				new CGFont(Platform.smallGreyFont, 0xFFB0B0B0, small),
				new CGFont(Platform.digitsFont, 0xFFFFFFFF, Platform.defaultFontHeight) };
		defaultFont = fonts[0];
		digitsFont = fonts[3];
		// The caches, sound, HUD resources and kart shadow are set up before startGame, so that
		// the game finds them ready.
		ObjectsCache.init();
		EngineObjectsCache.init();
		soundEngine.initialize();
		HUD.initializeSmallResources();
		HUD.initializeLargeResources();
		Kart.initializeShadowMesh();
		game.startGame();
		// The trial build shows its limits first; otherwise goToMainMenu also sets the game mode.
		if (demoEnabled)
			UIScreen.SetCurrentScreen(new ShowTrialLimitationsInfo());
		else
			goToMainMenu();
		// The menu music is started here for both branches, because goToMainMenu leaves music to
		// its caller.
		soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);
	}

	/**
	 * Shows the main menu (MainMenu2 in a trial build); the music is left to the caller.
	 */
	public static void goToMainMenu()
	{
		// The mode is set before the screen is swapped.
		game.generalGameMode = Game.GAME_MODE_MAIN_MENU;
		UIScreen.SetCurrentScreen(demoEnabled ? new MainMenu2() : new MainMenu());
	}
}
