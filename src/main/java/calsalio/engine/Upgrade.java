/*
 * Holds a garage upgrade's three additions and its cost; CareerKart.addUpgrade applies addValues
 * in the order power, handling, nitro.
 */
package calsalio.engine;

/**
 * A garage upgrade: what it adds to power, handling and nitro, and its cost in career points.
 */
public class Upgrade
{
	public float[] addValues;
	public int cost;

	public Upgrade(float power, float handling, float nitro, int cost)
	{
		addValues = new float[] { power, handling, nitro };
		this.cost = cost;
	}
}
