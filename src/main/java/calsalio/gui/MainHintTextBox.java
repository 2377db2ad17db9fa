/*
 * Full-width hint text box that paints the menu background and maps its two soft keys to
 * navigation. SetHintID records which hint is shown. rightSoftButton later branches on that ID to
 * decide where Cancel leads, while leftSoftButton marks the box ready to close when an OK button
 * and a parent screen both exist.
 */
package calsalio.gui;

import calsalio.core.ApplicationData;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.ObjectsCache;
import com.mitevik.championshipkarting2012.Platform;

public class MainHintTextBox extends UITextBox
{
 /**
  * Stays -1 until SetHintID is called, and -1 matches none of the hint branches in
  * rightSoftButton.
  */
 private int m_nHintID = -1;

 public MainHintTextBox(boolean _scrollable)
 {
  // The width leaves equal margins on both sides: with screenWidth 800 and DEFAULT_TEXTBOX_X 20
  // the box is 760 wide.
  super(
    Platform.DEFAULT_TEXTBOX_X,
    Platform.DEFAULT_TEXTBOX_Y,
    ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
    Platform.DEFAULT_TEXTBOX_H,
    _scrollable
  );
 }

 public MainHintTextBox(boolean _scrollable,
   int _fontID,
   boolean _hasBackground,
   UIScreen nextScreen)
 {
  super(
    Platform.DEFAULT_TEXTBOX_X,
    Platform.DEFAULT_TEXTBOX_Y,
    ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
    Platform.DEFAULT_TEXTBOX_H,
    _scrollable,
    _fontID,
    _hasBackground,
    nextScreen
  );
 }

 public MainHintTextBox(boolean _scrollable,
   UIScreen nextScreen)
 {
  super(
    Platform.DEFAULT_TEXTBOX_X,
    Platform.DEFAULT_TEXTBOX_Y,
    ApplicationData.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
    Platform.DEFAULT_TEXTBOX_H,
    _scrollable,
    nextScreen
  );
 }

 public void SetHintID(int nID)
 {
  m_nHintID = nID;
 }

 public void drawWindowBackground()
 {
  // The solid fill is what shows when menuBackground is not loaded; otherwise the image is
  // stretched over the whole screen.
  Graphic2D.SetColor(Platform.BACKGROUND_COLOR);
  Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
  if (ObjectsCache.menuBackground != null)
   Graphic2D.DrawImage(ObjectsCache.menuBackground, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
 }

 public void drawWindowForeground()
 {

 }

 public boolean rightSoftButton()
 {
  boolean handled = false;

  // Once a Cancel button exists, the key counts as handled for any hint ID, even one that matches
  // no branch and switches no screen.
  if (findByID(ID_BUTTON_CANCEL) != null)
  {
   if (m_nHintID == HintScreen.ID_HINT_ENTER_CHAMPIONSHIPS)
    UIScreen.SetCurrentScreen(new SelectGameMode());
   else if (m_nHintID == HintScreen.ID_HINT_ENTER_QUICK_RACE)
   {
    ApplicationData.goToMainMenu();
   }
   else if (m_nHintID == HintScreen.ID_HINT_HOTSEAT)
   {
    ApplicationData.goToMainMenu();
   }

   handled = true;
  }

  return handled;
 }

 public boolean leftSoftButton()
 {
  boolean handled = true;

  // An OK button and a parent screen are both required; otherwise the key is reported unhandled.
  if (findByID(ID_BUTTON_OK) != null &&
	parentScreen != null)
  {
	// The box is flagged through readyForClose rather than switching screens here.
	readyForClose = true;
  }
  else
  {
   handled = false;
  }

  return handled;
 }
}
