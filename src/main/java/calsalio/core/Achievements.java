/*
 * Records completed achievement ids in a set. The first completion of an id shows the shared popup
 * with the text translated from key ID_ACHIEVEMENT_<id>, so callers can add the returned 1 to a
 * count.
 */
package calsalio.core;

import com.mitevik.championshipkarting2012.Options;

import java.util.HashSet;

/**
 * The achievements completed so far; each one counts and is announced only the first time.
 */
public class Achievements
{
	private final HashSet<Integer> completed = new HashSet<Integer>();

	/**
	 * Returns 1 and shows the popup the first time the achievement is completed, 0 after.
	 */
	public int completeAchievment(int id)
	{
		// HashSet.add returns false for an id already present, so a repeat returns 0 and shows
		// nothing.
		if (!completed.add(id))
			return 0;
		ApplicationData.newAchievementPopup.show("Achievement: "
				+ ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACHIEVEMENT_" + id));
		return 1;
	}
}
