// Stand-in for the tablet ROM's com.nd.sdk.core.PackageUtil, which com.nd.sdk.dev.PackageUtil calls
// by reflection. Each app's configuration is the file <packageName>.conf in confDir; its
// "type=" line lists the app's types, e.g. "type=1,2".
package com.nd.sdk.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PackageUtil {

	public static File confDir(Context ctx) {
		return ctx.getDir("ndconf", Context.MODE_PRIVATE);
	}

	public static int[] getPackageType(Context ctx, String packageName) throws IOException {
		byte[] conf = getPackageConfContent(ctx, packageName);
		if (conf == null) {
			return null;
		}
		for (String line : new String(conf, "UTF-8").split("\n")) {
			if (line.trim().startsWith("type=")) {
				String[] items = line.trim().substring(5).split(",");
				int[] types = new int[items.length];
				for (int i = 0; i < items.length; i++) {
					types[i] = Integer.parseInt(items[i].trim());
				}
				return types;
			}
		}
		return null;
	}

	public static byte[] getPackageConfContent(Context ctx, String packageName) throws IOException {
		File file = new File(confDir(ctx), packageName + ".conf");
		if (!file.isFile()) {
			return null;
		}
		byte[] content = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int off = 0;
			while (off < content.length) {
				int n = in.read(content, off, content.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
		} finally {
			in.close();
		}
		return content;
	}
}
