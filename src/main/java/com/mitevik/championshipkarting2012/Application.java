/*
 * A Handler on the main looper runs frame, where update advances the race logic and the current
 * screen by the elapsed time and invalidate then leads to onDraw, which paints race, screen and
 * achievement popup in that order. The loop is started once, on the first size, after a Platform
 * layout is picked. Keys are mapped to game codes and touches cut down to press and release; both
 * go to the current screen when there is one, otherwise to Game and the engine's game state during
 * a race.
 */
package com.mitevik.championshipkarting2012;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.IGameState;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.Game;
import calsalio.gui.SplashScreens;

/**
 * The game's view: runs the frame loop (an update every 33 ms, then a redraw), turns keys and
 * touches into commands for the current screen or, with none, for the race.
 */
public class Application extends View
{
	/**
	 * The next frame is posted after the work is done, so the real period is 33 ms plus the update
	 * time.
	 */
	private static final int FRAME_MS = 33;
	/**
	 * Width and height pairs; the index matches the switch in onSizeChanged.
	 */
	private static final int[][] PLATFORM_SIZES = { { 320, 240 }, { 480, 320 }, { 800, 480 }, { 960, 540 },
			{ 1024, 600 }, { 1280, 720 } };

	/**
	 * Set by the constructor; vibrate dereferences it, so a view must exist first.
	 */
	private static Application application;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable()
	{
		public void run()
		{
			update();
			invalidate();
			handler.postDelayed(this, FRAME_MS);
		}
	};
	private long lastFrameTime;
	/**
	 * Result of the last updateLogic; the race is drawn only when it was true, and it keeps its
	 * value outside a race.
	 */
	private boolean drawGame;

