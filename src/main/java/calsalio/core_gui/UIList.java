/*
 * Screen-sized table whose rows are String arrays, one cell per UIListColumn. firstRow is the top
 * row shown and currentItem the row acted on. moveTo keeps currentItem inside the visible window
 * and calls currentItemChanged after updating both. draw fills the background, then draws the
 * headers, the visible rows with the highlight, and a scrollbar when rows overflow.
 */
package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;

import java.util.Vector;

/**
 * A table drawn at positionY within height: optional headers, then rows of cells added with
 * append(text, column) (column 0 starts a row). UP and DOWN move the current row (scrolling it
 * into view), FIRE and OK select it.
 */
public abstract class UIList extends UIScreen
{
	/**
	 * Holds UIListColumn objects. Its size fixes the cell count of every row created by append.
	 */
	protected Vector columns;
	protected Vector headers = new Vector();
	protected boolean showHeaders;
	protected boolean showScrollbars = true;
	protected int currentItem;
	private final int fontID;
	private final boolean background;
	private final boolean showSelection;
	private final Vector rows = new Vector();
	/**
	 * Index of the top visible row. It is kept at or below currentItem and within visibleRows of
	 * it.
	 */
	private int firstRow;

	public UIList(Vector columns, int fontID, boolean background)
	{
		this(fontID, background, 0);
		// Replaces the empty vector made by the delegated constructor.
		this.columns = columns;
	}

	/**
	 * Variant 0 is a list whose current row is highlighted; any other variant is a plain table.
	 */
	public UIList(int fontID, boolean background, int variant)
	{
		columns = new Vector();
		this.fontID = fontID;
		this.background = background;
		showSelection = variant == 0;
	}

	public abstract void currentItemChanged(int previousId, int currentItemId);

	public abstract void currentItemSelected(int currentItemId);

	public void clearList()
	{
		rows.removeAllElements();
		currentItem = 0;
		firstRow = 0;
	}

	public void append(String text, int column)
	{
		// Column 0 starts a new row sized to the current column count. Other columns fill cells of
		// the last row, so a row's columns must be appended after its column 0.
		if (column == 0)
			rows.addElement(new String[columns.size()]);
		((String[]) rows.lastElement())[column] = text;
	}

	private int rowHeight()
	{
		return ApplicationData.getFontByID(fontID).getFontHeight();
	}

	private int visibleRows()
	{
		// Rows that fit below the optional header row, truncated: height 200 with font height 20
		// and headers gives 9.
		return (height - (showHeaders ? rowHeight() : 0)) / rowHeight();
	}

	public void draw()
	{
		int rowH = rowHeight();
		int visible = visibleRows();
		int y = positionY;
		if (background)
		{
			Graphic2D.SetColor(0x80000000);
			Graphic2D.FillRect(positionX, positionY, width, height);
		}
		if (showHeaders)
		{
			drawRow(headers.toArray(), y);
			y += rowH;
		}
		int top = y;
		// Stops at whichever comes first, the last row or the last visible slot.
		for (int i = firstRow; i < rows.size() && i < firstRow + visible; i++)
		{
			if (showSelection && i == currentItem)
			{
				Graphic2D.SetColor(0x60FFFFFF);
				Graphic2D.FillRect(positionX, y, width, rowH);
			}
			drawRow((String[]) rows.elementAt(i), y);
			y += rowH;
		}
		if (showScrollbars && rows.size() > visible)
		{
			// The thumb height and offset are the visible share and the scroll share of the track.
			// For example, 30 rows, 10 visible and rows 20 high give a 200-pixel track with a
			// 66-pixel thumb; at firstRow 15 the thumb starts 100 pixels down.
			int trackH = visible * rowH;
			Graphic2D.SetColor(0x60FFFFFF);
			Graphic2D.FillRect(positionX + width - 4, top, 4, trackH);
			Graphic2D.SetColor(0xFFFFFFFF);
			Graphic2D.FillRect(positionX + width - 4, top + trackH * firstRow / rows.size(), 4, trackH * visible / rows.size());
		}
	}

	private void drawRow(Object[] cells, int y)
	{
		int x = positionX;
		for (int c = 0; c < columns.size(); c++)
		{
			UIListColumn column = (UIListColumn) columns.elementAt(c);
			// Column widths are truncated separately, so their sum may fall a few pixels short of
			// width.
			int w = (int) (width * column.widthFraction);
			// HCENTER cells start at the column middle, RIGHT cells 2 pixels inside its right
			// edge, and others 2 pixels inside its left edge.
			int textX = (column.anchor & 1) != 0 ? x + w / 2 : (column.anchor & 8) != 0 ? x + w - 2 : x + 2;
			if (cells[c] != null)
				Utils.drawString((String) cells[c], textX, y, column.anchor | 16, fontID);
			x += w;
		}
	}

	private void moveTo(int item)
	{
		// Out-of-range targets are ignored, so UP on the first row and DOWN on the last do nothing
		// and fire no callback.
		if (item < 0 || item >= rows.size())
			return;
		int previous = currentItem;
		currentItem = item;
		// Scrolls just enough to show the item. For example, with 5 visible rows and firstRow 0,
		// moving to row 5 sets firstRow to 1.
		if (item < firstRow)
			firstRow = item;
		else if (item >= firstRow + visibleRows())
			firstRow = item - visibleRows() + 1;
		currentItemChanged(previous, item);
	}

	public boolean onUpAction()
	{
		moveTo(currentItem - 1);
		return true;
	}

	public boolean onDownAction()
	{
		moveTo(currentItem + 1);
		return true;
	}

	public boolean onFireAction()
	{
		currentItemSelected(currentItem);
		return true;
	}

	public boolean leftSoftButton()
	{
		// The OK soft key selects the current row, as FIRE does.
		return onFireAction();
	}
}
