/*
 * Shows two splash images one after another on a filled background. Each advances when more than 3
 * seconds of update time add up, on any key release or on a touch press. Passing the last image
 * marks the screen ready to close, deletes both textures, clears the current screen and calls
 * showLoadingSplash; the three input paths repeat that same sequence. Every advance resets the
 * timer, so each image gets a full interval.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

public class SplashScreens extends UIScreen{

	private static final float SPLASH_TIME_INTERVAL=3.0f;

	private  CGAndroidTexture[] images;
	private int currentSplash;
	/**
	 * One fill colour per splash, indexed the same way as images.
	 */
	private int[] backgroundColors={0xFFFFFFFF,0xFFFFFFFF};
	float time=0f;



	public SplashScreens(){
		images=new CGAndroidTexture[2];
		images[0]=TextureManager.CreateAndroidTexture("/splash_2.png");
		images[1]=TextureManager.CreateAndroidTexture("/splash_1.png");
		time=0;
		currentSplash=0;
	}

    /**
     * Left empty so no window background or foreground is painted around the splash.
     */
    public void drawWindowBackground(){

    }
    public void drawWindowForeground(){

	}




    public void draw(){
            Graphic2D.SetColor(backgroundColors[currentSplash]);
            Graphic2D.FillRect(0, 0,  ApplicationData.screenWidth, ApplicationData.screenHeight);

            if(images[currentSplash]!=null){
                     Graphic2D.DrawImage(images[currentSplash],ApplicationData.screenWidth/2, ApplicationData.screenHeight/2,
                        3);
            }
    }

// obsluga key event
public boolean keyEvent(KeyCommand cmd)
{
	// Only key releases advance the splash and presses are ignored, yet every key event returns
	// true.
	if (!cmd.pressed)
	{
		time=0;
		currentSplash++;
		if(currentSplash>=images.length)
		{
			readyForClose=true;

			if(images[0]!=null)
			{
				TextureManager.DeleteAndroidTexture(images[0]);
			}

			if(images[1]!=null)
			{
				TextureManager.DeleteAndroidTexture(images[1]);
			}

                    UIScreen.SetCurrentScreen(null);
                    ApplicationData.showLoadingSplash();
		}
	}
return true;
}


	public boolean keyTouchEvent(TouchCommand cmd){
            // For touch, presses advance the splash and any other touch event returns false.
            if(cmd.onPressed){
                 time=0;
                 currentSplash++;
                 if(currentSplash>=images.length){
                     readyForClose=true;

                     if(images[0]!=null){
                             TextureManager.DeleteAndroidTexture(images[0]);
                     }

                     if(images[1]!=null){
                             TextureManager.DeleteAndroidTexture(images[1]);
                     }

					UIScreen.SetCurrentScreen(null);
					ApplicationData.showLoadingSplash();
                 }

                 return true;
            }

            return false;
	}

    public void onUpdate(float deltaTime){
        time+=deltaTime;

        // The comparison is strictly greater. With 2.9 accumulated and a 0.2 step, time reaches
        // 3.1 and the splash advances; resetting to 0 drops the 0.1 overshoot.
        if(time>SPLASH_TIME_INTERVAL){
				time=0;
				currentSplash++;
				if(currentSplash>=images.length){
					readyForClose=true;

					if(images[0]!=null){
						TextureManager.DeleteAndroidTexture(images[0]);
					}

                    if(images[1]!=null){
						TextureManager.DeleteAndroidTexture(images[1]);
					}

					UIScreen.SetCurrentScreen(null);
					ApplicationData.showLoadingSplash();
				}
    	}
	}
}
