/*
 * OSGi bundle activator for the whiteboard client. On start it keeps the bundle context, looks up
 * the communication and log services into static fields that other code reads, and writes a start
 * log entry. On stop it writes an exit entry, passes null to the communication service's callback
 * registration and finishes the main activity.
 */
package com.gallara.client.net;

import com.gallara.client.activity.MainActivity;
import com.caldetor.commnication.osgi.log.Log_interface;
import com.caldetor.communication.osgi.starCCommunication;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class BoardBundle implements BundleActivator{
	/**
	 * Set in start; null until the framework has started this bundle.
	 */
	public static BundleContext plugcontext = null;

    //日志
	public static Log_interface logservice = null; 
	
	public static starCCommunication starcCommService = null;
	@Override
	public void start(BundleContext bundleContext) throws Exception
	{
		System.out.println("SimpleBundlestarc-start");
		plugcontext = bundleContext;
		// 获取通信插件对象
		ServiceReference ref 
			= plugcontext.getServiceReference(starCCommunication.class.getName());
		System.out.println("statOsgi:2***");
		// A missing service leaves its field null, so every reader of these static fields must
		// check for null.
		if(ref!=null)
		{
			System.out.println("statOsgi:3***");
			starcCommService = (starCCommunication)plugcontext.getService(ref);
			System.out.println("获取starcCommService实例****");
			if (starcCommService!= null)
				System.out.println("获取starcCommService实例Done");
		}
		
		//获取日志对象
		ServiceReference ref2 = plugcontext.getServiceReference(Log_interface.class.getName());
		if(ref2 != null){
			System.out.println("logservice:3***ref2 != null");
			logservice = (Log_interface)plugcontext.getService(ref2);
			System.out.println("获取logservice实例****");
			if (logservice!= null)
				System.out.println("获取logservice实例Done");
		}
		
		//写日志
		if(logservice != null){
			
			logservice.Write("白板交互启动",47);
		}
	}

	@Override
	public void stop(BundleContext bundleContext) {
		System.out.println("SimpleBundlestarc-stop");
		
		if(logservice != null){
			logservice.Write("白板交互退出",48);
		}
		// Guarded because start may not have found the communication service.
		if(starcCommService != null){
			starcCommService.RegMessageCallBack(null);
		}
		 MainActivity.context.finish();
	}

}
