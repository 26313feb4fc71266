/*
 * Touch modes: drawing, erasing, moving or copying a selection, screen moves.
 */
package com.gallara.client;

public enum MoveAction {
	ScreenMove, DRAW, Hands, Doubletouch, MoveSelect, CopySelect, ERASE
}
