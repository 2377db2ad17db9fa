/*
 * Opens the options menu through the main menu's third entry and checks that FIRE changes the
 * setting under the cursor. Volume steps through its levels, while graphics and tilt toggle. The
 * fields record the graphics and tilt values when the test object is built, before the test runs.
 * restore puts them back, sets the volume to low and enables sound.
 */
package com.mitevik.championshipkarting2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import calsalio.core.ApplicationData;
import calsalio.engine.UserData;
import calsalio.gui.MainMenu;

import org.junit.After;
import org.junit.Test;

/**
 * The options menu, opened from the main menu: its three settings and the sound volume cycle.
 */
public class OptionsTest extends Device
{
	private final boolean gfx = UserData.gfxOnOff;
	private final boolean tilt = Sensor.enable;

	@After
	public void restore()
	{
		SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
		ApplicationData.soundEngine.enableSound();
		UserData.gfxOnOff = gfx;
		Sensor.enable = tilt;
	}

	private void openOptions()
	{
		start();
		idle(7000);
		press("DOWN");
		press("DOWN");
		press("FIRE");
		assertEquals(Options.class, screen().getClass());
	}

	@Test
	public void optionsChangesTheThreeSettingsAndBackReturns()
	{
		openOptions();
		press("FIRE");
		assertEquals(SoundEngine.SOUND_VOLUME_MEDIUM, SoundEngine.soundVolume);
		press("DOWN");
		press("FIRE");
		assertEquals(!gfx, UserData.gfxOnOff);
		press("DOWN");
		press("FIRE");
		assertEquals(!tilt, Sensor.enable);
		// Changing a later setting leaves the earlier ones as they were set.
		assertEquals(SoundEngine.SOUND_VOLUME_MEDIUM, SoundEngine.soundVolume);
		assertEquals(!gfx, UserData.gfxOnOff);
		assertEquals(Options.class, screen().getClass());
		press("BACK");
		idle(100);
		assertEquals(MainMenu.class, screen().getClass());
	}

	@Test
	public void soundVolumeCyclesAndSilenceReleasesThePlayers()
	{
		openOptions();
		SoundEngine sound = ApplicationData.soundEngine;
		// The volume goes low, medium, high, silence and back to low. At silence sound is off and
		// the music player is released to null. Leaving silence makes a new player, which plays.
		int[] cycle = { SoundEngine.SOUND_VOLUME_MEDIUM, SoundEngine.SOUND_VOLUME_HIGH, SoundEngine.SOUND_VOLUME_SILENCE };
		for (int volume : cycle)
		{
			press("FIRE");
			assertEquals(volume, SoundEngine.soundVolume);
		}
		assertFalse(sound.isSoundEnabled());
		assertNull(sound.musicPlayer);
		press("FIRE");
		assertEquals(SoundEngine.SOUND_VOLUME_LOW, SoundEngine.soundVolume);
		assertTrue(sound.isSoundEnabled());
		assertNotNull(sound.musicPlayer);
		assertTrue(sound.musicPlayer.isPlaying());
	}
}
