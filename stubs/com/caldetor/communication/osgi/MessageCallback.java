// Stand-in for the classroom communication plug-in's callback for received frames.
package com.caldetor.communication.osgi;

import com.caldetor.communication.HeadInfo.OsgiDataHead;

public interface MessageCallback {
	void handle(OsgiDataHead hd, byte[] body);
}
