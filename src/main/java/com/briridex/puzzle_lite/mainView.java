/*
 * Shows one drawable as a 4x4 grid of tiles in shuffled order; dragging from one cell to another
 * makes the two tiles shown there trade places. The constructor shuffles a permutation into
 * destination_array and cuts the bitmap into sixteen source rectangles. onSizeChanged scales the
 * bitmap to the view and cuts the tiles again. The touch listener stores the press and release
 * points, and on release chabgeFrameIndex turns both into cell numbers and swaps the matching
 * destination_array entries. draw paints each tile into its cell and sets ismatached when the
 * order is the identity. spritewidth and spriteheight are shared by the tile cutting, the cell
 * layout and the hit tests, so updateSrc must run again after they change.
 */
package com.briridex.puzzle_lite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * A 4x4 puzzle view. The image is cut into 16 tiles, and destination_array[i] is the grid cell
 * where tile i is drawn.
 */
public class mainView  extends View{
	protected static final int REFRESH = 0;
	/**
	 * Replaced in onSizeChanged by a copy scaled to exactly the view size, so after layout bitmap
	 * pixels and view pixels line up and the same tile size serves both sourceRect and rectArray.
	 */
	Bitmap mainImage;
	Context context;
	int frameindex=0;
	/**
	 * Set on the first touch-down and never cleared; from then on draw uses the tiled layout.
	 */
	boolean touched=false;
	Rect srcrect,destrect;
	Paint pnt;
	int spriteheight,spritewidth;
	int right =1;
	boolean should_add=true;
	/**
	 * Press and release points in view coordinates, written by the touch listener and read by
	 * chabgeFrameIndex on release.
	 */
	float initialX,initialY,finalX,finalY;
	/**
	 * Cell numbers 0 to 15 of the press and the release. srcPos is a field, so a press outside the
	 * grid keeps the value from the previous gesture, or 0 before any.
	 */
	int srcPos,destPos;
	int drawSourceX,drawSourceY;
	int touchX,touchY;
/**
 * Identity order, tile i in cell i, which draw compares destination_array against.
 */
int [] solved_array={0,1,2,3, 4,5,6,7, 8,9,10,11, 12,13,14,15};
boolean ismatached =false;
/**
 * Holds each value 0 to 15 once after settingDestinationArray; chabgeFrameIndex only swaps two
 * entries, so it stays a permutation.
 */
int[] destination_array;
Canvas myCanvas;
Resources res;
/**
 * sourceRect[i] is tile i's area in mainImage and rectArray[c] is cell c's area on screen, both
 * indexed as row*4 + column.
 */
Rect sourceRect[],rectArray[];
Random rand;
int randNumber;
	public mainView(Context context){
		super(context);
		this.context=context;
		// Instance field initialisers run before the constructor body, so onTouchListener is
		// already set when it is passed here.
		setOnTouchListener(onTouchListener);
		mainImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.slide_0);
		
		// Tile size comes from the decoded bitmap. onSizeChanged later rescales mainImage to the
		// view size and works the tiles out again.
		spritewidth=mainImage.getWidth()/4;
		spriteheight=mainImage.getHeight()/4;
		System.out.println("spriteheight "+spriteheight);
		System.out.println("spritewidth "+spritewidth);
		sourceRect=new Rect[16];
		rectArray=new Rect[16];
		rand =new Random();
		destination_array=new int[16];
		// The shuffle is random, so it can by chance already be the solved order.
		settingDestinationArray();

		updateSrc();
		
		srcrect = new Rect(0,0,mainImage.getWidth(),mainImage.getHeight());
		destrect = new Rect(0,0,mainImage.getWidth(),mainImage.getHeight());
	}
	
	/**
	 * Runs after layout with the view's size. Integer division drops the remainder: with w 1081,
	 * spritewidth is 270 and cells cover x 0 to 1079, so the last pixel column is never drawn into
	 * or hit-tested.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		System.out.println("********w***** "+w);
		System.out.println("********h***** "+h);
	        mainImage=Bitmap.createScaledBitmap (mainImage, w, h, true);
	        spritewidth=w/4;
	        spriteheight=h/4;
	        updateSrc();
	       
	}
	
/**
 * Builds the tiles in two passes: the first pass fixes each row's top and bottom, the second each
 * column's left and right, so tile i sits at column i%4, row i/4. With spritewidth 100 and
 * spriteheight 150, tile 6 is left 200, top 150, right 300, bottom 300.
 */
