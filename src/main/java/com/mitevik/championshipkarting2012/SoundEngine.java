/*
 * Plays the game's music and effects with Android MediaPlayer, driven by event ids passed to
 * onGameEvent. Music uses one looping player that is released and recreated on each track change.
 * Effects use one player slot per event id; initialize fills seven of these slots and stopSound
 * releases them. Volume is kept as a percentage in the static soundVolume and divided by 100 when
 * applied. The enableSound flag gates starting music and effects but not resuming them. After
 * stopAllSounds every effect slot is null, so effects stay silent until initialize runs again.
 */
package com.mitevik.championshipkarting2012;

import android.media.MediaPlayer;

import calsalio.core.ApplicationData;

public class SoundEngine 
{    
   /**************************************************************************************************/
   /*Attributes definition*/ 
   private static final int    MAXIMUM_NUMBER_OF_SOUNDS 		= 18;    
   /*End - Attributes definition*/   
   /**************************************************************************************************/
   
   
   /**************************************************************************************************/
   /**Sound engine events types**/   
   public static final int SOUND_MAIN_MENU_SHOW    			 = 0;   
   /**
    * Event ids double as indexes into the player array, so they must stay between 0 and
    * MAXIMUM_NUMBER_OF_SOUNDS - 1 (0 to 17).
    */
   public static final int SOUND_MAIN_MENU_HIDE    			 = 1; 
   public static final int SOUND_LEVEL_LOADED      			 = 2;
   public static final int SOUND_COUNT_DOWN_STARTED			 = 3;   
   public static final int SOUND_RACE_STARTED      			 = 4;   
   public static final int SOUND_GAME_PAUSED       			 = 5;   
   public static final int SOUND_GAME_RESUMED      			 = 6;
   public static final int SOUND_KART_HIT_KART     			 = 7;
   public static final int SOUND_KART_HIT_BAND     			 = 8;
   public static final int SOUND_KART_HARD_TURN    			 = 9;
   public static final int SOUND_KART_HARD_BREAKING			 = 10;
   public static final int SOUND_ITEM_CHANGED				     = 11;
   public static final int SOUND_ITEM_SELECTED				     = 12;
   public static final int SOUND_NITRO_AVAILABLE				 = 13;
   public static final int SOUND_NITRO_LAUNCHED				     = 14;
   public static final int SOUND_ENABLED                         = 15;   
   public static final int SOUND_DISABLED                        = 16;   
   public static final int SOUND_VOLUME_CHANGED                  = 17;   
   /*End - Sound engine events types*/  
   /**************************************************************************************************/
   
   
   /**************************************************************************************************/
   /*Playing state definition*/   
   private static int MUSIC_DEFAULT_VOLUME                       = 50;
   private static int DEFAULT_SFX_VOLUME                         = 40;
   
   /**
    * Volume levels are percentages; applying one divides by 100, so LOW gives 0.3f on each
    * channel.
    */
   public static int SOUND_VOLUME_SILENCE                        = 0;
   public static int SOUND_VOLUME_LOW                            = 30;
   public static int SOUND_VOLUME_MEDIUM                         = 50;
   public static int SOUND_VOLUME_HIGH                           = 80;

   /**
    * Static, so every SoundEngine shares the current level; SOUND_VOLUME_CHANGED steps it through
    * the four levels above.
    */
   public static int soundVolume                                 = SOUND_VOLUME_LOW;
   private boolean enableSound                                         = true;
   
   
   /*End - playing state definition*/
   /**************************************************************************************************/
   
   
	MediaPlayer musicPlayer                                     = null;

   /**
    * Indexed by event id. Slots that initialize does not fill stay null, and play requests for
    * them do nothing.
    */
   private MediaPlayer[] players;
   
   /*The slots that pauseSound stopped; resumeSound starts only these*/
   private boolean[] paused                                  = new boolean[MAXIMUM_NUMBER_OF_SOUNDS];
   
   public SoundEngine( )
   {
      /*One player slot per sound event id*/
      players                                   = new MediaPlayer[MAXIMUM_NUMBER_OF_SOUNDS]; 
   }

 
	
   public void enableSound()
   {
      enableSound = true;
   }
  
   
   public void disableSound()
   {
      enableSound = false;
   }
   
   
   public boolean isSoundEnabled()
   {
      return enableSound;
   }
   

