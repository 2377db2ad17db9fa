/*
 * Base for the main menu screens: it fills the screen with the background colour and, while
 * drawTop is set, stretches the menu background image over it. Subclasses inherit the three header
 * flags and their setters. The constructor turns off the bottom and title flags.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;

public class MainScreen extends UIScreen
{
	protected boolean drawTop = true;
	protected boolean drawBottom = true;
	protected boolean drawTitle = true;

	MainScreen()
	{
		drawBottom = false;
		drawTitle = false;
	}

	public void drawWindowBackground()
	{
		// drawTitle is set back to true on every call, so a false from the constructor or
		// setDrawTitle lasts only until the next background draw.
		drawTitle = true;
		Graphic2D.SetColor(Platform.BACKGROUND_COLOR);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		if (drawTop && ObjectsCache.menuBackground != null)
			Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	public void drawWindowForeground()
	{

	}

	public void draw()
	{
	}

	public void setDrawTop(boolean t)
	{
		drawTop = t;
	}

	public void setDrawBottom(boolean b)
	{
		drawBottom = b;
	}

	public void setDrawTitle(boolean b)
	{
		drawTitle = b;
	}
}
