/*
 * Logs any exception that escapes a pool thread, with its stack trace, under the "biz" tag through
 * Log2.errorThrowable.
 */
package app.threadpool;

import d.a.n.log.Log2;

/**
 * 没有捕获到的异常handler
 */
public class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

	public UncaughtExceptionReporter(JobExecutor owner) {
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log2.errorThrowable("biz", ex);
	}
}
