/*
 * Walks the main menus by keys on the running activity and checks which screen each entry opens.
 * It also checks that text boxes draw their text and that the quit dialog finishes the activity.
 * entries rebuilds a menu for each entry, so a test can list the destinations in order.
 * menuEntryIdsShiftForDemoAndUpsell uses it to show how the demo and upsell flags add entries and
 * move the rest. restore clears both static flags after each test.
 */
package calsalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;

import com.mitevik.championshipkarting2012.AppActivity;
import com.mitevik.championshipkarting2012.Device;
import com.mitevik.championshipkarting2012.Options;
import com.mitevik.championshipkarting2012.Platform;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;

/**
 * The main menus' entries, the text boxes and dialogs they open, and where those lead.
 */
public class MenuTest extends Device
{
	/**
	 * Marks, in an expected list, an entry that starts a browser Intent rather than opening a
	 * screen.
	 */
	private static final String WEB = "web page";

	@After
	public void restore()
	{
		ApplicationData.demoEnabled = false;
		ApplicationData.upSellEnabled = false;
	}

	private void menu()
	{
		start();
		idle(7000);
		assertEquals(MainMenu.class, screen().getClass());
	}

	private void down(int times)
	{
		for (int i = 0; i < times; i++)
			press("DOWN");
	}

	/** White pixels inside the text box: the drawn text. */
	private int textInk()
	{
		Bitmap bitmap = drawn();
		int ink = 0;
		// Counts pure-white pixels, with alpha masked off, in the rows of the default text box
		// across the full width. More than 300 of them is taken as drawn text rather than an empty
		// box.
		for (int y = Platform.DEFAULT_TEXTBOX_Y; y < Platform.DEFAULT_TEXTBOX_Y + Platform.DEFAULT_TEXTBOX_H; y++)
			for (int x = 0; x < bitmap.getWidth(); x++)
				if ((bitmap.getPixel(x, y) & 0xFFFFFF) == 0xFFFFFF)
					ink++;
		return ink;
	}

	@Test
	public void quickStartAndChampionshipsOpenTheirScreens()
	{
		menu();
		press("FIRE");
		assertEquals(CarSelectionScreen.class, screen().getClass());
		press("BACK");
		assertEquals(MainMenu.class, screen().getClass());
		down(1);
		press("FIRE");
		assertEquals(MainMenuJ2ME.class, screen().getClass());
		down(1);
		press("FIRE");
		assertEquals(SelectGameMode.class, screen().getClass());
	}

	@Test
	public void helpAndCreditsShowTextAndReturn()
	{
		menu();
		down(3);
		press("FIRE");
		UIScreen help = screen();
		assertEquals(HelpMenu.class, help.getClass());
		for (int topic = 0; topic < 3; topic++)
		{
			down(topic > 0 ? 1 : 0);
			press("FIRE");
			assertEquals(MainTextBox.class, screen().getClass());
			assertTrue("topic " + topic + " text", textInk() > 300);
			press("OK");
			// The 100 ms let the box's close take effect before the screen is read. The same
			// HelpMenu instance must come back, not a new one.
			idle(100);
			assertEquals(help, screen());
		}
		press("BACK");
		idle(100);
		assertEquals(MainMenu.class, screen().getClass());
		// Four DOWNs reaching AboutTB, the fifth entry, show that the main menu returns with its
		// cursor on the first entry.
		down(4);
		press("FIRE");
		assertEquals(AboutTB.class, screen().getClass());
		assertTrue(textInk() > 300);
		press("OK");
		idle(100);
		assertEquals(MainMenu.class, screen().getClass());
	}

	@Test
	public void quitAsksThenFinishesTheActivity()
	{
		menu();
		press("BACK");
		assertEquals(AbortApplicationTB.class, screen().getClass());
		// BACK in the quit dialog cancels it without finishing the activity. The last main-menu
		// entry reopens the dialog, and OK there finishes.
		press("BACK");
		idle(100);
		assertEquals(MainMenu.class, screen().getClass());
		assertFalse(AppActivity.instance.isFinishing());
		down(5);
		press("FIRE");
		assertEquals(AbortApplicationTB.class, screen().getClass());
		press("OK");
		assertTrue(AppActivity.instance.isFinishing());
	}

