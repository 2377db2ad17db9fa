/*
 * Holds one point of the road's middle line, stored as x, 0, z, and the road's half-width there,
 * which Road uses to place the bands.
 */
package calsalio.engine;

/**
 * A point on the middle line of the road (position = x, 0, z) with the road's half-width there.
 */
public class NavigationPoint
{
	public float[] position;
	public float halfWidth;

	public NavigationPoint(float x, float z, float halfWidth)
	{
		position = new float[] { x, 0, z };
		this.halfWidth = halfWidth;
	}
}
