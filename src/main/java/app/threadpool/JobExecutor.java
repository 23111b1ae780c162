/*
 * Base for named thread pools that run Jobs. The constructor builds a LockedThreadPoolExecutor
 * whose threads get the given priority and an UncaughtExceptionReporter. addJob claims the job,
 * stamps its start time and submits its task, keeping the Future in a map weakly keyed by the job.
 * finish logs the elapsed time, cancels and dequeues that Future and clears job.owner.
 */
package app.threadpool;

import d.a.n.log.Log2;

import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 线程任务托管者，由子类实现具体的线程池，托管线程数、存活时间、线程等级
 */
public abstract class JobExecutor {

	public WeakHashMap<Job, Future<?>> futures = new WeakHashMap<>();
	/**
	 * Bounded at 64: under ThreadPoolExecutor rules, threads beyond minThreadCount start only once
	 * this is full, and further overflow goes to RemoveOnRejectPolicy.
	 */
	public ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(64);
	public LockedThreadPoolExecutor executor;

	public JobExecutor(int minThreadCount, int maxThreadCount, long aliveSeconds, final int priority) {

		/**
		 * 第1个参数
		 * 封装在线程池中的核心线程数目。线程池允许创建的最小线程数量，并且即使线程被闲置，该最小数目的线程也保证不会被回收。
		 * 除非设置allowCoreThreadTimeOut 或核心线程数是零。
		 */
		this.executor =
				new LockedThreadPoolExecutor(minThreadCount, maxThreadCount, aliveSeconds, TimeUnit.SECONDS, this.queue, new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "Job_ThreadPool");
						//优先级
						thread.setPriority(priority);
						//异常处理
						thread.setUncaughtExceptionHandler(new UncaughtExceptionReporter(JobExecutor.this));
						return thread;
					}
				}, RemoveOnRejectPolicy.instance);
	}//end func


	public synchronized void finish(Job job) {
		if (null == job) {
			return;
		}

		long cost_time = 0;
		// Measured from startTime, which addJob sets when the job is submitted.
		cost_time = System.currentTimeMillis() - job.startTime;
		// Example: startTime 1000 and now 1250 logs 250ms; size is read before the remove below,
		// so it still counts this job.
		Log2.debug(this.poolName(),
				job.name + " finished, bye! size: " + this.futures.size() + "  process time: " + cost_time + "ms");
		Future<?> future = this.futures.remove(job);
		if (null != future) {
			future.cancel(true);
			if (future instanceof Runnable) {
				this.executor.remove((Runnable) future);
			}
		}

		this.executor.remove(job.task);
		job.owner = null;
	}// end func

	/** Runs the job's task on this pool; finish cancels it and drops it again. */
	public synchronized void addJob(Job job) {
		job.owner = this;
		job.startTime = System.currentTimeMillis();
		this.futures.put(job, this.executor.submit(job.task));
	}

	public abstract String poolName();
}// end class
