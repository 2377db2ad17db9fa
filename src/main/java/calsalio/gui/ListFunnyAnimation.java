/*
 * Offsets each list item sideways by a decaying oscillation over lifeTime, staggered by item
 * index.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;

/**
 * A menu whose items fly in from alternate sides and bounce into place.
 */
public class ListFunnyAnimation extends MainListAnimatedEx
{
	/**
	 * A damped spring: each item starts a screen width away (even items right, odd ones left),
	 * overshoots its place and settles in about a second.
	 */
	protected int itemOffset(int index)
	{
		int side = index % 2 == 0 ? ApplicationData.screenWidth : -ApplicationData.screenWidth;
		// Each item starts 0.08 s after the previous one; until then it stays a full screen away.
		float t = lifeTime - index * 0.08f;
		if (t <= 0)
			return side;
		// Example: at t = 0.1 the offset is side * 0.61 * 0.54, about a third of it. At t = 0.2 it
		// is about -0.15 * side, past its place on the far side.
		return (int) (side * Math.exp(-5 * t) * Math.cos(10 * t));
	}
}
