/*
 * List screen that draws the shared menu background, with an optional top bar and title, and then
 * a strip of grey bar tiles across the screen before the list itself. drawTop and drawTitle, set
 * through their setters, decide which header images appear. The selection callbacks are empty so
 * subclasses can override them.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIList;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;

import java.util.Vector;

public class MainList extends UIList
{
	protected boolean drawTop = true;
	protected boolean drawBottom = true;
	protected boolean drawTitle = true;

	public MainList(Vector _columns, int _fontID, boolean _background)
	{
		super(_columns, _fontID, _background);
	}

	public MainList(int _fontID, boolean _background, int _variant)
	{
		super(_fontID, _background, _variant);
	}

	public void drawWindowBackground()
	{
		Graphic2D.SetColor(Platform.BACKGROUND_COLOR);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		if (ObjectsCache.menuBackground != null)
			Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		// 20 = top | left anchor
		if (drawTop && ObjectsCache.topMenuBar != null)
			Graphic2D.DrawImage(ObjectsCache.topMenuBar, 0, 0, 20);
		if (drawTitle && ObjectsCache.menuTitle != null)
			Graphic2D.DrawImage(ObjectsCache.menuTitle, 0, 2, 20);
	}

	public void drawWindowForeground()
	{

	}

	public void draw()
	{
		// The strip line sits half the base background height above the screen centre, plus the
		// top bar height: with screenHeight 480, BASE_BACKGROUND_HEIGHT 480 and a 40-pixel bar, nY
		// is 240 - 240 + 40 = 40. topMenuBar and both greyBar images must be loaded here, because
		// none of them is null-checked.
		int nY =  ApplicationData.screenHeight / 2 - Platform.BASE_BACKGROUND_HEIGHT / 2 + ObjectsCache.topMenuBar.GetHeight();
		// 20 = top | left anchor, 36 = bottom | left anchor
		for (int i=0; i<ApplicationData.screenWidth; i+=ObjectsCache.greyBar[0].GetWidth())
	    {
		  // greyBar[0] hangs below nY and greyBar[1] sits above it. The loop steps by greyBar[0]'s
		  // width, which must be positive for the loop to end.
		  Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nY, 20);
		  Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nY, 36);
	    }
		// The list is drawn after the strip so its items cover it.
		super.draw();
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
