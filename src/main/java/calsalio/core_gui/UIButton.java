/*
 * Rectangle with two images and an optional caption. The owning screen hit-tests it with contains
 * and draws it with draw. Position and size are package-visible, so lists and screens can lay it
 * out directly, and drawX lets subclasses shift the drawn position without moving the hit area.
 */
package calsalio.core_gui;

import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;

/**
 * A button of a screen: an image at x, y (top-left) that shows its selected image while it is
 * selected or checked, with an optional caption centred on it. No button is ever disabled, so the
 * disabled image is not kept.
 */
public class UIButton
{
	/**
	 * Package-visible so that UIListAnimated and UIScreen can set the layout and read the id
	 * without accessors.
	 */
	int x;
	int y;
	int w;
	int h;
	final int id;
	int captionFont;
	private final CGAndroidTexture img;
	private final CGAndroidTexture imgSelected;
	private String caption;
	boolean selected;
	private boolean checked;
	/**
	 * Set through setScreen. UIAnimatedButtonH reads it for the animation clock.
	 */
	protected UIScreen screen;

	public UIButton(int x, int y, CGAndroidTexture img, CGAndroidTexture img_selected, CGAndroidTexture img_disabled, int id)
	{
		this.x = x;
		this.y = y;
		this.img = img;
		this.imgSelected = img_selected;
		this.id = id;
		// With no image, w and h stay 0 until a subclass or layout sets them, and contains then
		// matches no point.
		if (img != null)
		{
			w = img.GetWidth();
			h = img.GetHeight();
		}
	}

	public void setScreen(UIScreen s)
	{
		screen = s;
	}

	public void setSelect(boolean b)
	{
		selected = b;
	}

	public void setCheck(boolean b)
	{
		checked = b;
	}

	public void setCaption(String text)
	{
		caption = text;
	}

	boolean contains(int px, int py)
	{
		// Half-open bounds: x + w and y + h are just outside the button.
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/**
	 * The x at which the button is drawn this frame.
	 */
	int drawX()
	{
		return x;
	}

	void draw()
	{
		int dx = drawX();
		// Checked and selected both show the second image.
		CGAndroidTexture t = selected || checked ? imgSelected : img;
		if (t != null)
			Graphic2D.DrawImage(t, dx, y, 20);
		if (caption != null)
			Utils.drawString(caption, dx + w / 2, y + h / 2, 3, captionFont);
	}
}
