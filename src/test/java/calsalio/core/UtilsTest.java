/*
 * Starts the device and waits out the start screens, then checks Utils.splitText in three cases: a
 * break at the separator, width wrapping that loses no words, and a single word wider than the
 * width. It ends with language 0 lookups of a known key and of a missing one.
 */
package calsalio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitevik.championshipkarting2012.Device;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Utils.splitText, which every text box and help page lays its text out with, and the language
 * file that gives the texts.
 */
public class UtilsTest extends Device
{
	@Test
	public void splitTextBreaksAtSeparatorAndWrapsToWidth()
	{
		start();
		idle(7000);
		// With a wide width only the separator breaks the text.
		assertEquals(Arrays.asList("One", "Two words"), Utils.splitText("One+Two words", "+", 400));

		String text = "The quick start race takes three laps against three computer drivers on the map";
		// The width of the first four words forces several breaks; joining the lines with single
		// spaces gives back the text, so wrapping breaks only at spaces and drops them.
		int width = Utils.stringWidth("The quick start race", 0);
		Vector<String> lines = Utils.splitText(text, "+", width, 0);
		assertTrue(lines.size() > 3);
		for (String line : lines)
			assertTrue(line, Utils.stringWidth(line, 0) <= width);
		assertEquals(text, String.join(" ", lines));

		// The separator "|" never occurs, so the narrow width in font 1 alone decides the breaks.
		lines = Utils.splitText("a Unbreakablelongword b", "|", Utils.stringWidth("a", 1), 1);
		assertEquals("a word wider than the width keeps a line of its own",
				Arrays.asList("a", "Unbreakablelongword", "b"), lines);

		assertEquals("Quick start", ApplicationData.lp.getTranslatedString(0, "ID_QUICK_START"));
		assertEquals("a missing key shows as itself", "NO_SUCH_KEY", ApplicationData.lp.getTranslatedString(0, "NO_SUCH_KEY"));
	}
}
