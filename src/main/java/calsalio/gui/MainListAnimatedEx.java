/*
 * Adds string items that all use the cached menu list item images, with menuListItemSelect passed
 * as the second image, and logs each addition at debug level 16.
 */
package calsalio.gui;

import calsalio.core.Log;

import com.mitevik.championshipkarting2012.ObjectsCache;

public class MainListAnimatedEx extends MainListAnimated {

	public void append(String newItem)
	{
		super.append(newItem, ObjectsCache.menuListItem, ObjectsCache.menuListItemSelect, ObjectsCache.menuListItem, false);
		Log.DEBUG_LOG(16, "Dodano");
	}

}
