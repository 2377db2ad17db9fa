/*
 * Decodes asset images into textures and memoises them by path in a static map. Repeated
 * CreateAndroidTexture calls for one path return the same object until DeleteAndroidTexture or
 * ClearAndroidTextures drops it. The next call for that path then decodes the image again.
 */
package calsalio.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mitevik.championshipkarting2012.AppActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads images from the assets and keeps each one by its path, so a path is decoded once until it
 * is deleted or the cache is cleared. Dropping a texture from the cache leaves it usable by whoever
 * still holds it (the menus' ObjectsCache keeps its own).
 */
public class TextureManager
{
	/**
	 * Shared by all callers. Each path gets its own new texture, so one texture sits under at most
	 * one key.
	 */
	private static final HashMap<String, CGAndroidTexture> cache = new HashMap<String, CGAndroidTexture>();

	/**
	 * @param path the asset's name with a leading "/"
	 * @throws RuntimeException when the asset is missing
	 */
	public static CGAndroidTexture CreateAndroidTexture(String path)
	{
		CGAndroidTexture texture = cache.get(path);
		if (texture != null)
			return texture;
		Bitmap bitmap;
		// The first character is cut off because asset names are relative: "/menu.png" opens
		// "menu.png". Try-with-resources closes the stream even when decoding throws.
		try (InputStream in = AppActivity.context.getAssets().open(path.substring(1)))
		{
			bitmap = BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot load texture " + path, e);
		}
		texture = new CGAndroidTexture(bitmap);
		cache.put(path, texture);
		return texture;
	}

	public static void DeleteAndroidTexture(CGAndroidTexture texture)
	{
		// Removes the entry whose value equals this texture. A texture not in the map leaves the
		// map unchanged.
		cache.values().remove(texture);
	}

	public static void ClearAndroidTextures()
	{
		cache.clear();
	}
}
