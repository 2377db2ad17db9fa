/*
 * Reads the device's first accelerometer through the Android SensorManager and publishes its x and
 * y readings, scaled to units of g, in static fields that other code can poll. init finds and
 * registers the sensor. It must run before pause and resume can have any effect, since both do
 * nothing while no sensor was found.
 */
package com.mitevik.championshipkarting2012;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import calsalio.core.Log;

import java.util.List;

public class Sensor implements SensorEventListener
{
	
	public static boolean enable = false;

	public  static float	    XAcc 	= 0;
	public  static float	    YAcc 	= 0;

	public static double	XMin = 0, YMin = 0;
	public static double	XMax = 0, YMax = 0;
    public  static  float       XYScale = 0.0f;

    
    
	private SensorManager manager;
    private android.hardware.Sensor orientationSensor;

    public void reInit( )
    {  	   
    }
    
    
    /**
     * Returns false when the sensor service is unavailable or there is no accelerometer. Otherwise
     * it takes the first one listed, logs its properties and registers at the game update rate.
     */
    public boolean init()
    { 		
    	manager = (SensorManager) AppActivity.context.getSystemService(Context.SENSOR_SERVICE);    	
    	if(manager != null)
    	{
			List<android.hardware.Sensor> sensors = manager.getSensorList(android.hardware.Sensor.TYPE_ACCELEROMETER);
			if (sensors.size() > 0)
			{				
				orientationSensor = sensors.get(0);
				
				Log.DEBUG_LOG(16, "MaximumRange:"+orientationSensor.getMaximumRange());
				Log.DEBUG_LOG(16, "Name:"+orientationSensor.getName());
				Log.DEBUG_LOG(16, "Power:"+orientationSensor.getPower());
				Log.DEBUG_LOG(16, "Resolution:"+orientationSensor.getResolution());
				Log.DEBUG_LOG(16, "Type:"+orientationSensor.getType());
				Log.DEBUG_LOG(16, "Vendor:"+orientationSensor.getVendor());
				Log.DEBUG_LOG(16, "Version:"+orientationSensor.getVersion());

				manager.registerListener(this,  orientationSensor, SensorManager.SENSOR_DELAY_GAME);
			}
			else
			{
				return false;
			}
   	    }
   	    else
   	    {
   		   return false;
   	    }

    	return true;
    }


	public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy)
	{
		
	}

	public void onSensorChanged(SensorEvent event)
	{
		if(	(event.sensor.getType() == android.hardware.Sensor.TYPE_ORIENTATION) )
		{		 
		
			XAcc = (event.values[0] / orientationSensor.getMaximumRange());
			YAcc = (event.values[1] / orientationSensor.getMaximumRange());
		}
		else
		if(	(event.sensor.getType() == android.hardware.Sensor.TYPE_ACCELEROMETER) )
		{		
		
			// Divides by 9.81 m/s² so a reading of 4.905 becomes 0.5, half of standard gravity; a
			// device held still reads near 1.0 on the axis pointing down.
			XAcc = (event.values[0] / 9.81f);
			YAcc = (event.values[1] / 9.81f);

		}

	}


	public void pause( )
	{
		if(orientationSensor != null)
		{
			// unregisterListener(this) removes this listener from every sensor it was registered
			// for, so no events arrive until resume.
			manager.unregisterListener(this);
		}
	}


	public void resume( )
	{
		if(orientationSensor != null)
		{
			manager.registerListener(this,  orientationSensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void run()
	{
		
	}
}
