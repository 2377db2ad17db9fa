/*
 * Builds its three entries from the current SoundEngine volume, UserData.gfxOnOff and
 * Sensor.enable, each a translated label followed by a translated value. Choosing an entry changes
 * that setting and replaces the menu with a new Options on the same parent, so the labels are
 * rebuilt rather than edited in place. languageID is read by every translation lookup in the GUI.
 */
package com.mitevik.championshipkarting2012;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.engine.UserData;
import calsalio.gui.MainListAnimatedEx;

/**
 * The settings menu (sound volume, effects, tilt steering; each entry shows its value) and the
 * holder of the language in use. BACK returns to the menu that opened it.
 */
public class Options extends MainListAnimatedEx
{
	public static int languageID = 0;

	public Options()
	{
		// The opener is taken from the current screen, so the menu must be created while the
		// opener is still current.
		this(UIScreen.GetCurrentScreen(), 0);
	}

	private Options(UIScreen parent, int item)
	{
		int v = SoundEngine.soundVolume;
		// Any volume other than silence, low or medium is shown as high.
		String volume = v == SoundEngine.SOUND_VOLUME_SILENCE ? "ID_OFF" : v == SoundEngine.SOUND_VOLUME_LOW ? "ID_VOLUME_LOW"
				: v == SoundEngine.SOUND_VOLUME_MEDIUM ? "ID_VOLUME_MEDIUM" : "ID_VOLUME_HIGH";
		append(tr("ID_SOUND") + ": " + tr(volume));
		append(tr("ID_EFFECTS") + ": " + tr(UserData.gfxOnOff ? "ID_ON" : "ID_OFF"));
		append(tr("ID_TILT") + ": " + tr(Sensor.enable ? "ID_ON" : "ID_OFF"));
		setCaption(tr("ID_OPTIONS"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setParent(parent);
		currentItem = item;
	}

	private static String tr(String key)
	{
		return ApplicationData.lp.getTranslatedString(languageID, key);
	}

	/**
	 * Changes the setting, then shows a fresh menu with the new values on the same entry (the
	 * items don't slide in again).
	 */
	public void currentItemSelected(int currentItemId)
	{
		if (currentItemId == 0)
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_VOLUME_CHANGED, null);
		else if (currentItemId == 1)
			UserData.gfxOnOff = !UserData.gfxOnOff;
		else
			Sensor.enable = !Sensor.enable;
		// The new menu keeps parentScreen, so BACK still returns to the original opener.
		Options shown = new Options(parentScreen, currentItemId);
		shown.lifeTime = lifeTime;
		UIScreen.SetCurrentScreen(shown);
	}

	public boolean leftSoftButton()
	{
		// OK acts on the highlighted entry just as selecting it does.
		currentItemSelected(currentItem);
		return true;
	}

	public boolean rightSoftButton()
	{
		// The frame loop then makes the parent current and calls its onFocusBack.
		readyForClose = true;
		return true;
	}
}
