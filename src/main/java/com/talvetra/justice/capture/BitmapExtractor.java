/*
 * Loads frames from a media source on a background thread and times the work. The constructor
 * calls extractFrames and stores both the frame list and the wall-clock milliseconds spent.
 * extractFrames hands a FrameCaptureTask asking for 5 samples to a new cached thread pool, then
 * blocks on its future until the list is ready.
 */
package com.talvetra.justice.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class BitmapExtractor {
  public float elapsedMs;
  public ArrayList<Bitmap> bitmaps;

  public BitmapExtractor(String source, Context context) {
    elapsedMs = 0.0F;
    long startTime = System.currentTimeMillis();
    bitmaps = extractFrames(source, context);
    elapsedMs = (float)(System.currentTimeMillis() - startTime);
  }

  /**
   * Returns null for a null or empty source. Returns an empty list if the wait is interrupted or
   * the task throws.
   */
  public static ArrayList<Bitmap> extractFrames(String source, Context context) {
    ArrayList<Bitmap> frames = new ArrayList<Bitmap>();

    if (TextUtils.isEmpty(source)) {
      return null;
    }
    try {
      ExecutorService executor = Executors.newCachedThreadPool();
      FrameCaptureTask captureTask = new FrameCaptureTask(context, source, 5);
      FutureTask futureTask = new FutureTask(captureTask);
      executor.submit(futureTask);
      executor.shutdown();
      frames = new ArrayList<Bitmap>((Collection) futureTask.get());
    } catch (InterruptedException | ExecutionException e) {
      e.getLocalizedMessage();
    }
    return frames;
  }

  public ArrayList<Bitmap> getBitmaps() {
    return bitmaps;
  }

  public float getElapsedMs() {
    return elapsedMs;
  }
}