	public Application(Context context)
	{
		super(context);
		application = this;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public static Application getApplication()
	{
		return application;
	}

	public static void vibrate(int ms)
	{
		if (Platform.VIBRATIONS_SUPPORTED)
			((Vibrator) application.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}

	/**
	 * On the first size: the nearest Platform layout, the screen size, the splash screens and the
	 * frame loop.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Only the first size (from 0x0) sets up; later changes keep the platform layout and the
		// old screen size and don't start a second frame loop.
		if (oldw != 0 || oldh != 0)
			return;
		// Nearest by summed width and height difference, ties going to the lower index. For
		// 854x480, 800x480 is 54 away and 960x540 is 166, so index 2 is chosen.
		int best = 0;
		for (int i = 1; i < PLATFORM_SIZES.length; i++)
			if (distance(i, w, h) < distance(best, w, h))
				best = i;
		switch (best)
		{
			case 0: Platform.Set320x240(); break;
			case 1: Platform.Set480x320(); break;
			case 2: Platform.Set800x480(); break;
			case 3: Platform.Set960x540(); break;
			case 4: Platform.Set1024x600(); break;
			default: Platform.Set1280x720(); break;
		}
		ApplicationData.screenWidth = w;
		ApplicationData.screenHeight = h;
		UIScreen.SetCurrentScreen(new SplashScreens());
		requestFocus();
		lastFrameTime = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	private static int distance(int size, int w, int h)
	{
		return Math.abs(PLATFORM_SIZES[size][0] - w) + Math.abs(PLATFORM_SIZES[size][1] - h);
	}

	private void update()
	{
		long now = SystemClock.uptimeMillis();
		// The gap is capped at 100 ms, so after a 2 s stall the logic advances only 0.1 s.
		float dt = Math.min(now - lastFrameTime, 100) / 1000f;
		lastFrameTime = now;
		Game game = ApplicationData.getGame();
		if (game.generalGameMode == Game.GAME_MODE_IN_GAME)
			drawGame = game.updateLogic(dt);
		if (UIScreen.GetCurrentScreen() != null)
			UIScreen.GetCurrentScreen().onUpdate(dt);
		// Read again because onUpdate may have replaced the current screen.
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen != null && screen.readyForClose)
		{
			// A closed screen hands over to its parent, which gets onFocusBack; with no parent no
			// screen remains and the race resumes.
			UIScreen parent = screen.parentScreen;
			UIScreen.SetCurrentScreen(parent);
			if (parent != null)
				parent.onFocusBack();
			else
				game.resumeGame();
		}
		ApplicationData.newAchievementPopup.update(dt);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Restoring the save count undoes any canvas state left by the drawing code.
		int saved = canvas.getSaveCount();
		Graphic2D.begin(canvas);
		canvas.drawColor(Platform.BACKGROUND_COLOR);
		Game game = ApplicationData.getGame();
		if (game.generalGameMode == Game.GAME_MODE_IN_GAME && drawGame)
			game.drawGamePlay();
		if (UIScreen.GetCurrentScreen() != null)
			UIScreen.GetCurrentScreen().paint();
		if (ApplicationData.newAchievementPopup.isEnabled())
			ApplicationData.newAchievementPopup.draw();
		canvas.restoreToCount(saved);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		int code = gameCode(keyCode);
		// Unmapped keys get the View's default handling, so the system still sees them.
		if (code == 0)
			return super.onKeyDown(keyCode, event);
		// Auto-repeats are ignored; only the first press sends a command, while every release
		// does.
		if (event.getRepeatCount() == 0)
			key(true, code);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		int code = gameCode(keyCode);
		if (code == 0)
			return super.onKeyUp(keyCode, event);
		key(false, code);
		return true;
	}

	private static int gameCode(int keyCode)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_UP: return KeyCommand.UP;
			case KeyEvent.KEYCODE_DPAD_LEFT: return KeyCommand.LEFT;
			case KeyEvent.KEYCODE_DPAD_RIGHT: return KeyCommand.RIGHT;
			case KeyEvent.KEYCODE_DPAD_DOWN: return KeyCommand.DOWN;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER: return KeyCommand.FIRE;
			// MENU and BACK act as soft buttons 1 and 2.
			case KeyEvent.KEYCODE_MENU: return ApplicationData.SoftButton1_Code;
			case KeyEvent.KEYCODE_BACK: return ApplicationData.SoftButton2_Code;
			default: return 0;
		}
	}

	private void key(boolean pressed, int code)
	{
		// Only positive codes are recorded in heldKeys; others are still sent on.
		if (code > 0)
			ApplicationData.heldKeys[code] = pressed;
		KeyCommand cmd = new KeyCommand(pressed, code);
		Game game = ApplicationData.getGame();
		// A shown screen takes all input; the race gets it only when none is shown.
		if (UIScreen.GetCurrentScreen() != null)
			UIScreen.GetCurrentScreen().keyEvent(cmd);
		else if (game.generalGameMode == Game.GAME_MODE_IN_GAME)
		{
			game.processKeyCommand(cmd);
			IGameState state = Engine.m_Engine.getGameState();
			if (state == null)
				return;
			if (pressed)
				state.OnKeyPressed(code);
			else
				state.OnKeyReleased(code);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		// Moves and extra pointers are dropped but reported handled; returning true on ACTION_DOWN
		// is what keeps the matching ACTION_UP coming.
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)
			return true;
		TouchCommand cmd = new TouchCommand(action == MotionEvent.ACTION_DOWN, (int) event.getX(), (int) event.getY());
		Game game = ApplicationData.getGame();
		if (UIScreen.GetCurrentScreen() != null)
			UIScreen.GetCurrentScreen().keyTouchEvent(cmd);
		else if (game.generalGameMode == Game.GAME_MODE_IN_GAME)
		{
			game.processTouchCommand(cmd);
			IGameState state = Engine.m_Engine.getGameState();
			// Only presses reach the engine's game state; releases go to Game alone.
			if (state != null && cmd.onPressed)
				state.processTouchCommand(cmd.areaX, cmd.areaY);
		}
		return true;
	}
}
