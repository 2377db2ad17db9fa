/*
 * Menu screen whose items are UIButtons that are also registered as screen buttons, so taps reach
 * actionSoftButton. layoutItems recomputes every item's place on each append and each update. Each
 * x includes itemOffset, which shrinks to 0 as lifeTime grows, producing the slide-in. onFocusBack
 * resets lifeTime to replay it. currentItem drives both the selected flag and the highlight bar.
 */
package calsalio.core_gui;

import calsalio.core.ApplicationData;
import calsalio.core.Utils;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.Platform;

import java.util.Vector;

/**
 * A vertical menu of item buttons (ids 1000 + index) centred on the screen. UP and DOWN move the
 * current item (wrapping), FIRE or a tap selects it; the items slide in from the side whenever
 * the screen opens or gets the focus back.
 */
public abstract class UIListAnimated extends UIScreen
{
	/**
	 * Item ids start here so they never clash with the negative OK and BACK ids.
	 */
	protected static final int FIRST_ITEM_ID = 1000;

	protected int currentItem;
	private final Vector items = new Vector();

	public abstract void currentItemChanged(int previousId, int currentItemId);

	public abstract void currentItemSelected(int currentItemId);

	public void append(String text, boolean highlighted)
	{
		append(text, null, null, null, highlighted);
	}

	/**
	 * A highlighted item has its text in the red font, to stand out. An item without an image is
	 * as large as its text.
	 */
	public void append(String text, CGAndroidTexture img, CGAndroidTexture img_sel, CGAndroidTexture img_dis, boolean highlighted)
	{
		// The id is taken from the item count before adding, so item i always has id 1000 + i.
		UIButton b = new UIButton(0, 0, img, img_sel, img_dis, FIRST_ITEM_ID + items.size());
		b.setCaption(text);
		b.captionFont = highlighted ? 1 : 0;
		if (img == null)
		{
			// A text-only item gets 8 pixels of padding on each side and 2 above and below its
			// text.
			b.w = Utils.stringWidth(text, b.captionFont) + 16;
			b.h = ApplicationData.getFontByID(b.captionFont).getFontHeight() + 4;
		}
		items.addElement(b);
		addButton(b);
		// Appending re-centres all items, because the block height changes.
		layoutItems();
	}

	private void layoutItems()
	{
		int spacing = Platform.UI_LIST_ITEMS_SPACING;
		for (int i = 0; i < items.size(); i++)
			spacing = Math.max(spacing, ((UIButton) items.elementAt(i)).h + 2);
		// Centres the whole block of slots vertically; each item is then centred in its slot.
		int top = (ApplicationData.screenHeight - items.size() * spacing) / 2;
		for (int i = 0; i < items.size(); i++)
		{
			UIButton b = (UIButton) items.elementAt(i);
			b.x = (ApplicationData.screenWidth - b.w) / 2 + itemOffset(i);
			b.y = top + i * spacing + (spacing - b.h) / 2;
			// The flag is rewritten on every layout, so it always follows currentItem.
			b.selected = i == currentItem;
		}
	}

	/**
	 * How far right of its place item index is drawn while the items slide in (lifeTime counts
	 * the seconds since the screen opened).
	 */
	protected int itemOffset(int index)
	{
		// Each item starts 0.05 s after the one above and slides for 0.3 s with an eased f². For
		// example, at lifeTime 0.2, item 2 has f = 1 - 0.1/0.3 ≈ 0.67 and sits about 0.44 of a
		// screen width to the right.
		float f = Math.min(1, 1 - (lifeTime - index * 0.05f) / 0.3f);
		return f <= 0 ? 0 : (int) (ApplicationData.screenWidth * f * f);
	}

	public void onUpdate(float dt)
	{
		super.onUpdate(dt);
		// Re-laying out every frame moves the items along the slide.
		layoutItems();
	}

	public void onFocusBack()
	{
		// Restarts the slide-in when a child screen closes.
		lifeTime = 0;
	}

	/**
	 * A bar behind the current item, which shows it when the item has no image.
	 */
	public void draw()
	{
		// UIScreen.paint calls draw before the buttons, so the bar appears behind the current
		// item.
		UIButton b = (UIButton) items.elementAt(currentItem);
		Graphic2D.SetColor(0x60FFFFFF);
		Graphic2D.FillRect(b.x, b.y, b.w, b.h);
	}

	private void moveTo(int item)
	{
		int previous = currentItem;
		currentItem = item;
		currentItemChanged(previous, item);
	}

	public boolean onUpAction()
	{
		// Adding size minus 1 avoids a negative modulo: from item 0 of 4, UP goes to 3.
		moveTo((currentItem + items.size() - 1) % items.size());
		return true;
	}

	public boolean onDownAction()
	{
		moveTo((currentItem + 1) % items.size());
		return true;
	}

	public boolean onFireAction()
	{
		currentItemSelected(currentItem);
		return true;
	}

	/**
	 * Pressing an item makes it the current one; releasing it selects it.
	 */
	public boolean actionSoftButton(int id, boolean pressed)
	{
		// OK, BACK and any other button below 1000 go to the base handling.
		if (id < FIRST_ITEM_ID)
			return super.actionSoftButton(id, pressed);
		// A press only moves the current item; the selected flag then follows from layoutItems on
		// the next update.
		if (pressed)
			moveTo(id - FIRST_ITEM_ID);
		else
			currentItemSelected(id - FIRST_ITEM_ID);
		return true;
	}
}
