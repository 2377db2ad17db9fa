/*
 * Track picker: left and right actions or the two arrow buttons step a static track index through
 * the loaded country images, wrapping at both ends, and each step rerolls the weather and rebuilds
 * the wrapped, translated track name. draw shows the country image with a lock overlay when the
 * track can't be raced, the name lines, and a weather icon with the temperature for that index.
 * Country and weather textures are created lazily in onFocusBack, and Clean frees the country
 * images before going back to car selection, so a later onFocusBack reloads them. Confirming
 * starts loading only when Career.isTrackAvailable accepts the index.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

import java.util.Vector;

public class SelectTrack extends MainScreen{

        private final int LEFT_ARROW_ID=100;
    private final int RIGHT_ARROW_ID=101;
    
    /**
     * Static so the chosen index outlives this screen; the race results table reads it outside
     * career mode. The stepping methods keep it within 0 to countryImages.length-1, while the
     * constructor takes trackID as given.
     */
    public static int selectedTrack=0;

    private Vector textLines;
    private CGAndroidTexture[] countryImages = null;
    private CGAndroidTexture[] weatherImages = null;
    /**
     * Indexed by selectedTrack. It holds more entries than the nine country images, so stepping
     * only ever reaches the first nine.
     */
    private int[] temperatureInfo={24, 33, 20, 22, 23, 21, 23, 28, 20, 21, 27, 28, 25, 31, 22, 22, 33, 31, 28};
    private CGAndroidTexture locked;

        public SelectTrack(int trackID){
        textLines=new Vector();

        locked=TextureManager.CreateAndroidTexture("/blocked.png");
        
                // Weather is rerolled here and on every step, so each visit and each track shown
                // gets a fresh Engine.weatherState for the icon in draw.
                Engine.RandomWeather();
                
        this.drawTitle=true;
        selectedTrack=trackID;

        this.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TRACK"));
                this.setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        this.setDrawTitle(false);
        // Loads the textures draw needs. It must run before the first draw and before any step,
        // since the stepping methods read countryImages.length.
        onFocusBack();
                                                
        	// Centres the arrows on the first grey bar. The bar's top is the background's top edge
        	// plus the top menu bar, so adding half the bar height and subtracting half the arrow
        	// height lines the arrow's middle up with the bar's middle. draw uses the same offset
        	// for the country image.
        	int arrowsY=ApplicationData.screenHeight/2-Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight() +ObjectsCache.greyBar[0].GetHeight()/2   - ObjectsCache.arrowLeft.GetHeight()/2;
                        // Both arrows are inset two soft-button widths from the background's left
                        // and right edges, then shifted left by half an arrow width. The right
                        // arrow's position also uses the left arrow's width.
                        int arrowLeftX   = ApplicationData.screenWidth/2-Platform.BASE_BACKGROUND_WIDTH/2 + ObjectsCache.menuSbOK.GetWidth()*2  + -ObjectsCache.arrowLeft.GetWidth()/2;
                        int arrowRightX  = ApplicationData.screenWidth/2+Platform.BASE_BACKGROUND_WIDTH/2 - ObjectsCache.menuSbOK.GetWidth()*2   -ObjectsCache.arrowLeft.GetWidth()/2;


            UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
            rightB.setScreen(this);
            // The two arrows animate in opposite directions, +1 for right and -1 for left.
            rightB.setAnimDir(1);
            addButton(rightB);

            UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
            leftB.setScreen(this);
            leftB.setAnimDir(-1);
            addButton(leftB);

        // Translation keys are 1-based, so track 0 reads ID_TRACKSEL_NAME1. The text is split at
        // '+' into lines no wider than the screen width less 4 pixels.
        this.textLines=Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,
                               "ID_TRACKSEL_NAME"+(selectedTrack+1)
                                      ), "+", ApplicationData.screenWidth-4);
        }

    /**
     * The loop bound is fixed at 9, the size onFocusBack gives the array. Nulling the array makes
     * the next onFocusBack create fresh textures, while the weather images stay loaded.
     */
    protected void Clean(){
        for (int i = 0; i < 9; i++)
        {
                        TextureManager.DeleteAndroidTexture(countryImages[i]);
            countryImages[i]=null;
        }
        countryImages=null;
    }

        public void onFocusBack()
        {
		super.onFocusBack();
                // The null checks mean each texture set is created once and kept until Clean,
                // however often focus returns.
                if(countryImages==null){
                      countryImages = new CGAndroidTexture[9];
                      for(int i=0;i<countryImages.length;++i){
                              countryImages[i] =  TextureManager.CreateAndroidTexture(
                                             Career.countryImageNames[i]);
                      }
                }

                 if(weatherImages==null){
                       weatherImages = new CGAndroidTexture[3];
                       weatherImages[0] = TextureManager.CreateAndroidTexture("/w_sunny.png");
                       weatherImages[1] = TextureManager.CreateAndroidTexture("/w_cloudly.png");
                       weatherImages[2] = TextureManager.CreateAndroidTexture("/w_rainy.png");
                 }
        }

        public void autoSize(){
        }

    public void draw(){
        // Any exception thrown while drawing is swallowed and ends that frame's drawing. One
        // example is a draw after Clean has nulled countryImages.
        try{
                   int i,nX,nY;

           // Line spacing is 90% of the font height, truncated to an integer, so a 20-pixel font
           // gives 18.
           int fontHeight=ApplicationData.getFontByID(0).getFontHeight()*9/10;
           nY = ApplicationData.screenHeight/2-Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight();

           	

           // Tiles the grey bar across the full screen width, one bar width per step. The last
           // tile may overhang the right edge.
           for(i=0; i<ApplicationData.screenWidth; i+=ObjectsCache.greyBar[0].GetWidth())
		{
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nY, 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nY, 36);
                }

                nX = ApplicationData.screenWidth/2-countryImages[selectedTrack].GetWidth()/2;
                nY = ApplicationData.screenHeight/2-Platform.BASE_BACKGROUND_HEIGHT/2 + ObjectsCache.topMenuBar.GetHeight()+ObjectsCache.greyBar[0].GetHeight()/2  - countryImages[selectedTrack].GetHeight()/2;
                Graphic2D.DrawImage(countryImages[selectedTrack], nX, nY, 20);

                // In demo mode only track 0 is shown unlocked, whatever the career state.
                // Otherwise the lock follows Career.isTrackAvailable, drawn at the same position
                // and anchor value as the country image.
                if (ApplicationData.demoEnabled)
                {
                   if(selectedTrack==0)
                   {
                   }
                   else
                   {
                       Graphic2D.DrawImage(locked, nX, nY, 20);
                   }
                }
                else if (!Career.isTrackAvailable(selectedTrack))
                   Graphic2D.DrawImage(locked, nX, nY,20);

                

                // The name lines start a quarter of a font height below the country image.
                nY += countryImages[selectedTrack].GetHeight()+ ApplicationData.getFontByID(0).getFontHeight()/4;

                for(i=0;i<textLines.size();++i){
                        Utils.drawString((String)(textLines.elementAt(i)),
                        ApplicationData.screenWidth / 2,  fontHeight*i+nY, 17, 0);
                }

                // The second grey bar is placed from the background's bottom edge: up a third of
                // the menu bar height, then up one bar height.
                nY =  ApplicationData.screenHeight/2+Platform.BASE_BACKGROUND_HEIGHT/2 - ObjectsCache.topMenuBar.GetHeight()/3;

                nY -= ObjectsCache.greyBar[0].GetHeight();
		for(i=0; i<ApplicationData.screenWidth; i+=ObjectsCache.greyBar[0].GetWidth())
		{
			Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nY, 20);
			Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nY, 36);
		}

                nY += ObjectsCache.greyBar[0].GetHeight()/2;


                // On screens shorter than 300 pixels the weather row moves to a third of the
                // screen height instead of sitting on the lower bar.
                if(ApplicationData.screenHeight<300)
                   nY=ApplicationData.screenHeight/3;
                // we draw weather image
                 nX = ApplicationData.screenWidth/2;
                 // The icon is drawn at x 2 pixels left of the screen centre and the temperature
                 // text at 2 pixels right of it, each with its own anchor value. weatherState
                 // indexes the three icons loaded in onFocusBack.
                 Graphic2D.DrawImage(  weatherImages[ Engine.weatherState], nX-2, nY, 10);
                 Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
                                     temperatureInfo[selectedTrack]+" &"),
                                     nX+2, nY, 6,0);


           }
           catch (Exception e) {

           }
        }

        /**
         * Back frees the country textures first, then passes this screen to CarSelectionScreen.
         */
        public boolean rightSoftButton() {
            Clean();
            UIScreen.SetCurrentScreen(new CarSelectionScreen(this));
            return true;
        }

        /**
         * Confirm moves to the loading screen only for tracks that Career.isTrackAvailable
         * accepts. Otherwise the screen stays put but still reports the key as handled.
         */
        public boolean leftSoftButton(){
            if(Career.isTrackAvailable(selectedTrack))
                UIScreen.SetCurrentScreen(new LoadingLevelScreen());
            return true;
        }

        public boolean selectLeftAction()
        {
            boolean rc = true;

            // Highlights the left arrow. It returns false only when no button with that ID has
            // been added.
            UIButton b = findByID(LEFT_ARROW_ID);
            if ( null != b) {
                b.setSelect(true);
            } else {
                rc = false;
            }

            return rc;
        }

        public boolean selectRightAction()
        {
            boolean rc = true;

            UIButton b = findByID(RIGHT_ARROW_ID);
            if ( null != b) {
                b.setSelect(true);
            } else {
                rc = false;
            }

            return rc;
        }

        public boolean onRightAction()
        {
        Engine.RandomWeather();

        int numRaces;
        // The track count comes from the loaded country images, so onFocusBack must already have
        // run. With 9 images, index 8 steps to 9, which is not below 9, so it wraps to 0.
        numRaces=countryImages.length;
        selectedTrack++;
        if(selectedTrack>=numRaces)selectedTrack=0;


        this.textLines=Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,
                               "ID_TRACKSEL_NAME"+(selectedTrack+1)
                                      ), "+", ApplicationData.screenWidth-4);
        return true;
        }

        public boolean onLeftAction()
        {
        Engine.RandomWeather();

        int numRaces;
        numRaces=countryImages.length;
        selectedTrack--;
        // Stepping left from 0 gives -1, which wraps to the last index, 8 with 9 images.
        if(selectedTrack<0)selectedTrack=numRaces-1;
        this.textLines=Utils.splitText(ApplicationData.lp.getTranslatedString(Options.languageID,
                               "ID_TRACKSEL_NAME"+(selectedTrack+1)
                                      ), "+", ApplicationData.screenWidth-4);
        return true;
        }

        public boolean onFireAction() {
            // Fire acts exactly like the confirm soft key.
            return leftSoftButton();
        }

        /**
         * Arrow releases reach this point with pressed false once the base class has not handled
         * them. The selection is cleared before stepping. Any other ID returns false.
         */
        public boolean actionSoftButton(int nID, boolean pressed) {

                boolean rc = true;

                if (!super.actionSoftButton(nID, pressed))
                {
                         // Presses fall through to return false. Only the release of one of the
                         // two arrow IDs steps the track.
                         if (!pressed )
                         {
                                unselectAllButtons();
                                if (nID == LEFT_ARROW_ID)
                                {
                                   onLeftAction();
                                   return rc;
                                }
                                else if (nID == RIGHT_ARROW_ID)
                                {
                                   onRightAction();
                                   return rc;
                                }
                         }
                         rc = false;
                }

                return rc;
        }


}
