/*
 * Creating a GameLevel loads the road, because Road reads its asset in its constructor.
 */
package calsalio.engine;

/**
 * The world of a race: its road, loaded from assets/road.txt.
 */
public class GameLevel
{
	public Road road = new Road();
}