   /**
    * Replaces any current music, releasing the old player first so only one music player exists.
    * MediaPlayer.create returns null when the resource cannot be prepared; the next call then
    * throws NullPointerException, which the catch prints, leaving musicPlayer null. A volume of 50
    * becomes 0.5f per channel.
    */
   public void startMID( int midID, int iVolume) 
	{
      if( enableSound )
      {   
   		if( musicPlayer != null )
   		{
   			musicPlayer.stop( );
   			musicPlayer.release( );
   			musicPlayer = null;
   		}
         
   		musicPlayer = MediaPlayer.create( AppActivity.context, midID );
   		try
   		{
   		   musicPlayer.setLooping(true);
   			musicPlayer.start( );
   			musicPlayer.setVolume((float)iVolume/( float )100, (float)iVolume/( float )100);
   			    

   		}
   		catch( Exception e )
   		{
   			e.printStackTrace( );
   		}
      }
	}
   
   
   public void pauseMID( )
   {
      if( musicPlayer != null )
      {
         if( musicPlayer.isPlaying( ))
            musicPlayer.pause( );
      }
   }
   
   
   /**
    * Starts the player whenever one exists, whatever the state of enableSound and whether or not
    * it was paused.
    */
   public void resumeMID( )
   {
      if( musicPlayer != null )
      {   
         musicPlayer.start( );
      }
   }
   
   
   public void stopMID()
   {
      if( musicPlayer != null )
      {   
         musicPlayer.stop( );
         musicPlayer.release( );
         musicPlayer = null;
      }
   }
   
   
	/**
	 * Releases the slot for good. The index must be 0 to 17, and the slot stays null until
	 * initialize creates a new player.
	 */
	public void stopSound( int iSoundIndex)
	{
      if( players[iSoundIndex] != null)
			{
            players[iSoundIndex].stop( );
            players[iSoundIndex].release( );
            players[iSoundIndex] = null;
			}
	}
   
   
	public void resumeSound( int iSoundIndex)
	{
      // Restarts only the slots whose pauseSound call found them playing, so an effect that had
      // already finished is not replayed.
      if( players[iSoundIndex] != null && paused[iSoundIndex] )
      {   
			players[iSoundIndex].start( );
      }
	}

	
	public void pauseSound( int iSoundIndex )
	{
      if( players[iSoundIndex] != null )
      {   
			paused[iSoundIndex] = players[iSoundIndex].isPlaying( );
			if( paused[iSoundIndex] )
            players[iSoundIndex].pause( );
      }
	}
   
   
   public void stopAllSounds()
   {
	   for(int i = 0; i < MAXIMUM_NUMBER_OF_SOUNDS; i++)
         stopSound( i );

         // Runs once after the loop, because the loop body is only the stopSound call.
         stopMID();
    }
   
   
   public void pauseAllSounds()
   {
      for(int i = 0; i < MAXIMUM_NUMBER_OF_SOUNDS; i++)
         pauseSound( i );
      
      pauseMID();
   }
   
   
   public void resumeAllSounds()
   {
	   for(int i = 0; i < MAXIMUM_NUMBER_OF_SOUNDS; i++)
         resumeSound( i );
      
      resumeMID();
   }

   
   /**
    * Fills seven slots. The two hit events share the bump clip, the countdown and race start share
    * beep, and both nitro events share nitro, each with a separate player. Slots for other events
    * are left untouched. Always returns true.
    */
   public boolean initialize( )
   {   
      players[SOUND_KART_HIT_BAND]           			= MediaPlayer.create( AppActivity.context, R.raw.bump);
      players[SOUND_KART_HIT_KART]             			= MediaPlayer.create( AppActivity.context, R.raw.bump );
      players[SOUND_KART_HARD_BREAKING]            		= MediaPlayer.create( AppActivity.context, R.raw.brake );
      players[SOUND_COUNT_DOWN_STARTED]       		  	= MediaPlayer.create( AppActivity.context, R.raw.beep);
      players[SOUND_RACE_STARTED]      				  	= MediaPlayer.create( AppActivity.context, R.raw.beep);                  
      players[SOUND_NITRO_AVAILABLE] 						= MediaPlayer.create( AppActivity.context, R.raw.nitro);
      players[SOUND_NITRO_LAUNCHED]   					   = MediaPlayer.create( AppActivity.context, R.raw.nitro );
      return true;
   }
   
   
   private void playSound(int iSoundId, int iVolume)
   {
      _playSound(iSoundId, iVolume, false);
   }
   
   
   private 	void _playSound(int iSoundId, int iVolume, boolean loop)
	{
		// Does nothing when sound is off or the slot was released. Volume is applied right after
		// start, so 80 becomes 0.8f.
		if(enableSound && players[iSoundId] != null)
		{   
         players[iSoundId].start( );
 			players[iSoundId].setVolume((float)iVolume/( float )100, (float)iVolume/( float )100);        
		}
	}
   
   
	public void onGameEvent(int iEventID, Object oData)
   {      
      // Ids without a case here play nothing, and so do the pause, resume and menu-hide cases.
      switch( iEventID )
      {
         case SOUND_RACE_STARTED:
            {
               playSound( SOUND_RACE_STARTED, soundVolume );
               break;
            }
         case SOUND_COUNT_DOWN_STARTED:
            {
               playSound( SOUND_COUNT_DOWN_STARTED, soundVolume );
               break;
            }
         case SOUND_GAME_PAUSED:
            {
               break;
            }
         case SOUND_GAME_RESUMED:
            {
               break;                     
            }
         case SOUND_LEVEL_LOADED:
            {
               // The explicit stop matters when sound is disabled: startMID then returns without
               // touching the old player, so without this call the previous music would keep
               // playing.
               stopMID();                        
               startMID( R.raw.antigravity, soundVolume );
               break;
            }
         case SOUND_MAIN_MENU_SHOW:
            {
               
               startMID( R.raw.mainmenu, soundVolume );
               break;
            }
         case SOUND_MAIN_MENU_HIDE:
            {
               break;
            }
         case SOUND_KART_HIT_BAND:
            {
               playSound( SOUND_KART_HIT_BAND, soundVolume );

               break;
            }
         case SOUND_KART_HIT_KART:
            {
               playSound( SOUND_KART_HIT_KART, soundVolume );

               break;
            }
         case SOUND_NITRO_LAUNCHED:
            {
               playSound( SOUND_NITRO_LAUNCHED, soundVolume );

               break;
            }
         case SOUND_KART_HARD_BREAKING:
            {
                  playSound( SOUND_KART_HARD_BREAKING, soundVolume );

               break;
            }
         case SOUND_NITRO_AVAILABLE:
         {
            playSound( SOUND_NITRO_AVAILABLE, soundVolume );
            break;
         }
         case SOUND_ENABLED:
            {
               // The flag is set before initialize and startMID because startMID checks it;
               // initialize refills the slots that disabling released.
               enableSound = true;
               initialize();
         		startMID( R.raw.antigravity, soundVolume );                     
               break;
            }
         case SOUND_DISABLED:
            {
               // Calls stopAllSounds on ApplicationData.soundEngine before clearing the flag; when
               // that is this engine, every effect slot and the music are released.
               ApplicationData.soundEngine.stopAllSounds();
               enableSound = false;
               break;
            }  
         case SOUND_VOLUME_CHANGED:
            {
               // Each call moves one step. SILENCE (0) goes to LOW (30), which re-enables sound
               // and restarts the music; LOW goes to MEDIUM (50); MEDIUM goes to HIGH (80); HIGH
               // goes back to SILENCE with everything stopped. A value outside these four matches
               // no branch and is kept.
               if( SOUND_VOLUME_SILENCE == soundVolume )
               {
                  enableSound = true;
                  initialize();
                  soundVolume = SOUND_VOLUME_LOW;
                  startMID( R.raw.antigravity, soundVolume );       
                  setVolume();
               }
               else
               if( SOUND_VOLUME_LOW == soundVolume )
               {
                  soundVolume = SOUND_VOLUME_MEDIUM;
                  setVolume();
               }
               else                 
               if( SOUND_VOLUME_MEDIUM == soundVolume )
               {
                  soundVolume = SOUND_VOLUME_HIGH;
                  setVolume();
               }
               else
               if( SOUND_VOLUME_HIGH == soundVolume )
               {
                  ApplicationData.soundEngine.stopAllSounds();
                  enableSound = false;
                  soundVolume = SOUND_VOLUME_SILENCE;
               }
               
               break;
            }              
            default:
            break;
      }
   }
   
   /**
    * Changes only the music player; effects pick up soundVolume on their next play because
    * onGameEvent passes it each time. With no music player, the NullPointerException is caught and
    * printed.
    */
   public void setVolume()
   {
      try
      {
         musicPlayer.setVolume((float)soundVolume/( float )100, (float)soundVolume/( float )100);
      }
      catch( Exception e )
      {
         e.printStackTrace( );
      }      
   }

   
}
