/*
 * Boxed screen that wraps its text into lines once, in setText, at the client-area width. It draws
 * as many lines as fit from firstLine on, and scrolls by one line on UP or DOWN when scrollable.
 * The margin is applied in autoSize, so the box must be sized before setText for the wrap width to
 * be right.
 */
package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;

import java.util.Vector;

/**
 * A box of wrapped text. UP and DOWN scroll it when it is scrollable; OK closes it when it has a
 * screen to return to (nextScreen, its parent).
 */
public class UITextBox extends UIScreen
{
	private static final int MARGIN = 6;

	private final boolean scrollable;
	private final int fontID;
	private final boolean hasBackground;
	private Vector lines = new Vector();
	private int firstLine;

	public UITextBox(int x, int y, int w, int h, boolean scrollable)
	{
		this(x, y, w, h, scrollable, 0, true, null);
	}

	public UITextBox(int x, int y, int w, int h, boolean scrollable, UIScreen nextScreen)
	{
		this(x, y, w, h, scrollable, 0, true, nextScreen);
	}

	public UITextBox(int x, int y, int w, int h, boolean scrollable, int fontID, boolean hasBackground, UIScreen nextScreen)
	{
		positionX = x;
		positionY = y;
		width = w;
		height = h;
		this.scrollable = scrollable;
		this.fontID = fontID;
		this.hasBackground = hasBackground;
		// The screen to return to is kept as the parent; leftSoftButton only closes when it is
		// set.
		parentScreen = nextScreen;
		// Called here so that clientAreaWidth is ready for a setText made right after
		// construction.
		autoSize();
	}

	/**
	 * The text area is the box less a margin on each side.
	 */
	public void autoSize()
	{
		super.autoSize();
		clientAreaX += MARGIN;
		clientAreaY += MARGIN;
		clientAreaWidth -= MARGIN * 2;
		clientAreaHeight -= MARGIN * 2;
	}

	/**
	 * "+" in the text breaks the line.
	 */
	public void setText(String text)
	{
		setText(text, "+");
	}

	public void setText(String text, String separator)
	{
		// Scrolling restarts at the top with each new text.
		lines = Utils.splitText(text, separator, clientAreaWidth, fontID);
		firstLine = 0;
	}

	private int visibleLines()
	{
		// For example, a box 100 high has a client area of 88; with font height 20, 4 lines fit.
		return clientAreaHeight / ApplicationData.getFontByID(fontID).getFontHeight();
	}

	/**
	 * Text that fits is centred in the box; longer text shows from firstLine on.
	 */
	public void draw()
	{
		if (hasBackground)
		{
			Graphic2D.SetColor(0xC0000000);
			Graphic2D.FillRect(positionX, positionY, width, height);
		}
		int lineHeight = ApplicationData.getFontByID(fontID).getFontHeight();
		// Draws at most what fits, counting from firstLine.
		int n = Math.min(lines.size() - firstLine, visibleLines());
		// The offset uses all lines, not just the remaining ones. Two lines of 20 in 88 start 24
		// pixels down, and text taller than the area gets offset 0 instead of a negative one.
		int y = clientAreaY + Math.max(0, (clientAreaHeight - lines.size() * lineHeight) / 2);
		for (int i = 0; i < n; i++)
			Utils.drawString((String) lines.elementAt(firstLine + i), clientAreaX + clientAreaWidth / 2, y + i * lineHeight, 17, fontID);
	}

	public boolean onUpAction()
	{
		// Reports the key handled whenever the box is scrollable, even at the top.
		if (scrollable && firstLine > 0)
			firstLine--;
		return scrollable;
	}

	public boolean onDownAction()
	{
		// Stops once the last line is visible.
		if (scrollable && firstLine + visibleLines() < lines.size())
			firstLine++;
		return scrollable;
	}

	public boolean leftSoftButton()
	{
		if (parentScreen == null)
			return false;
		// Only sets the flag; it returns false without a parent, so the key stays unhandled.
		readyForClose = true;
		return true;
	}
}
