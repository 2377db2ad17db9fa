/*
 * Text helpers that resolve a font id through ApplicationData.getFontByID and delegate to CGFont.
 * splitText turns a text into wrapped lines, which the Vector overload of drawString draws as a
 * block.
 */
package calsalio.core;

import calsalio.engine.HUD;

import java.util.Vector;

/**
 * Text helpers: drawing with a font by its id (see ApplicationData.getFontByID), measuring, and
 * breaking a text into lines.
 */
public class Utils
{
	public static void drawString(String text, int x, int y, int anchor, int fontID)
	{
		ApplicationData.getFontByID(fontID).drawString(text, x, y, anchor);
	}

	/**
	 * Draws the lines one under another; the anchor's vertical part places the whole block.
	 */
	public static void drawString(Vector lines, int x, int y, int anchor, int fontID)
	{
		int lineHeight = ApplicationData.getFontByID(fontID).getFontHeight();
		int blockHeight = lineHeight * lines.size();
		// Bit 2 centres the block on y and bit 32 puts its bottom at y. For example, 3 lines of
		// height 20 with bit 2 move y up by 30.
		if ((anchor & 2) != 0)
			y -= blockHeight / 2;
		else if ((anchor & 32) != 0)
			y -= blockHeight;
		// Keeps the horizontal bits 1, 4 and 8 and forces 16, so that each line is drawn from its
		// own top y.
		int lineAnchor = (anchor & (1 | 4 | 8)) | 16;
		for (int i = 0; i < lines.size(); i++)
			drawString((String) lines.elementAt(i), x, y + i * lineHeight, lineAnchor, fontID);
	}

	public static void drawTimeString(long time, int x, int y, int anchor, int fontID)
	{
		// HUD.formatTimeAsc turns the time into the text drawn.
		drawString(HUD.formatTimeAsc(time), x, y, anchor, fontID);
	}

	public static int stringWidth(String text, int fontID)
	{
		return ApplicationData.getFontByID(fontID).stringWidth(text);
	}

	public static Vector<String> splitText(String text, String separator, int width)
	{
		return splitText(text, separator, width, 0);
	}

	/**
	 * Breaks the text at each separator and wraps the words of each part to the width; a word
	 * wider than the width gets a line of its own.
	 */
	public static Vector<String> splitText(String text, String separator, int width, int fontID)
	{
		Vector<String> lines = new Vector<String>();
		int start = 0;
		while (true)
		{
			// Each pass wraps the part up to the next separator. After the last separator, the
			// rest of the text is wrapped and the loop returns.
			int end = text.indexOf(separator, start);
			wrap(end < 0 ? text.substring(start) : text.substring(start, end), width, fontID, lines);
			if (end < 0)
				return lines;
			// Skips the whole separator. A separator at the very end leaves an empty final part,
			// which becomes one empty line.
			start = end + separator.length();
		}
	}

	private static void wrap(String part, int width, int fontID, Vector<String> lines)
	{
		String line = "";
		// Splits on runs of spaces after trimming. An empty part yields one empty word, and so one
		// empty line.
		for (String word : part.trim().split(" +"))
		{
			String longer = line.length() == 0 ? word : line + " " + word;
			// A word is always put on an empty line, even if it is too wide, so an overlong word
			// gets a line of its own. For example, with width 100, "aa bb" fits at 90 but "aa bb
			// cc" measures 130, so "cc" starts a new line.
			if (line.length() > 0 && stringWidth(longer, fontID) > width)
			{
				lines.addElement(line);
				line = word;
			}
			else
				line = longer;
		}
		lines.addElement(line);
	}
}
