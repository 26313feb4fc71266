// Stand-in for the classroom communication plug-in's service, as the whiteboard calls it.
// CommunicationClient is the working implementation that CommunicationActivator registers.
package com.caldetor.communication.osgi;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

public interface starCCommunication {
	/** The socket to the classroom server, or null when none was opened. */
	Socket GetSocket();

	/** Asks the server for the last whiteboard file again; false when it could not be sent. */
	boolean SendRetryTcp();

	byte[] GetSendTcpPrefixAndHeadByte(int rftpType, int size, int infoType, int sendType);

	byte[] GetSendTcpPrefixAndHeadByte(int rftpType, int size, int infoType, int sendType, int reserved1, int reserved2);

	/** Sends the header, then the file name ("unicode" bytes and two zero bytes), then the file. */
	void sendfile(byte[] head, File f) throws IOException;

	/** As above, with extra body bytes sent ahead of the file name. */
	void sendfile(byte[] head, byte[] extra, File f) throws IOException;

	/** The frame that arrived while no callback was registered, or null. */
	MsgWrap GetData();

	void CleanData();

	/** Frames go to this callback from now on; null unregisters. */
	void RegMessageCallBack(MessageCallback callback);
}
