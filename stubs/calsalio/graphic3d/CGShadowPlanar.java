// Plain stand-in for the 3D renderer, which is not rebuilt: no shadow is made or drawn.
package calsalio.graphic3d;

/**
 * Stand-in for the planar kart shadow.
 */
public class CGShadowPlanar
{
	public static void Init()
	{
	}

	/**
	 * Width and length are dropped here; the renderer builds a shadow from them.
	 */
	public static void Create(float width, float length)
	{
	}
}
