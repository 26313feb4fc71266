// Stand-in for the classroom communication plug-in's transfer types.
package com.caldetor.communication.HeadInfo;

public class GlobalRFTPType {
	public static final int RFTPTCPData = 1;
}
