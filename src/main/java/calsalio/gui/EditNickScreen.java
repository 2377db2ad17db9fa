/*
 * Edits a short text with an on-screen keyboard of 4 rows by 7 columns, where the last key of the
 * last row deletes. Each key is a check button whose ID is START_BUTTON_ID plus row * 7 plus
 * column, so a button ID, the cursor (currentX, currentY) and a qwerty cell can each be turned
 * into the others. Touch presses arrive through actionSoftButton, and direction keys move a
 * wrapping cursor that onFireAction then applies. Both paths share the rule that the first delete
 * clears the whole starting text. draw() shows the text with a blinking cursor.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.core_gui.UIButton;
import calsalio.core_gui.UICheckButton;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;

public class EditNickScreen extends MainScreen {


	public static int cellSize = 20;

	private final int START_BUTTON_ID = 1000;

	/**
	 * Static, so the key captions are encoded through the default font once per process, shared by
	 * every instance; a second pass would encode strings that are already encoded.
	 */
	static private boolean qwertyEncoded = false;

	/**
	 * Characters are appended only while the text is shorter than this.
	 */
	private final int DEFAULT_EDIT_TEXT_LENGTH = 7;
	private int editTextMaxLength = DEFAULT_EDIT_TEXT_LENGTH;
	private int currentX = 0;
	private int currentY = 0;
	/**
	 * Stays true until the first key is applied; a delete pressed while it is true empties the
	 * whole text rather than removing one character.
	 */
	private boolean firstTime = true;

	protected String editableText;

	// the last key ("#") works as backspace
	private static String[][] qwerty = { { "A", "B", "C", "D", "E", "F", "G" },
			{ "H", "I", "J", "K", "L", "M", "N" },
			{ "O", "P", "Q", "R", "S", "T", "U" },
			{ "V", "W", "X", "Y", "Z", " ", "#" } };

	public EditNickScreen(String text) {

		editableText = text;

		if (!qwertyEncoded) {
			qwertyEncoded = true;
			for (int y = 0; y < 4; ++y) {
				for (int x = 0; x < 7; ++x) {
					qwerty[y][x] = ApplicationData.defaultFont
							.encodeDynamicString(qwerty[y][x]);
				}
			}
		}

		createButtons();

		// The cursor starts on the top-left key, which is shown checked.
		currentX = 0;
		currentY = 0;
		uncheckAllButtons();
		UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
		if (b != null) {
			b.setCheck(true);
		}
	}

	private void createButtons() {

		int nStartX = ApplicationData.screenWidth / 2
				- Platform.BASE_BACKGROUND_WIDTH / 2;
		// Rows are 1.5 key heights apart, and the top row sits five row heights above the footer,
		// which leaves the space below the keys for the text line that draw() shows.
		int lineHeight = ObjectsCache.keyboard_std.GetHeight() * 3 / 2;
		int yPos = ApplicationData.screenHeight - Platform.MENU_FOOTER_HEIGHT
				- lineHeight * 5;

		int nCurrentID = START_BUTTON_ID;

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 7; j++) {

				// Each column is a seventh of the base background width, starting from its left
				// edge plus half a key width. Example: a width of 420 puts the columns 60 pixels
				// apart.
				int x = ((Platform.BASE_BACKGROUND_WIDTH / 7) * j + nStartX + ObjectsCache.keyboard_std
						.GetWidth() / 2);
				int y = yPos + i * lineHeight;

				UICheckButton b = new UICheckButton(x, y,
						ObjectsCache.keyboard_std, ObjectsCache.keyboard_hgh,
						ObjectsCache.keyboard_std, nCurrentID);

				b.setCaption(qwerty[i][j]);

				addButton(b);
				nCurrentID++;
			}
		}

	}

	@Override
	public void autoSize() {
		clientAreaX = 0;
		clientAreaWidth = width;
		clientAreaY = 0;
		clientAreaHeight = height;
	}

	@Override
	public void draw() {
		// lifeTime % 2 alternates between a space and "_" after the text, which makes the cursor
		// blink.
		int ticker = (int) lifeTime % 2;
		String nickToDraw = editableText
				+ ApplicationData.defaultFont
						.encodeDynamicString((ticker == 0) ? " " : "_");
		int lineHeight = ObjectsCache.keyboard_std.GetHeight();

		int yPos = ApplicationData.screenHeight - Platform.MENU_FOOTER_HEIGHT
				- lineHeight / 2;

		Utils.drawString(nickToDraw, ApplicationData.screenWidth >> 1, yPos,
				33, 0);
	}

	private void addChar(String s) {
		int len = editableText.length();
		if (len < editTextMaxLength) {
			editableText = editableText + s;
		}
	}

	private long lastKeyPressedTime = 0;

	@Override
	public boolean actionSoftButton(int nID, boolean pressed) {
		if (super.actionSoftButton(nID, pressed)) {
			if (nID >= START_BUTTON_ID) {
				// Touch presses that come less than 400 ms after the last accepted key are ignored
				// and reported as not handled.
				if ((ApplicationData.getAppTime() - lastKeyPressedTime) < 400) {
					return false;
				}
				// Turns the button ID back into a grid cell. Example: ID 1027 gives 27, column 6
				// and row 3, which is the delete key.
				int nC = nID - START_BUTTON_ID;
				currentX = nC % 7;
				currentY = nC / 7;

				if ((currentY == 3) && (currentX == 6)) {
					lastKeyPressed = -1;
					numPresses = 0;
					if (firstTime) {
						editableText = "";
					} else {
						if (editableText.length() > 0) {
							editableText = editableText.substring(0,
									editableText.length() - 1);
						}
					}
					lastKeyPressedTime = ApplicationData.getAppTime();
				} else {
					addChar(qwerty[currentY][currentX]);
					lastKeyPressedTime = ApplicationData.getAppTime();
				}
				// Only the pressed key stays checked, so the keyboard cursor follows the touch.
				uncheckAllButtons();
				UIButton b = findByID(nID);
				if (b != null) {
					b.setCheck(true);
				}
				firstTime = false;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onLeftAction() {
		// Moving past either edge of a row wraps to the other end; the up and down handlers wrap
		// the four rows the same way.
		currentX--;
		if (currentX < 0) {
			currentX = (7 - 1);
		}
		uncheckAllButtons();
		UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
		if (b != null) {
			b.setCheck(true);
		}
		return true;
	}

	@Override
	public boolean onRightAction() {
		currentX++;
		if (currentX > (7 - 1)) {
			currentX = 0;
		}
		uncheckAllButtons();
		UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
		if (b != null) {
			b.setCheck(true);
		}
		return true;
	}

	@Override
	public boolean onUpAction() {
		currentY--;
		if (currentY < 0) {
			currentY = (4 - 1);
		}
		uncheckAllButtons();
		UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
		if (b != null) {
			b.setCheck(true);
		}
		return true;
	}

	@Override
	public boolean onDownAction() {
		currentY++;
		if (currentY > (4 - 1)) {
			currentY = 0;
		}
		uncheckAllButtons();
		UIButton b = findByID(START_BUTTON_ID + currentY * 7 + currentX);
		if (b != null) {
			b.setCheck(true);
		}
		return true;
	}

	int lastKeyPressed = -1;
	int numPresses = 0;
	long timeOfLastPress = 0;
	String previewChar = "";
	boolean flash = true;

	@Override
	public boolean selectFireAction() {
		return false;
	}

	@Override
	public boolean onFireAction() {
		// Applies the key under the cursor with the same delete and append rules as the touch
		// path, but without the 400 ms debounce.
		if ((currentY == 3) && (currentX == 6)) {
			lastKeyPressed = -1;
			numPresses = 0;
			if (firstTime) {
				editableText = "";
			} else {
				if (editableText.length() > 0) {
					editableText = editableText.substring(0,
							editableText.length() - 1);
				}
			}
		} else {
			addChar(qwerty[currentY][currentX]);
		}
		firstTime = false;
		return true;
	}

}
