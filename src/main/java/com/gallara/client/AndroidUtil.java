/*
 * Static helpers for touch handling. One maps a raw MotionEvent action int to the name of the
 * matching constant. The other lists the integer points along a straight segment, so two distant
 * touch samples can be joined point by point.
 */
package com.gallara.client;

import android.graphics.Point;
import android.view.MotionEvent;

public class AndroidUtil {
	/**
	 * Returns the empty string when the code matches none of the cases.
	 */
	public static String getActionName(int action) {
		String ret = "";
		// The whole int is matched, not action & ACTION_MASK, so a pointer-down carrying index 1
		// in its high byte (0x105) lands on ACTION_POINTER_2_DOWN rather than ACTION_POINTER_DOWN.
		switch (action) {
		case MotionEvent.ACTION_CANCEL:
			ret = "ACTION_CANCEL";
			break;
		case MotionEvent.ACTION_DOWN:
			ret = "ACTION_DOWN";
			break;
		case MotionEvent.ACTION_MOVE:
			ret = "ACTION_MOVE";
			break;
		case MotionEvent.ACTION_OUTSIDE:
			ret = "ACTION_OUTSIDE";
			break;
		case MotionEvent.ACTION_UP:
			ret = "ACTION_UP";
			break;
		case MotionEvent.ACTION_POINTER_DOWN: 
			ret = "ACTION_POINTER_DOWN";
			break;
		case MotionEvent.ACTION_POINTER_UP: 
			ret = "ACTION_POINTER_UP";
			break;
		case MotionEvent.ACTION_MASK:
			ret = "ACTION_MASK";
			break;
		case MotionEvent.ACTION_POINTER_ID_SHIFT:
			ret = "ACTION_POINTER_ID_SHIFT";
			break;
		case MotionEvent.ACTION_POINTER_ID_MASK:
			ret = "ACTION_POINTER_ID_MASK";
			break;
			case MotionEvent.ACTION_POINTER_2_DOWN:
				ret = "ACTION_POINTER_2_DOWN";
				break;
			
			case MotionEvent.ACTION_POINTER_3_DOWN:
				ret = "ACTION_POINTER_3_DOWN";
				break;
			
			case MotionEvent.ACTION_POINTER_2_UP:
				ret = "ACTION_POINTER_2_UP";
				break;
			
			case MotionEvent.ACTION_POINTER_3_UP:
				ret = "ACTION_POINTER_3_UP";
				break;
			
			
		}
		return ret;
	}
	
	
	

	
	
	
	/**
	 * From (0,0) to (3,4) the distance is 5, so steps are 0.6 and 0.8, giving
	 * (0,0),(0,0),(1,1),(1,2),(2,3) and then (3,4), six points. Equal endpoints give point_num 0:
	 * the loop is skipped and only point2 is returned.
	 */
	public static Point[] generateLinePointers(Point point1, Point point2){
		
		int point_num = (int)Math.ceil(Math.sqrt(Math.pow(Math.abs(point1.x - point2.x),2)+Math.pow(Math.abs(point1.y - point2.y), 2)));
		Point[] points = new Point[point_num+1];		
		float x_step = (float)(point2.x-point1.x)/point_num;
		float y_step = (float)(point2.y-point1.y)/point_num;
		for(int i = 0;i < point_num;i++){
			// The (int) cast truncates toward zero, so every interpolated point sits on the point1
			// side of the exact position.
			int x = point1.x+(int)(i*x_step);
			int y = point1.y+(int)(i*y_step);
			points[i] = new Point(x,y);
			
		}
		// The last slot holds point2 itself, so the run ends exactly on it despite the truncation
		// above.
		points[point_num] = point2;
		return points;
	}
	
	
	
}
