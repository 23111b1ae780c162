/*
 * Runnable that hands its stored Context to ContextHelper.execute when run.
 */
package tasks;

import android.content.Context;

public class ContextTask implements Runnable {

    public final Context context;

    public ContextTask(Context context) {
        this.context = context;
    }

    /**
     * Runs the task at once on the caller's thread rather than scheduling it.
     */
    public static void init(Context context) {
        new ContextTask(context).run();
    }

    @Override
    public void run() {

        ContextHelper.execute(context);
    }

}
