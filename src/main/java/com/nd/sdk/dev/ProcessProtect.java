/*
 * Forwards adding a package to process protection, and removing it again, by reflection to static
 * methods of com.nd.sdk.core.ProcessProtect. Each call looks the method up by name. Failures are
 * logged at verbose level and are not rethrown.
 */
package com.nd.sdk.dev;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 应用程序进程保护相关程序
 */
public class ProcessProtect {
	private static final String TAG = "ProcessProtect";
	
	/**
	 * 保护目标应用进程，防止被杀。
	 * 
	 * @param packageName 要保护的应用包名
	 * @return 添加进程保护后，返回true，否则返回false
	 */
	public static boolean addPackage(String packageName) {
		try {
	        Class<?> cls = Class.forName("com.nd.sdk.core.ProcessProtect");
	        String methodName = "addPackage";
	        Method method = cls.getDeclaredMethod(methodName, String.class);
	        // A null result fails the unboxing inside the try, so it also ends in false.
	        return (Boolean) method.invoke(cls, packageName);
	    }
	    catch (Exception e) {
	    	Log.v(TAG, "catch an exception, info=" + e.getMessage());
	    }
	    
	    return false;
	}
	
	/**
	 * 取消对目标应用进程的保护。
	 * 
	 * @param packageName 要取消保护的应用包名
	 */
	public static void removePackage(String packageName) {
		try {
	        Class<?> cls = Class.forName("com.nd.sdk.core.ProcessProtect");
	        String methodName = "removePackage";
	        Method method = cls.getDeclaredMethod(methodName, String.class);
	        // Any result is dropped, so callers cannot tell whether the removal worked.
	        method.invoke(cls, packageName);
	    }
	    catch (Exception e) {
	    	Log.v(TAG, "catch an exception, info=" + e.getMessage());
	    }
	}
	
	
}
