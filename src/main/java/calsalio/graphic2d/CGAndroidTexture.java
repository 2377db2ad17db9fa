/*
 * Wraps an Android Bitmap. Its pixel size is what Graphic2D uses to anchor and stretch it.
 */
package calsalio.graphic2d;

import android.graphics.Bitmap;

/**
 * An image loaded by TextureManager, drawn by Graphic2D.
 */
public class CGAndroidTexture
{
	final Bitmap bitmap;

	CGAndroidTexture(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public int GetWidth()
	{
		return bitmap.getWidth();
	}

	public int GetHeight()
	{
		return bitmap.getHeight();
	}
}
