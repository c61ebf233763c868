/*
 * Image view that tracks how far a finger drags upward from a press and shares that distance
 * through a static field, so every instance writes to the same value. A press inside a vertical
 * band records the start point. Each upward move then stores the gap and notifies an optional
 * setPadding listener. myDis reads the stored gap.
 */
package com.belnelia.teacher.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belnelia.teacher.utils.widget.interf.setPadding;
import com.belnelia.utils.log.MyLog;

public class myImageview extends ImageView  implements setPadding{
	
	// 第一次触摸的y坐标
	private int imgY = 0;
	private setPadding msetPadding;
	// 向上移动的距离，用作padding距离
	private static int disY;
	private ImageButton ib_img;
	public myImageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();  
	}

	public myImageview(Context context, AttributeSet attrs) {  
		super(context, attrs);  
		init();  
	}  

	public myImageview(Context context) {  
		super(context);  
		init();  
	}
	
	private void init() {  
	}
	@Override  
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The band is exclusive, so a press at y 40 or y 400 leaves imgY as it was.
			if (event.getY() > 46 && event.getY() < 346) {
				imgY = (int)event.getY();
				MyLog.d(this, "第一次触摸的y坐标为：" + imgY);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// An imgY of 0 means no start was recorded, so moves are ignored. Nothing resets imgY
			// after a gesture ends.
			if (imgY != 0) {
				int moveY = (int)event.getY();
				// A start of 300 and a move to 250 give disY 50. A downward move keeps the old
				// value.
				if (moveY < imgY) {
					disY = imgY - moveY;
					MyLog.d(this, "移动的y坐标为：" + disY);
					myDis();
					if (msetPadding != null) {
						msetPadding.onSetPadding();
					}
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	
	public static int myDis() {
		int dis = 0;
		if (disY != 0) {
			dis = disY;
		}
		
		return dis;
	}
	
	 public void setPadding(setPadding mi) {
		 msetPadding = mi;
	 }

	@Override
	public void onSetPadding() {
		

	}

}