public void updateSrc(){	
		
		sourceRect[0]=new Rect(0,0,spritewidth,spriteheight);
		sourceRect[1]=new Rect(0,0,spritewidth,spriteheight);
		sourceRect[2]=new Rect(0,0,spritewidth,spriteheight);
		sourceRect[3]=new Rect(0,0,spritewidth,spriteheight);
		
		sourceRect[4]=new Rect(0,spriteheight,spritewidth,spriteheight*2);
		sourceRect[5]=new Rect(0,spriteheight,spritewidth,spriteheight*2);
		sourceRect[6]=new Rect(0,spriteheight,spritewidth,spriteheight*2);
		sourceRect[7]=new Rect(0,spriteheight,spritewidth,spriteheight*2);
		
		sourceRect[8]=new Rect(0,spriteheight*2,spritewidth,spriteheight*3);
		sourceRect[9]=new Rect(0,spriteheight*2,spritewidth,spriteheight*3);
		sourceRect[10]=new Rect(0,spriteheight*2,spritewidth,spriteheight*3);
		sourceRect[11]=new Rect(0,spriteheight*2,spritewidth,spriteheight*3);
		
		sourceRect[12]=new Rect(0,spriteheight*3,spritewidth,spriteheight*4);
		sourceRect[13]=new Rect(0,spriteheight*3,spritewidth,spriteheight*4);
		sourceRect[14]=new Rect(0,spriteheight*3,spritewidth,spriteheight*4);
		sourceRect[15]=new Rect(0,spriteheight*3,spritewidth,spriteheight*4);
		
		
		sourceRect[0].left=(spritewidth*0);
		sourceRect[0].right=sourceRect[0].left+ (spritewidth);
		
		sourceRect[1].left=(spritewidth*1);
		sourceRect[1].right=sourceRect[1].left+ (spritewidth);
		
		sourceRect[2].left=(spritewidth*2);
		sourceRect[2].right=sourceRect[2].left+ (spritewidth);
		
		sourceRect[3].left=(spritewidth*3);
		sourceRect[3].right=sourceRect[3].left+ (spritewidth);
		
		sourceRect[4].left=(spritewidth*0);
		// sourceRect[0].left is 0, so this right edge equals spritewidth, the same as left plus
		// spritewidth; the lower rows reuse row 0's left edges the same way and get matching
		// widths.
		sourceRect[4].right=sourceRect[0].left+ (spritewidth);
		
		sourceRect[5].left=(spritewidth*1);
		sourceRect[5].right=sourceRect[1].left+ (spritewidth);
		
		sourceRect[6].left=(spritewidth*2);
		sourceRect[6].right=sourceRect[2].left+ (spritewidth);
		
		sourceRect[7].left=(spritewidth*3);
		sourceRect[7].right=sourceRect[3].left+ (spritewidth);
		
		
		sourceRect[8].left=(spritewidth*0);
		sourceRect[8].right=sourceRect[0].left+ (spritewidth);
		
		sourceRect[9].left=(spritewidth*1);
		sourceRect[9].right=sourceRect[1].left+ (spritewidth);
		
		sourceRect[10].left=(spritewidth*2);
		sourceRect[10].right=sourceRect[2].left+ (spritewidth);
		
		sourceRect[11].left=(spritewidth*3);
		sourceRect[11].right=sourceRect[3].left+ (spritewidth);
		
		sourceRect[12].left=(spritewidth*0);
		sourceRect[12].right=sourceRect[0].left+ (spritewidth);
		
		sourceRect[13].left=(spritewidth*1);
		sourceRect[13].right=sourceRect[1].left+ (spritewidth);
		
		sourceRect[14].left=(spritewidth*2);
		sourceRect[14].right=sourceRect[2].left+ (spritewidth);
		
		sourceRect[15].left=(spritewidth*3);
		sourceRect[15].right=sourceRect[3].left+ (spritewidth);
		

	}
/**
 * Uses the same grid as sourceRect, but each right and bottom edge is one pixel short, so
 * drawBitmap shrinks each tile by a pixel and a one-pixel strip between neighbouring cells is left
 * unpainted.
 */
