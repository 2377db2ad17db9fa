/*
 * One shared static driver index, read and written by other screens.
 */
package calsalio.gui;

/**
 * Holds the player's driver within the selected team; driver ids are team * 2 + driver.
 */
public class SelectDriver
{
	public static int driverID = 0;
}
