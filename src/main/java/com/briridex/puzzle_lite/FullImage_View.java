/*
 * Decodes one puzzle picture when the view is built and draws it stretched over the whole view on
 * every redraw.
 */
package com.briridex.puzzle_lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The whole puzzle picture, scaled to the view.
 */
public class FullImage_View extends View {
	/**
	 * Decoded once in the constructor and reused by every draw.
	 */
	Bitmap mainImage;

	public FullImage_View(Context context) {
		super(context);
		mainImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.slide_0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A null source rectangle takes the whole bitmap, and the destination is the view's full
		// size, so the picture fills the view without keeping its proportions.
		canvas.drawBitmap(mainImage, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}
}
