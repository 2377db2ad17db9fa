/*
 * Base screen with one static current screen. paint draws the background, the caption, the
 * subclass draw, the buttons in the order they were added, and the foreground. keyEvent and
 * keyTouchEvent turn key and touch input into calls of the overridable hooks, which default to
 * false (not handled). Touches are hit-tested from the last button added, matching the draw order,
 * so the topmost button wins.
 */
package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;

import java.util.Vector;

/**
 * Base of every screen: the current screen, its buttons and soft buttons, its caption, and the
 * key and touch hooks that subclasses override (each hook returns whether it handled the key).
 */
public class UIScreen
{
	/**
	 * Negative, so they never collide with the 1000+ ids of UIListAnimated items.
	 */
	public static final int ID_BUTTON_OK = -1;
	public static final int ID_BUTTON_CANCEL = -2;

	/**
	 * Only one screen is current; setting another replaces it without any call on the old one.
	 */
	private static UIScreen currentScreen;

	public boolean readyForClose;
	public UIScreen parentScreen;
	protected float lifeTime;
	protected int positionX;
	protected int positionY;
	protected int width;
	protected int height;
	protected int clientAreaX;
	protected int clientAreaY;
	protected int clientAreaWidth;
	protected int clientAreaHeight;
	private final Vector buttons = new Vector();
	private String caption;
	private boolean touchDown;

	/**
	 * A screen fills the display unless a subclass sets its own box.
	 */
	public UIScreen()
	{
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
	}

	public static UIScreen GetCurrentScreen()
	{
		return currentScreen;
	}

	public static void SetCurrentScreen(UIScreen s)
	{
		currentScreen = s;
		// autoSize runs every time a screen becomes current, so the client area follows any box
		// changes made before that.
		if (s != null)
			s.autoSize();
	}

	public void setParent(UIScreen parent)
	{
		parentScreen = parent;
	}

	public void setCaption(String text)
	{
		caption = text;
	}

	/**
	 * Lays out the client area; here it is the whole box of the screen.
	 */
	public void autoSize()
	{
		clientAreaX = positionX;
		clientAreaY = positionY;
		clientAreaWidth = width;
		clientAreaHeight = height;
	}

	public void addButton(UIButton b)
	{
		buttons.addElement(b);
	}

