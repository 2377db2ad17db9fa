/*
 * Value object handed to UIScreen.keyTouchEvent, which matches the point against button rectangles
 * and uses onPressed to tell a press from a release.
 */
package calsalio.core;

/**
 * One touch: pressed (finger down) or released (finger up), at a point in screen pixels.
 */
public class TouchCommand
{
	public boolean onPressed;
	public int areaX;
	public int areaY;

	public TouchCommand(boolean onPressed, int areaX, int areaY)
	{
		this.onPressed = onPressed;
		this.areaX = areaX;
		this.areaY = areaY;
	}
}
