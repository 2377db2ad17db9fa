/*
 * Quick-race team chooser; building it sets the team and sets selectedGameMode to 2. Two animated
 * arrow buttons and the left and right keys both step selectedTeam through six teams with
 * wrap-around. draw reads the team name and its two drivers from that index. OK or fire opens
 * CarSelectionScreen with this screen passed in, and BACK goes to the main menu.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIAnimatedButtonH;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Options;

/**
 * Quick-race team picker: the arrows cycle through the teams, OK goes on to kart selection, BACK
 * to the main menu.
 */
public class SelectTeam extends MainScreen
{
	/**
	 * Six teams of two drivers cover the twelve entries of Career.driverNames.
	 */
	private static final int NUM_TEAMS = 6;
	/**
	 * Ids the arrow buttons report, which actionSoftButton and select compare against.
	 */
	private static final int LEFT_ARROW_ID = 100;
	private static final int RIGHT_ARROW_ID = 101;

	/**
	 * Static, so other screens can read it; the constructor overwrites it with its team argument.
	 */
	public static int selectedTeam = 0;

	public SelectTeam(int team)
	{
		selectedTeam = team;
		SelectGameMode.selectedGameMode = 2;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TEAM"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		// Both arrows are vertically centred and sit one soft-button width in from each screen
		// edge.
		int y = ApplicationData.screenHeight / 2 - ObjectsCache.arrowRight.GetHeight() / 2;
		int margin = ObjectsCache.menuSbOK.GetWidth();
		addArrow(margin, y, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID, -1);
		addArrow(ApplicationData.screenWidth - margin - ObjectsCache.arrowRight.GetWidth(), y,
				ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID, 1);
	}

	private void addArrow(int x, int y, CGAndroidTexture img, CGAndroidTexture img_a, int id, int dir)
	{
		UIAnimatedButtonH arrow = new UIAnimatedButtonH(x, y, img, img_a, id);
		arrow.setScreen(this);
		// -1 for the left arrow and 1 for the right, passed to the button's animation.
		arrow.setAnimDir(dir);
		addButton(arrow);
	}

	/**
	 * The team's name above the centre line, its two drivers below it (3 = centre anchor).
	 */
	public void draw()
	{
		int x = ApplicationData.screenWidth >> 1;
		int y = ApplicationData.screenHeight >> 1;
		int fontHeight = ApplicationData.getFontByID(0).getFontHeight();
		// The translation key is ID_TEAM_NAME_ plus the index, for example ID_TEAM_NAME_3.
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TEAM_NAME_" + selectedTeam), x, y - fontHeight, 3, 0);
		// Team t's drivers are entries 2t and 2t+1, so team 5 shows entries 10 and 11, drawn in
		// font 2.
		Utils.drawString(Career.driverNames[selectedTeam * 2], x, y + fontHeight, 3, 2);
		Utils.drawString(Career.driverNames[selectedTeam * 2 + 1], x, y + fontHeight * 2, 3, 2);
	}

	public boolean leftSoftButton()
	{
		UIScreen.SetCurrentScreen(new CarSelectionScreen(this));
		return true;
	}

	public boolean rightSoftButton()
	{
		ApplicationData.goToMainMenu();
		return true;
	}

	public boolean onFireAction()
	{
		return leftSoftButton();
	}

	public boolean onLeftAction()
	{
		// Adding NUM_TEAMS before the modulo keeps the result non-negative: team 0 steps back to
		// 5.
		selectedTeam = (selectedTeam + NUM_TEAMS - 1) % NUM_TEAMS;
		return true;
	}

	public boolean onRightAction()
	{
		// Team 5 steps forward to 0.
		selectedTeam = (selectedTeam + 1) % NUM_TEAMS;
		return true;
	}

	public boolean selectLeftAction()
	{
		return select(LEFT_ARROW_ID);
	}

	public boolean selectRightAction()
	{
		return select(RIGHT_ARROW_ID);
	}

	private boolean select(int id)
	{
		// Only highlights the arrow; the team changes when that button's event reaches
		// actionSoftButton.
		findByID(id).setSelect(true);
		return true;
	}

	/**
	 * The base handles the soft buttons and highlights an arrow on press; an arrow acts on release.
	 */
	public boolean actionSoftButton(int nID, boolean pressed)
	{
		// Whatever the base consumes stops here. Otherwise an arrow id changes the team whatever
		// the value of pressed.
		if (super.actionSoftButton(nID, pressed))
			return true;
		if (nID == LEFT_ARROW_ID)
			return onLeftAction();
		if (nID == RIGHT_ARROW_ID)
			return onRightAction();
		return false;
	}
}
