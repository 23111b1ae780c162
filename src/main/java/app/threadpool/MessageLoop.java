/*
 * Base for a message loop on its own HandlerThread: WorkerThread, named by fullName, receives
 * messages as a Handler.Callback and hands each to the subclass's handleLoopMessage.
 */
package app.threadpool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

/**
 * 基础核心消息泵，使用HandlerThread维护消息循环队列。
 */

public abstract class MessageLoop {
	public String fullName = "BaseMessageLoop";
	public String tag;
	public int threadPriority = Process.THREAD_PRIORITY_DEFAULT;

	public volatile Handler handler;
	public volatile WorkerThread thread;

	public MessageLoop(String name) {

		// Example: name "io" gives fullName "BaseMessageLoop_io", while tag keeps just "io".
		this.fullName = this.fullName + "_" + name;
		this.tag = name;
	}

	/**
	 * 由子类处理循环线程收到的消息
	 */
	protected abstract void handleLoopMessage(Message msg);

	public class WorkerThread extends HandlerThread implements Handler.Callback {

		public WorkerThread(int priority) {
			super(fullName, priority);
		}

		@Override
		public boolean handleMessage(Message msg) {

			MessageLoop.this.handleLoopMessage(msg);

			return true;
		}// end func
	}// end class
}// end class
