/*
 * Fills a three-column table (place, nick, time) from Engine.players in their current order, then
 * sizes the list to fit those rows plus the header. OK, or selecting any row, clears the engine's
 * track and Career.isQualificationRound, then loads the race through LoadingLevelScreen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * The qualification times, fastest first (Engine.players as the qualification left them sorted);
 * OK starts the race.
 */
public class QualificationRaceResultScreen extends MainListEx
{

	public QualificationRaceResultScreen()
	{
		super(0, false, 1);
		// Column widths are fractions of the list width: 10 %, 55 % and 35 %, summing to the
		// whole.
		columns.addElement(new UIListColumn(10f / 100, 4));
		columns.addElement(new UIListColumn(55f / 100, 1));
		columns.addElement(new UIListColumn(35f / 100, 1));
		headers.addElement("");
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TIME"));
		showHeaders = true;
		showScrollbars = false;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUALIFICATION_RESULTS"));
		// Leaves a 16 px margin on each side: the list moves right by 16 and becomes 32 narrower.
		positionX = 16;
		width -= 32;
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);

		for (int i = 0; i < Engine.players.size(); i++)
		{
			Kart k = (Kart) Engine.players.elementAt(i);
			append((i + 1) + ".", 0);
			append(k.getNick(), 1);
			// A kart whose total time equals DNF_TIME shows "-" instead of a time.
			append(k.totalTime == Engine.DNF_TIME ? "-" : HUD.formatTimeAsc(k.totalTime), 2);
		}
		positionY = ApplicationData.getFontByID(0).getFontHeight() * 2;
		// One font-height row per player plus one for the header; the list starts two font heights
		// below the top.
		height = ApplicationData.getFontByID(0).getFontHeight() * (Engine.players.size() + 1);
	}

	public void currentItemSelected(int currentItemId)
	{
		// Selecting any row starts the race, just as OK does.
		leftSoftButton();
	}

	public boolean leftSoftButton()
	{
		Engine.m_Engine.CleanTrack();
		Career.isQualificationRound = false;
		UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		return true;
	}
}