public void updateDest(){
	
	rectArray[0]=(new Rect(0, 0,  spritewidth-1,spriteheight-1));
	rectArray[1]=(new Rect( spritewidth*1,  0,spritewidth*2-1,spriteheight-1));
	rectArray[2]=(new Rect( spritewidth*2,  0,spritewidth*3-1,spriteheight-1 ));
	rectArray[3]=(new Rect( spritewidth*3,  0,spritewidth*4-1,spriteheight-1 ));
	
	rectArray[4]=(new Rect( 0,  spriteheight,spritewidth-1,spriteheight*2-1 ));
	rectArray[5]=(new Rect( spritewidth*1,  spriteheight,spritewidth*2-1,spriteheight*2-1 ));
	rectArray[6]=(new Rect( spritewidth*2,  spriteheight,spritewidth*3-1,spriteheight*2-1  ));
	rectArray[7]=(new Rect( spritewidth*3,  spriteheight,spritewidth*4-1,spriteheight*2-1  ));
	
	
	rectArray[8]=(new Rect( 0,  spriteheight*2,spritewidth-1,spriteheight*3-1  ));
	rectArray[9]=(new Rect( spritewidth*1,  spriteheight*2,spritewidth*2-1,spriteheight*3-1  ));
	rectArray[10]=(new Rect( spritewidth*2,  spriteheight*2,spritewidth*3-1,spriteheight*3-1 ));
	rectArray[11]=(new Rect( spritewidth*3,  spriteheight*2,spritewidth*4-1,spriteheight*3-1 ));
	
	rectArray[12]=(new Rect( 0,  spriteheight*3,spritewidth-1,spriteheight*4-1 ));
	rectArray[13]=(new Rect( spritewidth*1,  spriteheight*3,spritewidth*2-1,spriteheight*4-1 ));
	rectArray[14]=(new Rect( spritewidth*2,  spriteheight*3,spritewidth*3-1,spriteheight*4-1 ));
	rectArray[15]=(new Rect( spritewidth*3,  spriteheight*3,spritewidth*4-1,spriteheight*4-1 ));
	
}

//generateDestinationArray
public void settingDestinationArray()
{

	
	
	// Rejection sampling fills destination_array with a permutation of 0 to 15. When a number is
	// already used, x is decremented so the same slot is retried. Later slots need more draws; the
	// last one averages 16.
	for(int x=0; x<16; x++)
	{ 
		// nextInt(16) yields 0 to 15, the full range of cell numbers.
		randNumber= rand.nextInt(16);

		System.out.println("randNumber  " +randNumber);
		if(correctRandNumber(randNumber , x)== true)
		{
			destination_array[x]=randNumber;
		}
		else x=x-1;
	}
	
	for(int i=0; i<destination_array.length; i++)
	{
		System.out.println("destination_array  "+destination_array[i]);
		}
}

		
//rand number not same in the temparray
public boolean correctRandNumber(int randNum, int size)
{
	// Returns true when randNum is absent from the first size entries of destination_array, the
	// ones already filled; size 0 has nothing to check and passes. With entries [5, 2] and size 2,
	// randNum 2 is found, flag drops to 0 and the result is false; randNum 7 leaves flag at 1 and
	// gives true.
	boolean truth = false;
	int flag = 1;

	if(0 == (size))
	{
		truth =true;
	}
	else
	{
		for (int i = 0; i < size; i++)
			if (destination_array[i] == randNum)
			{
				truth =false;
				flag =0;
				break;
			}
	}
	if(flag ==1) 
	{
		truth =true;
	}
	return truth;
}


	
/**
 * Returning true for every event, ACTION_DOWN included, keeps the view receiving the later MOVE
 * and UP events of the same gesture. Only DOWN and UP do work, and the swap happens on release.
 */
OnTouchListener onTouchListener = new OnTouchListener() {
	public boolean onTouch(View view, MotionEvent event) {
		System.out.println("performing "+event.getAction());
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialX=event.getX();
			initialY=event.getY();
			touched=true;
			System.out.println("in Action down event");
			
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("in Action move event");
			
			
			break;

		case MotionEvent.ACTION_UP:
			finalX=event.getX();
			finalY=event.getY();
			
			// Called only after finalX and finalY are stored, since chabgeFrameIndex reads both
			// points.
			chabgeFrameIndex();
			
			System.out.println("initialX  "+initialX);
			System.out.println("initialY  "+initialY);
			System.out.println("finalX  "+finalX);
			System.out.println("finalY  "+finalY);
			
			System.out.println("in Action up event");
		
			break;
		default:
			break;
		
		}
		return true;
	}
};


/**
 * Turns the press point into srcPos and the release point into destPos, then swaps the two
 * destination_array entries holding those cell numbers, so the tile shown under the finger and the
 * tile shown in the release cell trade places.
 */
