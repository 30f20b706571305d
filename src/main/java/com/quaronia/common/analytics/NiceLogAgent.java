/*
 * Turns analytics events into LogEntry messages for a NiceLogWriter running on its own handler
 * thread. When the context is an AbsActivity, each entry is tagged with readable names for the
 * current and previous pages. Session events from the agent class arrive through
 * onActionDelayEventByWorker. execute offers a separate single-thread executor for other work.
 */
package com.quaronia.common.analytics;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.analytics.utils.NiceLogWriter;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorReporter;
import unnamed.AppLogger;
import unnamed.LogEntry;
import unnamed.NamedThreadFactory2;
import unnamed.PageNames;

public class NiceLogAgent
{
	private static NiceLogWriter logWriter;
	/**
	 * 线程池只允许有一个线程
	 */
	private static Executor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory2
			("nice-log"));

	/**
	 * Tasks run one at a time, in the order submitted, on the single nice-log thread. The queue is
	 * unbounded, so nothing is turned away for lack of capacity.
	 */
	public static void execute(Runnable runnable)
	{
		executor.execute(runnable);
	}

	/**
	 * 用户行为事件，必须要传入上下文
	 */
	public static void onActionDelayEventByWorker(Context context, String eventId, Map<String, String> extras)
	{
		// Always logs with type 1.
		logEvent(context, eventId, 1, extras);
	}

	/**
	 * 将事件交给日志写入线程
	 *
	 * @param context 上下文对象
	 * @param eventId 事件id
	 * @param logType 日志类型
	 * @param extras  扩展数据
	 */
	public static void logEvent(Context context, String eventId, int logType, Map<String, String> extras)
	{
		String currentPage = "", previousPage = "";
		try
		{
			if ((context instanceof AbsActivity) && ((AbsActivity) context).getIPageMsg() != null)
			{
				String prePage = ((AbsActivity) context).getPreviousPage();
				String curPage = ((AbsActivity) context).getCurrentPage();

				// Page keys missing from PAGE_NAMES become empty strings rather than null.
				String prePageName = PageNames.PAGE_NAMES.containsKey(prePage) ? PageNames.PAGE_NAMES.get(prePage) :
						"";
				currentPage = PageNames.PAGE_NAMES.containsKey(curPage) ? PageNames.PAGE_NAMES.get(curPage) :
						"";
				previousPage = prePageName;
			}
		}
		catch (Exception e)
		{
			ErrorReporter.report(e);
			AppLogger.logException(e);
			// If the lookup throws, the entry still goes out, with both page names empty.
			currentPage = "";
		}
		LogEntry logEntry = new LogEntry(eventId, extras, previousPage, currentPage, true, logType);

		// The writer and its thread are created on the first event and reused for every later one.
		if (logWriter == null)
		{
			HandlerThread handlerThread = new HandlerThread(NiceLogWriter.class.getSimpleName());
			handlerThread.start();
			logWriter = new NiceLogWriter(handlerThread.getLooper());
		}
		Message message = logWriter.obtainMessage();
		message.obj = logEntry;
		logWriter.sendMessage(message);
	}

	public static String getSessionId()
	{
		return MobclickAgent.getInstance().getSessionId();
	}
}
