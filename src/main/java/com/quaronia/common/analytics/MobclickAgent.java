/*
 * Batches analytics log entries and manages the session id they carry. Entries come in through
 * onActionEvent or onActionDelayEvent, which move to the main thread and queue them. A flush
 * message then runs on the agent's own handler thread: it merges stored logs with the queue,
 * clears storage, and hands the batch to a SendLogsTask, which serializes and uploads it and saves
 * it back if the upload fails. Session start and end are reported twice, as events through
 * NiceLogAgent and as requests to the sessionStart and sessionStop endpoints.
 */
package com.quaronia.common.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.utils.NiceLogWriter.LogPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.AppInfoHolder;
import unnamed.AppLogger;
import unnamed.AsyncHttpClient;
import unnamed.AsyncHttpClient.RequestParams;
import unnamed.ErrorReporter;
import unnamed.LogBuffer;
import unnamed.LogUploader;
import unnamed.Logger;
import unnamed.Md5Util;
import unnamed.TaskExecutor;

public class MobclickAgent
{
	/**
	 * Created eagerly, so its handler thread starts as soon as the class is initialized.
	 */
	private static final MobclickAgent instance = new MobclickAgent();
	private final Handler handler;
	/**
	 * Empty means there is no session yet; getSessionId fills it lazily.
	 */
	private String sessionId = "";
	/**
	 * Set once the app went to the background and its session was stopped; the id stays for logs
	 * made meanwhile.
	 */
	private boolean sessionEnded = false;

	/**
	 * 发送日志队列
	 */
	private static Queue<LogPojo> logQueue = new ConcurrentLinkedQueue<>();
	/**
	 * 最大的缓存空间为20K
	 */
	private static LogBuffer logBuffer = new LogBuffer(20 * 1024);
	private static long lastSessionTime = 0;

	private MobclickAgent()
	{
		HandlerThread handlerThread = new HandlerThread(MobclickAgent.class.getSimpleName());
		handlerThread.start();
		// Message 0 and every SendLogsTask it posts run on this single looper thread, so loading,
		// sending and saving batches happen one after another.
		handler = new Handler(handlerThread.getLooper())
		{
			@Override
			public final void handleMessage(final Message msg)
			{
				switch (msg.what)
				{
					case 0:
						// Merges entries saved by earlier failed sends with those queued since,
						// then clears storage, so from here on the batch exists only in this list.
						List<LogPojo> logs = loadAndClearLogs(AppInfoHolder.provider.getContext());
						Logger.error(MobclickAgent.class.getSimpleName(), "emitLastEndSessionReport " + logs.toString());
						getInstance().handler.post(new SendLogsTask(logs, "com_quaronia_msg_body"));
						break;

					default:
				}
			}
		};
	}

	public static MobclickAgent getInstance()
	{
		return instance;
	}

