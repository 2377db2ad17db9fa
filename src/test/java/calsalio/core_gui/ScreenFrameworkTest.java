/*
 * Each test starts the device, waits 7 s and gets a fresh main menu through menu(), then drives it
 * with key and touch helpers and reads the current screen with screen(). The checks cover soft
 * keys acting on release, actionSoftButton highlighting, closing a text box with and without a
 * parent, and list movement and selection in the menu and in a table. Screen and game state are
 * static, so tests that leave something else current go back to the main menu at the end.
 */
package calsalio.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import calsalio.core.ApplicationData;
import calsalio.gui.AbortApplicationTB;
import calsalio.gui.CarSelectionScreen;
import calsalio.gui.MainListEx;
import calsalio.gui.MainMenu;
import calsalio.gui.MainMenuJ2ME;
import calsalio.gui.MainTextBox;

import com.mitevik.championshipkarting2012.Device;
import com.mitevik.championshipkarting2012.ObjectsCache;

import org.junit.Test;

/**
 * The rules of the screen framework that every screen rests on, through the main menu and real
 * text boxes made current and driven by keys and touches sent through the view.
 */
public class ScreenFrameworkTest extends Device
{
	private MainMenu menu()
	{
		ApplicationData.goToMainMenu();
		// 1.5 s of frames pass before the menu is read as the current screen.
		idle(1500);
		return (MainMenu) screen();
	}

	@Test
	public void softKeysAndSoftButtonsActOnReleaseOnly()
	{
		start();
		idle(7000);
		MainMenu menu = menu();
		// A press alone changes nothing; the release opens car selection, and BACK's release opens
		// the abort question.
		key(KeyEvent.ACTION_DOWN, "OK");
		assertSame(menu, screen());
		key(KeyEvent.ACTION_UP, "OK");
		assertTrue(screen() instanceof CarSelectionScreen);

		menu = menu();
		key(KeyEvent.ACTION_DOWN, "BACK");
		assertSame(menu, screen());
		key(KeyEvent.ACTION_UP, "BACK");
		assertTrue(screen() instanceof AbortApplicationTB);

		menu = menu();
		// On this device's layout the point (20, 305) lies on the OK soft button; pressing
		// highlights it, releasing acts.
		String[] ok = { "touch", "20", "305" };
		touch(MotionEvent.ACTION_DOWN, ok);
		assertSame(menu, screen());
		assertTrue("pressed OK is highlighted", menu.findByID(UIScreen.ID_BUTTON_OK).selected);
		touch(MotionEvent.ACTION_UP, ok);
		assertTrue(screen() instanceof CarSelectionScreen);
	}

	@Test
	public void actionSoftButtonHighlightsOnPressAndRunsSoftKeysOnRelease()
	{
		start();
		idle(7000);
		MainTextBox box = new MainTextBox(20, 20, 440, 200, false, menu());
		box.setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		box.addButton(new UIButtonTouch(100, 100, 200, 150, 7));

		// A press on any button is handled and highlights it; the release of a button that is not
		// a soft key returns false and clears the highlight.
		assertTrue(box.actionSoftButton(7, true));
		assertTrue(box.findByID(7).selected);
		assertFalse("other buttons are left to the screen on release", box.actionSoftButton(7, false));
		assertFalse(box.findByID(7).selected);

		// Cancel pressed then OK released: the release of OK closes the box and also clears
		// Cancel's highlight.
		assertTrue(box.actionSoftButton(UIScreen.ID_BUTTON_CANCEL, true));
		assertTrue(box.findByID(UIScreen.ID_BUTTON_CANCEL).selected);
		assertFalse(box.readyForClose);
		assertTrue(box.actionSoftButton(UIScreen.ID_BUTTON_OK, false));
		assertTrue("OK released closes the box", box.readyForClose);
		assertFalse(box.findByID(UIScreen.ID_BUTTON_CANCEL).selected);
	}

	@Test
	public void closingATextBoxReturnsToItsParentOrToTheRace()
	{
		start();
		idle(7000);
		MainMenu menu = menu();
		// Item 3 is set so that the return to 0 shows the parent's onFocusBack ran; lifeTime under
		// 0.5 shows its animation began again.
		menu.currentItem = 3;
		MainTextBox box = new MainTextBox(20, 20, 440, 200, true, 0, true, menu);
		box.setText("First line+Second line");
		UIScreen.SetCurrentScreen(box);
		press("OK");
		idle(100);
		assertSame(menu, screen());
		assertEquals("the parent's onFocusBack ran", 0, menu.currentItem);
		assertTrue(menu.lifeTime < 0.5f);

		MainTextBox orphan = new MainTextBox(20, 20, 440, 200, false);
		UIScreen.SetCurrentScreen(orphan);
		press("OK");
		idle(100);
		// Without a parent, OK leaves the box open.
		assertSame("no parent: OK does not close", orphan, screen());

		// With the race paused, marking the box closed lets the next frame clear the screen and
		// resume the race.
		ApplicationData.getGame().pauseGame();
		orphan.readyForClose = true;
		idle(100);
		assertNull(screen());
		assertFalse("closed with no parent: the race resumes", ApplicationData.getGame().isGamePaused());
		ApplicationData.goToMainMenu();
	}

	@Test
	public void listSelectionMovesWrapsAndSelects()
	{
		start();
		idle(7000);
		MainMenu menu = menu();
		press("UP");
		// The main menu has six items, 0 to 5.
		assertEquals("UP from the first item wraps to the last", 5, menu.currentItem);
		press("DOWN");
		assertEquals(0, menu.currentItem);
		press("DOWN");
		press("FIRE");
		assertTrue(screen() instanceof MainMenuJ2ME);

		menu = menu();
		// On this layout (240, 141) lies on item 2; the press makes it current without opening it.
		String[] options = { "touch", "240", "141" };
		touch(MotionEvent.ACTION_DOWN, options);
		assertEquals("a pressed item becomes current", 2, menu.currentItem);
		assertSame(menu, screen());

		final int[] selected = { -1 };
		// The override records the chosen row instead of acting on it.
		MainListEx table = new MainListEx(0, true, 0)
		{
			public void currentItemSelected(int item)
			{
				selected[0] = item;
			}
		};
		table.columns.addElement(new UIListColumn(1f, 4));
		for (int i = 0; i < 3; i++)
			table.append("Row " + i, 0);
		UIScreen.SetCurrentScreen(table);
		press("UP");
		// A table stops at both ends: UP at 0 stays at 0, three DOWNs from 0 stop at 2.
		assertEquals("a table does not wrap", 0, table.currentItem);
		press("DOWN");
		press("DOWN");
		press("DOWN");
		assertEquals(2, table.currentItem);
		press("FIRE");
		assertEquals(2, selected[0]);
		press("UP");
		// OK selects the current row just like FIRE.
		press("OK");
		assertEquals(1, selected[0]);
		ApplicationData.goToMainMenu();
	}
}