	public UIButton findByID(int id)
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			UIButton b = (UIButton) buttons.elementAt(i);
			if (b.id == id)
				return b;
		}
		return null;
	}

	public void unselectAllButtons()
	{
		for (int i = 0; i < buttons.size(); i++)
			((UIButton) buttons.elementAt(i)).setSelect(false);
	}

	public void uncheckAllButtons()
	{
		for (int i = 0; i < buttons.size(); i++)
			((UIButton) buttons.elementAt(i)).setCheck(false);
	}

	/**
	 * OK goes in the bottom-left corner, BACK in the bottom-right one; a null image means no such
	 * button. The second image of each is shown while it is pressed.
	 */
	public void setSoftButtonImage(CGAndroidTexture ok, CGAndroidTexture ok_a, CGAndroidTexture back, CGAndroidTexture back_a)
	{
		// Removes any earlier OK and BACK first, so repeated calls don't stack buttons. When none
		// exists, findByID gives null and nothing is removed.
		buttons.removeElement(findByID(ID_BUTTON_OK));
		buttons.removeElement(findByID(ID_BUTTON_CANCEL));
		if (ok != null)
			addButton(new UIButton(0, ApplicationData.screenHeight - ok.GetHeight(), ok, ok_a, ok, ID_BUTTON_OK));
		if (back != null)
			addButton(new UIButton(ApplicationData.screenWidth - back.GetWidth(),
					ApplicationData.screenHeight - back.GetHeight(), back, back_a, back, ID_BUTTON_CANCEL));
	}

	public void paint()
	{
		drawWindowBackground();
		if (caption != null)
			Utils.drawString(caption, ApplicationData.screenWidth / 2, 4, 17, 0);
		draw();
		for (int i = 0; i < buttons.size(); i++)
			((UIButton) buttons.elementAt(i)).draw();
		drawWindowForeground();
	}

	public void drawWindowBackground()
	{
	}

	public void draw()
	{
	}

	public void drawWindowForeground()
	{
	}

	public void onUpdate(float dt)
	{
		// Counts seconds since the screen opened, or since a subclass last reset it.
		lifeTime += dt;
	}

	/**
	 * Called when a child screen closed and this one is current again.
	 */
	public void onFocusBack()
	{
	}

	/**
	 * Presses of LEFT, RIGHT and FIRE go to the select hooks; releases clear the highlights and go
	 * to the soft button and action hooks.
	 */
	public boolean keyEvent(KeyCommand cmd)
	{
		int key = cmd.keyCode;
		// Presses are handled only for LEFT, RIGHT and FIRE; pressing UP, DOWN or a soft key
		// returns false.
		if (cmd.pressed)
		{
			if (key == KeyCommand.LEFT)
				return selectLeftAction();
			if (key == KeyCommand.RIGHT)
				return selectRightAction();
			if (key == KeyCommand.FIRE)
				return selectFireAction();
			return false;
		}
		// Highlights are cleared on every release before dispatch. Soft key codes are tested
		// before the direction codes, so a soft code equal to a direction code goes to the soft
		// hook.
		unselectAllButtons();
		if (key == ApplicationData.SoftButton1_Code)
			return leftSoftButton();
		if (key == ApplicationData.SoftButton2_Code)
			return rightSoftButton();
		if (key == KeyCommand.LEFT)
			return onLeftAction();
		if (key == KeyCommand.RIGHT)
			return onRightAction();
		if (key == KeyCommand.UP)
			return onUpAction();
		if (key == KeyCommand.DOWN)
			return onDownAction();
		if (key == KeyCommand.FIRE)
			return onFireAction();
		return false;
	}

	/**
	 * The topmost button under the point gets the touch; a release elsewhere clears the
	 * highlights. A release whose press this screen did not get (the end of the touch that opened
	 * it) is ignored.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// touchDown records whether the last accepted touch was a press.
		if (!cmd.onPressed && !touchDown)
			return false;
		touchDown = cmd.onPressed;
		// Scanning from the end gives buttons added later priority, as they are drawn on top.
		for (int i = buttons.size() - 1; i >= 0; i--)
		{
			UIButton b = (UIButton) buttons.elementAt(i);
			if (b.contains(cmd.areaX, cmd.areaY))
				return actionSoftButton(b.id, cmd.onPressed);
		}
		// A release that misses every button still clears any highlight left from its press.
		if (!cmd.onPressed)
			unselectAllButtons();
		return false;
	}

	/**
	 * A press highlights the button and is handled. A release clears the highlights; for OK and
	 * BACK it runs leftSoftButton / rightSoftButton and is handled, for any other button it is
	 * left to the subclass (false).
	 */
	public boolean actionSoftButton(int id, boolean pressed)
	{
		if (pressed)
		{
			// The id comes from a button of this screen.
			findByID(id).setSelect(true);
			return true;
		}
		// Clears the highlight before the soft button hooks run.
		unselectAllButtons();
		if (id == ID_BUTTON_OK)
		{
			leftSoftButton();
			return true;
		}
		if (id == ID_BUTTON_CANCEL)
		{
			rightSoftButton();
			return true;
		}
		return false;
	}

	public boolean leftSoftButton()
	{
		return false;
	}

	public boolean rightSoftButton()
	{
		return false;
	}

	public boolean onFireAction()
	{
		return false;
	}

	public boolean onLeftAction()
	{
		return false;
	}

	public boolean onRightAction()
	{
		return false;
	}

	public boolean onUpAction()
	{
		return false;
	}

	public boolean onDownAction()
	{
		return false;
	}

	public boolean selectLeftAction()
	{
		return false;
	}

	public boolean selectRightAction()
	{
		return false;
	}

	public boolean selectFireAction()
	{
		return false;
	}
}
