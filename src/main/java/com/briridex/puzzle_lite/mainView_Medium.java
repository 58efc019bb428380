package com.briridex.puzzle_lite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Intermediate puzzle view: frames show their numbers, and a frame moves one step only, to an
 * adjacent or diagonal cell.
 */
public class mainView_Medium extends mainView_Easy {

	public mainView_Medium(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	boolean isMoveAllowed(int srcPos, int destPos) {
		return Math.abs(srcPos / side() - destPos / side()) <= 1
				&& Math.abs(srcPos % side() - destPos % side()) <= 1;
	}

	@Override
	void drawFrameNumber(Canvas canvas, int frame, Rect dest) {
		canvas.drawText(String.valueOf(frame + 1), dest.left + 4, dest.top + 28, pnt);
	}
}
