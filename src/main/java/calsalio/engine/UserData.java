/*
 * Holds settings read by the race; Engine.Step allows the career pit stop only when
 * currentGameMode is 3.
 */
package calsalio.engine;

/**
 * Player settings that the race reads: the game mode (1 replay recording, 2 quick race, 3 career)
 * and whether effects are on.
 */
public class UserData
{
	public static int currentGameMode;
	public static boolean gfxOnOff = true;
}
