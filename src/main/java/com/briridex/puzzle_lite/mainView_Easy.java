package com.briridex.puzzle_lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Beginner puzzle view. The image is cut into a square grid of random_array.length frames (3x3,
 * 4x4 or 5x5), and random_array[i] is the grid cell where frame i is drawn. Any two frames swap.
 */
public class mainView_Easy extends View {
	static int[] random_array;
	boolean ismatached = false;
	Bitmap mainImage;
	Paint pnt;
	float initialX, initialY;

	public mainView_Easy(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.slide_0);
		pnt = new Paint();
		pnt.setTextSize(24);
		settingRandomArray(Integer.parseInt(new NumberOfPieces(context).getNumberOfPieces()));
	}

	// Shuffles 0..n-1 into random_array, swapping each slot with a random one at or below it.
	public void settingRandomArray(int n) {
		Random rand = new Random();
		random_array = new int[n];
		for (int i = 0; i < n; i++) {
			int j = rand.nextInt(i + 1);
			random_array[i] = random_array[j];
			random_array[j] = i;
		}
	}

	int side() {
		return (int) Math.sqrt(random_array.length);
	}

	Rect cell(int index, int width, int height) {
		int side = side(), w = width / side, h = height / side;
		int x = index % side * w, y = index / side * h;
		return new Rect(x, y, x + w, y + h);
	}

	// The grid cell under a point of the view, or -1 outside the grid.
	int cellAt(float x, float y) {
		int side = side(), col = (int) x / (getWidth() / side), row = (int) y / (getHeight() / side);
		return x < 0 || y < 0 || col >= side || row >= side ? -1 : row * side + col;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialX = event.getX();
			initialY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			chabgeFrameIndex(cellAt(initialX, initialY), cellAt(event.getX(), event.getY()));
			break;
		}
		return true;
	}

	// Swaps the frames drawn in cells srcPos and destPos when the level allows the move.
	public void chabgeFrameIndex(int srcPos, int destPos) {
		if (srcPos < 0 || destPos < 0 || !isMoveAllowed(srcPos, destPos))
			return;
		for (int i = 0; i < random_array.length; i++) {
			if (random_array[i] == srcPos)
				random_array[i] = destPos;
			else if (random_array[i] == destPos)
				random_array[i] = srcPos;
		}
		ismatached = true;
		for (int i = 0; i < random_array.length; i++)
			if (random_array[i] != i)
				ismatached = false;
		invalidate();
	}

	boolean isMoveAllowed(int srcPos, int destPos) {
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < random_array.length; i++) {
			Rect dest = cell(random_array[i], getWidth(), getHeight());
			// One pixel is left between frames so that the grid shows.
			dest.inset(1, 1);
			canvas.drawBitmap(mainImage, cell(i, mainImage.getWidth(), mainImage.getHeight()), dest, pnt);
			drawFrameNumber(canvas, i, dest);
		}
	}

	void drawFrameNumber(Canvas canvas, int frame, Rect dest) {
	}
}
