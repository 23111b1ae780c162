package app.util.task.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs executeTask on a background thread and reports the result on the main thread.
 */
public abstract class BackgroundTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Object executeTask(Object[] params) throws Exception;

    public abstract void onTaskSuccess(Object result);

    public abstract void onTaskError(Exception e);

    public abstract void onCancelled();

    public void execute(Object... params) {
        EXECUTOR.execute(() -> {
            try {
                Object result = executeTask(params);
                MAIN.post(() -> onTaskSuccess(result));
            } catch (Exception e) {
                MAIN.post(() -> onTaskError(e));
            }
        });
    }
}
