/*
 * An Android service whose start commands alternate: one submits a PrepareStopper, given this
 * service, to the app thread pool, and the next stops the service.
 */
package com.talvetra.teldedex.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.a.k.prepare.PrepareStopper;
import app.threadpool.AppThreadPool;

import java.util.List;

@SuppressLint("MDLogUse")
public class MKPrepareService extends Service {
  /**
   * Per-instance flag choosing which branch a start command takes.
   */
  public boolean started = false;
  public static List<Runnable> pendingTasks;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The first start launches the preparation; the next start stops the service.
    if (!started) {
      started = true;
      AppThreadPool.submit(new PrepareStopper(this), "startPrepare");
    } else {
      started = false;
      stopSelf();
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service is driven only through start commands.
    return null;
  }
}
