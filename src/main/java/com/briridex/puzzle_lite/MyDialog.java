/*
 * A dialog that, when back is pressed, closes itself and then finishes an activity chosen by code.
 * For 4 it finishes the dialog's own context, cast to score; for any other code it finishes
 * whatever the static currentActivity already holds.
 */
package com.briridex.puzzle_lite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class MyDialog extends Dialog 
{
	Context context;
	int code;
	public static Activity currentActivity;
	public MyDialog(Context context,int code) 
	{
		super(context);
		this.context=context;
		this.code=code;
	}
	public void onBackPressed()
	{
		super.onBackPressed();
		System.out.println("on backe presed called of mydialog");
		finishActivity(code);
		
		
	}
	public void finishActivity(int code)
	{
		
		switch(code)
		{
			case 4:
				currentActivity=(score)context;
				break;
			
		}	
		currentActivity.finish();
		
	  }

}
