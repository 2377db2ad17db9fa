/*
 * Fills static texture fields from image paths built from the field names, array entries from
 * "<name>_<index>", all through TextureManager.CreateAndroidTexture. init must run before any
 * screen reads these fields, which are null until then. A missing image throws out of init,
 * leaving the fields after it unset.
 */
package com.mitevik.championshipkarting2012;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;

/**
 * The menu, soft-button and virtual-key textures shared by every screen. They are loaded once
 * at start and kept for the whole run.
 */
public class ObjectsCache
{
	public static CGAndroidTexture arrowLeft;
	public static CGAndroidTexture arrowLeft_a;
	public static CGAndroidTexture arrowRight;
	public static CGAndroidTexture arrowRight_a;
	public static CGAndroidTexture keyboard_std;
	public static CGAndroidTexture keyboard_hgh;
	public static CGAndroidTexture menuBackground;
	public static CGAndroidTexture menuListItem;
	public static CGAndroidTexture menuListItemSelect;
	public static CGAndroidTexture menuRedLine;
	public static CGAndroidTexture menuRedSquare;
	public static CGAndroidTexture menuWhiteSquare;
	/**
	 * Each _a texture is passed next to its plain twin wherever setSoftButtonImage is called.
	 */
	public static CGAndroidTexture menuSbOK;
	public static CGAndroidTexture menuSbOK_a;
	public static CGAndroidTexture menuSbBACK;
	public static CGAndroidTexture menuSbBACK_a;
	public static CGAndroidTexture menuSbPAUSE;
	public static CGAndroidTexture menuSbPAUSE_a;
	public static CGAndroidTexture menuTextBar;
	public static CGAndroidTexture menuTexture;
	public static CGAndroidTexture menuTitle;
	public static CGAndroidTexture topMenuBar;
	public static CGAndroidTexture tuningStatsGrey;
	public static CGAndroidTexture tuningStatsBlue;
	public static CGAndroidTexture tuningStatsRed;
	/** [0] the lower half of a grey strip, [1] the upper half. */
	public static CGAndroidTexture[] greyBar;
	public static CGAndroidTexture[] menuCaptionSmall;
	/** Virtual keys of the race: [0] normal, [1] pressed. */
	public static CGAndroidTexture[] virtKeyLeft;
	public static CGAndroidTexture[] virtKeyRight;
	public static CGAndroidTexture[] virtKeyDown;
	public static CGAndroidTexture[] virtKeyKers;
	public static CGAndroidTexture[] virtKeyWing;

	/**
	 * Loads every texture from "/<field>.png"; an array's entries from "/<field>_<index>.png".
	 */
	public static void init()
	{
		arrowLeft = load("arrowLeft");
		arrowLeft_a = load("arrowLeft_a");
		arrowRight = load("arrowRight");
		arrowRight_a = load("arrowRight_a");
		keyboard_std = load("keyboard_std");
		keyboard_hgh = load("keyboard_hgh");
		menuBackground = load("menuBackground");
		menuListItem = load("menuListItem");
		menuListItemSelect = load("menuListItemSelect");
		menuRedLine = load("menuRedLine");
		menuRedSquare = load("menuRedSquare");
		menuWhiteSquare = load("menuWhiteSquare");
		menuSbOK = load("menuSbOK");
		menuSbOK_a = load("menuSbOK_a");
		menuSbBACK = load("menuSbBACK");
		menuSbBACK_a = load("menuSbBACK_a");
		menuSbPAUSE = load("menuSbPAUSE");
		menuSbPAUSE_a = load("menuSbPAUSE_a");
		menuTextBar = load("menuTextBar");
		menuTexture = load("menuTexture");
		menuTitle = load("menuTitle");
		topMenuBar = load("topMenuBar");
		tuningStatsGrey = load("tuningStatsGrey");
		tuningStatsBlue = load("tuningStatsBlue");
		tuningStatsRed = load("tuningStatsRed");
		// Two files, "/greyBar_0.png" and "/greyBar_1.png".
		greyBar = load("greyBar", 2);
		// A count of 1 loads only "/menuCaptionSmall_0.png".
		menuCaptionSmall = load("menuCaptionSmall", 1);
		// Each virtual key loads "_0" and "_1", matching the normal and pressed entries.
		virtKeyLeft = load("virtKeyLeft", 2);
		virtKeyRight = load("virtKeyRight", 2);
		virtKeyDown = load("virtKeyDown", 2);
		virtKeyKers = load("virtKeyKers", 2);
		virtKeyWing = load("virtKeyWing", 2);
	}

	private static CGAndroidTexture load(String name)
	{
		// Paths start with a slash, for example "/menuSbOK.png".
		return TextureManager.CreateAndroidTexture("/" + name + ".png");
	}

	private static CGAndroidTexture[] load(String name, int count)
	{
		CGAndroidTexture[] textures = new CGAndroidTexture[count];
		for (int i = 0; i < count; i++)
		{
			textures[i] = load(name + "_" + i);
		}
		return textures;
	}
}
