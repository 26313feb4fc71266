/*
 * Byte conversions for exchanges with the communication plug-in: an int to four little-endian
 * bytes, four bytes to a dotted IP, and strings through MainActivity's encoder.
 */
package com.gallara.client.net;

import com.gallara.client.activity.MainActivity;

/**
 * 与通信插件交换的数据的字节转换，低字节在前
 */
public class Parse {

	public static byte[] intToByte(int value) {
		byte[] bs = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Byte i holds bits 8i to 8i+7, so 258 gives {2, 1, 0, 0}.
			bs[i] = (byte) (value >> (8 * i));
		}
		return bs;
	}

	// 从 offset 起的四个字节按点分形式给出 IP
	public static String bytesToIp(byte[] bs, int offset) {
		return (bs[offset] & 0xFF) + "." + (bs[offset + 1] & 0xFF) + "." + (bs[offset + 2] & 0xFF) + "."
				+ (bs[offset + 3] & 0xFF);
	}

	// 每个字符两个字节，低字节在前，与 MainActivity 的同名方法一致
	public static byte[] stringToWcharUnicodeBytes(String value) {
		return MainActivity.stringToWcharUnicodeBytes(value);
	}
}
