/*
 * Exposes device controls of a custom system image to apps along two routes. The instance methods
 * call a binder service fetched once, in the constructor, from ServiceManager under the name
 * ndPPMService, and report 0 or -1. Most static methods find a static method of
 * com.nd.sdk.core.SystemUtil by name and exact parameter types on each call and invoke it. They
 * turn any exception into a logged default such as false, 0, an empty string,
 * INSTALL_ERROR_CODE_NOT_SUPPORT or null. screenshot asks for the image in the display's unrotated
 * size and rotates the result back to the current orientation.
 */
package com.nd.sdk.dev;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.android.internal.app.IPPMServices;

import java.lang.reflect.Method;

public class SystemUtil {
	private static final String TAG = "DEV SystemUtil";
	
	public static final int INSTALL_ERROR_CODE_FAILED = 1;
    public static final int INSTALL_ERROR_CODE_STORAGE_INSUFFICIENT = 4;
    public static final int INSTALL_ERROR_CODE_SUCCESS = 0;
    /**
     * Returned by installPkg and uninstallPkg whenever the reflective call throws for any reason,
     * not only when the method cannot be found.
     */
    public static final int INSTALL_ERROR_CODE_NOT_SUPPORT = 10001;

    public static final int DESKTOP_MODE_STUDY = 1;
    /**
     * getDesktopMode returns 0, which is neither of these, when the property cannot be read or
     * parsed.
     */
    public static final int DESKTOP_MODE_PLAY = 2;
    
    
    /**
     * Prepended to the name given to getSysProperty and setSysProperty, so a name "abc" becomes
     * the key "persist.sys.nd.abc".
     */
    private static final String PERSIST_KEY_PREFIX = "persist.sys.nd.";
    
    
    /**
     * Stays null when ServiceManager has no service under that name. Each instance method checks
     * this before calling it.
     */
    private IPPMServices mPPMService = null;
    
    public SystemUtil() {
    	// Looked up only once, so a service registered after this constructor runs is never seen
    	// by this instance.
    	mPPMService = IPPMServices.Stub
    			.asInterface(ServiceManager.getService("ndPPMService"));
    }
	
	/**
     * 设置应用为守护应用
     *
     * @param pkgName 要添加的应用包名
     * @return 设置后，返回0，否则返回非0
     */
    public int setProtectPackageName(String pkgName) {
    	if (mPPMService == null) {
        	Log.v(TAG, "=================mPPMService is null!");
        }
    	else {
        	try {
    			mPPMService.setProtectPackageName(pkgName);
    			// The remote call returns no status, so any call that completes without
    			// RemoteException counts as success.
    			return 0;
    		} catch (RemoteException e) {
    			Log.v(TAG, "setProtectPackageName RemoteException");
    			e.printStackTrace();
    		}
        }
    	
        // Reached both when the service is null and when the call throws RemoteException.
        return -1;
    }

    /**
     * 删除应用的守护应用设置
     *
     * @param pkgName 要删除的应用包名
     * @return 删除保护后，返回0，否则返回非0
     */
    public int removeProtectPackageName(String pkgName) {
    	if (mPPMService == null) {
        	Log.v(TAG, "=================mPPMService is null!");
        }
    	else {
        	try {
    			mPPMService.removeProtectPackageName(pkgName);
    			// Same contract as setProtectPackageName: 0 when the call completes, -1 otherwise.
    			return 0;
    		} catch (RemoteException e) {
    			Log.v(TAG, "removeProtectPackageName RemoteException");
    			e.printStackTrace();
    		}
        }
    	
        return -1;
    }
	
	/**
	 * 检测系统中是否存在com.nd.sdk.core.SystemUtil.isConnected方法
	 */
	public static boolean isNDROMPlatform() {
		// Only checks that the method exists and never calls it. Unlike the other methods here,
		// exceptions other than the two caught below are not handled.
		try {
	        Class<?> cls = Class.forName("com.nd.sdk.core.SystemUtil");
	        String methodName = "isConnected";
	        cls.getDeclaredMethod(methodName);
	        return true;
	    }
	    catch (ClassNotFoundException e) {
	    	return false;
	    }
	    catch (NoSuchMethodException e) {
	    	return false;
	    }
	}
	
