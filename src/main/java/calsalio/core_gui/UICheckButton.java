/*
 * Adds no behaviour of its own. UIButton.draw already shows the second image while checked, so
 * checking is driven through setCheck and UIScreen.uncheckAllButtons.
 */
package calsalio.core_gui;

import calsalio.graphic2d.CGAndroidTexture;

/**
 * A button that stays highlighted (its selected image) while it is checked, as the keys of the
 * on-screen keyboard do.
 */
public class UICheckButton extends UIButton
{
	public UICheckButton(int x, int y, CGAndroidTexture img, CGAndroidTexture img_checked, CGAndroidTexture img_disabled, int id)
	{
		super(x, y, img, img_checked, img_disabled, id);
	}
}
