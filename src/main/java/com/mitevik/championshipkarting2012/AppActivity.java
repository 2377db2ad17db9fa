/*
 * Publishes itself through the static context and instance fields, shows the game view and runs a
 * Sensor alongside the activity's lifecycle: init on create, then pause and resume with the
 * activity. Pausing also silences sound and stores the game state; resuming only brings back sound
 * and the sensor.
 */
package com.mitevik.championshipkarting2012;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.gui.Game;

/**
 * The game's only activity: shows the Application view and starts the tilt sensor.
 */
public class AppActivity extends Activity
{
	public static Context context;
	public static AppActivity instance;
	private Sensor sensor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		instance = this;
		setContentView(new Application(this));
		sensor = new Sensor();
		sensor.init();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// A race with no screen over it gets the abort-to-main-menu question before pausing; if a
		// screen is already shown nothing is added.
		if (ApplicationData.getGame().generalGameMode == Game.GAME_MODE_IN_GAME && UIScreen.GetCurrentScreen() == null)
			ApplicationData.getGame().askAbortToMainMenu();
		ApplicationData.soundEngine.pauseAllSounds();
		sensor.pause();
		// The state is stored on every pause, not only when leaving a race.
		ApplicationData.getGame().storeGameState();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ApplicationData.soundEngine.resumeAllSounds();
		sensor.resume();
	}
}
