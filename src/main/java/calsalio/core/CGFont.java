/*
 * Wraps one anti-aliased Android Paint that is set up once with the asset typeface, colour and
 * text size. Height and width queries are answered from this Paint, and drawing hands the same
 * Paint to Graphic2D.
 */
package calsalio.core;

import android.graphics.Paint;
import android.graphics.Typeface;

import calsalio.graphic2d.Graphic2D;

import com.mitevik.championshipkarting2012.AppActivity;

/**
 * A TrueType font from the assets (the .fte files) in one colour and size.
 */
public class CGFont
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;

	/**
	 * @param file the font's path as Platform names it ("/name.fte")
	 */
	public CGFont(String file, int color, int size)
	{
		// substring(1) drops the leading slash, because asset paths are relative to the assets
		// folder.
		paint.setTypeface(Typeface.createFromAsset(AppActivity.context.getAssets(), file.substring(1)));
		paint.setColor(color);
		paint.setTextSize(size);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// Ascent is negative, so this gives the full line height: for example, ascent -18 and
		// descent 5 give 23.
		height = metrics.descent - metrics.ascent;
	}

	/**
	 * A TrueType font needs no glyph encoding, so the text is returned as it is.
	 */
	public String encodeDynamicString(String text)
	{
		return text;
	}

	public int getFontHeight()
	{
		return height;
	}

	public int getFontSpacing()
	{
		// One eighth of the height, truncated: 23 gives 2.
		return height / 8;
	}

	public int stringWidth(String text)
	{
		// Rounds up so that a box sized from the width is never narrower than the drawn text.
		return (int) Math.ceil(paint.measureText(text));
	}

	public void drawString(String text, int x, int y, int anchor)
	{
		Graphic2D.DrawText(text, x, y, anchor, paint);
	}
}
