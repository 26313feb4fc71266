// Stand-in for the classroom communication plug-in's holder of one received frame.
package com.caldetor.communication.osgi;

import com.caldetor.communication.HeadInfo.OsgiDataHead;

public class MsgWrap {
	private final OsgiDataHead head;
	private final byte[] body;

	public MsgWrap(OsgiDataHead head, byte[] body) {
		this.head = head;
		this.body = body;
	}

	public OsgiDataHead getMsgHeader() {
		return head;
	}

	public byte[] getBody() {
		return body;
	}
}
