/*
 * Race results list: one row per Engine.players entry, in list order, with position, nick, the
 * winner's total time or each other driver's gap, and points from Career.positionPoints. In career
 * mode (selectedGameMode 1), building the rows also records each driver's race score and adds the
 * local player's prize to Career.points. Above the list, draw shows the track flag and wrapped
 * name, taken from Career.raceID in career mode or from SelectTrack.selectedTrack otherwise. OK
 * cleans up the track and moves on to the season table or a play-again screen.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIListColumn;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.HUD;
import calsalio.engine.Kart;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

import java.util.Vector;

public class SummaryRaceTable extends MainListEx
{

       private Vector textLines=new Vector();

       private CGAndroidTexture flagTexture=null;

	public SummaryRaceTable(){
		super(0, false, 1);
		init();

            // Career mode takes the track from Career.raceID; any other mode uses the index left
            // by SelectTrack.
            int selectedTrack = SelectTrack.selectedTrack;
            if(SelectGameMode.selectedGameMode==1)
                selectedTrack = Career.raceID;

            flagTexture=TextureManager.CreateAndroidTexture(
                                                           Career.countryImageNames[selectedTrack]);

		if(SelectGameMode.selectedGameMode==1)
		{
		    textLines=Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,
                                    "ID_TRACKSEL_NAME"+(Career.raceID+1)
					), "+", ApplicationData.screenWidth-4);
		}
		else
		{
		    textLines=Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,
                                    "ID_TRACKSEL_NAME"+(SelectTrack.selectedTrack+1)
					), "+", ApplicationData.screenWidth-4);
		}
		// Set after init, placing the list at mid-screen with a height of five font lines.
		positionY = ApplicationData.screenHeight / 2;
		height = ApplicationData.getFontByID(0).getFontHeight() * 5;
	}
        
        public void currentItemChanged(int oldValue, int newValue){

        }

        /**
         * Selecting a row acts like OK.
         */
        public void currentItemSelected(int currentItemId){
            leftSoftButton();
        }

	private void init()
	{
		columns = new Vector();
		// Column widths are fractions of the list width, 8, 38, 25 and 29 percent, which add up to
		// 100.
		columns.addElement(new UIListColumn(8f/100, 4));
		columns.addElement(new UIListColumn(38f/100, 1));
		columns.addElement(new UIListColumn(25f/100, 1));
		columns.addElement(new UIListColumn(29f/100, 1));

		// The first header, over the position column, is empty.
		headers.addElement(ApplicationData.defaultFont.encodeDynamicString(""));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));
		headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TIME"));
                headers.addElement(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_CREDITS"));
		showHeaders = true;
		showScrollbars = false;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_TABLE"));

		updateList();

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	/**
	 * Rebuilds every row from Engine.players in list order and treats element 0 as the winner.
	 */
	public void updateList()
	{
		clearList();

		int nPoints;
		long winnerTime=0;
		Kart player;

		for (int i=0; i<Engine.players.size(); i++)
		{
			player = (Kart) Engine.players.elementAt(i);
			append(ApplicationData.defaultFont.encodeDynamicString((i + 1) + ". "), 0);
			append(player.getNick(), 1);
			if (i == 0)
			{
				// zwyciezca...
				append(ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(player.totalTime)), 2);
				// The winner's time is kept so later rows show their gap. A winner at 65000 and a
				// finisher at 67300 gives '+' followed by formatTimeAsc(2300).
				winnerTime = player.totalTime;
			}
			else
			{
				// A driver who did not finish shows "-" instead of a gap.
				if (player.totalTime == Engine.DNF_TIME)
				{
					// zawodnik nie skonczyl wyscigu, czyli DNF
					append(ApplicationData.defaultFont.encodeDynamicString("-"), 2);
				}
				else
				{
					append(ApplicationData.defaultFont.encodeDynamicString("+") + ApplicationData.defaultFont.encodeDynamicString(HUD.formatTimeAsc(player.totalTime - winnerTime)), 2);
				}
			}

			// Points are taken by row position, so Career.positionPoints and
			// Career.positionToMoney need at least as many entries as there are players.
			nPoints = Career.positionPoints[i];

			append(ApplicationData.defaultFont.encodeDynamicString("" + nPoints), 3);

                        // These career writes run on every updateList call. The driver's score for
                        // this race is overwritten, and the local player's money is added to
                        // Career.points.
                        if(SelectGameMode.selectedGameMode==1){
				 // update results table
				 Career.racesScore[Career.raceID][player.getDriverID()] = Career.positionPoints[i];

				 if (player == Engine.getLocalPlayer())
				 {
					Career.points += Career.positionToMoney[i];
				 }
                        }
		}
	}

	/**
	 * Reports the right soft key as not handled, since the table offers only OK.
	 */
	public boolean rightSoftButton()
        {
            return false;
        }

	/**
	 * Both branches clean up the track before leaving: career mode goes to the season table, and
	 * other modes go to the play-again screen.
	 */
	public boolean leftSoftButton()
        {
            if(SelectGameMode.selectedGameMode==1){
                    Engine.m_Engine.CleanTrack();
		UIScreen.SetCurrentScreen(new SummarySeasonTable(false));
		}
            else
               {
                   Engine.m_Engine.CleanTrack();
		UIScreen.SetCurrentScreen(new RepeatRaceScreen(null, ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PLAY_AGAIN"), Platform.BACKGROUND_COLOR, null, 0, 100L));
                   }
            return true;
	}


    public void draw(){
        try{
                   int i,nY;

           int fontHeight=ApplicationData.getFontByID(0).getFontHeight()*9/10;

           nY = ApplicationData.screenHeight/2-Platform.BASE_BACKGROUND_HEIGHT/2+ObjectsCache.topMenuBar.GetHeight();
                      // drawing flag

                if( ApplicationData.screenHeight>300)
                       Graphic2D.DrawImage(flagTexture, ApplicationData.screenWidth/2,  nY,
                                                    3);

                // The flag is drawn only on screens taller than 300 pixels. nY still advances by
                // half its height plus a third of a font height.
                nY+=flagTexture.GetHeight()/2+ApplicationData.getFontByID(0).getFontHeight()/3;

                // Below 300 pixels the name lines start at a third of the screen height. At
                // exactly 300 neither the flag nor this branch applies, so the lines use nY with
                // no flag drawn.
                if(ApplicationData.screenHeight<300){
                    for(i=0;i<textLines.size();++i){
                            Utils.drawString((String)(textLines.elementAt(i)),
                            ApplicationData.screenWidth / 2,  ApplicationData.screenHeight / 3+ fontHeight*i, 17, 0);
                    }
               }
               else
               {
                    for(i=0;i<textLines.size();++i){
                            Utils.drawString((String)(textLines.elementAt(i)),
                            ApplicationData.screenWidth / 2,  fontHeight*i+nY, 17, 0);
                    }
               }
           }
           catch (Exception e) {

           }
           // This call sits outside the try, so the list still draws when the flag and name part
           // throws.
           super.draw();
        }

}
