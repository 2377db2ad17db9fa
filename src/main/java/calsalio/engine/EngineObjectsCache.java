/*
 * Holds objects shared across races. init must run before a race draws: it builds one mesh for
 * each of the 12 skins and loads the pit-stop box image that Engine.drawPitStop draws.
 */
package calsalio.engine;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.KartMesh;

/**
 * What the race keeps loaded: the kart meshes (one per skin), the pit-stop box and the cockpit
 * image (set by HUD.reset()).
 */
public class EngineObjectsCache
{
	/**
	 * One mesh per skin index. Bots use skin i * 3, which reaches 9 with four karts.
	 */
	public static KartMesh[] kartsCache = new KartMesh[12];
	public static CGAndroidTexture pitStopGameBackGround;
	public static CGAndroidTexture bolidMain;

	public static void init()
	{
		for (int i = 0; i < kartsCache.length; i++)
		{
			kartsCache[i] = new KartMesh();
		}
		pitStopGameBackGround = TextureManager.CreateAndroidTexture("/pitStopGameBackGround.png");
	}
}
