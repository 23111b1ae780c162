/*
 * Wraps work for a JobExecutor: the task Runnable calls execute() on a pool thread, logs any
 * Exception, then posts the job to a main-looper handler as message 1, or as message 2 when
 * cancelled is set. Only the uncancelled path calls owner.finish, which detaches the job from its
 * executor; finalize makes the same call if owner is still set.
 */
package app.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvetra.module_thread.task.WeakHandler;

import d.a.n.log.Log2;

/**
 * 可执行对象抽象类，由JobExecutor托管执行
 */
public abstract class Job {
	public String name;
	public String tag = "AbsJob";
	public String poolName;
	public boolean running;
	public boolean cancelled;
	public JobExecutor owner = AppThreadPool.Companion.getInstance();

	public long startTime = 0;

	/**
	 * 具体的执行逻辑，必须实现
	 */
	public abstract void execute();

	@Override
	public void finalize()
			throws Throwable {
		if (null != this.owner) {
			this.owner.finish(this);
		}// end if

		super.finalize();
	}// end func

	public Job() {
		super();

		// The format argument is the constant 0, so every job is named "Job_0"; tag copies that
		// name.
		this.name = String.format("Job_%1$d", 0);
		this.tag = this.name;
	}

	public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			try {
				final Job j = (Job) msg.obj;
				switch (msg.what) {
					case 2: //cancel
					{
						j.cancelled = true;
					}
					break;
				}
			} catch (Exception ex1) {
				Log2.warnf(Job.this.tag, "job error", ex1);
			}
			// Message 4 expects obj to be an Exception and throws it wrapped in a RuntimeException
			// on the main thread, outside the try so it is not logged and swallowed.
			if (msg.what == 4) {
				throw new RuntimeException((Exception) msg.obj);
			}
			return false;
		}
	});

	public Runnable task = new Runnable() {
		public void run() {

			Thread.currentThread().setName(Job.this.name);
			Job.this.running = false;

			try {
				Job.this.execute();
			} catch (Exception ex) {
				Log2.warnf(Job.this.tag, "Job:" + Job.this.name + " failed throw e", ex);
			}

			if (Job.this.cancelled) {
				handler.sendMessage(handler.obtainMessage(2, Job.this));
			} else {
				handler.sendMessage(handler.obtainMessage(1, Job.this));
				if (null != owner) {
					owner.finish(Job.this);
				}
			}// end if
		}// end func
	};
}
