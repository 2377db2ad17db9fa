/*
 * Computer kart that follows the road's navigation points in order, wrapping after the last. It
 * aims at a point offset sideways by its lane fraction of that point's half-width. Each update
 * spends the frame's travel distance moving toward the aim point, passing as many points as the
 * distance covers. It keeps currentTrackID from the track ranges, which isVisible and the engine's
 * lap counting use.
 */
package calsalio.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A computer driver. It drives from navigation point to navigation point in its own lane at its
 * own top speed; the engine counts its laps as it does the player's.
 */
public class BotKart extends Kart
{
	private final float topSpeed;
	private final float lane;
	private int target;
	private float aimX;
	private float aimZ;

	/**
	 * @param topSpeed top speed in the player's speed units (positive)
	 * @param lane sideways place on the road as a share of its half-width, -1 to 1
	 * @param target the first navigation point to drive to
	 */
	public BotKart(float topSpeed, float lane, int target)
	{
		this.topSpeed = topSpeed;
		this.lane = lane;
		// Reads Engine.gl.road, so the road must be loaded before a bot is built.
		aimAt(target);
	}

	private void aimAt(int index)
	{
		Road road = Engine.gl.road;
		target = index;
		NavigationPoint np = road.getNavigationPoint(index);
		// The next point fixes the road direction at this point; after the last point it wraps to
		// 0.
		NavigationPoint next = road.getNavigationPoint((index + 1) % road.navigationPoints.size());
		float dx = next.position[0] - np.position[0];
		float dz = next.position[2] - np.position[2];
		float len = (float) Math.sqrt(dx * dx + dz * dz);
		// Offsets along the normal (-dz, dx) of the unit direction. For example, with the road
		// along +x, lane 0.5 and halfWidth 4, the aim is 2 units toward +z.
		aimX = np.position[0] - dz / len * lane * np.halfWidth;
		aimZ = np.position[2] + dx / len * lane * np.halfWidth;
	}

	public void onUpdate(float deltaTime)
	{
		// The bot neither accelerates nor moves while Engine.stopAndGo is false.
		if (!Engine.stopAndGo)
			return;
		// forward speed is negative, as for the player
		speed = Math.max(speed - topSpeed / 2 * deltaTime, -topSpeed);
		// The distance this frame is 10 per speed unit per second. For example, speed -8 over 0.1
		// s gives 8.
		float step = -10 * deltaTime * speed;
		Road road = Engine.gl.road;
		while (step > 0)
		{
			float dx = aimX - position[0];
			float dz = aimZ - position[2];
			float d = (float) Math.sqrt(dx * dx + dz * dz);
			// If the aim point is farther than the step, the bot moves part way and faces its
			// travel direction.
			if (d > step)
			{
				position[0] += dx / d * step;
				position[2] += dz / d * step;
				rotation = (float) Math.toDegrees(Math.atan2(-dz, -dx));
				return;
			}
			position[0] = aimX;
			position[2] = aimZ;
			// Otherwise the bot snaps to the point and carries the leftover distance on to the
			// next aim.
			step -= d;
			// The track whose navigation point range holds the reached point becomes current. When
			// ranges overlap, the last matching track wins.
			for (int i = 0; i < road.tracks.size(); i++)
			{
				Track t = road.tracks.elementAt(i);
				if (target >= t.firstNPIndex && target <= t.lastNPIndex)
					currentTrackID = i;
			}
			aimAt((target + 1) % road.navigationPoints.size());
		}
	}

	public void onNextTrack(int trackId)
	{
	}

	public boolean isVisible()
	{
		return Engine.gl.road.isTrackVisible(currentTrackID);
	}

	public void serialize(DataOutputStream dos) throws IOException
	{
		serializeBase(dos);
	}

	public void deSerialize(DataInputStream dis) throws IOException
	{
		deSerializeBase(dis);
	}
}
