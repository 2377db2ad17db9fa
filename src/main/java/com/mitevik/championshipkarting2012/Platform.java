/*
 * Central table of screen-size and feature settings, read through static fields. Final fields are
 * fixed switches and offsets that no method changes. The non-final fields start as a 480x320
 * layout, and each Set method overwrites them as a group for one resolution: folder and font
 * paths, base display and background size, menu and list spacing, text box placement and virtual
 * key coordinates. The last Set method called wins, so any field a profile does not assign keeps
 * the value left by earlier calls or by the initializers.
 */
package com.mitevik.championshipkarting2012;

public class Platform 
{
	/**
	 * Final primitives with constant initializers are compile-time constants in Java, so code that
	 * reads these flags gets the value inlined and must be rebuilt to see a change.
	 */
	final public static boolean 	VIBRATIONS_SUPPORTED					= false;
	final public static boolean 	GFX_SUPPORTED 						= true;
	final public static boolean 	SHADOWS_SUPPORTED 					= true;
	final public static boolean 	FLARES_SUPPORTED						= true;
	final public static boolean 	INGAMESOUNDS_SUPPORTED				= true;
	
	final public static int 		DRAW_DISTANCE							= 12;

	final public static int			BACKGROUND_NONE						= 0x0;
	final public static int			BACKGROUND_SKYBOX3D					= 0x1;
	final public static int			BACKGROUND_GRADIENT					= 0x2;
	final public static int 		BACKGROUND_MAP2D						= 0x3;
	final public static int			BACKGROUND_2DIMAGE						= 0x4;
	
	/**
	 * Selects one of the codes above; BACKGROUND_MAP2D makes this 3.
	 */
	final public static int	BACKGROUND_TYPE						= BACKGROUND_MAP2D;
	final public static int 		BACKGROUND_COLOR						= 0xFF1B191B;

	final public static boolean 	SMOKES_SUPPORTED 						= false;

	final public static int 		WND_MARGIN_TOP							= 0;
	final public static int 		WND_MARGIN_BOTTOM						= 0;
	final public static int 		WND_MARGIN_LEFT						= 0;
	final public static int 		WND_MARGIN_RIGHT						= 0;
	final public static int 		WND_FRAME_MARGIN_TOP					= 0;
	final public static int 		WND_FRAME_MARGIN_BOTTOM				= 0;
	final public static int 		WND_FRAME_MARGIN_LEFT					= 0;
	final public static int 		WND_FRAME_MARGIN_RIGHT				= 0;

	final public static int 		MENU_3D_FOOTER_WIDTH					= 23;

	final public static long 		STEP_DELTA_TIME_IN_MS				= 0;
	
	final public static int 		LEFT_SB								= -6;
	/**
	 * Derived from LEFT_SB: -6 - 1 gives -7, so editing LEFT_SB moves this value with it.
	 */
	final public static int 		RIGHT_SB								= LEFT_SB - 1;
	final public static int		DAMAGE_TRIANGLE_OFFSET				= -2;

	/**
	 * Not final because each profile sets it: 24 for 480x320, 32 for 800x480 and the three larger
	 * profiles, and 16 for 320x240, replacing the initial 16.
	 */
	public static int		defaultFontHeight					= 16;
		   
	final public static int 		TACHOMETER_OFFSET_X					= 5;
	final public static int 		TACHOMETER_OFFSET_Y					= 5;
	final public static int 		RESULTS_WINDOWS_HEIGHT					= 210;
	/**
	 * Only Set320x240 assigns this (to 25). The other profiles leave it alone, so once that
	 * profile has run, the offset stays 25 after switching to another profile.
	 */
	public static int		LEVEL2D_MAP_OFF_Y							= 50;
	
	/**
	 * These initial values describe 480x320 but differ from Set480x320. Calling it changes
	 * defaultFont to the in-game font, defaultFontHeight from 16 to 24, MENU_WINDOW_AREA_HEIGHT
	 * from 175 to 250, UI_LIST_ITEMS_SPACING from 23 to 35, and the default text box from y 100,
	 * height 150 to y 80, height 180.
	 */
	public static String			mainMenutFolder					= "/480x320";
	public static String			defaultFont						= "/f1_font.fte";
	public static String			smallRedFont							= "/f1_font_ingame.fte";
	public static String			smallGreyFont							= "/alpineSkiBlueFont.fte";
	/**
	 * smallRedFont, smallGreyFont and digitsFont get the same path in every profile; only
	 * mainMenutFolder and defaultFont vary between profiles.
	 */
	public static String			digitsFont		= "/speed_digits_240x320.fte";
	
	public static int  BASE_DISPLAY_WIDTH 		  = 480;	
	public static int  BASE_DISPLAY_HEIGHT 		  = 320;
	
	public static int	BASE_BACKGROUND_WIDTH       = 480;	
	public static int	BASE_BACKGROUND_HEIGHT      = 320;

	public static int	MENU_FOOTER_HEIGHT		  =40;
	public static int	MENU_WINDOW_AREA_HEIGHT		  =175;	
	
