/*
 * Sets the size from the corners after the base constructor, which leaves w and h at 0 without an
 * image. x2 and y2 are exclusive, as UIButton.contains shows.
 */
package calsalio.core_gui;

/**
 * An invisible touch area from (x1, y1) to (x2, y2).
 */
public class UIButtonTouch extends UIButton
{
	public UIButtonTouch(int x1, int y1, int x2, int y2, int id)
	{
		super(x1, y1, null, null, null, id);
		w = x2 - x1;
		h = y2 - y1;
	}
}
