/*
 * When executed, runs each task queued in MKPrepareService.pendingTasks in list order on the
 * calling thread, then drops the list, marks the service as not started and stops it. A null list
 * goes straight to stopping.
 */
package d.a.k.prepare;

import com.talvetra.teldedex.service.MKPrepareService;

import app.threadpool.Job;

import java.util.List;

/**
 * 执行等待中的任务后停止服务
 */
public class PrepareStopper extends Job {
    public final MKPrepareService service;

    public PrepareStopper(MKPrepareService service) {
        this.service = service;
    }

    @Override public void execute() {
        List<Runnable> pendingTasks = MKPrepareService.pendingTasks;
        if (pendingTasks != null) {
            for (Runnable task : pendingTasks) {
                task.run();
            }
            MKPrepareService.pendingTasks = null;
        }

        service.started = false;
        service.stopSelf();
    }
}
