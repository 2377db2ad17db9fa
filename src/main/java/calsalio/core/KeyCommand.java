/*
 * Value object pairing a press or release with a key code. The code constants also index
 * ApplicationData.heldKeys, which has room for codes 0 to 8.
 */
package calsalio.core;

/**
 * One key press or release, with the game's key code (the codes below, or a soft key code).
 */
public class KeyCommand
{
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int DOWN = 6;
	public static final int FIRE = 8;

	public boolean pressed;
	public int keyCode;

	public KeyCommand(boolean pressed, int keyCode)
	{
		this.pressed = pressed;
		this.keyCode = keyCode;
	}
}
