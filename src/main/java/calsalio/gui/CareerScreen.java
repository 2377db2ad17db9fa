/*
 * Shows the career hub for the current race: the track name, a country picture, a running points
 * total and three icon buttons that lead to the garage, the race itself or the season ranking. The
 * constructor loads every texture through onFocusBack before laying out the buttons, because the
 * layout reads the icon sizes. draw() repaints the fixed parts each frame and rebuilds the points
 * text only when Career.points has changed since the last frame. Leaving with the back soft button
 * calls Clean to free the textures first; the icon buttons hand control to other screens through
 * actionSoftButton.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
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

public class CareerScreen extends MainScreen {

	public static int NUM_MENU_ELEMENTS = 4;
	private final int BUTTON_GARAGE_ID = 100;
	private final int BUTTON_PLAY_ID = 101;
	private final int BUTTON_SHOP_ID = 102;
	private final int BUTTON_RANKING_ID = 103;
	private int menuID = 0;
	private String[] menuLabels = { "ID_CAREER_NEXT_RACE", "ID_CAREER_GARAGE",
			"ID_CAREER_RANKING", "ID_CAREER_GET_CREDITS" };
	/**
	 * Translated track name, split on "+" into lines that fit the screen width less 4 pixels;
	 * draw() stacks them above the country picture.
	 */
	private Vector textLines = new Vector();
	private CGAndroidTexture countryImage = null;
	private CGAndroidTexture creditsImage = null;
	/**
	 * Indexed 0 garage, 1 play, 2 shop, 3 ranking, matching the order onFocusBack loads them;
	 * iconSelImages uses the same order for the highlighted versions.
	 */
	private CGAndroidTexture[] iconImages = new CGAndroidTexture[4];
	private CGAndroidTexture[] iconSelImages = new CGAndroidTexture[4];
	private CGAndroidTexture[] weatherImages = null;
	private int temperatureInfo[] = new int[] { 24, 33, 20, 22, 23, 21, 23, 28,
			20, 21, 27, 28, 25, 31, 22, 22, 33, 31, 28 };
	/**
	 * Cached points label; money holds the Career.points value it was built from, so draw() can
	 * tell when to rebuild it.
	 */
	private String moneyInfo;
	private int money;

	public CareerScreen() {
		TextureManager.ClearAndroidTextures();
		Engine.RandomWeather();

		super.drawTitle = true;

		moneyInfo = ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_CAREER_POINTS")
				+ ApplicationData.defaultFont
						.encodeDynamicString(" " + Career.points);

		money = Career.points;

		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,
				"ID_CAREER_SCREEN_HEADER"));

		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a);
		setDrawTitle(false);

		// A race started from this screen always begins with its qualification round, and a
		// negative raceID becomes 0 so it can index the track name and Career.countryImageNames.
		Career.isQualificationRound = true;
		if (Career.raceID < 0) {
			Career.raceID = 0;
		}

		// Loads the icon, credits, country and weather textures; it must run before the layout
		// below, which reads the size of iconImages[0].
		onFocusBack();

		textLines = Utils.splitText(
				ApplicationData.lp.getTranslatedString(Options.languageID,
						"ID_TRACKSEL_NAME" + (Career.raceID + 1)), "+",
				ApplicationData.screenWidth - 4);

		// The same y that draw() uses for the lower grey bar; adding half the bar height and
		// subtracting half the icon height lines the icon's middle up with the middle of the bar.
		int arrowsY = ApplicationData.screenHeight / 2
				+ Platform.BASE_BACKGROUND_HEIGHT / 2
				- ObjectsCache.topMenuBar.GetHeight() / 2;
		arrowsY -= ObjectsCache.greyBar[0].GetHeight();
		arrowsY += (ObjectsCache.greyBar[0].GetHeight() / 2);

		arrowsY -= (iconImages[0].GetHeight() / 2);

		// Three buttons start left of centre and step by one icon width plus a margin of a fifth
		// of that width. Example: a 480-pixel screen with 50-pixel icons gives a margin of 10 and
		// x positions 155, 215 and 275.
		int nMargin = iconImages[0].GetWidth() / 5;
		int buttonX = ApplicationData.screenWidth / 2 - nMargin / 2
				- iconImages[0].GetWidth() - nMargin * 3;

		UIButton garageButton = new UIButton(buttonX, arrowsY, iconImages[0],
				iconSelImages[0], iconImages[0], BUTTON_GARAGE_ID);
		garageButton.setScreen(this);
		this.addButton(garageButton);
		buttonX += (iconImages[0].GetWidth() + nMargin);

		UIButton playButton = new UIButton(buttonX, arrowsY, iconImages[1],
				iconSelImages[1], iconImages[1], BUTTON_PLAY_ID);
		playButton.setScreen(this);
		this.addButton(playButton);
		buttonX += (iconImages[0].GetWidth() + nMargin);

		UIButton rankingButton = new UIButton(buttonX, arrowsY, iconImages[3],
				iconSelImages[3], iconImages[3], BUTTON_RANKING_ID);
		rankingButton.setScreen(this);
		this.addButton(rankingButton);

	}

	/**
	 * Frees every texture the screen loaded and sets the fields to null; rightSoftButton calls it
	 * before switching screens.
	 */
	protected void Clean() {

		for (int i = 0; i < 9; i++) {
			TextureManager.DeleteAndroidTexture(countryImage);
			this.countryImage = null;
			TextureManager.DeleteAndroidTexture(creditsImage);
			this.creditsImage = null;
		}
		countryImage = null;
		creditsImage = null;

		TextureManager.DeleteAndroidTexture(weatherImages[0]);
		TextureManager.DeleteAndroidTexture(weatherImages[1]);
		TextureManager.DeleteAndroidTexture(weatherImages[2]);
		weatherImages = null;

		if (iconImages != null && iconSelImages != null) {
			for (int i = 0; i < 4; i++) {
				if (iconImages[i] != null) {
					TextureManager.DeleteAndroidTexture(iconImages[i]);
				}
				if (iconSelImages[i] != null) {
					TextureManager.DeleteAndroidTexture(iconSelImages[i]);
				}
			}
			iconImages = null;
			iconSelImages = null;
		}

	}

	@Override
	public void onFocusBack() {
		super.onFocusBack();

		// Icon, credits and country textures are created again each time focus returns, while
		// weather textures are created only when weatherImages is still null, so they are loaded
		// once for the life of the screen.
		iconImages[0] = TextureManager.CreateAndroidTexture("/c_garage.png");
		iconImages[1] = TextureManager.CreateAndroidTexture("/c_play.png");
		iconImages[2] = TextureManager.CreateAndroidTexture("/c_shop.png");
		iconImages[3] = TextureManager.CreateAndroidTexture("/c_rank.png");

		iconSelImages[0] = TextureManager
				.CreateAndroidTexture("/c_garage_s.png");
		iconSelImages[1] = TextureManager.CreateAndroidTexture("/c_play_s.png");
		iconSelImages[2] = TextureManager.CreateAndroidTexture("/c_shop_s.png");
		iconSelImages[3] = TextureManager.CreateAndroidTexture("/c_rank_s.png");

		creditsImage = TextureManager.CreateAndroidTexture("/credits_ico.png");

		countryImage = TextureManager
				.CreateAndroidTexture(Career.countryImageNames[Career.raceID]);

		if (weatherImages == null) {
			// load weather images
			weatherImages = new CGAndroidTexture[3];
			weatherImages[2] = TextureManager.CreateAndroidTexture("/w_rainy.png");
			weatherImages[1] = TextureManager.CreateAndroidTexture("/w_cloudly.png");
			weatherImages[0] = TextureManager.CreateAndroidTexture("/w_sunny.png");
		}
	}

	@Override
	public void autoSize() {
	}

	@Override
	public void draw() {

		try {

			// Rebuilding the translated, font-encoded string only when the points differ avoids
			// doing it every frame.
			if (money != Career.points) {
				moneyInfo = ApplicationData.lp.getTranslatedString(
						Options.languageID, "ID_CAREER_POINTS")
						+ ApplicationData.defaultFont
								.encodeDynamicString(" " + Career.points);
				money = Career.points;
			}

			// Text lines are spaced at 90% of the font height, so stacked track-name lines sit
			// slightly tighter than the font's own height.
			int fontHeight = ApplicationData.getFontByID(0).getFontHeight() * 9 / 10;

			int nY = ApplicationData.screenHeight / 2
					- Platform.BASE_BACKGROUND_HEIGHT / 2
					+ ObjectsCache.topMenuBar.GetHeight();

			// Tiles both grey bar pieces across the full screen width, stepping by one bar width,
			// just below the top menu bar.
			for (int i = 0; i < ApplicationData.screenWidth; i += ObjectsCache.greyBar[0]
					.GetWidth()) {
				Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nY, 20);
				Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nY, 36);
			}

			int i = ApplicationData.screenWidth / 2
					- Platform.BASE_BACKGROUND_WIDTH / 2;
			nY = ApplicationData.screenHeight / 2
					- Platform.BASE_BACKGROUND_HEIGHT / 2
					+ ObjectsCache.topMenuBar.GetHeight()
					+ ObjectsCache.greyBar[0].GetHeight() / 2
					- countryImage.GetHeight() / 2;

			// On a 240-pixel-high screen the centred position is replaced by a fixed offset: 20
			// pixels plus one font height from the top.
			if (ApplicationData.screenHeight == 240) {
				nY = 20 + ApplicationData.getFontByID(0).getFontHeight();
			}

			Graphic2D.DrawImage(countryImage,
					ApplicationData.screenWidth / 2 - countryImage.GetWidth()
							/ 2, nY, 20);

			for (i = 0; i < textLines.size(); i++) {
				// Each line is drawn centred horizontally, starting one font height above the
				// country picture's y.
				Utils.drawString((String) textLines.elementAt(i),
						ApplicationData.screenWidth / 2, i * fontHeight + nY
								- ApplicationData.getFontByID(0).getFontHeight(),
						17, 0);
			}

			// Lower bar position: from the bottom edge of the base background, up half the top
			// menu bar height, then up one grey bar height; the constructor places the icon
			// buttons from this same value.
			nY = ApplicationData.screenHeight / 2
					+ Platform.BASE_BACKGROUND_HEIGHT / 2
					- ObjectsCache.topMenuBar.GetHeight() / 2;

			nY -= ObjectsCache.greyBar[0].GetHeight();

			for (i = 0; i < ApplicationData.screenWidth; i += ObjectsCache.greyBar[0]
					.GetWidth()) {
				Graphic2D.DrawImage(ObjectsCache.greyBar[0], i, nY, 20);
				Graphic2D.DrawImage(ObjectsCache.greyBar[1], i, nY, 36);
			}

			// The credits icon sits at half its own width from the left edge, two thirds of a bar
			// height above the lower bar; the points text starts 2 pixels right of the icon.
			Graphic2D.DrawImage(creditsImage, creditsImage.GetWidth() / 2, nY
					- ObjectsCache.greyBar[1].GetHeight() * 2 / 3, 3);

			Utils.drawString(
					moneyInfo,
					creditsImage.GetWidth() / 2 + creditsImage.GetWidth() + 2,
					nY - ObjectsCache.greyBar[1].GetHeight() * 2 / 3,
					6, 0);

		} catch (Exception e) {
		}

	}

	/**
	 * Draws numElements small squares 6 pixels apart, centred across the screen, and highlights
	 * the one after current, wrapping around. Example: numElements 4 and current 3 highlight
	 * square 0.
	 */
	private void drawDots(int numElements, int current, int xPos, int yPos) {
		int currActive = (current + 1) % numElements;
		if (numElements > 0) {
			int startSquaresX = (ApplicationData.screenWidth - numElements * 6) / 2;
			for (int i = 0; i < numElements; ++i) {
				int xOffset = startSquaresX + (i * 6);
				Graphic2D.DrawImage((i == currActive) ? ObjectsCache.menuWhiteSquare
						: ObjectsCache.menuRedSquare, xOffset, yPos, 33);
			}
		}
	}

	@Override
	public boolean rightSoftButton() {
		// Textures are freed before the next screen replaces this one.
		Clean();
		UIScreen.SetCurrentScreen(new SelectGameMode());
		return true;
	}

	@Override
	public boolean leftSoftButton() {
		return false;
	}

	@Override
	public boolean onFireAction() {
		// The fire key does the same as the left soft button, which does nothing here and reports
		// the action as not handled.
		return leftSoftButton();
	}

	@Override
	public boolean onRightAction() {
		return false;
	}

	@Override
	public boolean onLeftAction() {
		return false;
	}

	@Override
	public boolean actionSoftButton(int nID, boolean pressed) {
		// The parent class gets the event first; if it handles it, the result is true and none of
		// the buttons below react.
		if (!super.actionSoftButton(nID, pressed)) {
			// Buttons act only on release.
			if (!pressed) {

				unselectAllButtons();

				if (nID == BUTTON_GARAGE_ID) {
					UIScreen.SetCurrentScreen(new GarageScreen());
					return true;
				}

				if (nID == BUTTON_PLAY_ID) {
					// The race runs on the career's current track with 3 laps.
					SelectTrack.selectedTrack = Career.raceID;
					Career.lapNo = 3;
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
					return true;
				}

				// A shop ID is reported as handled but changes nothing.
				if (nID == BUTTON_SHOP_ID) {
					return true;
				}

				if (nID == BUTTON_RANKING_ID) {
					UIScreen.SetCurrentScreen(new SummarySeasonTable(true));
					return true;
				}

			}
		} else {
			return true;
		}
		return false;

	}

}