public void   chabgeFrameIndex()
{
	System.out.println("fghfgjfgfvgn");
	System.out.println("initialX in chabgeFrameIndex "+(initialX));
	System.out.println("initialY in chabgeFrameIndex "+(initialY));
	System.out.println("finalX in chabgeFrameIndex "+(finalX));
	System.out.println("finalY in chabgeFrameIndex "+(finalY));
	// Column tests use < on the right edge but row tests use <= on the bottom, so a y exactly on a
	// row boundary matches the upper row, which is tested first. With spritewidth 100 and
	// spriteheight 150, a press at (250, 160) falls in column 2, row 1, giving srcPos 6.
	if(initialX>=0&& initialX<spritewidth && initialY>=0 && initialY<=spriteheight)
	{System.out.println("00");
		srcPos=0;}
	else if(initialX>=spritewidth && initialX<(spritewidth*2)&& initialY>=0 && initialY<=spriteheight)
		{System.out.println("01");
			srcPos=1;}
	else if(initialX>=(spritewidth*2) && initialX<(spritewidth*3)&& initialY>=0 && initialY<=spriteheight)
		{System.out.println("02");
			srcPos=2;}
	else if(initialX>=(spritewidth*3) && initialX<(spritewidth*4)&& initialY>=0 && initialY<=spriteheight)
		{System.out.println("03");
			srcPos=3;}
	else if(initialX>=0&& initialX<spritewidth && initialY>=spriteheight && initialY<=spriteheight*2)
		{System.out.println("04");
			srcPos=4;}
	else if(initialX>=spritewidth&& initialX<spritewidth*2 && initialY>=spriteheight && initialY<=spriteheight*2)
		{System.out.println("05");
			srcPos=5;}
	else if(initialX>=spritewidth*2&& initialX<spritewidth*3 && initialY>=spriteheight && initialY<=spriteheight*2)
		{System.out.println("06");
			srcPos=6;}
	else if(initialX>=spritewidth*3&& initialX<spritewidth*4 && initialY>=spriteheight && initialY<=spriteheight*2)
		{System.out.println("07");
			srcPos=7;}
	else if(initialX>=0&& initialX<spritewidth && initialY>=spriteheight*2 && initialY<=spriteheight*3)
		{System.out.println("08");
			srcPos=8;}
	else if(initialX>=spritewidth&& initialX<spritewidth*2 && initialY>=spriteheight*2 && initialY<=spriteheight*3)
		{System.out.println("09");
			srcPos=9;}
	else if(initialX>=spritewidth*2&& initialX<spritewidth*3 && initialY>=spriteheight*2 && initialY<=spriteheight*3)
		{System.out.println("010");srcPos=10;}
	else if(initialX>=spritewidth*3&& initialX<spritewidth*4 && initialY>=spriteheight*2 && initialY<=spriteheight*3)
		{System.out.println("011");
			srcPos=11;}
	else if(initialX>=0&& initialX<spritewidth && initialY>=spriteheight*3 && initialY<=spriteheight*4)
		{System.out.println("012");
			srcPos=12;}
	else if(initialX>=spritewidth&& initialX<spritewidth*2 && initialY>=spriteheight*3 && initialY<=spriteheight*4)
		{System.out.println("013");
			srcPos=13;}
	else if(initialX>=spritewidth*2&& initialX<spritewidth*3 && initialY>=spriteheight*3 && initialY<=spriteheight*4)
		{System.out.println("014");srcPos=14;}
	else if(initialX>=spritewidth*3&& initialX<spritewidth*4 && initialY>=spriteheight*3 && initialY<=spriteheight*4)
		{System.out.println("015");srcPos=15;}


	// The release point is mapped the same way. Outside the grid, destPos is srcPos and nothing
	// moves.
	destPos=srcPos;
	if(finalX>=0&& finalX<spritewidth && finalY>=0 && finalY<=spriteheight)
	{System.out.println("10");destPos=0;}
	else if(finalX>=spritewidth && finalX<spritewidth*2 && finalY>=0 && finalY<=spriteheight)
	{System.out.println("11");destPos=1;}
	else if(finalX>=spritewidth*2 && finalX<spritewidth*3 && finalY>=0 && finalY<=spriteheight)
	{System.out.println("12");destPos=2;}
	else if(finalX>=spritewidth*3 && finalX<spritewidth*4 && finalY>=0 && finalY<=spriteheight)
	{System.out.println("13");destPos=3;}
	else if(finalX>=0&& finalX<spritewidth && finalY>=spriteheight && finalY<=spriteheight*2)
	{System.out.println("14");destPos=4;}
	else if(finalX>=spritewidth&& finalX<spritewidth*2 && finalY>=spriteheight && finalY<=spriteheight*2)
	{System.out.println("15");destPos=5;}
	else if(finalX>=spritewidth*2&& finalX<spritewidth*3 && finalY>=spriteheight && finalY<=spriteheight*2)
	{System.out.println("16");destPos=6;}
	else if(finalX>=spritewidth*3&& finalX<spritewidth*4 && finalY>=spriteheight && finalY<=spriteheight*2)
	{System.out.println("17");destPos=7;}
	else if(finalX>=0&& finalX<spritewidth && finalY>=spriteheight*2 && finalY<=spriteheight*3)
	{System.out.println("18");destPos=8;}
	else if(finalX>=spritewidth&& finalX<spritewidth*2 && finalY>=spriteheight*2 && finalY<=spriteheight*3)
	{System.out.println("19");destPos=9;}
	else if(finalX>=spritewidth*2&& finalX<spritewidth*3 && finalY>=spriteheight*2 && finalY<=spriteheight*3)
	{System.out.println("110");destPos=10;}
	else if(finalX>=spritewidth*3&& finalX<spritewidth*4 && finalY>=spriteheight*2 && finalY<=spriteheight*3)
	{System.out.println("111");destPos=11;}
	else if(finalX>=0&& finalX<spritewidth && finalY>=spriteheight*3 && finalY<=spriteheight*4)
	{System.out.println("112");destPos=12;}
	else if(finalX>=spritewidth&& finalX<spritewidth*2 && finalY>=spriteheight*3 && finalY<=spriteheight*4)
	{System.out.println("113");destPos=13;}
	else if(finalX>=spritewidth*2&& finalX<spritewidth*3 && finalY>=spriteheight*3 && finalY<=spriteheight*4)
	{System.out.println("114");destPos=14;}
	else if(finalX>=spritewidth*3&& finalX<spritewidth*4 && finalY>=spriteheight*3 && finalY<=spriteheight*4)
	{System.out.println("115");destPos=15;}
	
	System.out.println("srcPos " +srcPos);
	System.out.println("destPos " +destPos);
	
	// Both indices stay 0 if no match is found. destination_array always holds every value 0 to 15
	// once, so each search finds exactly one slot.
	int swap1=0;
	int swap2=0;
	
	// swap1 becomes the tile currently drawn in cell srcPos, and swap2 below the tile drawn in
	// cell destPos.
	for(int i=0; i<destination_array.length; i++)		
	{System.out.println("destination_array  "+destination_array[i]);
		if(destination_array[i]==srcPos)
		{
			swap1=i;
			break;}

		
		}
	for(int j=0; j<destination_array.length; j++)
		if(destination_array[j]==destPos)
		{swap2=j;
		break;}
		
	
		// Example: destination_array[3] is 6 and destination_array[9] is 1. With srcPos 6 and
		// destPos 1, swap1 is 3 and swap2 is 9; after the swap tile 3 is drawn in cell 1 and tile
		// 9 in cell 6. When srcPos equals destPos both indices are the same and nothing changes.
		int temp1=destination_array[swap1];
		int temp2=destination_array[swap2];
		destination_array[swap1]=temp2;
		destination_array[swap2]=temp1;
		System.out.println("sdfg");
		for(int i=0; i<destination_array.length; i++)
		{
			System.out.println("destination_array  "+destination_array[i]);
			
			}
	 
}
		
