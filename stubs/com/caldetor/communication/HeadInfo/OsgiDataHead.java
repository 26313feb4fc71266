// Stand-in for the classroom communication plug-in's header of a received frame.
// For file frames the plug-in has already saved the file: FileName, FIlePath (its folder),
// f and FileEndType (the extension, such as "wb") describe it.
package com.caldetor.communication.HeadInfo;

import java.io.File;

public class OsgiDataHead {
	public int hdType;
	public int hdSize;
	/** The sender's IPv4 address, low byte first; the app hands it back when it answers. */
	public int hdReserved1;
	public String FileName;
	public String FIlePath;
	public String FileEndType;
	public File f;
}