	public static int UI_LIST_ITEMS_SPACING = 23;	
	public static int CAREER_LIST_AREA_HEIGHT = 75;	
	
	public static int DEFAULT_TEXTBOX_X		= 5;
	public static int DEFAULT_TEXTBOX_Y		= 100;
	public static int DEFAULT_TEXTBOX_H		= 150;

	
	/**
	 * Every profile sets these x,y pairs. 960x540, 1024x600 and 1280x720 all use the same
	 * coordinates, so the keys do not move outward on the larger displays.
	 */
	public static int VIRT_KEY_LR_X		    = 5;
	public static int VIRT_KEY_LR_Y			= 110;
	public static int VIRT_KEY_DOWN_X		= 70;
	public static int VIRT_KEY_DOWN_Y		= 240;	
	public static int VIRT_KEY_KERS_X		= 350;
	public static int VIRT_KEY_KERS_Y		= 200;
	public static int VIRT_KEY_WING_X		= 420;
	public static int VIRT_KEY_WING_Y		= 200;
	
	/**
	 * Makes the 480x320 profile current. Its virtual key positions equal the initializers, while
	 * the menu, list and text box sizes and the default font change as noted at mainMenutFolder.
	 */
	public static void Set480x320( )
	{
		mainMenutFolder = "/480x320";
		defaultFont = "/f1_font_ingame.fte";
		smallRedFont = "/f1_font_ingame.fte";
		smallGreyFont = "/alpineSkiBlueFont.fte";
		digitsFont =  "/speed_digits_240x320.fte";

		BASE_DISPLAY_WIDTH = 480;
		BASE_DISPLAY_HEIGHT = 320;

		BASE_BACKGROUND_WIDTH = 480;
		BASE_BACKGROUND_HEIGHT = 320;

		MENU_FOOTER_HEIGHT = 40;
		MENU_WINDOW_AREA_HEIGHT = 250;
		UI_LIST_ITEMS_SPACING = 35;	
		CAREER_LIST_AREA_HEIGHT = 75;
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 80;	
		DEFAULT_TEXTBOX_H = 180;	
		
		VIRT_KEY_LR_X = 5;
		VIRT_KEY_LR_Y = 110;
		VIRT_KEY_DOWN_X = 70;
		VIRT_KEY_DOWN_Y = 240;	
		VIRT_KEY_KERS_X = 350;
		VIRT_KEY_KERS_Y = 200;
		VIRT_KEY_WING_X = 420;
		VIRT_KEY_WING_Y = 200;
		
		defaultFontHeight = 24;
		
	}
	
	/**
	 * Makes the 800x480 profile current, with its own asset folder and larger menu, list and key
	 * positions; LEVEL2D_MAP_OFF_Y is left as it was.
	 */
	public static void Set800x480( )
	{

		mainMenutFolder = "/800x480";
		defaultFont = "/kimberly.fte";
		smallRedFont = "/f1_font_ingame.fte";
		smallGreyFont = "/alpineSkiBlueFont.fte";
		digitsFont =  "/speed_digits_240x320.fte";

		BASE_DISPLAY_WIDTH = 800;
		BASE_DISPLAY_HEIGHT = 480;

		defaultFontHeight = 32;

		BASE_BACKGROUND_WIDTH = 800;
		BASE_BACKGROUND_HEIGHT = 480;

		MENU_FOOTER_HEIGHT = 60;
		MENU_WINDOW_AREA_HEIGHT = 345;
		UI_LIST_ITEMS_SPACING = 56;	
		CAREER_LIST_AREA_HEIGHT = 114;
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 120;	
		DEFAULT_TEXTBOX_H = 270;
		
		VIRT_KEY_LR_X = 5;
		VIRT_KEY_LR_Y = 160;
		VIRT_KEY_DOWN_X = 80;
		VIRT_KEY_DOWN_Y = 360;	
		VIRT_KEY_KERS_X = 670;
		VIRT_KEY_KERS_Y = 300;
		VIRT_KEY_WING_X = 760;
		VIRT_KEY_WING_Y = 300;
	}
	
	/**
	 * Makes the 960x540 profile current. It loads assets from the 800x480 folder while the base
	 * display and background sizes are 960x540.
	 */
	public static void Set960x540( )
	{
		mainMenutFolder = "/800x480";
		defaultFont = "/kimberly.fte";
		smallRedFont = "/f1_font_ingame.fte";
		smallGreyFont = "/alpineSkiBlueFont.fte";
		digitsFont =  "/speed_digits_240x320.fte";

		BASE_DISPLAY_WIDTH = 960;
		BASE_DISPLAY_HEIGHT = 540;

		defaultFontHeight = 32;
		
		BASE_BACKGROUND_WIDTH = 960;
		BASE_BACKGROUND_HEIGHT = 540;
		
		MENU_FOOTER_HEIGHT = 70;
		MENU_WINDOW_AREA_HEIGHT = 370;
		UI_LIST_ITEMS_SPACING = 58;	
		CAREER_LIST_AREA_HEIGHT = 130;
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 120;	
		DEFAULT_TEXTBOX_H = 290;
		
		VIRT_KEY_LR_X = 5;
		VIRT_KEY_LR_Y = 160;
		VIRT_KEY_DOWN_X = 80;
		VIRT_KEY_DOWN_Y = 360;	
		VIRT_KEY_KERS_X = 770;
		VIRT_KEY_KERS_Y = 300;
		VIRT_KEY_WING_X = 870;
		VIRT_KEY_WING_Y = 300;
	}
	
