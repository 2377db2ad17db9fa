/*
 * Starts the device so images can be read, then follows one path through the texture cache: a
 * second create returns the same object, a delete forces a fresh decode, and clearing does the
 * same for every path. A missing image must throw a RuntimeException; catching it with an empty
 * block is the pass.
 */
package calsalio.graphic2d;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.mitevik.championshipkarting2012.Device;

import org.junit.Test;

/**
 * The texture cache: a path is decoded once until it is deleted or the cache cleared; a missing
 * image fails as a load fails.
 */
public class TextureManagerTest extends Device
{
	@Test
	public void texturesAreCachedByPathUntilDeletedOrCleared()
	{
		start();
		CGAndroidTexture splash = TextureManager.CreateAndroidTexture("/splash_1.png");
		// Checks identity, not just equality, so the image is not decoded twice.
		assertSame(splash, TextureManager.CreateAndroidTexture("/splash_1.png"));
		TextureManager.DeleteAndroidTexture(splash);
		CGAndroidTexture again = TextureManager.CreateAndroidTexture("/splash_1.png");
		assertNotSame(splash, again);
		TextureManager.ClearAndroidTextures();
		assertNotSame(again, TextureManager.CreateAndroidTexture("/splash_1.png"));
		try
		{
			// The failure is unchecked, so callers such as ObjectsCache.init need not declare it.
			TextureManager.CreateAndroidTexture("/no_such_image.png");
			fail("a missing image must fail");
		}
		catch (RuntimeException expected)
		{
		}
	}
}
