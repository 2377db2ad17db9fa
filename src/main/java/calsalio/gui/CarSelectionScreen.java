/*
 * Runs a kart picker screen where arrow buttons or left/right actions cycle through three karts.
 * Each step stores the chosen index in currentMenuElement and Career.currentKart, reloads the kart
 * icon, shows or hides the OK soft button depending on whether the kart is available, and rebuilds
 * the cached hint texts. Each frame draws the hint text, stat bars comparing current values with
 * the next upgrade, position dots, a grey strip with the kart icon and translated name, and a lock
 * overlay for unavailable karts. OK leads on only for an available kart, and Back leaves according
 * to SelectGameMode.selectedGameMode.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.engine.CareerKart;
import calsalio.engine.Upgrade;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

import java.util.Vector;

public class CarSelectionScreen extends MainScreen {
    /**
     * Number of position dots drawn under the strip.
     */
    public static int NUM_MENU_ELEMENTS = 3;
    private final int LEFT_ARROW_ID = 100;

    private final int RIGHT_ARROW_ID = 101;

    /**
     * Index of the shown kart, kept in the range 0 to menuElements.length - 1 by the wrap-around
     * in onLeftAction and onRightAction.
     */
    private int currentMenuElement = 0;

    /**
     * Counts down in onUpdate and jumps back to the screen width once it falls below scrollXMax.
     */
    int scrollX = 0;

    /**
     * Negative pixel width of the most recently built hint string, set by the update methods.
     */
    int scrollXMax = 0;

    /**
     * Translation keys for the kart names, indexed by currentMenuElement.
     */
    private String menuElements[] = {"ID_KART1_NAME", "ID_KART2_NAME", "ID_KART3_NAME"};

    /**
     * Screen shown again by the Back button when the game mode is 1.
     */
    private UIScreen ref;

    private CGAndroidTexture carTexture;

    /**
     * Shared across instances; while negative, onUpdate halves it each frame, so it shrinks toward
     * zero.
     */
    public static float kartOffset = 0.0f;

    /**
     * Scroll step per unit of deltaTime, applied in onUpdate.
     */
    private static int SCROLL_SPEED = 40;

    /**
     * Hint lines for a locked kart, split from the raw translated text at "+" markers; built
     * lazily on first draw or after navigation.
     */
    private Vector unlockKartInfo;
    private String unlockKartInfoUnsplit;
    /**
     * Same as the locked hint, but holding the text shown for an available kart.
     */
    private Vector unlockedKartInfo;
    private String unlockedKartInfoUnsplit;

    private CGAndroidTexture locked;

    public CarSelectionScreen(UIScreen ref) {
        this.ref = ref;
        // Starts on the first kart's icon because currentMenuElement is 0; the navigation methods
        // load "/carico_N.png" with N = index + 1 afterwards.
        carTexture = TextureManager.CreateAndroidTexture("/carico_1.png");
        Career.currentKart = currentMenuElement;
        scrollX = ApplicationData.screenWidth;

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
                ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_CAR"));
        
        locked = TextureManager.CreateAndroidTexture("/blocked.png");

        // Both arrows are centred vertically on the screen.
        int arrowsY = ApplicationData.screenHeight / 2 - ObjectsCache.arrowRight.GetHeight() / 2;
        // Left arrow sits inside the left edge of the base background, two OK-button widths in,
        // centred on that point by half the arrow width.
        int arrowLeftX = ApplicationData.screenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2 + ObjectsCache.menuSbOK.GetWidth() * 2 - ObjectsCache.arrowLeft.GetWidth() / 2;
        // Mirrors the left arrow's offset from the right edge of the base background.
        int arrowRightX = ApplicationData.screenWidth / 2 + Platform.BASE_BACKGROUND_WIDTH / 2 - ObjectsCache.menuSbOK.GetWidth() * 2 - ObjectsCache.arrowLeft.GetWidth() / 2;
        UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
        rightB.setScreen(this);
        // Animation direction 1 for the right arrow and -1 for the left one.
        rightB.setAnimDir(1);
        addButton(rightB);

        UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
        leftB.setScreen(this);
        leftB.setAnimDir(-1);
        addButton(leftB);
    }

    @Override
    public void autoSize() {
    }

    @Override
    public void onUpdate(float deltaTime) {
        // Keeps the inherited lifetime counter advancing.
        lifeTime += deltaTime;
        if (CarSelectionScreen.kartOffset < 0) {
            CarSelectionScreen.kartOffset /= 2;
        }
        // The cast truncates the step to whole pixels.
        scrollX -= (int) (SCROLL_SPEED * deltaTime);
        if (scrollX < scrollXMax) {
            scrollX = ApplicationData.screenWidth;
        }
    }

    @Override
    public void draw() {
        // Left x that centres the red line graphic; passed to drawStatistics.
        int xPos = ((ApplicationData.screenWidth - ObjectsCache.menuRedLine.GetWidth()) >> 1);

        // Screens under 300 pixels tall place the hint text against the full height; taller ones
        // leave one font height of room below it.
        if (ApplicationData.screenHeight < 300){
            if (!Career.isKartAvailable(currentMenuElement))
                drawKartUnlockInfo(ApplicationData.screenHeight);
            else
                drawKartUnlockedInfo(ApplicationData.screenHeight);
        } else {
            if (!Career.isKartAvailable(currentMenuElement))
                drawKartUnlockInfo(ApplicationData.screenHeight - ApplicationData.defaultFont.getFontHeight());
            else
                drawKartUnlockedInfo(ApplicationData.screenHeight - ApplicationData.defaultFont.getFontHeight());
        }


        // Stat bars start just below the grey strip, one eighth of a bar height lower than its
        // bottom edge.
        drawStatistics(xPos, ApplicationData.screenHeight/2 + ObjectsCache.greyBar[0].GetHeight()/2 + ObjectsCache.greyBar[0].GetHeight() / 8);

        drawDots(NUM_MENU_ELEMENTS, currentMenuElement, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 2 + ObjectsCache.menuTextBar.GetHeight());

        // grey background strip across the whole screen width
        int nY = (ApplicationData.screenHeight >> 1) - ObjectsCache.greyBar[0].GetHeight() / 2;
        // Tiles both strip images side by side until the screen width is covered; the last tile
        // may run past the edge.
        for (int x = 0; x < ApplicationData.screenWidth; x += ObjectsCache.greyBar[0].GetWidth()) {
            Graphic2D.DrawImage(ObjectsCache.greyBar[0], x, nY, 20);
            Graphic2D.DrawImage(ObjectsCache.greyBar[1], x, nY, 36);
        }
        

        // Kart icon is centred horizontally in the upper part of the screen, shifted down by a
        // third of the top menu bar's height.
        Graphic2D.DrawImage(carTexture, ApplicationData.screenWidth >> 1, ApplicationData.screenHeight / 4 + ObjectsCache.topMenuBar.GetHeight() / 3, 3);

        // The modulo keeps the lookup inside the array even if the index were out of range. The
        // name is drawn after the strip so it appears on top of it.
        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, menuElements[currentMenuElement % menuElements.length]), ApplicationData.screenWidth >> 1, ApplicationData.screenHeight >> 1, 3, 0);

        drawInfoOnGarageRendering();
    }

    /**
     * Adds a locked caption and padlock image in the upper area for an unavailable kart. With a
     * font height of 12, fontHeight is 24, so the caption is drawn at y 36 and the image at y 72.
     */
    private void drawInfoOnGarageRendering() {
        if (!Career.isKartAvailable[currentMenuElement]) {
            int fontHeight = ApplicationData.defaultFont.getFontHeight() << 1;
            Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,"ID_KART_LOCKED"), ApplicationData.screenWidth >> 1,
                    (fontHeight / 2) * 3, 3, 0);
            Graphic2D.DrawImage(locked, ApplicationData.screenWidth / 2, fontHeight * 3, 3);
        }
    }

    /**
     * Replaces the current screen with a text box spanning the screen width minus the default
     * margin on each side, with translated title and text and only an OK button. autoSize runs
     * before setText, and "+" is passed as the text separator.
     */
    public void displayShortPopupWindow(String title, String text) {
        UITextBox help = new MainTextBox(Platform.DEFAULT_TEXTBOX_X,
                Platform.DEFAULT_TEXTBOX_Y,
                ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
                Platform.DEFAULT_TEXTBOX_H, true, this);
        String helpText = ApplicationData.lp.getTranslatedString(Options.languageID, text);
        help.setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, title));
        help.setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
        help.autoSize();
        help.setText(helpText, "+");
        UIScreen.SetCurrentScreen(help);
    }

    /**
     * Draws three bar rows (power, handling, nitro), each row nDY apart, with labels to the left
     * of the centre line. The upgrade is requested for Career.currentKart and currentMenuElement,
     * which the navigation methods keep equal.
     */
    private void drawStatistics(int xPos, int yPos) {
        float addPower, addHandling, addNitro;

        // Row spacing is the bar height plus a fifth, for example 20 + 4 = 24.
        int nDY = ObjectsCache.tuningStatsGrey.GetHeight() + ObjectsCache.tuningStatsGrey.GetHeight() / 5;

        CareerKart kart = Career.getKart(Career.currentKart);
        Upgrade ug = Career.getNextUpgrade(Career.currentKart, currentMenuElement);
        addPower = ug == null ? 0.f : ug.addValues[0];
        addHandling = ug == null ? 0.f : ug.addValues[1];
        addNitro = ug == null ? 0.f : ug.addValues[2];

        // Locked karts show no upgrade gain, so both bar layers match the current value.
        if (!Career.isKartAvailable(Career.currentKart)) {
            addPower = addHandling = addNitro = 0;
        }

        drawStat(ApplicationData.screenWidth / 2, yPos, kart.power, kart.power + addPower);
        drawStat(ApplicationData.screenWidth / 2, yPos + nDY, kart.handling, kart.handling + addHandling);
        drawStat(ApplicationData.screenWidth / 2, yPos + nDY * 2, kart.nitro, kart.nitro + addNitro);

        // Labels are aligned with the vertical middle of each bar.
        int nStartY = yPos + ObjectsCache.tuningStatsGrey.GetHeight() / 2;
        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUNING_POWER"),
                (ApplicationData.screenWidth >> 1) - ObjectsCache.tuningStatsGrey.GetWidth() / 10,
                nStartY,
                10, 0);

        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUNING_HANDLING"),
                (ApplicationData.screenWidth >> 1) - ObjectsCache.tuningStatsGrey.GetWidth() / 10,
                nStartY + nDY,
                10, 0);

        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TUNING_NITRO"),
                (ApplicationData.screenWidth >> 1) - ObjectsCache.tuningStatsGrey.GetWidth() / 10,
                nStartY + (nDY * 2),
                10, 0);
    }

    /**
     * Values are fractions of the bar width. The grey bar is drawn whole, blue is clipped to
     * afterTune, then red is clipped to currValue. With barW 100, current 0.4 and after 0.6, red
     * covers 0 to 40, blue shows from 40 to 60, and grey shows the rest.
     */
    private void drawStat(int x, int y, float currValue, float afterTune) {
        int barW = ObjectsCache.tuningStatsGrey.GetWidth();
        int barH = ObjectsCache.tuningStatsGrey.GetHeight();
        Graphic2D.DrawImage(ObjectsCache.tuningStatsGrey, x, y, 20);
        Graphic2D.SetClip(x, y, (int) (barW * afterTune), barH);
        Graphic2D.DrawImage(ObjectsCache.tuningStatsBlue, x, y, 20);
        Graphic2D.SetClip(x, y, (int) (barW * currValue), barH);
        Graphic2D.DrawImage(ObjectsCache.tuningStatsRed, x, y, 20);
        // Restores the full-screen clip so later drawing in the frame is not cut off.
        Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
    }

    private void drawKartUnlockInfo(int yPos) {
        // Lazy build on first draw. updateKartUnlockInfo only fills the field for indices above 0.
        if (unlockKartInfo == null)
            updateKartUnlockInfo();
        // Any exception while drawing the hint is swallowed so the rest of the frame still draws.
        try {
            int textY = yPos - ObjectsCache.menuCaptionSmall[0].GetHeight() / 4;
            Utils.drawString(unlockKartInfo, ApplicationData.screenWidth >> 1, textY, 3, 0);
        } catch (Exception exc) {
            ;
        }
    }

    private void drawKartUnlockedInfo(int yPos) {
        if (unlockedKartInfo == null)
            updateKartUnlockedInfo();
        // Sits a full caption height above yPos, while the locked hint sits only a quarter height
        // above.
        int textY = yPos - ObjectsCache.menuCaptionSmall[0].GetHeight();

        Utils.drawString(unlockedKartInfo, ApplicationData.screenWidth >> 1, textY,
                3, 0);
    }

    /**
     * Centres a row of dots on the screen with a 6-pixel step; the current dot is white and the
     * others red. With width 240 and 3 dots, start is (240 - 18) / 2 = 111, giving x = 111, 117
     * and 123. Zero elements draw nothing.
     */
    private void drawDots(int numElements, int current, int xPos, int yPos) {
        if (numElements > 0) {
            int startSquaresX = (ApplicationData.screenWidth - numElements * 6) / 2;
            for (int i = 0; i < numElements; i++) {
                int xOffset = startSquaresX + i * 6;
                Graphic2D.DrawImage((i == current) ? ObjectsCache.menuWhiteSquare : ObjectsCache.menuRedSquare, xOffset,
                        yPos, 33);
            }
        }
    }

    @Override
    public boolean rightSoftButton() {
        // Mode 2 returns to the main menu and mode 1 returns to ref. Any other mode stays here,
        // yet still reports the key as handled.
        if (SelectGameMode.selectedGameMode == 2) {
            ApplicationData.goToMainMenu();
        } else if (SelectGameMode.selectedGameMode == 1) {
            UIScreen.SetCurrentScreen(ref);
        }
        return true;
    }

    @Override
    public boolean leftSoftButton() {
        boolean result = true;
        // For a locked kart the method returns false and stays on this screen.
        if (Career.isKartAvailable(currentMenuElement)) {
            if (Career.isKartAvailable(currentMenuElement))
                Career.currentKart = currentMenuElement;
            if (SelectGameMode.selectedGameMode == 1) {
                // Mode 1 continues into the career screen; every other mode goes to track
                // selection, starting at index 0.
                UIScreen.SetCurrentScreen(new CareerScreen());
            } else {
                UIScreen.SetCurrentScreen(new SelectTrack(0));
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean selectLeftAction() {
        boolean result = true;
        // Highlights the arrow button. Returns false when no button carries that ID.
        UIButton button = findByID(LEFT_ARROW_ID);
        if (button != null)
            button.setSelect(true);
        else
            result = false;
        return result;
    }

    @Override
    public boolean selectRightAction() {
        boolean result = true;
        UIButton button = findByID(RIGHT_ARROW_ID);
        if (button != null)
            button.setSelect(true);
        else
            result = false;
        return result;
    }

    @Override
    public boolean actionSoftButton(int nID, boolean pressed) {
        boolean result = true;
        // The base class gets the first chance. Arrows act only on release, not on press, and all
        // highlights are cleared before moving.
        if (!super.actionSoftButton(nID, pressed)) {
            if (!pressed) {
                unselectAllButtons();
                if (nID == LEFT_ARROW_ID) {
                    onLeftAction();
                } else if (nID == RIGHT_ARROW_ID) {
                    onRightAction();
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean onRightAction() {
        // Wraps from the last kart back to 0.
        currentMenuElement++;
        if (currentMenuElement >= menuElements.length)
            currentMenuElement = 0;
        Career.currentKart = currentMenuElement;
        // Icon file number is the index plus one, for example index 2 loads "/carico_3.png".
        carTexture = TextureManager.CreateAndroidTexture("/carico_" + (currentMenuElement + 1) + ".png");
        if (Career.isKartAvailable(currentMenuElement)) {
            setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        } else {
            setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        }
        // Both hint texts are rebuilt. Because the unlocked one is built last, scrollXMax ends up
        // taken from that text's width.
        updateKartUnlockInfo();
        updateKartUnlockedInfo();
        return true;
    }

    @Override
    public boolean onLeftAction() {
        currentMenuElement--;
        // Wraps from 0 to the last kart.
        if (currentMenuElement < 0)
            currentMenuElement = menuElements.length - 1;
        Career.currentKart = currentMenuElement;
        carTexture = TextureManager.CreateAndroidTexture("/carico_" + (currentMenuElement + 1) + ".png");
        if (Career.isKartAvailable(currentMenuElement)) {
            setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        } else {
            setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        }
        updateKartUnlockInfo();
        updateKartUnlockedInfo();
        return true;
    }

    @Override
    public boolean onFireAction() {
        // Fire behaves exactly like the OK soft button.
        return leftSoftButton();
    }

    private void updateKartUnlockInfo() {
        String textToShow = null;
        // Index 0 gets no locked hint, and the previous fields are left unchanged.
        if(currentMenuElement > 0){
            switch (currentMenuElement) {
                case 1 : { textToShow = "ID_UNLOCK_KART_1"; break; }
                case 2 : { textToShow = "ID_UNLOCK_KART_2"; break; }
                case 3 : { textToShow = "ID_UNLOCK_KART_3"; break; }
            }
            unlockKartInfoUnsplit = ApplicationData.lp.getTranslatedString(Options.languageID, textToShow);
            // Splits at "+" markers into lines that fit the screen width.
            unlockKartInfo = Utils.splitText(unlockKartInfoUnsplit, "+", ApplicationData.screenWidth, 0);
            // Negative full single-line width, which sets how far scrollX may fall before it
            // wraps.
            scrollXMax = -Utils.stringWidth(unlockKartInfoUnsplit, 0);
        }
    }

    private void updateKartUnlockedInfo() {
        String textToShow = null;

            // Covers indices 0 to 3. Any other index leaves the key null before translation.
            switch (currentMenuElement) {
                case 0 : { textToShow = "ID_UNLOCKED_KART_0"; break; }
                case 1 : { textToShow = "ID_UNLOCKED_KART_1"; break; }
                case 2 : { textToShow = "ID_UNLOCKED_KART_2"; break; }
                case 3 : { textToShow = "ID_UNLOCKED_KART_3"; break; }
            }
            unlockedKartInfoUnsplit = ApplicationData.lp.getTranslatedString(Options.languageID, textToShow);
            unlockedKartInfo = Utils.splitText(unlockedKartInfoUnsplit, "+", ApplicationData.screenWidth, 0);
            scrollXMax = -Utils.stringWidth(unlockedKartInfoUnsplit, 0);

    }
}
