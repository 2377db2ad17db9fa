/*
 * Immutable description of one UIList column. UIList.drawRow multiplies widthFraction by the list
 * width and reads anchor bits 1 and 8 to place the text.
 */
package calsalio.core_gui;

/**
 * One column of a UIList: its share of the list width and the anchor of its cells (LEFT 4,
 * HCENTER 1 or RIGHT 8).
 */
public class UIListColumn
{
	final float widthFraction;
	final int anchor;

	public UIListColumn(float widthFraction, int anchor)
	{
		this.widthFraction = widthFraction;
		this.anchor = anchor;
	}
}
