/*
 * Runs in-race play: it holds the pause state and static flags for the on-screen virtual keys,
 * turns touch and key commands into those flags and into engine actions (pit stop mini game,
 * damage repair, nitro 2 launch, pause menu), and steps and draws the engine each tick. Every
 * input path needs Engine.m_Engine to be non-null, so startGame must run before input does
 * anything. Presses set the touch flags and releases clear them, and draw2D reads the flags to
 * pick pressed or idle images. While paused, updateLogic skips all updates and returns false so
 * the caller skips drawing.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.Log;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.EngineObjectsCache;
import calsalio.engine.HumanKart;
import calsalio.engine.UserData;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Game {
	
	
	public final static int MENU3DSCENERY_TRACK = 0;
	public final static int MENU3DSCENERY_GARAGE = 1;
	
	/**
	 * Static, so every Game instance shares this one scenery choice.
	 */
	public static int menuScenery = MENU3DSCENERY_TRACK;
	
	public static void setMenuScenery(int scenery)
	{
		menuScenery = scenery;
	}
	
	public static boolean netGameRuning = false;
	public final static int MAX_NUM_KARTS = 4;
	
	public final static long BLUETOOTH_POS_UPDATE_INTERVAL = 100;
	/**
	 * Deducted from Career.points when the wing button repairs damage in game mode 3.
	 */
	public final static long COST_OF_REPAIR = 20;
	
	public final static int GAME_MODE_SPLASHES = 0;
	public final static int GAME_MODE_SND_QUERY = 1;
	public final static int GAME_MODE_ACC_QUERY = 2;
	public final static int GAME_MODE_MAIN_MENU = 3;
	public final static int GAME_MODE_IN_GAME = 4;
	
	/**
	 * updateLogic calls update once for each integer below this value: 1.0 gives one call, 2.5
	 * gives three (i = 0, 1, 2).
	 */
	public static float timeMultiplayer = 1.0f;
	
	/**
	 * processTouchCommand sets these on press and clears them on release; draw2D uses them to
	 * choose the pressed image.
	 */
	public static boolean upTouchKeyPressed = false;
	public static boolean downTouchKeyPressed = false;
	public static boolean leftTouchKeyPressed = false;
	public static boolean rightTouchKeyPressed = false;
	public static boolean kersTouchKeyPressed = false;
	public static boolean wingTouchKeyPressed = false;
	public static boolean pauseTouchKeyPressed = false;
	public static boolean weatherTouchKeyPressed = false;
	
	/**
	 * Only pauseGame and resumeGame change this.
	 */
	private boolean gamePaused = false;
	
	
	public int generalGameMode=GAME_MODE_MAIN_MENU;
	
	
	/**
	 * currFrameRate is the rate implied by the last frame interval; totalFramesTime adds up those
	 * per-frame rates, not times.
	 */
	public static long currFrameRate = 0;
	public static long totalFramesTime = 0;
	public static long totalNumFrames = 0;
	private static long currFrameTime = 0;
	
	/**
	 * Grows by dt on each update; draw2D takes the parity of its integer part.
	 */
	public float nitroReadyFlashTime = 0;
	
	


	
	
	public Game()
	{

		Log.DEBUG_LOG(2, "Game.Game");
		
	}
	
	/**
	 * Draws the overlay only when not paused and no UI screen is open. The pause button sits in
	 * the bottom-right corner: on a 480x320 screen with a 40x40 image it is drawn at (440, 280).
	 */
	public void draw2D()
	{
		if( isGamePaused()==false )
		{
			{
	    	
				if( UIScreen.GetCurrentScreen()==null )
				{
					
					/////////////////////////////////
					// draw virtual keys
					
					// pause button
					if( pauseTouchKeyPressed==true )
					{
						Graphic2D.DrawImage(ObjectsCache.menuSbPAUSE_a, 
								ApplicationData.screenWidth  - ObjectsCache.menuSbPAUSE_a.GetWidth(),
								ApplicationData.screenHeight  - ObjectsCache.menuSbPAUSE_a.GetHeight(), 20);
					}
					else
					{
						Graphic2D.DrawImage(ObjectsCache.menuSbPAUSE, 
								ApplicationData.screenWidth  - ObjectsCache.menuSbPAUSE.GetWidth(),
								ApplicationData.screenHeight  - ObjectsCache.menuSbPAUSE.GetHeight(), 20);
					}
					
					if( ApplicationData.isTouchScreen==true && Engine.m_Engine!=null )
					{
						
						
						
						
							// left key
							if( leftTouchKeyPressed==true  )
								Graphic2D.DrawImage(ObjectsCache.virtKeyLeft[1], Platform.VIRT_KEY_LR_X, Platform.VIRT_KEY_LR_Y , 20);
							else
								Graphic2D.DrawImage(ObjectsCache.virtKeyLeft[0], Platform.VIRT_KEY_LR_X, Platform.VIRT_KEY_LR_Y , 20);
							
							// right key
							if( rightTouchKeyPressed==true )
								Graphic2D.DrawImage(ObjectsCache.virtKeyRight[1], ApplicationData.screenWidth - Platform.VIRT_KEY_LR_X, Platform.VIRT_KEY_LR_Y , 24);
							else
								Graphic2D.DrawImage(ObjectsCache.virtKeyRight[0], ApplicationData.screenWidth - Platform.VIRT_KEY_LR_X, Platform.VIRT_KEY_LR_Y , 24);
							
							// down key
							if( downTouchKeyPressed==true )
								Graphic2D.DrawImage(ObjectsCache.virtKeyDown[1], Platform.VIRT_KEY_DOWN_X, Platform.VIRT_KEY_DOWN_Y , 20);
							else
								Graphic2D.DrawImage(ObjectsCache.virtKeyDown[0], Platform.VIRT_KEY_DOWN_X, Platform.VIRT_KEY_DOWN_Y , 20);
								
							
							if( ((HumanKart)Engine.getLocalPlayer()).getNitroLevel()>=1.0f )
							{
								
								float i = nitroReadyFlashTime;
								
								if( (int)i%2 ==0 )
								{
								}
							
							}
							
							// Resets clipping to the whole screen so later drawing in the frame is
							// not cut off.
							Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
							
							if( ((HumanKart)Engine.getLocalPlayer()).getNitro2Level()>=1.0f )
							{
							}
						
					}
				}
			}
		}
	}
	
	
 
	static public void storeGame()
	{
	}
	
	static public void restoreGame()
	{
	}
	
	
	static private void serialize(DataOutputStream dos) throws IOException
	{
		
	}
	
	static private void deSerialize(DataInputStream dis) throws IOException
	{
		
	}
	
	// call every tick
	public void update(float dt)
	{	
		
		nitroReadyFlashTime+= dt;
		
		if( Engine.m_Engine != null )
		{
			
			{
				
				
				// Converts seconds to whole milliseconds, truncating: dt 0.0166 gives 16.
				Engine.m_Engine.m_nDeltaTime = (int) (1000.0f*dt);
			
				// key states are polled; their results are not used here
				ApplicationData.isLeftPressed();
				ApplicationData.isRightPressed();
				ApplicationData.isDownPressed();
			}
		}
	}
	
	public void pauseGame()
	{
		gamePaused = true;
		pauseTouchKeyPressed = false;
	}
	
	public void resumeGame()
	{
		gamePaused = false;
		pauseTouchKeyPressed = false;
	}
	
	public boolean isGamePaused()
	{
		return gamePaused;
	}
	
	public void startGame()
	{
		// Replaces any earlier engine with a fresh, initialised one.
		Engine.m_Engine = new Engine();
		Engine.m_Engine.Init();
	
		generalGameMode = GAME_MODE_MAIN_MENU;
	}
	
	public void stopGame()
	{
		
	}
	
	/**
	 * All eight flags are reset together, so lifting any touch releases every virtual key.
	 */
	private void clearTouchKeyStates()
	{
		rightTouchKeyPressed = false;
		leftTouchKeyPressed = false;
		downTouchKeyPressed = false;
		upTouchKeyPressed = false;
		pauseTouchKeyPressed = false;
		weatherTouchKeyPressed = false;
		kersTouchKeyPressed = false;
		wingTouchKeyPressed = false;
		
	}
	
	
	
	/**
	 * On a press, each key is hit-tested against its image box, edges included. A left key at (10,
	 * 200) that is 60x60 covers x 10..70 and y 200..260. One touch can set several flags if boxes
	 * overlap. On a release, the pause menu opens if the pause button was held; otherwise all
	 * flags are cleared.
	 */
	public void processTouchCommand(TouchCommand tCmd)
	{
		if(Engine.m_Engine!=null)
		{
		
			if( tCmd.onPressed==true )
			{
				int yMin,yMax,xMin,xMax;
				
				
				// left key
				yMin = Platform.VIRT_KEY_LR_Y; yMax = yMin + ObjectsCache.virtKeyLeft[0].GetHeight();
				xMin = Platform.VIRT_KEY_LR_X;  xMax = xMin  + ObjectsCache.virtKeyLeft[0].GetWidth();
				
				
				if( tCmd.areaY >= yMin && tCmd.areaY <= yMax && tCmd.areaX>=xMin && tCmd.areaX<=xMax  )
					leftTouchKeyPressed = true;
				
				// right key (same vertical range as the left key)
				xMax = ApplicationData.screenWidth - Platform.VIRT_KEY_LR_X; xMin = xMax - ObjectsCache.virtKeyRight[0].GetWidth();
				xMax = xMin + ObjectsCache.virtKeyRight[0].GetWidth();
				
				// The box ends VIRT_KEY_LR_X from the right screen edge: a 480-wide screen, LR_X
				// 10 and width 60 give x 410..470.
				if( tCmd.areaY >= yMin && tCmd.areaY <= yMax && tCmd.areaX>=xMin && tCmd.areaX<=xMax  )
					rightTouchKeyPressed = true;
						
				// down key
				yMin = Platform.VIRT_KEY_DOWN_Y; yMax = yMin + ObjectsCache.virtKeyDown[0].GetHeight();
				xMin = Platform.VIRT_KEY_DOWN_X;  xMax = xMin  + ObjectsCache.virtKeyDown[0].GetWidth();
				
				if( tCmd.areaY >= yMin && tCmd.areaY <= yMax && tCmd.areaX>=xMin && tCmd.areaX<=xMax  )
					downTouchKeyPressed = true;
				
				// kers button
				yMin = Platform.VIRT_KEY_KERS_Y; yMax = yMin + ObjectsCache.virtKeyKers[0].GetHeight();
				xMin = Platform.VIRT_KEY_KERS_X;  xMax = xMin  + ObjectsCache.virtKeyKers[0].GetWidth();
				
				if( tCmd.areaY >= yMin && tCmd.areaY <= yMax && tCmd.areaX>=xMin && tCmd.areaX<=xMax  )
					kersTouchKeyPressed = true;
				

				 // wing button
				yMin = Platform.VIRT_KEY_WING_Y; yMax = yMin + ObjectsCache.virtKeyWing[0].GetHeight();
				xMin = Platform.VIRT_KEY_WING_X;  xMax = xMin  + ObjectsCache.virtKeyWing[0].GetWidth();
				
				if( tCmd.areaY >= yMin && tCmd.areaY <= yMax && tCmd.areaX>=xMin && tCmd.areaX<=xMax  )
				{
					wingTouchKeyPressed = true;
					
					{
						// Besides setting its flag, the wing button repairs damage once the nitro
						// 2 level is full.
						if( ((HumanKart)Engine.getLocalPlayer()).getNitro2Level()>=1.0f )
						{
							// in game mode 3 the repair is paid with career points
							if( UserData.currentGameMode == 3 )
							{
								// A strict comparison: with exactly 20 points the player is asked
								// to buy more; with 25 the repair leaves 5.
								if(Career.points>COST_OF_REPAIR )
								{
									Career.points -= COST_OF_REPAIR;
									((HumanKart)(Engine.getLocalPlayer())).resetDamages();
								}
								else
								{
									ApplicationData.getGame().askToBuyMorePoints();
								}
									
							}
							else
								((HumanKart)(Engine.getLocalPlayer())).resetDamages();
						}
					}	

				}
				

				
				{
					// pit stop mini game is running
					if(Engine.pitStopGame.pitStopState == 1 )
					{
						// The hit area is the pit stop background centred on screen: a 480x320
						// screen with a 200x100 image gives x 140..340 and y 110..210.
						xMin = ApplicationData.screenWidth/2- EngineObjectsCache.pitStopGameBackGround.GetWidth()/2;
						yMin = ApplicationData.screenHeight/2 -  EngineObjectsCache.pitStopGameBackGround.GetHeight()/2;
						
						xMax = ApplicationData.screenWidth/2 +  EngineObjectsCache.pitStopGameBackGround.GetWidth()/2;
						yMax = ApplicationData.screenHeight/2 +  EngineObjectsCache.pitStopGameBackGround.GetHeight()/2;
						
						if( tCmd.areaY >= yMin && tCmd.areaY <= yMax && tCmd.areaX>=xMin && tCmd.areaX<=xMax  )
						{
							Engine.pitStopGame.Event();
							
						}
						
					}
				}
				
				// Strict comparisons, unlike the key boxes, so the edge pixel row and column do
				// not count.
				if( UIScreen.GetCurrentScreen()==null )
				{
					// pause button
					if( tCmd.areaY >  ApplicationData.screenHeight  - ObjectsCache.menuSbPAUSE.GetHeight() 
							&& tCmd.areaX >  ApplicationData.screenWidth  - ObjectsCache.menuSbPAUSE.GetWidth() )
					{
						pauseTouchKeyPressed = true;
					}
				}
				
				
			}
			else
			{
				if( UIScreen.GetCurrentScreen()==null )
				{
					
					int yMin,xMin;
					
					// The menu opens only when the press began on the pause button and the release
					// also lands on it.
					if( pauseTouchKeyPressed==true )
					{
						yMin = ApplicationData.screenHeight  - ObjectsCache.menuSbPAUSE.GetHeight();
						xMin = ApplicationData.screenWidth  - ObjectsCache.menuSbPAUSE.GetWidth();
						
						// pause button
						if( tCmd.areaY >  yMin
								&& tCmd.areaX > xMin )
						{
						
							pauseTouchKeyPressed = false;
							pauseGame();
							UIScreen.SetCurrentScreen( new InGameMainMenu() );
							// Returns before clearTouchKeyStates, since pausing hands input to the
							// menu screen.
							return;
						}
					
					}
				}
				
				clearTouchKeyStates();
			}
			
			
		}
	}
	
	
	/**
	 * A press only acts when no UI screen is open. The pause menu opens on the release of soft
	 * button 2, whether or not its press was seen.
	 */
	public void processKeyCommand(KeyCommand kCmd)
	{
		if(Engine.m_Engine!=null)
		{
		
			if( kCmd.pressed==true )
			{
				
			
				
				if( UIScreen.GetCurrentScreen()==null )
				{
					
					// Soft button 1 and FIRE act alike: they drive the pit stop game while
					// it runs, otherwise they launch nitro 2 when it is full and the wing can be
					// used.
					if( Engine.m_Engine!=null && (kCmd.keyCode == ApplicationData.SoftButton1_Code 
							|| kCmd.keyCode == KeyCommand.FIRE)   )
					{
						// pit stop mini game is running
						if(Engine.pitStopGame.pitStopState == 1 )
						{
							// While the mini game runs, these keys drive it and never launch
							// nitro.
							Engine.pitStopGame.Event();
							
						}
						else
						{
							
							// Nitro 2 needs both a full level and the kart's permission to use the
							// wing.
							if( ((HumanKart)Engine.getLocalPlayer()).getNitro2Level()>=1.0f && ((HumanKart)Engine.getLocalPlayer()).canUseWing() )
							{
								((HumanKart)Engine.getLocalPlayer()).launchNitro2();
							}
							
						}
						
					}
					else if( kCmd.keyCode == KeyCommand.DOWN) // DOWN is ignored here
					{
					}
					else if( UIScreen.GetCurrentScreen()==null )
					{
						
						if( kCmd.keyCode == ApplicationData.SoftButton2_Code )
						{
							// This only marks the button as held for draw2D; the menu opens on
							// release.
							pauseTouchKeyPressed = true;
						}
					}
					
				}
			}
			else
			{

				if( UIScreen.GetCurrentScreen()==null
						&& kCmd.keyCode == ApplicationData.SoftButton2_Code )
				{
					pauseTouchKeyPressed = false;
					pauseGame();
					UIScreen.SetCurrentScreen( new InGameMainMenu() );
				}
			}
			
			
			
		}
	}
	
	/**
	 * Engine logic runs only while DebugConsole.debug_switch_logic is set. update may run several
	 * times for timeMultiplayer, but Engine.Step runs once per call.
	 */
	public boolean updateLogic(float dt)
	{	
		boolean draw = true;
		
		Log.DEBUG_LOG(2, "Game.updateLogic");
		
		if( isGamePaused()==true )
		{
			draw = false;
		}
		else
		{
			if( DebugConsole.debug_switch_logic )
			{
				for( int i=0; i<timeMultiplayer; i++)
					update(dt);
				
				if( Engine.m_Engine != null )		
					Engine.m_Engine.Step();
			}
			
		}
		
		return draw;
	}
	
	public void askToBuyMorePoints()
	{
		pauseGame();
		NoEnoughMoneyTB noMoneyTB = new NoEnoughMoneyTB("ID_INFO", "ID_LAUNCH_NITRO_NO_MONEY", null);
		noMoneyTB.setParent( null );
		UIScreen.SetCurrentScreen(noMoneyTB);
	}
	
	public void askAbortToMainMenu()
	{
		pauseGame();
		InGameMainMenu igmm = new InGameMainMenu();
		igmm.setParent( null );
		UIScreen.SetCurrentScreen( igmm );
	}
	
	/**
	 * A failure while storing is logged, not passed to the caller.
	 */
	public void storeGameState()
	{
		Log.DEBUG_LOG(1, "AppCanvas::storeGameState()");
		try {
			storeGame();
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "AppCanvas::storeGameState() : SERIALIZATION FAILED!");
		}
	}
	
	
	/**
	 * Reports a stored game when an engine exists and Career.raceID is zero or more; no storage is
	 * read.
	 */
	public static boolean isAnyGameStored()
	{
		boolean gameStored = false;
		
		if( Engine.m_Engine != null )
			if( Career.raceID >= 0)
				gameStored = true;
		
		return gameStored;
	}
	
	public static void cleanUpGameStateStore()
	{
	}
	
	public void playerDisconected()
	{
		netGameRuning = false;
	}
	
	public void serverTerminated()
	{
		netGameRuning = false;
	}
	
	/**
	 * Engine scene first, then the virtual key overlay, then the debug console on top; frame
	 * statistics are counted only when an engine exists.
	 */
	public void drawGamePlay()
	{
		{
			
				Log.DEBUG_LOG(1, "Drawing game play screen!");
			
			if( Engine.m_Engine != null )
			{
				calculateFrameRateStatistics();
				Engine.m_Engine.Draw();
			}
	    	
			
			
			draw2D();
		}
		
		
		
		DebugConsole.draw();
	}
	
	/**
	 * The first call only records a timestamp. A zero interval is skipped to avoid dividing by
	 * zero. A 25 ms interval gives 40 fps, and integer division makes 30 ms give 33.
	 */
	private void calculateFrameRateStatistics()
	{
		if( currFrameTime > 0 )
		{
			long currTime = System.currentTimeMillis();
			long delta = currTime-currFrameTime;
			currFrameTime = currTime;
			if( delta > 0 )
			{
				currFrameRate = 1000/delta;
				totalFramesTime += currFrameRate;
			}
	    	}
		else
			currFrameTime  = System.currentTimeMillis();
		
		// Counts every call, including the first and those with a zero interval.
		totalNumFrames++;
	}
}
