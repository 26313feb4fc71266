// Stand-in for the classroom communication plug-in's info types (what a frame carries).
// The values are the stand-in's own; they stay clear of the literals the app compares with
// (6 element, 127 evaluation file, 100001 screenshot request, 64 thumbnail, 32 screenshot).
package com.caldetor.communication.HeadInfo;

public class GlobalInfoType {
	public static final int itDoc = 1;
	public static final int itFile = 2;
	public static final int itFileEvaluation = 3;
	public static final int itGetStudFile = 33;
	public static final int itGetStudentFileSave = 34;
	/** The pupil asks for the last whiteboard file again (SendRetryTcp); used by the stand-ins. */
	public static final int itRetryFile = 35;
}
