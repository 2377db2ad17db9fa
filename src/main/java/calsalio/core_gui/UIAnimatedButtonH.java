/*
 * Arrow button that, while selected, is drawn shifted by an amount that swings with the screen's
 * lifeTime. UIButton.draw calls drawX each frame, so the image and caption move together.
 */
package calsalio.core_gui;

import calsalio.graphic2d.CGAndroidTexture;

/**
 * An arrow button that nudges sideways, in its direction, while it is selected.
 */
public class UIAnimatedButtonH extends UIButton
{
	private int animDir;

	public UIAnimatedButtonH(int x, int y, CGAndroidTexture img, CGAndroidTexture img_a, int id)
	{
		// The normal image is also passed as the disabled one.
		super(x, y, img, img_a, img, id);
	}

	/**
	 * 1 nudges to the right, -1 to the left.
	 */
	public void setAnimDir(int dir)
	{
		animDir = dir;
	}

	int drawX()
	{
		if (!selected)
			return x;
		// The swing is up to a sixth of the width, in whole pixels: for example, w 60 gives 0 to
		// 10 pixels toward animDir.
		return x + animDir * (int) (w / 6 * Math.abs(Math.sin(screen.lifeTime * 10)));
	}
}
