// Stand-in for the classroom communication plug-in's log service interface.
package com.caldetor.commnication.osgi.log;

public interface Log_interface {
	void Write(String text, int code);
}
