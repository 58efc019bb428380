package com.briridex.puzzle_lite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Expert puzzle view: the one-step moves of the intermediate level, without numbers.
 */
public class mainView_Expert extends mainView_Medium {

	public mainView_Expert(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	void drawFrameNumber(Canvas canvas, int frame, Rect dest) {
	}
}
