/*
 * A ThreadPoolExecutor whose workers each take and release lock just before running a task. Any
 * thread holding lock therefore keeps workers from starting new tasks until it unlocks, while
 * tasks already running carry on.
 */
package app.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 *
 * 继承java提供的线程池类ThreadPoolExecutor，执行任务前先获取并释放一次锁
 *
 */
public class LockedThreadPoolExecutor extends ThreadPoolExecutor{
	public ReentrantLock lock = new ReentrantLock();
	public Condition condition = this.lock.newCondition();

	public LockedThreadPoolExecutor(
			int corePoolSize,
			int maximumPoolSize,
			long keepAliveTime,
			TimeUnit unit,
			BlockingQueue<Runnable> workQueue,
			ThreadFactory threadFactory,
			RejectedExecutionHandler handler) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
	}

	@Override
	public void beforeExecute(Thread thread, Runnable runnable) {
		super.beforeExecute(thread, runnable);
		// The worker waits here, before the task starts, while another thread holds the lock.
		this.lock.lock();
		this.lock.unlock();
	}
}
