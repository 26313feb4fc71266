/*
 * Forwards two package queries by reflection to static methods of com.nd.sdk.core.PackageUtil.
 * That class is loaded by name at runtime. Each method looks the target up by name and exact
 * parameter types on every call. Any exception along the way, including a class or method that
 * cannot be found, is logged at verbose level and turned into null.
 */
package com.nd.sdk.dev;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 提供读取应用配置文件的类
 */
public class PackageUtil {
	private static final String TAG = "PackageUtil";
	
	/**
	 * 获取应用的类型
	 * 
	 * @param ctx 上下文
	 * @param packageName 应用包名
	 * @return null 表示获取失败; 否则返回应用类型
	 */
	public static int[] getPackageType(Context ctx, String packageName) {
		try {
	        Class<?> cls = Class.forName("com.nd.sdk.core.PackageUtil");
	        String methodName = "getPackageType";
	        Method method = cls.getDeclaredMethod(methodName, Context.class, String.class);
	        // invoke ignores the Class passed as receiver when the target is static. A result of
	        // another type fails the cast, and the catch below turns that into null as well.
	        return (int[]) method.invoke(cls, ctx, packageName);
	    }
	    catch (Exception e) {
	    	Log.v(TAG, "catch an exception, info=" + e.getMessage());
	    }
	    
	    return null;
	}
	
	/**
	 * 获取应用配置文件的内容。
	 * 
	 * @param ctx 上下文
	 * @param packageName 应用包名
	 * @return 返回应用配置文件的内容,byte[]为空时表示失败
	 */
	public static byte[] getPackageConfContent(Context ctx, String packageName) {
		try {
	        Class<?> cls = Class.forName("com.nd.sdk.core.PackageUtil");
	        String methodName = "getPackageConfContent";
	        Method method = cls.getDeclaredMethod(methodName, Context.class, String.class);
	        return (byte[]) method.invoke(cls, ctx, packageName);
	    }
	    catch (Exception e) {
	    	Log.v(TAG, "catch an exception, info=" + e.getMessage());
	    }
	    
	    return null;
	}

}
