/*
 * Draws the map background. The constructor fits the navigation points' bounding box into the
 * screen area below LEVEL2D_MAP_OFF_Y, keeps the aspect, and stores pixel positions. Engine.Step
 * calls updatePlayerDot each frame with each kart's grid index. draw fills the grass, stamps
 * squares along each road segment, marks the start and draws one dot per kart.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.Game;

import com.mitevik.championshipkarting2012.Platform;

/**
 * The race background: the road seen from above, scaled to the screen, with the start line and a
 * dot for each kart at its navigation point. The local player (dot 0) has its own colour.
 */
public class LevelMap
{
	private static final int GRASS_COLOUR = 0xFF2E6B34;
	private static final int ROAD_COLOUR = 0xFF707070;
	private static final int START_COLOUR = 0xFFFFFFFF;
	private static final int[] DOT_COLOURS = { 0xFF29B6F6, 0xFFE53935, 0xFFFFC107, 0xFFAB47BC };
	private static final int DOT_SIZE = 8;
	private static final int MARGIN = 12;

	private final int[] mapX;
	private final int[] mapY;
	private final int roadSize;
	private final int startIndex;
	/**
	 * The navigation point for each grid index; all are 0 until the first update.
	 */
	private final int[] dots = new int[Game.MAX_NUM_KARTS];

	public LevelMap(Road road)
	{
		int n = road.navigationPoints.size();
		float minX = Float.MAX_VALUE, minZ = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
		for (int i = 0; i < n; i++)
		{
			float[] p = road.getNavigationPoint(i).position;
			minX = Math.min(minX, p[0]);
			maxX = Math.max(maxX, p[0]);
			minZ = Math.min(minZ, p[2]);
			maxZ = Math.max(maxZ, p[2]);
		}
		int areaW = ApplicationData.screenWidth - 2 * MARGIN;
		int areaH = ApplicationData.screenHeight - Platform.LEVEL2D_MAP_OFF_Y - MARGIN;
		// The same scale serves both axes so the track keeps its shape. Example: a 456 by 300 area
		// over a 100 by 50 track gives min(4.56, 6) = 4.56.
		float scale = Math.min(areaW / (maxX - minX), areaH / (maxZ - minZ));
		// Centres the leftover space on the axis that doesn't fill its area.
		float offX = MARGIN + (areaW - (maxX - minX) * scale) / 2;
		float offY = Platform.LEVEL2D_MAP_OFF_Y + (areaH - (maxZ - minZ) * scale) / 2;
		mapX = new int[n];
		mapY = new int[n];
		for (int i = 0; i < n; i++)
		{
			float[] p = road.getNavigationPoint(i).position;
			mapX[i] = (int) (offX + (p[0] - minX) * scale);
			mapY[i] = (int) (offY + (p[2] - minZ) * scale);
		}
		// Road width in pixels, taken from point 0's half-width alone and never under 4.
		roadSize = Math.max(4, (int) (2 * road.getNavigationPoint(0).halfWidth * scale));
		startIndex = road.tracks.elementAt(0).firstNPIndex;
	}

	/** Puts the dot of the given kart (0 = local player) on a navigation point. */
	public void updatePlayerDot(int player, int naviPoint)
	{
		dots[player] = naviPoint;
	}

	public void draw()
	{
		Graphic2D.SetColor(GRASS_COLOUR);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		Graphic2D.SetColor(ROAD_COLOUR);
		int n = mapX.length;
		for (int i = 0; i < n; i++)
		{
			int j = (i + 1) % n;
			int dx = mapX[j] - mapX[i];
			int dy = mapY[j] - mapY[i];
			// Squares are spaced about half a road width apart. Example: a 40-px segment with
			// roadSize 10 gets 40 * 2 / 10 + 1 = 9 squares.
			int steps = Math.max(Math.abs(dx), Math.abs(dy)) * 2 / roadSize + 1;
			for (int s = 0; s < steps; s++)
				fillSquare(mapX[i] + dx * s / steps, mapY[i] + dy * s / steps, roadSize);
		}
		Graphic2D.SetColor(START_COLOUR);
		fillSquare(mapX[startIndex], mapY[startIndex], roadSize / 2);
		// the local player's dot is drawn last, on top
		for (int i = Engine.players.size() - 1; i >= 0; i--)
		{
			Graphic2D.SetColor(DOT_COLOURS[i]);
			fillSquare(mapX[dots[i]], mapY[dots[i]], DOT_SIZE);
		}
	}

	private static void fillSquare(int x, int y, int size)
	{
		Graphic2D.FillRect(x - size / 2, y - size / 2, size, size);
	}
}
