// Stand-in for the classroom communication plug-in's log service: prints each line and keeps it.
package com.caldetor.commnication.osgi.log;

import java.util.ArrayList;
import java.util.List;

public class ConsoleLog implements Log_interface {
	private final List<String> lines = new ArrayList<String>();

	@Override
	public synchronized void Write(String text, int code) {
		String line = code + " " + text;
		lines.add(line);
		System.out.println("[log] " + line);
	}

	/** The lines written so far, oldest first. */
	public synchronized List<String> lines() {
		return new ArrayList<String>(lines);
	}
}