	/**
	 * Delayed entries wait in the queue until 50 have built up or a non-delayed entry flushes them
	 * along with it.
	 */
	public static void onActionDelayEvent(final LogPojo logPojo)
	{
		TaskExecutor.executeOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				getInstance().enqueueLog(logPojo, true);
			}
		});
	}

	public static void onActionEvent(final LogPojo logPojo)
	{
		TaskExecutor.executeOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				getInstance().enqueueLog(logPojo, false);
			}
		});
	}

	/**
	 * 转换本地日志
	 */
	private static String serializeLogs(List<LogPojo> logs) throws Exception
	{
		String msg = "";
		try
		{
			LocalPojo localPojo = new LocalPojo();
			// A null or empty list leaves logs unset, so the mapper omits the field from the
			// output.
			if (logs != null && logs.size() > 0)
			{
				localPojo.logs = logs;
			}

			msg = LoganSquare.serialize(localPojo);
		}
		catch (Throwable e)
		{
			ErrorReporter.report(e);
		}
		// Errors are reported and swallowed, and the method then returns the empty string, which
		// SendLogsTask treats as nothing to send.
		return msg;
	}

	/**
	 * Static synchronized, so it locks on the class and two flushes cannot interleave their
	 * loading, draining and clearing.
	 */
	private static synchronized List<LogPojo> loadAndClearLogs(Context context)
	{
		List<LogPojo> logs = LogUploader.loadLogs(context, "com_quaronia_msg_body");
		if (logs == null)
		{
			logs = new ArrayList<>();
		}
		// poll removes each entry as it is read, so anything offered during the loop is either
		// taken now or left for the next flush.
		while (!logQueue.isEmpty())
		{
			logs.add(logQueue.poll());
		}
		LogUploader.clearLog(context, "com_quaronia_msg_body");
		logs.size();
		return logs;
	}

	/**
	 * 上报session begin
	 */
	private static void reportSessionBegin(String sessionId)
	{
		Map<String, String> map = new HashMap<>();
		try
		{
			map.put("Reason", "No_Operator");
			map.put("Session_ID", sessionId);
		}
		catch (Exception e)
		{
			ErrorReporter.report(e);
		}

		NiceLogAgent.onActionDelayEventByWorker(AppInfoHolder.provider.getContext(),
				"Session_Begin", map);
	}

	private static void reportSessionEnd(String sessionId)
	{
		Map<String, String> map = new HashMap<>();
		try
		{
			map.put("Reason", "No_Operator");
			map.put("Session_ID", sessionId);
		}
		catch (Exception e)
		{
			ErrorReporter.report(e);
		}

		NiceLogAgent.onActionDelayEventByWorker(AppInfoHolder.provider.getContext(),
				"Session_End", map);
	}

	private static void reportAppOpenSession(String sessionId)
	{
		Map<String, String> map = new HashMap<>();
		try
		{
			map.put("Reason", "App_Open");
			map.put("Session_ID", sessionId);
		}
		catch (Exception e)
		{
			ErrorReporter.report(e);
		}

		NiceLogAgent.onActionDelayEventByWorker(AppInfoHolder.provider.getContext(),
				"Session_Begin", map);
	}

	/**
	 * @param isDelay true, 开启后会延迟发送
	 */
	@WorkerThread
	private synchronized void enqueueLog(LogPojo logPojo, boolean isDelay)
	{
		try
		{
			logQueue.offer(logPojo);
			// Example: with 49 delayed entries queued, the 50th brings the size to 50 and sends
			// message 0. A non-delayed entry triggers a flush at once, whatever the size.
			boolean flush = !isDelay || logQueue.size() >= 50;
			if (flush)
			{
				handler.obtainMessage(0).sendToTarget();
			}
		}
		catch (Throwable e)
		{
			if (AppLogger.isEnabled())
			{
				Log.v(MobclickAgent.class.getSimpleName(), "JSONException", e);
			}
			ErrorReporter.report(e);
			AppLogger.logException(e);
		}
	}

	/**
	 * The app went to the background: its session ends (Session_End, common/sessionStop).
	 */
	public final synchronized void endSession()
	{
		// Needs an existing id and runs once per session; calling it again before startSession
		// does nothing.
		if (!TextUtils.isEmpty(sessionId) && !sessionEnded)
		{
			sessionEnded = true;
			reportSessionEnd(sessionId);
			RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder()
					.setParams(Collections.singletonMap("session_id", sessionId));
			builder.url = "common/sessionStop";
			builder.retries = 10;
			// Fires the sessionStop request with retries set to 10, without waiting for the
			// result.
			AsyncHttpClient.execute(builder.build(), null).load();
		}
	}

	/**
	 * The app came back to the foreground: after an ended session a new one starts
	 * (common/sessionStart).
	 */
	public final synchronized void startSession()
	{
		// Clearing the id makes the getSessionId call below create a fresh one and report its
		// start. Without an ended session, the current id is kept and nothing is reported.
		if (sessionEnded)
		{
			sessionEnded = false;
			sessionId = "";
		}
		getSessionId();
	}

	public static void flush()
	{
		LogUploader.flushLogs();
	}

	@JsonObject
	public static class LocalPojo
	{
		@JsonField(name = "logs")
		public List<LogPojo> logs;
	}

	final static class SendLogsTask implements Runnable
	{
		/**
		 * Static, so every task shares it and no two batches are serialized or sent at the same
		 * time.
		 */
		private static final Object lock = new Object();
		private List<LogPojo> logs;
		private String storageKey;

		SendLogsTask(List<LogPojo> logs, String storageKey)
		{
			this.logs = logs;
			this.storageKey = storageKey;
		}

		public final void run()
		{
			try
			{
				synchronized (lock)
				{
					List<LogPojo> logsLocal = logs;
					String storageKeyLocal = this.storageKey;
					Context context = AppInfoHolder.provider.getContext();
					String msg = "";
					try
					{
						msg = MobclickAgent.serializeLogs(logsLocal);
					}
					catch (Throwable e)
					{
						ErrorReporter.report(e);
						AppLogger.logException(e);
						return;
					}
					Logger.debug(MobclickAgent.class.getSimpleName(), "tryToSendMessage " + msg);
					// An empty message, left by a failed serialization, is neither sent nor saved.
					if (!TextUtils.isEmpty(msg))
					{
						if (LogUploader.isNetworkConnected(context))
						{
							boolean result = LogUploader.sendLog(context, msg,
									"https://log.example/app");
							Logger.debug(MobclickAgent.class.getSimpleName(), "send result " + result);
							// Storage was already cleared when this batch was loaded, so a successful
							// send leaves it as is. On failure, or with no network, the batch is saved
							// back under storageKey to be loaded by the next flush.
							if (!result)
							{
								LogUploader.saveLogs(context, logsLocal, storageKeyLocal);
							}
						}
						else
						{
							LogUploader.saveLogs(context, logsLocal, storageKeyLocal);
						}
					}
				}
			}
			catch (Throwable e)
			{
				ErrorReporter.report(e);
				AppLogger.logException(e);
			}
		}
	}

	public final synchronized String getSessionId()
	{
		// Creates the id lazily as the MD5 of a random UUID, then reports the new session both as
		// an event and to sessionStart.
		if (TextUtils.isEmpty(sessionId))
		{
			String oldSessionId = sessionId;
			sessionId = Md5Util.md5(UUID.randomUUID().toString());
			lastSessionTime = System.currentTimeMillis();

			if (!TextUtils.isEmpty(oldSessionId))
			{
				reportSessionEnd(oldSessionId);
				reportSessionBegin(sessionId);
				Map<String, String> params = new ArrayMap<>();
				params.put("session_id", oldSessionId);
				RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
				builder.url = "common/sessionStop";
				RequestParams.RequestParamsBuilder requestBuilder = builder.setParams(params);
				requestBuilder.retries = 10;
				AsyncHttpClient.execute(requestBuilder.build(), null).load();
			}
			else
			{
				// The new id is reported as a Session_Begin event with reason App_Open.
				reportAppOpenSession(sessionId);
			}

			String sessionId = this.sessionId;
			Map<String, String> params = new ArrayMap<>();
			params.put("session_id", sessionId);
			RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
			builder.url = "common/sessionStart";
			RequestParams.RequestParamsBuilder requestBuilder = builder.setParams(params);
			requestBuilder.retries = 10;
			AsyncHttpClient.execute(requestBuilder.build(), null).load();
		}
		// Callers get the same id until startSession clears it after endSession.
		return sessionId;
	}
}