	/**
	 * Makes the 1024x600 profile current. Its text box placement (y 120, height 290) and virtual
	 * key positions match the 960x540 profile, while the menu area and list spacing are larger.
	 */
	public static void Set1024x600( )
	{
		mainMenutFolder = "/1024x600";
		defaultFont = "/kimberly.fte";
		smallRedFont = "/f1_font_ingame.fte";
		smallGreyFont = "/alpineSkiBlueFont.fte";
		digitsFont =  "/speed_digits_240x320.fte";

		BASE_DISPLAY_WIDTH = 1024;
		BASE_DISPLAY_HEIGHT = 600;

		defaultFontHeight = 32; 
		
		BASE_BACKGROUND_WIDTH = 1024;
		BASE_BACKGROUND_HEIGHT = 600;
		
		MENU_FOOTER_HEIGHT = 70;
		MENU_WINDOW_AREA_HEIGHT = 412;
		UI_LIST_ITEMS_SPACING = 68;	
		CAREER_LIST_AREA_HEIGHT = 130;
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 120;	
		DEFAULT_TEXTBOX_H = 290;
		
		VIRT_KEY_LR_X = 5;
		VIRT_KEY_LR_Y = 160;
		VIRT_KEY_DOWN_X = 80;
		VIRT_KEY_DOWN_Y = 360;	
		VIRT_KEY_KERS_X = 770;
		VIRT_KEY_KERS_Y = 300;
		VIRT_KEY_WING_X = 870;
		VIRT_KEY_WING_Y = 300;
	}
	
	/**
	 * Makes the 1280x720 profile current, with its own asset folder, a taller menu area (532) and
	 * list spacing of 82; the key coordinates stay those of 960x540.
	 */
	public static void Set1280x720( )
	{
		
		mainMenutFolder = "/1280x720";
		defaultFont = "/kimberly.fte";
		smallRedFont = "/f1_font_ingame.fte";
		smallGreyFont = "/alpineSkiBlueFont.fte";
		digitsFont =  "/speed_digits_240x320.fte";

		BASE_DISPLAY_WIDTH = 1280;
		BASE_DISPLAY_HEIGHT = 720; 

		defaultFontHeight = 32;
		
		BASE_BACKGROUND_WIDTH = 1280;
		BASE_BACKGROUND_HEIGHT = 720;
		
		MENU_FOOTER_HEIGHT = 70;
		MENU_WINDOW_AREA_HEIGHT = 532;
		UI_LIST_ITEMS_SPACING = 82;	 
		CAREER_LIST_AREA_HEIGHT = 130;
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 180;	
		DEFAULT_TEXTBOX_H = 360;
		
		
		VIRT_KEY_LR_X = 5;
		VIRT_KEY_LR_Y = 160;
		VIRT_KEY_DOWN_X = 80;
		VIRT_KEY_DOWN_Y = 360;	
		VIRT_KEY_KERS_X = 770;
		VIRT_KEY_KERS_Y = 300;
		VIRT_KEY_WING_X = 870;
		VIRT_KEY_WING_Y = 300;
	}
	
	/**
	 * Makes the 320x240 profile current. It alone sets LEVEL2D_MAP_OFF_Y (to 25), and it sets
	 * defaultFontHeight back to 16.
	 */
	public static void Set320x240( )
	{
		
		mainMenutFolder = "/320x240";
		defaultFont = "/f1_font_ingame.fte";
		smallRedFont = "/f1_font_ingame.fte";
		smallGreyFont = "/alpineSkiBlueFont.fte";
		digitsFont =  "/speed_digits_240x320.fte";

		BASE_DISPLAY_WIDTH = 320;
		BASE_DISPLAY_HEIGHT = 240;

		BASE_BACKGROUND_WIDTH = 320;
		BASE_BACKGROUND_HEIGHT = 240;

		MENU_FOOTER_HEIGHT = 30;
		MENU_WINDOW_AREA_HEIGHT = 170;
		UI_LIST_ITEMS_SPACING = 27;	
		CAREER_LIST_AREA_HEIGHT = 57;	
		DEFAULT_TEXTBOX_X = 5;
		DEFAULT_TEXTBOX_Y = 60;	
		DEFAULT_TEXTBOX_H = 135;
		
		VIRT_KEY_LR_X = 5;
		VIRT_KEY_LR_Y = 90;
		VIRT_KEY_DOWN_X = 70;
		VIRT_KEY_DOWN_Y = 180;	
		VIRT_KEY_KERS_X = 240;
		VIRT_KEY_KERS_Y = 150;
		VIRT_KEY_WING_X = 280;
		VIRT_KEY_WING_Y = 150;
		
		defaultFontHeight = 16;
		LEVEL2D_MAP_OFF_Y = 25;
	}


}
