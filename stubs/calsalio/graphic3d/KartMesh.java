// Plain stand-in for the 3D renderer, which is not rebuilt: the mesh draws nothing.
package calsalio.graphic3d;

/**
 * Stand-in for a kart's 3D mesh.
 */
public class KartMesh
{
	public void SetAngleAxisY(float angle)
	{
	}

	public void SetScale(float scale)
	{
	}

	public void SetPosition(float x, float y, float z)
	{
	}

	public void SetPosition()
	{
	}

	/**
	 * The setters drop position, angle and scale here, so Render draws no kart, whereas the
	 * renderer's mesh draws one.
	 */
	public void Render()
	{
	}
}
