// Stand-in for the classroom communication plug-in's bundle: connects a CommunicationClient to
// the classroom server and registers it as starCCommunication, with a ConsoleLog as Log_interface.
// Settings (framework properties or system properties): classroom.host (default 127.0.0.1),
// classroom.port (default 9876), classroom.recvDir (default /mnt/sdcard/starC/recv).
package com.caldetor.communication.osgi;

import com.caldetor.commnication.osgi.log.ConsoleLog;
import com.caldetor.commnication.osgi.log.Log_interface;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import java.io.File;
import java.io.IOException;

public class CommunicationActivator implements BundleActivator {
	private CommunicationClient client;

	@Override
	public void start(BundleContext context) {
		String host = setting(context, "classroom.host", "127.0.0.1");
		int port = Integer.parseInt(setting(context, "classroom.port", "9876"));
		File recvDir = new File(setting(context, "classroom.recvDir", "/mnt/sdcard/starC/recv"));
		client = new CommunicationClient(host, port, recvDir);
		try {
			client.connect();
		} catch (IOException e) {
			// The service is still registered; GetSocket() then returns null.
			System.out.println("classroom server " + host + ":" + port + " not reached: " + e);
		}
		context.registerService(starCCommunication.class.getName(), client, null);
		context.registerService(Log_interface.class.getName(), new ConsoleLog(), null);
	}

	@Override
	public void stop(BundleContext context) {
		client.close();
	}

	private static String setting(BundleContext context, String name, String def) {
		String v = context.getProperty(name);
		return v != null ? v : def;
	}
}
