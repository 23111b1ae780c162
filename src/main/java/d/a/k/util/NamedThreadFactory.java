/*
 * Thread factory that logs each new thread and names it "MK-thread #n", with n taken from one
 * static counter shared by every instance.
 */
package d.a.k.util;

import d.a.n.log.Log2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = new StringBuilder("MK-thread #").append(threadNumber.getAndIncrement()).toString();
        Log2.info("KThreadFactory", "MKThreadFactory -> newThread : " + name);
        Thread t = new Thread(r, name);
        // 10 is Thread.MAX_PRIORITY.
        t.setPriority(10);
        return t;
    }
}
