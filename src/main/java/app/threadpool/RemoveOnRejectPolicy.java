/*
 * A shared rejection handler that drops a rejected task from the executor's queue without
 * throwing, so the submitter gets no exception and the task does not run.
 */
package app.threadpool;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 拒绝策略：任务被拒绝时，将该任务从执行器队列中移除
 */
public final class RemoveOnRejectPolicy implements RejectedExecutionHandler {
	public final static RemoveOnRejectPolicy instance = new RemoveOnRejectPolicy();

	@Override
	public final void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {

		executor.remove(r);

	}

	private RemoveOnRejectPolicy() {
	}

}
