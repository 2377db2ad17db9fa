/*
 * Animated list that fills the screen with the background colour and stretches the menu background
 * image over it when that image is loaded. It keeps drawTop, drawBottom and drawTitle flags with
 * setters, but the drawing shown here reads none of them. The item callbacks do nothing until a
 * subclass overrides them.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIListAnimated;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;

public class MainListAnimated extends UIListAnimated
{
	protected boolean drawTop = true;
	protected boolean drawBottom = true;
	protected boolean drawTitle = true;

	public void drawWindowBackground()
	{
		Graphic2D.SetColor(Platform.BACKGROUND_COLOR);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		if (ObjectsCache.menuBackground != null)
			Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	public void drawWindowForeground()
	{

	}

	public void currentItemChanged(int previousId, int currentItemId)
	{
	}

	public void currentItemSelected(int currentItemId)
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
