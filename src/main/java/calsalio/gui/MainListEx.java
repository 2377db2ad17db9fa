/*
 * A MainList passing font, background and variant straight through; subclasses add their own
 * columns and headers.
 */
package calsalio.gui;

/**
 * The table screen that result tables build on: a MainList with no columns of its own.
 */
public class MainListEx extends MainList
{
	public MainListEx(int fontID, boolean background, int variant)
	{
		super(fontID, background, variant);
	}
}
