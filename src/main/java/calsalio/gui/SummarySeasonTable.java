/*
 * Sums each driver's points over every race in Career.racesScore, keeps those with points plus the
 * player, insertion-sorts them into descending order and appends one three-column row per driver.
 * The player's zero-based rank is recorded on the way for the end-of-career screen. The rows are
 * read once, in the constructor, so score changes made after the table is built don't show. The
 * constructor fills the table before sizing it to sit between the caption and the soft buttons.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * The season standings: the drivers who have scored (and the player) ranked by their season
 * points. Opened from the career screen it returns there; after a race OK moves the career to the
 * next race, or after the last race to the end of the career.
 */
public class SummarySeasonTable extends MainListEx
{
	/**
	 * Decides both whether BACK is offered and where OK leads.
	 */
	private final boolean fromCareerScreen;
	/**
	 * Zero-based row of the player; the player is always listed, so fillTable always sets it
	 * before OK can be pressed.
	 */
	int playerPosition;

	public SummarySeasonTable(boolean fromCareerScreen)
	{
		super(0, false, 1);
		this.fromCareerScreen = fromCareerScreen;
		// Widths are fractions of the list width, 10 %, 60 % and 30 %, which add up to the whole
		// row.
		columns.addElement(new UIListColumn(10f / 100, 4));
		columns.addElement(new UIListColumn(60f / 100, 1));
		columns.addElement(new UIListColumn(30f / 100, 1));
		headers.addElement("");
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));
		showHeaders = true;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SEASON_TABLE"));
		positionX = 16;
		width -= 32;
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				fromCareerScreen ? ObjectsCache.menuSbBACK : null, fromCareerScreen ? ObjectsCache.menuSbBACK_a : null);
		fillTable();
		// The list starts two font heights down and fills the rest down to the top of the OK
		// image; with a 20 px font, a 480 px screen and a 60 px button that is y 40 and height
		// 380.
		int fontH = ApplicationData.getFontByID(0).getFontHeight();
		positionY = fontH * 2;
		height = ApplicationData.screenHeight - positionY - ObjectsCache.menuSbOK.GetHeight();
	}

	private void fillTable()
	{
		// Two drivers per team, so team 3, driver 1 is driver index 7.
		int player = Career.teamID * 2 + Career.driverID;
		int[] points = new int[Career.NUM_DRIVERS];
		int[] order = new int[Career.NUM_DRIVERS];
		int n = 0;
		for (int d = 0; d < Career.NUM_DRIVERS; d++)
		{
			for (int r = 0; r < Career.NUM_RACES; r++)
				points[d] += Career.racesScore[r][d];
			// The player is kept even on zero points, so the table is never empty and
			// playerPosition is always found.
			if (d == player || points[d] > 0)
			{
				int at = n++;
				// Shifts earlier entries with strictly fewer points one place right; equal points
				// stop the shift, so ties keep driver-index order. Points d0=5, d2=8, d3=5 give
				// order [2, 0, 3].
				while (at > 0 && points[order[at - 1]] < points[d])
				{
					order[at] = order[at - 1];
					at--;
				}
				order[at] = d;
			}
		}
		for (int i = 0; i < n; i++)
		{
			int d = order[i];
			String nick = Career.driverNames[d];
			if (d == player)
			{
				playerPosition = i;
				String name = EditChampionshipsUserName.playerNick;
				// A null or empty nick shows as "Player".
				nick = name == null || name.length() == 0 ? "Player" : name;
			}
			// Ranks are shown one-based.
			append((i + 1) + ".", 0);
			append(nick, 1);
			append("" + points[d], 2);
		}
	}

	public void currentItemSelected(int currentItemId)
	{
		// Choosing any row acts like OK.
		leftSoftButton();
	}

	public boolean leftSoftButton()
	{
		// From the career screen OK only returns; after the last race (raceID NUM_RACES-1) it ends
		// the career with the player's rank; otherwise it moves to the next race first.
		if (fromCareerScreen)
			UIScreen.SetCurrentScreen(new CareerScreen());
		else if (Career.raceID >= Career.NUM_RACES - 1)
			UIScreen.SetCurrentScreen(new EndOfCareerScreen(playerPosition));
		else
		{
			Career.setRace(Career.raceID + 1);
			UIScreen.SetCurrentScreen(new CareerScreen());
		}
		return true;
	}

	public boolean rightSoftButton()
	{
		if (fromCareerScreen)
			UIScreen.SetCurrentScreen(new CareerScreen());
		// Returns whether it acted, which is only when opened from the career screen.
		return fromCareerScreen;
	}
}
