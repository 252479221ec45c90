/*
 * Runs SafeTask work on a shared cached pool with no core threads, no practical thread limit, a
 * 60-second idle timeout and a SynchronousQueue. Each submit is handed straight to an idle thread
 * or starts a new one. SafeTask installs its uncaught-exception handler on the worker thread for
 * the duration of doWork.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.f.auth.AuthManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import framework.core.app.impl.StringDecoder;

/**
 * @Description:线程池包装类，使用此包装类开启子线程可避免因为抛出异常而导致应用程序crash的问题
 */

public class ThreadUtils {

	public static ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

	public static void execute(SafeTask task) {
		executor.execute(task);
	}

	public static abstract class SafeTask implements Runnable {

		public Thread.UncaughtExceptionHandler exceptionHandler;

		public abstract void doWork();
		
		public SafeTask() {
			exceptionHandler = new Thread.UncaughtExceptionHandler() {

				@Override
				public void uncaughtException(Thread t, Throwable e) {
					e.printStackTrace();
				}
			};
		}

		/**
		 * This handler also reports the failure through AuthManager.callBackResult, passing the
		 * config and the Throwable.
		 */
		public SafeTask(final Context context, final SdkConfig config) {

			exceptionHandler = new Thread.UncaughtExceptionHandler() {

				@Override
				public void uncaughtException(Thread t, Throwable e) {
					e.printStackTrace();
					AuthManager.getInstance(context).callBackResult(StringDecoder.decode(""), StringDecoder.decode(""), config, null, e);
				}
			};
		}

		@Override
		public void run() {
			// If doWork throws, the reset below is skipped and the exception leaves the worker
			// thread, so the handler set here receives it. The pool then replaces the dead thread.
			Thread.currentThread().setUncaughtExceptionHandler(exceptionHandler);
			doWork();
			Thread.currentThread().setUncaughtExceptionHandler(null);
		}
	}
}