/**
 * Overrides draw itself rather than onDraw and does not call the superclass, so this method alone
 * paints the view. pnt is not assigned in this class, so it is null, which drawBitmap accepts as
 * default painting.
 */
@Override
public void draw (Canvas canvas) {
		// touched becomes true on the first touch-down. Until then the whole image is drawn at the
		// origin, and no tiles are drawn.
		if(touched){
			// Rebuilt on each draw so the cells follow the tile size last set in onSizeChanged.
			updateDest();
			for(int x=0;x<16;x++)
			{
				// Source tile x is drawn into the cell numbered destination_array[x]. The puzzle
				// shows the solved image when destination_array[x] == x for every x.
				canvas.drawBitmap(mainImage,sourceRect[x], rectArray[destination_array[x]], pnt);
			
				System.out.println("ismatached "+ismatached);

		// ismatached ends true only when every slot equals solved_array, the identity order. The
		// check runs once per tile drawn, and each run gives the same result.
		for(int i=0;i<16;i++)
		{
			if(destination_array[i]==solved_array[i])
			{ 
				ismatached=true;
			}
			else
			{
				ismatached=false;
				break;
			}
		}
			
		
			
				}
		}
		else
			canvas.drawBitmap(mainImage, 0f, 0f, pnt);
		
	}

 

}
