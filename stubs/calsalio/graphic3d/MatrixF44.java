// Plain stand-in for the 3D renderer, which is not rebuilt: the transforms are accepted and dropped.
package calsalio.graphic3d;

/**
 * Stand-in for a 4x4 transform matrix.
 */
public class MatrixF44
{
	/**
	 * No method here keeps state, so translations and rotations are never composed into a
	 * transform as a real 4x4 matrix would be.
	 */
	public void setIdentity()
	{
	}

	public void postTranslate(float x, float y, float z)
	{
	}

	public void postRotate(float angle, float x, float y, float z)
	{
	}
}
