package com.gallara.client;

import com.caldetor.communication.HeadInfo.GlobalInfoType;
import com.caldetor.communication.osgi.CommunicationActivator;
import com.caldetor.communication.server.ClassroomServer;
import com.gallara.client.activity.MainActivity;
import com.gallara.client.net.BoardBundle;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the classroom server stand-in on this machine, Felix with the communication bundle
 * and BoardBundle, then MainActivity; writes target/screen.png and stops.
 * mvn test -Dtest=Launch [-Dwb=file.wb] [-Dpush=file.wb] [-Drequest] (the server then asks for the page;
 * the page lands in target/classroom)
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		ClassroomServer server = new ClassroomServer(0, new File("target/classroom"));
		if (System.getProperty("push") != null) {
			server.setWelcome(new File(System.getProperty("push")));
		}
		System.setProperty("classroom.port", String.valueOf(server.getPort()));
		Felix felix = Host.startFelix(new CommunicationActivator(), new BoardBundle());
		File wb = System.getProperty("wb") == null ? null : new File(System.getProperty("wb"));
		ActivityController<MainActivity> board = Host.startBoard(wb);
		if (System.getProperty("request") != null) {
			server.requestPage(GlobalInfoType.itGetStudFile);
		}
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		Host.writePng(Host.screen(board.get()), new File("target/screen.png"));
		System.out.println("screen: target/screen.png");
		board.pause().stop().destroy();
		felix.stop();
		felix.waitForStop(5000);
		server.close();
	}
}
