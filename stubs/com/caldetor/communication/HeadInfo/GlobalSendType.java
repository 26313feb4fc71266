// Stand-in for the classroom communication plug-in's send types (how the server routes a frame).
package com.caldetor.communication.HeadInfo;

public class GlobalSendType {
	public static final int stStuForward = 1;
	public static final int stServerCache = 2;
}
