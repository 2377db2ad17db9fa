/*
 * Loads the road from its asset and precomputes both band edges. It then answers geometry queries:
 * the nearest navigation point, the position across the road, which track's start line a move
 * crosses, and whether a move leaves the road through a band. The file has "track" lines, each
 * followed by "x z halfWidth" point lines for that track; blank lines and lines starting with #
 * are skipped. Points wrap, so the last joins the first. intersect stores an angle for
 * getLastIntersectionDOT, so read it right after a hit.
 */
package calsalio.engine;

import com.mitevik.championshipkarting2012.AppActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The road read from assets/road.txt: a closed loop of navigation points in driving order, cut into
 * tracks, between a left and a right band. Heading along the driving direction (dx, dz), the right
 * band lies towards (dz, -dx): the side that a kart turns away from when its rotation grows.
 */
public class Road
{
	public Vector<Track> tracks = new Vector<Track>();
	public Vector<NavigationPoint> navigationPoints = new Vector<NavigationPoint>();

	private float[] leftX, leftZ, rightX, rightZ;
	private boolean[] visibleTracks;
	private float lastIntersectionDOT;

	public Road()
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(AppActivity.context.getAssets().open("road.txt"), "UTF-8"));
			Track track = null;
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
				{
					continue;
				}
				if (line.equals("track"))
				{
					track = new Track();
					track.firstNPIndex = navigationPoints.size();
					tracks.addElement(track);
				}
				else
				{
					String[] v = line.split("\\s+");
					navigationPoints.addElement(new NavigationPoint(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2])));
					track.lastNPIndex = navigationPoints.size() - 1;
				}
			}
			in.close();
		}
		catch (IOException e)
		{
			// An IO failure is rethrown unchecked, so a missing asset stops construction.
			throw new RuntimeException("road.txt", e);
		}

		// Each band point lies half a width from its navigation point, square to the chord of
		// its two neighbours.
		int n = navigationPoints.size();
		leftX = new float[n];
		leftZ = new float[n];
		rightX = new float[n];
		rightZ = new float[n];
		for (int i = 0; i < n; i++)
		{
			float[] prev = getNavigationPoint((i + n - 1) % n).position;
			float[] next = getNavigationPoint((i + 1) % n).position;
			NavigationPoint np = getNavigationPoint(i);
			float dx = next[0] - prev[0];
			float dz = next[2] - prev[2];
			// Scaling the chord by halfWidth over its length puts each band point halfWidth away.
			// Example: chord (4, 0) with half-width 2 gives k 0.5, with right at +(0, -2) and left
			// at +(0, 2).
			float k = np.halfWidth / (float) Math.sqrt(dx * dx + dz * dz);
			rightX[i] = np.position[0] + dz * k;
			rightZ[i] = np.position[2] - dx * k;
			leftX[i] = np.position[0] - dz * k;
			leftZ[i] = np.position[2] + dx * k;
		}
		visibleTracks = new boolean[tracks.size()];
		// Starts with visibility centred on track 0.
		updateVisibleTracks(0);
	}

	public Track getNextTrack(int trackID)
	{
		return tracks.elementAt((trackID + 1) % tracks.size());
	}

	public NavigationPoint getNavigationPoint(int index)
	{
		return navigationPoints.elementAt(index);
	}

	public int getNearestNaviPoint(float x, float z)
	{
		// Linear scan in which ties keep the lower index; an empty road returns 0.
		int nearest = 0;
		float best = Float.MAX_VALUE;
		for (int i = 0; i < navigationPoints.size(); i++)
		{
			float[] p = getNavigationPoint(i).position;
			float d = (x - p[0]) * (x - p[0]) + (z - p[2]) * (z - p[2]);
			if (d < best)
			{
				best = d;
				nearest = i;
			}
		}
		return nearest;
	}

	/**
	 * Where (x, z) lies across the road at navigation point np: 0 on the left band, 1 on the right
	 * band, 0.5 in the middle (below 0 or above 1 outside the road).
	 */
	public float distanceToBand(int np, float x, float z)
	{
		float ax = rightX[np] - leftX[np];
		float az = rightZ[np] - leftZ[np];
		// Example: left at (0, 0) and right at (4, 0) put x 1 at 0.25.
		return ((x - leftX[np]) * ax + (z - leftZ[np]) * az) / (ax * ax + az * az);
	}

	/**
	 * The track whose start line (across the road at its first navigation point) the move from
	 * (x0, z0) to (x1, z1) crosses, in either direction, or -1.
	 */
	public int intersectBoundary(float x0, float z0, float x1, float z1)
	{
		// When a move crosses two start lines, the track earliest in the list wins.
		for (int i = 0; i < tracks.size(); i++)
		{
			int np = tracks.elementAt(i).firstNPIndex;
			if (crosses(x0, z0, x1, z1, leftX[np], leftZ[np], rightX[np], rightZ[np]))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Whether the move from (x0, z0) to (x1, z1) crosses the right (true) or left (false) band
	 * outwards. On a hit, getLastIntersectionDOT() gives |cos| of the angle between the move and
	 * the band: 0 head-on, 1 grazing.
	 */
	public boolean intersect(float x0, float z0, float x1, float z1, boolean right)
	{
		float[] bx = right ? rightX : leftX;
		float[] bz = right ? rightZ : leftZ;
		float mx = x1 - x0;
		float mz = z1 - z0;
		for (int i = 0; i < bx.length; i++)
		{
			int j = (i + 1) % bx.length;
			float sx = bx[j] - bx[i];
			float sz = bz[j] - bz[i];
			// the move's part along the band's outward normal, (sz, -sx) on the right
			float out = mx * sz - mz * sx;
			// Only outward crossings count, so coming back onto the road through a band is not a
			// hit.
			if ((right ? out > 0 : out < 0) && crosses(x0, z0, x1, z1, bx[i], bz[i], bx[j], bz[j]))
			{
				// Example: a move (1, 0) along a band segment (1, 0) gives 1, and a move (0, 1)
				// across it gives 0.
				lastIntersectionDOT = Math.abs(mx * sx + mz * sz) / (float) Math.sqrt((mx * mx + mz * mz) * (sx * sx + sz * sz));
				return true;
			}
		}
		return false;
	}

	public float getLastIntersectionDOT()
	{
		return lastIntersectionDOT;
	}

	/** Makes the given track, the one before it and the two after it visible. */
	public void updateVisibleTracks(int trackID)
	{
		int n = visibleTracks.length;
		for (int i = 0; i < n; i++)
		{
			int ahead = (i - trackID + n) % n;
			// Example: with 6 tracks and trackID 0, tracks 0, 1, 2 and 5 are visible.
			visibleTracks[i] = ahead <= 2 || ahead == n - 1;
		}
	}

	public boolean isTrackVisible(int trackID)
	{
		return visibleTracks[trackID];
	}

	private static boolean crosses(float x0, float z0, float x1, float z1, float qx0, float qz0, float qx1, float qz1)
	{
		float rx = x1 - x0;
		float rz = z1 - z0;
		float sx = qx1 - qx0;
		float sz = qz1 - qz0;
		float den = rx * sz - rz * sx;
		// Parallel segments, and moves of zero length, never count as crossing.
		if (den == 0)
		{
			return false;
		}
		// t is the fraction along the move and u the fraction along the segment at the meeting
		// point. Both must lie in 0..1, ends included.
		float t = ((qx0 - x0) * sz - (qz0 - z0) * sx) / den;
		float u = ((qx0 - x0) * rz - (qz0 - z0) * rx) / den;
		return t >= 0 && t <= 1 && u >= 0 && u <= 1;
	}
}
