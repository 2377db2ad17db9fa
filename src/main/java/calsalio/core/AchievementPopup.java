/*
 * Keeps one announcement text and a countdown in seconds. show restarts the countdown, update runs
 * it down by the frame time, isEnabled reports whether time is left, and draw renders a
 * translucent box with the text centred a quarter of the way down the screen.
 */
package calsalio.core;

import calsalio.graphic2d.Graphic2D;

/**
 * The box that announces a completed achievement for a few seconds over whatever is shown.
 */
public class AchievementPopup
{
	private static final float SHOW_TIME = 3.0f;

	private String text;
	private float timeLeft;

	public void show(String text)
	{
		this.text = text;
		timeLeft = SHOW_TIME;
	}

	public boolean isEnabled()
	{
		return timeLeft > 0;
	}

	public void update(float dt)
	{
		timeLeft -= dt;
	}

	public void draw()
	{
		// The box is the font-0 text width plus 10 pixels on each side, and the font height plus 5
		// above and below.
		int w = Utils.stringWidth(text, 0) + 20;
		int h = ApplicationData.defaultFont.getFontHeight() + 10;
		int y = ApplicationData.screenHeight / 4;
		Graphic2D.SetColor(0xE0202060);
		Graphic2D.FillRect((ApplicationData.screenWidth - w) / 2, y - h / 2, w, h);
		Utils.drawString(text, ApplicationData.screenWidth / 2, y, 3, 0);
	}
}
