/*
 * Shows the end-of-career message, a translated congratulation followed by the 1-based final
 * season position, as centred lines. Its only action, the OK soft button, resets the career and
 * goes back to the main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.SoundEngine;

import java.util.Vector;

public class EndOfCareerScreen extends MainScreen
{	
	/**
	 * Static, so each new instance overwrites the lines left by the previous one.
	 */
	private static Vector landscapeLinedText = new Vector();	
	private int seasonPos = -1;
	
	private String message;
	
	public EndOfCareerScreen( int nSeasonPosition )
	{
		Log.DEBUG_LOG(16, "--->>> EndOf CareerScreen Called");

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		setDrawTitle(false);
		seasonPos = nSeasonPosition;
		
		message = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CONGRATULATIONS");
		// seasonPos is 0-based, so a position of 0 is shown as 1.
		message += ApplicationData.defaultFont.encodeDynamicString(""+(seasonPos+1));
		
		landscapeLinedText = Utils.splitText(message,"+",ApplicationData.screenWidth, 0);
		
	}
	
	@Override
	public boolean leftSoftButton() {		
		// The career is reset and the current screen cleared before the menu sound plays and the
		// main menu opens.
		Career.reset();
		UIScreen.SetCurrentScreen( null );
		ApplicationData.soundEngine.onGameEvent( SoundEngine.SOUND_MAIN_MENU_SHOW, null );
		ApplicationData.goToMainMenu();
		return true;
	}	
	
	@Override
	public void drawWindowBackground()
	{
		super.drawWindowBackground();
	}	
		
	@Override
	public void draw()
	{
		DrawInfoText( landscapeLinedText , ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2);
	}

	@Override
	public boolean rightSoftButton() {
		return false;
	}

	/**
	 * Draws each line centred on xPos, the first at yPos and each later one a full font height
	 * lower, so the block extends down from the screen's middle.
	 */
	private static void DrawInfoText( Vector textLines, int xPos, int yPos )
	{
		int fontH = ApplicationData.defaultFont.getFontHeight();
		for( int i = 0; i < textLines.size(); ++i )
		{
			Utils.drawString((String)textLines.elementAt( i ), xPos, fontH*i + yPos, 17, 0 );
		}
	}
	
}