    public static boolean isConnected() {
		try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "isConnected";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName);
			// A null result fails the unboxing inside the try and is reported as false.
			return (Boolean) mMethod.invoke(mClassType);
		} catch (Exception e) {
			Log.d(TAG, "isConnected Exception");
			e.printStackTrace();
			return false;
		}
	}
    
    public static boolean connect(Context ctx) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "connect";
			
			Class<?> mClassType = Class.forName(mClassName);
			// The method is matched by exact parameter types, so this overload reaches
			// connect(Context) and the next one reaches connect(Context, ServiceConnection).
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Context.class);
			return (Boolean) mMethod.invoke(mClassType, ctx);
		} catch (Exception e) {
			Log.d(TAG, "connect Exception");
			e.printStackTrace();
			return false;
		}
    }
    
    public static boolean connect(Context ctx, ServiceConnection conn) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "connect";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Context.class, ServiceConnection.class);
			return (Boolean) mMethod.invoke(mClassType, ctx, conn);
		} catch (Exception e) {
			Log.d(TAG, "connect Exception");
			e.printStackTrace();
			return false;
		}
    }
    
    public static void disconnect() {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "disconnect";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName);
			// Nothing is returned, so a failed disconnect is visible only in the log.
			mMethod.invoke(mClassType);
		} catch (Exception e) {
			Log.d(TAG, "disconnect Exception");
			e.printStackTrace();
		}
    }
    
    /**
     * 获取当前桌面模式。
     * 如果获取到为DESKTOP_MODE_STUDY，则当前桌面为学习桌面模式；
     * 如果获取到为DESKTOP_MODE_PLAY，则当前桌面为娱乐桌面模式;
     * 
     * @return 返回桌面模式
     */
    public static int getDesktopMode() {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "systemProperties_get";
			
		    // Same key that setDesktopMode writes, and equal to PERSIST_KEY_PREFIX plus
		    // "desktop.mode".
		    String mKey = "persist.sys.nd.desktop.mode";
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, String.class);
			String mode = (String) mMethod.invoke(mClassType, mKey);
		    // "2" parses to DESKTOP_MODE_PLAY. A null, empty or non-numeric value throws here, and
		    // the catch yields 0.
		    return Integer.valueOf(mode);
		} catch (Exception e) {
			Log.d(TAG, "getDesktopMode Exception");
			e.printStackTrace();
		}
    	return 0;
    }
    
    /** 
     * 设置桌面模式。
     * 可传递参数DESKTOP_MODE_STUDY或DESKTOP_MODE_PLAY，对应为：
     * 	    DESKTOP_MODE_STUDY为学习桌面模式；
     * 	    DESKTOP_MODE_PLAY为娱乐桌面模式；
     * 
     * @param mode 桌面模式
     */
    public static void setDesktopMode(int mode) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "systemProperties_set";
			
		    String mKey = "persist.sys.nd.desktop.mode";
		    // Written as decimal text with no check against the two mode constants, so any int is
		    // stored.
		    String mVal = Integer.toString(mode);
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, String.class, String.class);
			mMethod.invoke(mClassType, mKey, mVal);
		} catch (Exception e) {
			Log.d(TAG, "setDesktopMode Exception , mode = " + mode);
			e.printStackTrace();
		}
    }
    
    /** 
     * 通过进程包名杀进程。
     * 
     * @param packageName 目标应用包名
     */
    public static void forceStopPackage(String packageName) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "activityManager_forceStopPackage";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, String.class);
			// Failures are only logged, so the caller cannot tell whether the package was stopped.
			mMethod.invoke(mClassType, packageName);
		} catch (Exception e) {
			Log.d(TAG, "forceStopPackage Exception , packageName = " + packageName);
			e.printStackTrace();
		}
    }
    
    /** 
     * 获取系统属性。
     * 通过获取系统属性，实现获取标记操作。
     * 
     * @param name 系统属性关键字
     * @return 返回摘取的属性值
     */
    public static String getSysProperty(String name) {
    	// Returned unchanged if the reflective call throws. A null from the call replaces it, so
    	// callers can receive either "" or null.
    	String value = "";
		try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "systemProperties_get";
			
			String mKey = PERSIST_KEY_PREFIX + name;
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, String.class);
			value = (String) mMethod.invoke(mClassType, mKey);
		} catch (Exception e) {
			Log.d(TAG, "getSysProperty Exception , name = " + name);
			e.printStackTrace();
		}
		return value;
    }
    
    /** 
     * 设置系统属性。
     * 该方法通过设置系统属性，实现添加标记操作。
     *
     * @param name 系统属性关键字
     * @param value 系统属性关键字对应的值
     */
    public static void setSysProperty(String name, String value) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "systemProperties_set";
			
			String mKey = PERSIST_KEY_PREFIX + name;
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, String.class, String.class);
			// Failures are only logged, so the caller cannot tell whether the property was
			// written.
			mMethod.invoke(mClassType, mKey, value);
		} catch (Exception e) {
			Log.d(TAG, "setSysProperty Exception , name = " + name + ",value = " + value);
			e.printStackTrace();
		}
    }
    
    /**
     * 安装APK
     * 
     * @param apkPath APK文件路径
     * @return 返回INSTALL_ERROR_CODE_*相关错误码
     */
    public static int installPkg(String apkPath) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "silentInstall";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, String.class);
			// Codes produced by the target method are passed through unchanged. A null result
			// fails the unboxing and becomes INSTALL_ERROR_CODE_NOT_SUPPORT.
			return (Integer) mMethod.invoke(mClassType, apkPath);
		} catch (Exception e) {
			Log.d(TAG, "function not found.");
			e.printStackTrace();
		}
    	
    	return INSTALL_ERROR_CODE_NOT_SUPPORT;
    }
    
    /** 
     * 卸载APK
     * 
     * @param pkgName APK包名
     * @return 返回INSTALL_ERROR_CODE_*相关错误码
     */
    public static int uninstallPkg(String pkgName) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "silentUninstall";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, String.class);
			// Same mapping as installPkg: the target's code on success,
			// INSTALL_ERROR_CODE_NOT_SUPPORT on any exception.
			return (Integer) mMethod.invoke(mClassType, pkgName);
		} catch (Exception e) {
			Log.d(TAG, "function not found.");
			e.printStackTrace();
		}
    	
    	return INSTALL_ERROR_CODE_NOT_SUPPORT;
    }
    
    /** 
     * 禁止状态栏下拉
     * 
     * @param activity 目标Activity
     */
    public static void forbidStatusBar(Activity activity) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "forbidStatusBar";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Activity.class);
			// This method and the five that follow share one shape: forward the Activity to a
			// target of the same name and only log on failure.
			mMethod.invoke(mClassType, activity);
		} catch (Exception e) {
			Log.v(TAG, "forbidStatusBar Exception");
			e.printStackTrace();
		}
    }
    
    /** 
     * 允许状态栏下拉
     * 
     * @param activity 目标Activity
     */
    public static void allowStatusBar(Activity activity) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "allowStatusBar";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Activity.class);
			mMethod.invoke(mClassType, activity);
		} catch (Exception e) {
			Log.v(TAG, "allowStatusBar Exception");
			e.printStackTrace();
		}
    }
    
    /** 
     * 禁止Home键
     * 
     * @param activity 目标Activity
     */
    public static void forbidHomeKey(Activity activity) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "forbidHomeKey";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Activity.class);
			mMethod.invoke(mClassType, activity);
		} catch (Exception e) {
			Log.v(TAG, "forbidHomeKey Exception");
			e.printStackTrace();
		}
    }
    
    /** 
     * 允许Home键
     * 
     * @param activity 目标Activity
     */
    public static void allowHomeKey(Activity activity) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "allowHomeKey";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Activity.class);
			mMethod.invoke(mClassType, activity);
		} catch (Exception e) {
			Log.v(TAG, "allowHomeKey Exception");
			e.printStackTrace();
		}
    }
    
    /** 
     * 禁止切换应用键
     * 
     * @param activity 目标Activity
     */
    public static void forbidAppSwitchKey(Activity activity) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "forbidAppSwitchKey";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Activity.class);
			mMethod.invoke(mClassType, activity);
		} catch (Exception e) {
			Log.v(TAG, "forbidAppSwitchKey Exception");
			e.printStackTrace();
		}
    }
    
    /** 
     * 允许切换应用键
     * 
     * @param activity 目标Activity
     */
    public static void allowAppSwitchKey(Activity activity) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "allowAppSwitchKey";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, Activity.class);
			mMethod.invoke(mClassType, activity);
		} catch (Exception e) {
			Log.v(TAG, "allowAppSwitchKey Exception");
			e.printStackTrace();
		}
    }
    
    /**
     * 截屏
     * @param ctx 需要传入一个ctx, 用以操作WindowManager实例
     * @return 返回当前屏幕上的一张图片，失败时返回null
     */
    public static Bitmap screenshot (Context ctx) {
    	// This and the geometry below run outside the try, so an exception here, such as a null
    	// ctx, reaches the caller.
    	WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Matrix mx = new Matrix();
        
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the full display size in the current orientation, without
        // subtracting system decorations.
        display.getRealMetrics(dm);
        Bitmap screenBitmap = null;
        
        float[] dims = {dm.widthPixels, dm.heightPixels};
        float degrees = getDegreesForRotation(display.getRotation());
        // For ROTATION_0, and any value getDegreesForRotation does not know, no rotation is
        // applied in either direction.
        boolean requiresRotation = (degrees > 0);
        // 在requiresRotation = true的情况下，才会去做旋转
        if (requiresRotation) {
            // Get the dimensions of the device in its native orientation
            mx.reset();
            mx.preRotate(degrees);
            // Rotating the point gives the size in the unrotated orientation. For example,
            // 1280x800 at 90 degrees maps to (-800, 1280), and the abs calls below turn that into
            // 800x1280. At 180 degrees it maps to (-1280, -800), so the size stays 1280x800.
            mx.mapPoints(dims);
            dims[0] = Math.abs(dims[0]);
            dims[1] = Math.abs(dims[1]);
        }
        
        // The casts truncate the float results to whole pixels.
        int width = (int) dims[0];
        int height = (int) dims[1];

        try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "systemScreenshot";
			
			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, int.class, int.class);
			// The target receives the unrotated size and is expected to return a bitmap of that
			// size, or null.
			screenBitmap = (Bitmap) mMethod.invoke(mClassType, width, height);
		} catch (Exception e) {
			Log.v(TAG, "screenshot Exception width = " + width + ",height = " + height);
			e.printStackTrace();
		}
        
        if (requiresRotation && screenBitmap != null) {
            // Rotate the screenshot to the current orientation
            mx.reset();
            // Rotating by the negative angle undoes the earlier turn. With the matrix,
            // createBitmap turns an 800x1280 capture into a 1280x800 bitmap matching the current
            // orientation.
            mx.postRotate(-degrees);
            Bitmap bmp = Bitmap.createBitmap(screenBitmap, 0, 0, width, height, mx, true);
            // createBitmap can return the same instance. Recycling it in that case would destroy
            // the result, so recycling happens only when a new bitmap was made.
            if (bmp != screenBitmap) {
                screenBitmap.recycle();
                screenBitmap = bmp;
            }
        }
        // Optimization
        if (null != screenBitmap) {
           // Marks the image opaque, which lets drawing skip alpha blending.
           screenBitmap.setHasAlpha(false);
           screenBitmap.prepareToDraw();
        } else {
        	screenBitmap = null;
        }
        return screenBitmap;
    }

    /**
     * Maps a Surface rotation constant to degrees. ROTATION_0 and any unlisted value give 0.
     */
    private static float getDegreesForRotation(int value) {
    	switch (value) {
    		case Surface.ROTATION_90:
    			return 90f;
    		case Surface.ROTATION_180:
    			return 180f;
    		case Surface.ROTATION_270:
    			return 270f;
    	}
    	return 0f;
    }
    
    /*
     * 设置定位模式
     * @param mode 定位模式
     */
    public static void setLocationMode(int mode) {
    	try {
			String mClassName = "com.nd.sdk.core.SystemUtil";
			String mMethodName = "setLocationMode";

			Class<?> mClassType = Class.forName(mClassName);
			Method mMethod = mClassType.getDeclaredMethod(mMethodName, int.class);
			// The mode is passed through without range checking, and failures are only logged.
			mMethod.invoke(mClassType, mode);
		} catch (Exception e) {
			Log.v(TAG, "setLocationMode Exception");
			e.printStackTrace();
		}
    }
}