	@Test
	public void hintAndEmptyNameBoxesReturnWhereTheirCodeSays()
	{
		// The nick is saved and emptied so the name box opens empty. The finally block puts it
		// back even if an assert fails.
		String nick = EditChampionshipsUserName.playerNick;
		EditChampionshipsUserName.playerNick = "";
		try
		{
			menu();
			down(1);
			press("FIRE");
			down(1);
			press("FIRE");
			press("FIRE");
			// The second entry of each menu reaches SelectGameMode, where FIRE opens the hint box
			// and BACK leaves it.
			assertEquals(MainHintTextBox.class, screen().getClass());
			press("BACK");
			assertEquals(SelectGameMode.class, screen().getClass());
			press("FIRE");
			press("OK");
			idle(100);
			UIScreen name = screen();
			assertEquals(EditChampionshipsUserName.class, name.getClass());
			press("OK");
			assertEquals(NoEmptyStringAllowed.class, screen().getClass());
			press("OK");
			idle(100);
			assertEquals(name, screen());
		}
		finally
		{
			EditChampionshipsUserName.playerNick = nick;
		}
	}

	/** Opens each entry of a fresh menu by keys: a screen class, or WEB for a browser page. */
	private void entries(Supplier<UIScreen> menu, Object... expected)
	{
		for (int i = 0; i < expected.length; i++)
		{
			// A new menu starts with its cursor at the top, so i DOWNs reach entry i.
			UIScreen.SetCurrentScreen(menu.get());
			down(i);
			press("FIRE");
			// An entry that started an ACTION_VIEW activity counts as WEB, and any other is judged
			// by the screen now showing. getNextStartedActivity also takes the Intent off the
			// queue, so the next entry does not see it.
			Intent web = shadowOf(AppActivity.instance).getNextStartedActivity();
			Object reached = web != null && Intent.ACTION_VIEW.equals(web.getAction()) ? WEB : screen().getClass();
			assertEquals("entry " + i, expected[i], reached);
		}
		UIScreen.SetCurrentScreen(menu.get());
		// UP from the top wraps to the last entry, which must open the last expected destination.
		press("UP");
		press("FIRE");
		assertEquals("last entry", expected[expected.length - 1], screen().getClass());
	}

	@Test
	public void menuEntryIdsShiftForDemoAndUpsell()
	{
		menu();
		Class<?> car = CarSelectionScreen.class, quit = AbortApplicationTB.class, about = AboutTB.class;
		entries(MainMenuJ2ME::new, car, SelectGameMode.class, Options.class, HelpMenu.class, about, quit);
		// upSellEnabled inserts AskForGetMoreGames as the second entry of both menus and moves the
		// rest down by one.
		ApplicationData.upSellEnabled = true;
		entries(MainMenu::new, car, AskForGetMoreGames.class, MainMenuJ2ME.class, Options.class, HelpMenu.class, about, quit);
		entries(MainMenuJ2ME::new, car, AskForGetMoreGames.class, SelectGameMode.class, Options.class, HelpMenu.class, about, quit);
		ApplicationData.demoEnabled = true;
		// demoEnabled adds a web entry at the top of MainMenu, and Options' place opens a web page
		// too.
		entries(MainMenu::new, WEB, car, AskForGetMoreGames.class, WEB, HelpMenu.class, about, quit);
		ApplicationData.upSellEnabled = false;
		entries(MainMenu::new, WEB, car, WEB, HelpMenu.class, about, quit);
		// In MainMenuJ2ME with the demo on, the top entry asks a yes/no question. SelectGameMode's
		// place shows NotInDemoVersion, and HelpMenu's place opens AboutTB.
		entries(MainMenuJ2ME::new, NewYesNoDialogScreen.class, car, NotInDemoVersion.class, Options.class, about, about, quit);
	}
}
