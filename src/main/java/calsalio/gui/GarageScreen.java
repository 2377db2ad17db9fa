/*
 * Shows and sells the upgrades of Career.currentKart. updateTexts caches the next upgrade and the
 * text lines. It runs on construction, after every OK and when the screen regains focus, so cost
 * and points stay current after a purchase or after the refusal box closes. draw paints each stat
 * as three stacked bars clipped to different widths.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CareerKart;
import calsalio.engine.Upgrade;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * The garage: the current kart's stats with the next upgrade's gain, its cost and the points.
 * OK buys the upgrade with points (or says they are too few), BACK returns to the career screen.
 */
public class GarageScreen extends MainScreen
{
	private static final String[] STAT_KEYS = { "ID_TUNING_POWER", "ID_TUNING_HANDLING", "ID_TUNING_NITRO" };

	/**
	 * Null once every upgrade of the kart is bought; draw and leftSoftButton both read it.
	 */
	private Upgrade next;
	private String upgradeInfo;
	private String pointsInfo;

	public GarageScreen()
	{
		setCaption(getText("ID_CAREER_GARAGE"));
		updateTexts();
	}

	private static String getText(String key)
	{
		return ApplicationData.lp.getTranslatedString(Options.languageID, key);
	}

	/**
	 * Rebuilds the texts; with every upgrade bought there is no OK button.
	 */
	private void updateTexts()
	{
		next = Career.getNextUpgrade(Career.currentKart, Career.currentKart);
		// A null left image hides OK when nothing is left to buy.
		setSoftButtonImage(next == null ? null : ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a);
		upgradeInfo = next == null ? getText("ID_GARAGE_ALL_BOUGHT") : getText("ID_GARAGE_NEXT_UPGRADE") + next.cost;
		pointsInfo = getText("ID_CAREER_POINTS") + Career.points;
	}

	@Override
	public void draw()
	{
		int x = ApplicationData.screenWidth / 2;
		int fontH = ApplicationData.getFontByID(0).getFontHeight();
		int y = fontH * 2;
		Utils.drawString(getText("ID_KART" + (Career.currentKart + 1) + "_NAME"), x, y, 17, 0);
		y += fontH * 3 / 2;

		CareerKart kart = Career.getKart(Career.currentKart);
		float[] values = { kart.power, kart.handling, kart.nitro };
		int barW = ObjectsCache.tuningStatsGrey.GetWidth();
		int barH = ObjectsCache.tuningStatsGrey.GetHeight();
		int step = Math.max(barH, fontH) + 4;
		for (int i = 0; i < 3; i++)
		{
			// The stat with the next upgrade added; it sets how far the blue part of the bar
			// reaches.
			float after = values[i] + (next == null ? 0 : next.addValues[i]);
			Utils.drawString(getText(STAT_KEYS[i]), x - 8, y + barH / 2, 10, 0);
			Graphic2D.DrawImage(ObjectsCache.tuningStatsGrey, x, y, 20);
			// The grey bar is full width, the blue bar is clipped to the upgraded value (capped at
			// full width), and the red bar is clipped to the current value on top, so the visible
			// blue strip is the gain. Example: on a 100 px bar with power 0.3 and a gain of 0.1,
			// blue reaches 40 px and red 30 px.
			Graphic2D.SetClip(x, y, (int) (barW * Math.min(1f, after)), barH);
			Graphic2D.DrawImage(ObjectsCache.tuningStatsBlue, x, y, 20);
			Graphic2D.SetClip(x, y, (int) (barW * values[i]), barH);
			Graphic2D.DrawImage(ObjectsCache.tuningStatsRed, x, y, 20);
			// Resets the clip to the whole screen so later drawing is not cut off.
			Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
			y += step;
		}
		y += fontH / 2;
		Utils.drawString(upgradeInfo, x, y, 17, 0);
		Utils.drawString(pointsInfo, x, y + fontH, 17, 0);
	}

	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		updateTexts();
	}

	@Override
	public boolean leftSoftButton()
	{
		// With nothing left to buy, OK only refreshes the texts. A failed buy here can only mean
		// too few points, since the upgrade exists, so the refusal box opens with this screen as
		// parent.
		if (next != null && !Career.buyUpgrade())
			UIScreen.SetCurrentScreen(new NoEnoughMoneyTB("ID_INFO", "ID_GARAGE_NO_POINTS", this));
		updateTexts();
		return true;
	}

	@Override
	public boolean onFireAction()
	{
		// Fire acts exactly as OK.
		return leftSoftButton();
	}

	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new CareerScreen());
		return true;
	}
}
