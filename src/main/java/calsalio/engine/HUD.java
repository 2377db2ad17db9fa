/*
 * Keeps the race HUD's state in static fields and draws it each frame. The race code feeds values
 * through the setters, and most setters re-encode their display string only when the value
 * changes. update advances the frame timers and the wheel animation, and draw paints the
 * background, optional rain, laps, timer, best time and position. initializeSmallResources and
 * initializeLargeResources must run before draw, because draw reads the textures and reserved
 * widths they set. reset sets position to -1, which hides the position readout until setPosition
 * is next called.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.core.Log;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Career;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectTeam;
import calsalio.gui.TutorialScreen;

import com.mitevik.championshipkarting2012.Options;

import java.util.Vector;

public class HUD{
	
	private static final int HUD_Y_POSITION = 6;
	private static final int HUD_Y_ICONS_BASELINE = 1;
	
	/**
	 * Holds the translated pitstop text, broken into lines by initializeSmallResources.
	 */
	public static Vector splitPitstopText=new Vector();
	
	public static float WHEEL_ROTATION_MULTIPLAYER=22;
	
	private static final float NITRO_READY_FLASH_TIME = 8.0f;

	public static CGAndroidTexture nitroDiod = null;
	public static CGAndroidTexture timerIcon = null;
	public static CGAndroidTexture hud_background = null;
	public static CGAndroidTexture kersIcon = null;
	public static CGAndroidTexture wingIcon = null;
	public static CGAndroidTexture lapsIcon = null;
	public static CGAndroidTexture  posIcon = null;
	public static CGAndroidTexture timerIconWhite = null;
	public static CGAndroidTexture  kersIconWhite = null;
	public static CGAndroidTexture  wingIconWhite = null;
	public static CGAndroidTexture  lapsIconWhite = null;
	public static CGAndroidTexture  pitstopBar = null;
	public static CGAndroidTexture  posDigits = null;
	public static CGAndroidTexture  speedDigits = null;
	public static CGAndroidTexture diods[] = null;
	public static float wheelFrameFloat = 0;
	public static int boostCostPosY=0;
	public static String boostCost;
	public static boolean showLaunchCost=false;
	private static float speedValue = 0;
	private static float speedBar = 0;
	private static int position = 0;
	private static float nitroLevel = 0;
	private static float nitro2Level = 0;
	private static long _currentTime = 0;
	private static String lapsString = "";
	private static String bestTimeString = "";
	private static String positionString = "";
	private static int timeStringMaxW = 0;
	private static int lapsMaxW = 0;
	public static float time = 0;
	/**
	 * Counts up only while nitroLevel is exactly 1, and update sets it back to zero otherwise.
	 */
	public static float nitroReadyFlashTime = 0;
	private static int numLaps;
	private static int numLapsMax;
	private static final float NUM_GEARS = 8.0f;
	private static final int NUM_POS_SAMPLES = 4;
	private static int _posAvg;
	private static int _posSamples;
	public static long _lastBestTime = 0;
	/**
	 * The twelve entries repeat the same six images, and SelectTeam.selectedTeam indexes them
	 * directly, so only team indices 0 to 11 load without an array index exception.
	 */
	private static final String[] cockpitMain={"/kokpit_1.png",
		"/kokpit_2.png",
		"/kokpit_3.png",
		"/kokpit_4.png",
		"/kokpit_5.png",
		"/kokpit_6.png",
		"/kokpit_1.png",
		"/kokpit_2.png",
		"/kokpit_3.png",
		"/kokpit_4.png",
		"/kokpit_5.png",
		"/kokpit_6.png"};
	
	/**
	 * setBestTime(0L) re-encodes only if the last best time was not already zero, so
	 * bestTimeString is cleared explicitly afterwards. Because _lastBestTime then stays 0, a later
	 * setBestTime(0) leaves the string empty.
	 */
	public static void reset() {
		speedValue = 0;
		speedBar = 0;
		position = -1;
		nitroLevel = 0;
		nitro2Level = 0;
		setCurrentTime(0L);
		setBestTime(0L);
		bestTimeString = "";
		time = 0;
		_posSamples = 0;
		_posAvg = 0;
		EngineObjectsCache.bolidMain=TextureManager.CreateAndroidTexture(HUD.cockpitMain[SelectTeam.selectedTeam]);
	}

	
	public static void setSpeedValue(float speedBar, float speedValue) {
		HUD.speedValue = speedValue;
		HUD.speedBar = speedBar;
	}
	
	public static void setPosition(int position) {
		// The stored position is compared before it is overwritten, so the string is rebuilt only
		// on a change; after reset's -1, setPosition(0) rebuilds it as "1/9".
		if (HUD.position != position) {
			positionString = ApplicationData.defaultFont.encodeDynamicString(""+(position+1)+"/9");
		}
		HUD.position = position;
	}
	
	public static void setNitroLevel(float nitroLevel) {
		HUD.nitroLevel = nitroLevel;
	}
	
	public static void update(float deltaTime) {
		time += deltaTime;
		if(nitroLevel == 1)
		{
			nitroReadyFlashTime += deltaTime;
		}
		else
		{
			nitroReadyFlashTime = 0;
		}
		// The int cast truncates toward zero. With a positive Y and a fractional delta the value
		// drops by exactly one per call: 10 - 0.016 = 9.984 becomes 9.
		boostCostPosY=(int) (boostCostPosY-deltaTime);
		
		// Speed is negated before it drives the wheel frame. A speed of -10 with deltaTime 0.5
		// adds 10 * 0.5 * 22 = 110 to wheelFrameFloat.
		float val_speed=(Engine.getLocalPlayer().speed)*-1;
		
		wheelFrameFloat+=(val_speed*deltaTime)*(HUD.WHEEL_ROTATION_MULTIPLAYER );
	}
	
	public static void setNitro2Level(float nitro2Level) {
		HUD.nitro2Level = nitro2Level;
	}
	
	public static void setBestTime(long bestTime) {
		if (_lastBestTime != bestTime) {
			_lastBestTime = bestTime;
			bestTimeString =ApplicationData.defaultFont.encodeDynamicString(formatTimeAsc(bestTime));
		}
	}
	
	public static void setNumLaps(int laps, int numlaps) {
		// The string is rebuilt only when the current lap or the lap total changes.
		if((laps != numLaps)||(numlaps != numLapsMax))
		{
			int shownLaps = laps;
			// Negative lap counts are clamped only for display, so -1 with 3 laps shows "1/3".
			if(shownLaps < 0)
			{
				shownLaps = 0;
			}
			// The shown lap is capped at the total, so laps 5 of 3 shows "3/3" rather than "6/3".
			lapsString = ApplicationData.defaultFont.encodeDynamicString(""+(Math.min((shownLaps + 1),numlaps) + "/" + numlaps));
			// The raw, unclamped count is stored, and draw tests it to decide whether to show the
			// best time.
			numLaps = laps;
			numLapsMax = numlaps;
		}
	}
	
	public static void setCurrentTime(long currentTime) {
		_currentTime = currentTime;
	}
		
	public static void initializeSmallResources() {
		Log.DEBUG_LOG(16, "Initializing HUD small resources");
		
		HUD.boostCost=ApplicationData.defaultFont.encodeDynamicString("-$20");
		
		String pitstopText=ApplicationData.lp.getTranslatedString(Options.languageID,"ID_PITSTOP_TEXT");
		
		// The wrap width is three quarters of the screen width.
		HUD.splitPitstopText=Utils.splitText(pitstopText, ApplicationData.defaultFont.encodeDynamicString("+"),(ApplicationData.screenWidth*3)/4,0);
		
		// A failure in any load is only logged. Textures after the failing one keep their previous
		// value, which is null on a first run.
		try {
			nitroDiod = TextureManager.CreateAndroidTexture("/hud_diod.png");
			
			hud_background = TextureManager.CreateAndroidTexture("/hud_bg.png");
			
			timerIcon = TextureManager.CreateAndroidTexture("/ico_time.png");
			
			lapsIcon = TextureManager.CreateAndroidTexture("/ico_track.png");
			
			posIcon = TextureManager.CreateAndroidTexture("/ico_pos.png");
			
			timerIconWhite = TextureManager.CreateAndroidTexture("/ico_timeWhite.png");
			
			lapsIconWhite = TextureManager.CreateAndroidTexture("/ico_trackWhite.png");
			
			posDigits = TextureManager.CreateAndroidTexture("/hud_posDigits.png");
			
			speedDigits = TextureManager.CreateAndroidTexture("/hud_speedDigits.png");
			
			pitstopBar = TextureManager.CreateAndroidTexture("/pitstop_bar.png");
			
			diods = new CGAndroidTexture[2];
			
			diods[0] = TextureManager.CreateAndroidTexture("/light_off.png");
			
			diods[1] = TextureManager.CreateAndroidTexture("/light_on.png");
			
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "Failed loading HUD small resources!");
		}
	}
	
	public static void initializeLargeResources() {
		Log.DEBUG_LOG(16, "Initializing HUD large resources");
		// These sample strings fix how much width is reserved at the right edge for the timer and
		// lap readouts, so the layout does not shift as the digits change.
		timeStringMaxW = Utils.stringWidth(ApplicationData.defaultFont.encodeDynamicString("00:00:00 "),0);
		lapsMaxW = Utils.stringWidth(ApplicationData.defaultFont.encodeDynamicString("0000"),0);
	}
		
	public static void draw() {
		int fontColor = 0;
		
		Graphic2D.DrawImage(hud_background,0,0,20);
		
		if ((UserData.gfxOnOff)&&(Engine.isItRaining(Engine.currentTrackID)))
		{
			// The int delta is cast to float before dividing by 1000, so the fraction is not lost
			// to integer division.
			Engine.rainSystem.Step((float)Engine.m_Engine.m_nDeltaTime/1000);
			Engine.rainSystem.Render();
		}
		
		boolean drawPosIcon = true;
		// In game mode 1 during a career qualification round, the position readout is suppressed.
		if (SelectGameMode.selectedGameMode == 1 && Career.isQualificationRound) {
			drawPosIcon = false;
		}
		
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		
		if(HUD.showLaunchCost)
		{
			Utils.drawString(HUD.boostCost,(ApplicationData.screenWidth*2)/3,HUD.boostCostPosY, 20,(Engine.isItNight(Engine.currentTrackID)?0:1));
		}
		
		if (TutorialScreen.tutorialStatus == 0) {
			Graphic2D.DrawImage(lapsIconWhite, ApplicationData.screenWidth - lapsMaxW, 3, 24);
						
			Utils.drawString(lapsString, ApplicationData.screenWidth, 3, 24,fontColor);
			
		}
		Graphic2D.DrawImage(Engine.isItNight(Engine.currentTrackID)?timerIconWhite:timerIcon,ApplicationData.screenWidth - (timeStringMaxW * 2), 0 + (ApplicationData.defaultFont.getFontHeight() / 2), 24);
		// qualification has no lap time until the first lap is started
		if (SelectGameMode.selectedGameMode == 1 && Career.isQualificationRound && Engine.getLocalPlayer().numFinishedLaps == -1) {
			Utils.drawTimeString(0, ApplicationData.screenWidth - (timeStringMaxW * 2), 3, 20,Engine.isItNight(Engine.currentTrackID)?0:1);

		} else {
			Utils.drawTimeString(_currentTime, ApplicationData.screenWidth - (timeStringMaxW * 2), 3, 20,Engine.isItNight(Engine.currentTrackID)?0:1);
		}
		// The best time is shown only once the stored lap count passed to setNumLaps is above
		// zero.
		if (numLaps > 0) {
			Utils.drawString(bestTimeString, ApplicationData.screenWidth - (timeStringMaxW * 2), 3 + ApplicationData.defaultFont.getFontHeight(), 20,Engine.isItNight(Engine.currentTrackID)?0:1);
		}
		// A negative position, such as the -1 set by reset, hides the position icon and text.
		if (drawPosIcon && position >= 0) {
			Graphic2D.DrawImage(posIcon, 0, 0, 20);
			
			Utils.drawString(positionString,posIcon.GetWidth() + ApplicationData.digitsFont.getFontSpacing(), 3, 20,fontColor);
		}
		
	
		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}
	
	
	
	/**
	 * Converts a time in thousandths to "MM:SS:HH". For example, 83456 gives 83 whole seconds, so
	 * 1 minute and 23 seconds, and 456 / 10 = 45 hundredths, producing "01:23:45".
	 */
	public static String formatTimeAsc(long time) {
		String timeStr;
		// Engine.DNF_TIME is shown as a single dash instead of a formatted time.
		if (time == Engine.DNF_TIME) {
			timeStr = "-";
		} else {
			StringBuffer timeStrBuffer = new StringBuffer();
			long totalSeconds = time / 1000L;
			long minutes = totalSeconds / 60;
			long seconds = totalSeconds % 60;
			long hundredths = time % 1000 / 10;
			// Each part gets a leading zero below 10. Minutes are not capped, so 100 or more
			// minutes print with three digits.
			if (minutes < 10) {
				timeStrBuffer.append(0);
			}
			timeStrBuffer.append(minutes);
			timeStrBuffer.append(":");
			if (seconds < 10) {
				timeStrBuffer.append(0);
			}
			timeStrBuffer.append(seconds);
			timeStrBuffer.append(":");
			if (hundredths < 10) {
				timeStrBuffer.append(0);
			}
			timeStrBuffer.append(hundredths);
			timeStr = timeStrBuffer.toString();
		}
		return timeStr;
	}
}
