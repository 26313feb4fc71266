// Stand-in for the classroom communication plug-in: a TCP client to the classroom server.
// Frame: a header of seven big-endian ints (MAGIC, rftp type, info type, send type, body size,
// reserved1, reserved2), then the body. A file body is [extra bytes], the file name as
// getBytes("unicode"), two zero bytes, the file bytes. Files the teacher sends (itDoc, itFile,
// 127) are saved into recvDir before the frame is handed on.
package com.caldetor.communication.osgi;

import com.caldetor.communication.HeadInfo.GlobalInfoType;
import com.caldetor.communication.HeadInfo.GlobalRFTPType;
import com.caldetor.communication.HeadInfo.OsgiDataHead;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

public class CommunicationClient implements starCCommunication {
	public static final int MAGIC = 0x53544143;
	public static final int HEAD_SIZE = 28;

	private final String host;
	private final int port;
	private final File recvDir;
	private Socket socket;
	private DataOutputStream out;
	private MessageCallback callback;
	private MsgWrap pending;

	public CommunicationClient(String host, int port, File recvDir) {
		this.host = host;
		this.port = port;
		this.recvDir = recvDir;
	}

	public void connect() throws IOException {
		socket = new Socket(host, port);
		out = new DataOutputStream(socket.getOutputStream());
		final DataInputStream in = new DataInputStream(socket.getInputStream());
		Thread reader = new Thread(() -> {
			try {
				while (true) {
					receive(in);
				}
			} catch (IOException e) {
				System.out.println("classroom connection ended: " + e);
			}
			close();
		}, "classroom-reader");
		reader.setDaemon(true);
		reader.start();
	}

	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			System.out.println("close: " + e);
		}
	}

	private void receive(DataInputStream in) throws IOException {
		int[] h = readHead(in);
		byte[] body = new byte[h[4]];
		in.readFully(body);
		OsgiDataHead hd = new OsgiDataHead();
		hd.hdType = h[2];
		hd.hdSize = h[4];
		hd.hdReserved1 = h[5];
		if (hd.hdType == GlobalInfoType.itDoc || hd.hdType == GlobalInfoType.itFile || hd.hdType == 127) {
			File f = saveFile(body, 0, recvDir, "");
			String name = f.getName();
			hd.FileName = name;
			hd.FIlePath = recvDir.getAbsolutePath();
			hd.f = f;
			hd.FileEndType = name.substring(name.lastIndexOf('.') + 1);
		}
		MessageCallback cb;
		synchronized (this) {
			cb = callback;
			if (cb == null) {
				pending = new MsgWrap(hd, body);
			}
		}
		if (cb != null) {
			cb.handle(hd, body);
		}
	}

	/** Reads a header: returns its seven ints. */
	public static int[] readHead(DataInputStream in) throws IOException {
		int[] h = new int[7];
		for (int i = 0; i < h.length; i++) {
			h[i] = in.readInt();
		}
		if (h[0] != MAGIC || h[4] < 0) {
			throw new IOException("not a classroom frame");
		}
		return h;
	}

	public static byte[] head(int rftpType, int size, int infoType, int sendType, int reserved1, int reserved2) {
		return ByteBuffer.allocate(HEAD_SIZE).putInt(MAGIC).putInt(rftpType).putInt(infoType).putInt(sendType)
				.putInt(size).putInt(reserved1).putInt(reserved2).array();
	}

	/** Index of the two zero bytes that end the "unicode" file name starting at from. */
	public static int nameEnd(byte[] body, int from) throws IOException {
		for (int i = from; i + 1 < body.length; i += 2) {
			if (body[i] == 0 && body[i + 1] == 0) {
				return i;
			}
		}
		throw new IOException("file name not terminated");
	}

	/** Saves the file of a file body whose name starts at from into dir, its name after prefix. */
	public static File saveFile(byte[] body, int from, File dir, String prefix) throws IOException {
		int end = nameEnd(body, from);
		dir.mkdirs();
		File f = new File(dir, prefix + new File(new String(body, from, end - from, "unicode")).getName());
		Files.write(f.toPath(), Arrays.copyOfRange(body, end + 2, body.length));
		return f;
	}

	/** Writes head, extra, the file's name and the file to out. */
	public static void writeFile(DataOutputStream out, byte[] head, byte[] extra, File f) throws IOException {
		out.write(head);
		if (extra != null) {
			out.write(extra);
		}
		out.write(f.getName().getBytes("unicode"));
		out.write(new byte[2]);
		Files.copy(f.toPath(), out);
		out.flush();
	}

	@Override
	public Socket GetSocket() {
		return socket;
	}

	@Override
	public boolean SendRetryTcp() {
		try {
			synchronized (this) {
				if (out == null) {
					return false;
				}
				out.write(head(GlobalRFTPType.RFTPTCPData, 0, GlobalInfoType.itRetryFile, 0, 0, 0));
				out.flush();
			}
			return true;
		} catch (IOException e) {
			System.out.println("SendRetryTcp: " + e);
			return false;
		}
	}

	@Override
	public byte[] GetSendTcpPrefixAndHeadByte(int rftpType, int size, int infoType, int sendType) {
		return head(rftpType, size, infoType, sendType, 0, 0);
	}

	@Override
	public byte[] GetSendTcpPrefixAndHeadByte(int rftpType, int size, int infoType, int sendType, int reserved1,
			int reserved2) {
		return head(rftpType, size, infoType, sendType, reserved1, reserved2);
	}

	@Override
	public void sendfile(byte[] head, File f) throws IOException {
		sendfile(head, null, f);
	}

	@Override
	public synchronized void sendfile(byte[] head, byte[] extra, File f) throws IOException {
		if (out == null) {
			throw new IOException("not connected to the classroom server");
		}
		writeFile(out, head, extra, f);
	}

	@Override
	public synchronized MsgWrap GetData() {
		return pending;
	}

	@Override
	public synchronized void CleanData() {
		pending = null;
	}

	@Override
	public synchronized void RegMessageCallBack(MessageCallback callback) {
		this.callback = callback;
	}
}
