/*
 * Text box placed at a caller-given position and size, with every constructor argument passed
 * straight to UITextBox. Its window background is only a full-screen fill in the platform
 * background colour, with no image, and it draws nothing in the foreground.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.Platform;

public class MainTextBox extends UITextBox
{
	public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable,
			int _fontID, boolean _hasBackground, UIScreen nextScreen)
	{
		super(posX, posY, posW, posH, _scrollable, _fontID, _hasBackground, nextScreen);
	}

	public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable)
	{
		super(posX, posY, posW, posH, _scrollable);
	}

	public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable, UIScreen nextScreen)
	{
		super(posX, posY, posW, posH, _scrollable, nextScreen);
	}

	public void drawWindowBackground()
	{
		Graphic2D.SetColor(Platform.BACKGROUND_COLOR);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	public void drawWindowForeground()
	{
		
	}
}
