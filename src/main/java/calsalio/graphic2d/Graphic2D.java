/*
 * Draws in 2D through static methods. begin sets the canvas for the frame and saves its state, and
 * every other call draws on that canvas with shared Paint and Rect objects, so begin must come
 * first. SetColor sets the fill for all later FillRect calls. The anchored calls place their box
 * through anchorX and anchorY.
 */
package calsalio.graphic2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 2D drawing on the canvas of the frame being drawn. Anchor bits: HCENTER 1, VCENTER 2, LEFT 4,
 * RIGHT 8, TOP 16, BOTTOM 32 (0 means top-left).
 */
public class Graphic2D
{
	private static Canvas canvas;
	private static int baseSave;
	private static final Paint fill = new Paint();
	private static final Paint image = new Paint(Paint.FILTER_BITMAP_FLAG);
	private static final Rect target = new Rect();

	/**
	 * Makes the canvas the target of the calls that follow, with no clip.
	 */
	public static void begin(Canvas c)
	{
		canvas = c;
		// The saved level that SetClip returns to, so each clip replaces the previous one instead
		// of narrowing it.
		baseSave = c.save();
	}

	public static void SetColor(int argb)
	{
		fill.setColor(argb);
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		canvas.drawRect(x, y, x + w, y + h, fill);
	}

	/**
	 * Replaces the clip of earlier calls.
	 */
	public static void SetClip(int x, int y, int w, int h)
	{
		canvas.restoreToCount(baseSave);
		baseSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public static void DrawImage(CGAndroidTexture texture, int x, int y, int anchor)
	{
		// Example: anchor 3 centres the image, so a 100 by 50 image at (200, 100) is drawn from
		// (150, 75).
		canvas.drawBitmap(texture.bitmap, anchorX(x, texture.GetWidth(), anchor),
				anchorY(y, texture.GetHeight(), anchor), image);
	}

	/**
	 * Draws the image stretched to w x h with its top-left corner at x, y.
	 */
	public static void DrawImage(CGAndroidTexture texture, int x, int y, int w, int h)
	{
		target.set(x, y, x + w, y + h);
		// A null source rectangle takes the whole bitmap.
		canvas.drawBitmap(texture.bitmap, null, target, image);
	}

	/**
	 * Draws one line of text; the anchor places the text's box (ascent to descent).
	 */
	public static void DrawText(String text, int x, int y, int anchor, Paint paint)
	{
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// Ascent is negative, so descent - ascent is the full text height. Subtracting ascent from
		// the box top gives the baseline. Example: ascent -12, descent 4 and anchor 2 at y 100
		// give top 92 and baseline 104.
		int top = anchorY(y, metrics.descent - metrics.ascent, anchor);
		canvas.drawText(text, anchorX(x, (int) paint.measureText(text), anchor), top - metrics.ascent, paint);
	}

	private static int anchorX(int x, int w, int anchor)
	{
		// HCENTER wins when both horizontal bits are set; LEFT (4) needs no shift.
		if ((anchor & 1) != 0)
			return x - w / 2;
		if ((anchor & 8) != 0)
			return x - w;
		return x;
	}

	private static int anchorY(int y, int h, int anchor)
	{
		// VCENTER wins over BOTTOM; TOP (16) needs no shift, so anchor 17 centres horizontally and
		// hangs from y.
		if ((anchor & 2) != 0)
			return y - h / 2;
		if ((anchor & 32) != 0)
			return y - h;
		return y;
	}
}
