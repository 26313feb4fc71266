// Stand-in for the classroom (teacher) server: listens on this machine, serves one pupil at a
// time, pushes files, elements and requests to it in the frames of CommunicationClient, answers
// a retry request with the last pushed file, and saves every file the pupil sends into saveDir
// as "<n>-<info type>-<name>".
// Run: java com.caldetor.communication.server.ClassroomServer [port [file.wb [saveDir]]]
package com.caldetor.communication.server;

import com.caldetor.communication.HeadInfo.GlobalInfoType;
import com.caldetor.communication.HeadInfo.GlobalRFTPType;
import com.caldetor.communication.osgi.CommunicationClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ClassroomServer {
	/** One file the pupil sent. extra holds the bytes sent ahead of the name (evaluations). */
	public static class Received {
		public final int infoType;
		public final int sendType;
		public final int reserved1;
		public final byte[] extra;
		public final File file;

		Received(int[] head, byte[] extra, File file) {
			this.infoType = head[2];
			this.sendType = head[3];
			this.reserved1 = head[5];
			this.extra = extra;
			this.file = file;
		}
	}

	private final ServerSocket server;
	private final File saveDir;
	private final int address;
	private final BlockingQueue<Received> received = new LinkedBlockingQueue<Received>();
	private DataOutputStream out;
	private volatile File welcome;
	private File lastFile;
	private int lastType;
	private int count;

	/** Listens on 127.0.0.1 at port (0: any free port). */
	public ClassroomServer(int port, File saveDir) throws IOException {
		this.saveDir = saveDir;
		InetAddress lo = InetAddress.getLoopbackAddress();
		// The app reads hdReserved1 low byte first (Parse.intToByte) as the dotted address.
		address = ByteBuffer.wrap(lo.getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
		server = new ServerSocket(port, 1, lo);
		Thread t = new Thread(this::serve, "classroom-server");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** A file pushed as itDoc to each pupil that connects. */
	public void setWelcome(File f) {
		welcome = f;
	}

	/** Pushes a whiteboard file (itDoc or itFile) or an evaluation file (127). */
	public void pushFile(int infoType, File f) throws IOException {
		byte[] name = f.getName().getBytes("unicode");
		int size = (int) (name.length + 2 + f.length());
		synchronized (this) {
			CommunicationClient.writeFile(pupil(), head(infoType, size), null, f);
			lastFile = f;
			lastType = infoType;
		}
	}

	/** Pushes one element (hdType 6): the body is the page XML in gb2312. */
	public void pushElement(byte[] xml) throws IOException {
		send(6, xml);
	}

	/** Asks for the pupil's page: itGetStudFile or itGetStudentFileSave. */
	public void requestPage(int infoType) throws IOException {
		send(infoType, new byte[0]);
	}

	public void requestScreenshot() throws IOException {
		send(100001, new byte[0]);
	}

	/** The next file the pupil sent, or null after timeoutMillis. */
	public Received awaitFile(long timeoutMillis) throws InterruptedException {
		return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	public void close() throws IOException {
		server.close();
		synchronized (this) {
			if (out != null) {
				out.close();
			}
		}
	}

	private byte[] head(int infoType, int size) {
		return CommunicationClient.head(GlobalRFTPType.RFTPTCPData, size, infoType, 0, address, 0);
	}

	private synchronized void send(int infoType, byte[] body) throws IOException {
		DataOutputStream o = pupil();
		o.write(head(infoType, body.length));
		o.write(body);
		o.flush();
	}

	/** The pupil's stream; waits up to 5 s for a pupil to connect. */
	private synchronized DataOutputStream pupil() throws IOException {
		long end = System.currentTimeMillis() + 5000;
		try {
			while (out == null && System.currentTimeMillis() < end) {
				wait(Math.max(1, end - System.currentTimeMillis()));
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		if (out == null) {
			throw new IOException("no pupil connected");
		}
		return out;
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				synchronized (this) {
					out = new DataOutputStream(s.getOutputStream());
					notifyAll();
				}
				if (welcome != null) {
					pushFile(GlobalInfoType.itDoc, welcome);
				}
				DataInputStream in = new DataInputStream(s.getInputStream());
				while (true) {
					readFrame(in);
				}
			} catch (IOException e) {
				System.out.println("pupil gone: " + e);
			}
			synchronized (this) {
				out = null;
			}
		}
	}

	private void readFrame(DataInputStream in) throws IOException {
		int[] h = CommunicationClient.readHead(in);
		byte[] body = new byte[h[4]];
		in.readFully(body);
		if (h[2] == GlobalInfoType.itRetryFile) {
			synchronized (this) {
				if (lastFile != null) {
					pushFile(lastType, lastFile);
				}
			}
			return;
		}
		int start = 0;
		if (h[2] == GlobalInfoType.itFileEvaluation) {
			// ip, score, name length, comment length (ints, low byte first), then the comment
			start = 16 + ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt(12);
		}
		File f = CommunicationClient.saveFile(body, start, saveDir, (++count) + "-" + h[2] + "-");
		System.out.println("received " + f + " (" + f.length() + " bytes)");
		received.add(new Received(h, Arrays.copyOf(body, start), f));
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9876;
		ClassroomServer s = new ClassroomServer(port, new File(args.length > 2 ? args[2] : "received"));
		if (args.length > 1) {
			s.setWelcome(new File(args[1]));
		}
		System.out.println("classroom server on 127.0.0.1:" + s.getPort());
		while (true) {
			s.awaitFile(Long.MAX_VALUE);
		}
	}
}
