/*
 * Static entry points record app, page and click events and upload a usage log. Each call builds
 * one async task, sets its business fields, and submits it to a newly created cached thread pool.
 * The caller returns once the task is queued.
 */
package cn.ralrator.alph.statistics;

import android.content.Context;

import cn.ralrator.alph.asynctask.AppLogAsyncTask;
import cn.ralrator.alph.asynctask.CowboyAgentAsyncTask;

import java.util.concurrent.Executors;

/**
 * 狂牛统计方法类
 *
 * @类名:CowboyAgent
 */
public class CowboyAgent {

	/**
	 * 初始化
	 */

	public static synchronized void appInit() {
		// Every call creates its own cached pool instead of reusing one, so successive tasks share
		// no executor and may finish in any order.
		new CowboyAgentAsyncTask("init").executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 启动APP时记录一次
	 */
	public static synchronized void appOn() {
		new CowboyAgentAsyncTask("appOn").executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 关闭APP时记录一次
	 */
	public static synchronized void appOff() {
		new CowboyAgentAsyncTask("appOff").executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 页面打开
	 */
	public static synchronized void pageOn(Context context, String businessType, String businessId, String businessUrl, String businessSeq) {
		// The constructor string names the event. The four business fields are set before
		// executeOnExecutor so they are in place when the task starts.
		CowboyAgentAsyncTask cat = new CowboyAgentAsyncTask("pageOn");
		cat.setBusinessId(businessId);
		cat.setBusinessType(businessType);
		cat.setBusinessUrl(businessUrl);
		cat.setBusinessSeq(businessSeq);
		cat.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 页面关闭
	 */

	public static synchronized void pageOff(Context context, String businessType, String businessId, String businessUrl, String businessSeq) {
		CowboyAgentAsyncTask cat = new CowboyAgentAsyncTask("pageOff");
		cat.setBusinessId(businessId);
		cat.setBusinessType(businessType);
		cat.setBusinessUrl(businessUrl);
		cat.setBusinessSeq(businessSeq);
		cat.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 点击事件
	 */

	public static synchronized void eventClick(String businessType, String businessId, String eventId, String businessUrl, String businessSeq) {
		// Clicks add an event id to the same four business fields and take no Context.
		CowboyAgentAsyncTask cat = new CowboyAgentAsyncTask("eventClick");
		cat.setBusinessId(businessId);
		cat.setBusinessType(businessType);
		cat.setEventId(eventId);
		cat.setBusinessUrl(businessUrl);
		cat.setBusinessSeq(businessSeq);
		cat.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 发送app使用日志
	 */
	public static synchronized void appLog(Context context){
		// The usage log is the only task here built from a Context.
		new AppLogAsyncTask(context).executeOnExecutor(Executors.newCachedThreadPool());
	}
	
}
