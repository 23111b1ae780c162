// Stand-in for China Telecom's one-tap sign-in SDK's task base (not served): runs tasks one at a time on a
// background thread.
package cn.com.chinatelecom.account.api.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void a(Runnable task) {
        executor.execute(task);
    }
}
