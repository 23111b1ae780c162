/*
 * Wraps OkDownload to fetch remote files into a folder and report the outcome to a
 * TransferListener and to the app-wide Callback. init installs the OkDownload singleton with an
 * OkHttp client that carries a header interceptor and timeouts. Each start method then checks the
 * key, builds a DownloadTask, records url to task id in concurrentHashMap and hands the task to
 * OkDownload. taskEnd removes that entry, so the map marks downloads in flight, which
 * isDownloading and pauseDownload read. startNoCDNDownload and startDownloadGiftVideo share
 * listener4WithSpeed and find their TransferListener by url in listeners; the other three own an
 * anonymous listener, and two of those also send a CDN timing report built by getReportInfo.
 */
package com.talvetra.mdp.netlib.download;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.a.n.log.Log2;
import app.net.interceptor2.HeaderInterceptor;
import fileops.api.listener.TransferListener;
import app.cdn.CdnConfig;
import app.cdn.CdnInfoCache;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Process-wide entry point reached through getInstance(). init must run once before the pause
 * methods or startOneStepDownload, because they read OkDownload.with(), which init fills.
 */
@Keep
public class DownloadManager {
    public static final String TAG = "DownloadManager";

    /**
     * Maps a download url to the TransferListener that gets its callbacks; only startNoCDNDownload
     * and startDownloadGiftVideo write it, listener4WithSpeed reads it and drops the entry in
     * taskEnd, so at most one listener is held per url.
     */
    public ConcurrentHashMap<String, TransferListener> listeners = new ConcurrentHashMap<>();

    public static String ZIP_SUFFIX = ".zip";
    public static String PNG_SUFFIX = ".png";

    /**
     * Passed as the event argument of Callback.onDownloadFail by the failure branches of the
     * anonymous listeners.
     */
    public final static String DOWNLOAD_FAIL = "download_fail";

    /**
     * Set by init and read on download threads when a task ends; every use checks for null, so
     * before init both failure and CDN reports are dropped.
     */
    public Callback callback;

    public interface Callback {

        /**
         * type receives the OkDownload end cause name or the exception message, with ";url =" and
         * the key appended by the two CDN-reporting start methods.
         */
        void onDownloadFail(String event, String type);


        /**
         * errorMessage receives the JSON from getReportInfo and costTime the elapsed milliseconds
         * as text; it is also called after successful downloads, where the JSON has suc set to
         * true.
         */
        void onCdnDownloadFail(String errorType, String errorMessage, String costTime);
    }


    /**
     * Maps each uniqueKey url to its OkDownload task id; the entry is put just before the task is
     * enqueued or executed and removed in taskEnd or by pauseDownload. The three start methods
     * that skip the containsKey check overwrite the id when the same url is started again.
     */
    public ConcurrentHashMap<String, Integer> concurrentHashMap = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, normally by the first getInstance call, and
         * class loading runs that initializer once.
         */
        public static DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * Every construction overwrites OkDownload's shared log sink, sending its output to Log2.
     */
    public DownloadManager() {
        // 设置日志输出
        Util.setLogger(new Util.Logger() {
            @Override
            public void d(String tag, String msg) {
                Log2.debug(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Log2.warn(tag, msg);
            }

            // The Exception argument is dropped; only the tag and message reach Log2.
            @Override
            public void e(String tag, String msg, Exception e) { Log2.error(tag, msg); }

            @Override
            public void i(String tag, String msg) { Log2.info(tag, msg); }
        });
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化一些准备
     */
    public void init(Application app, Callback callback) {
        // Stored first so it is in place before any task can end and read it.
        this.callback = callback;

        OkDownload.Builder builder = new OkDownload.Builder(app);
        DownloadOkHttp3Connection.Factory downloadConfigBuilder = new DownloadOkHttp3Connection.Factory();
        OkHttpClient.Builder httpClientBuilder;

        httpClientBuilder = new OkHttpClient.Builder();
        // add default interceptor
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        // Every request the download connections make passes through this interceptor.
        httpClientBuilder.addInterceptor(headerInterceptor);

        // Connect and read both use the CdnConfig.timeoutSeconds value read while init runs, so
        // later changes to that field do not reach this client; writes are capped at 10 seconds.
        httpClientBuilder.connectTimeout(CdnConfig.timeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(CdnConfig.timeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        // The connection factory builds its OkHttpClient from this builder, which is how the
        // interceptor and timeouts reach OkDownload's connections.
        downloadConfigBuilder.setBuilder(httpClientBuilder);
        builder.connectionFactory(downloadConfigBuilder);

        OkDownload okDownload = builder.build();
        // 全局实例只能设置一次
        OkDownload.setSingletonInstance(okDownload);
        // 最大并行下载数
        DownloadDispatcher.setMaxParallelRunningCount(100);

    }


    /**
     * ConcurrentHashMap.contains(Object) tests values, not keys, so this scans the stored task ids
     * for taskId (autoboxed to Integer) and its cost grows with the number of entries.
     */
    public boolean isDownloadByTaskId(int taskId) {
        return concurrentHashMap.contains(taskId);
    }

    /**
     * A null or empty url gives false; otherwise the result is true from the put before enqueue
     * until taskEnd or pauseDownload removes the key.
     */
    public boolean isDownloading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return concurrentHashMap.containsKey(url);
    }

    /**
     * 取消正在下载中的任务
     */
    public void pauseAllDownload() {
        // Cancels the tasks of all three call collections, including the caller-thread calls
        // added by startOneStepDownload.
        OkDownload.with().downloadDispatcher().cancelAll();

    }


    /**
     * 取消正在下载中的任务
     */
    public void pauseDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A url that was never started, has already ended or was already paused has no id, so the
        // call does nothing.
        Integer cId = concurrentHashMap.get(url);
        if (cId == null) {
            return;
        }
        // The entry goes before the cancel, so isDownloading turns false at once; any
        // TransferListener kept in listeners for this url stays until taskEnd removes it.
        concurrentHashMap.remove(url);
        // Only the stored id reaches cancel; the url is not passed on.
        OkDownload.with().downloadDispatcher().cancel(cId);
    }

    /**
     * 异步下载
     */
    public void startAsynDownload(String uniqueKey, String folderPath, String resName, final TransferListener listener) {
        // An empty key or folder ends with onPause and no task, while a key that fails checkUrl
        // below returns without any listener call.
        if (TextUtils.isEmpty(uniqueKey) || TextUtils.isEmpty(folderPath)) {
            if (listener != null) {
                listener.onPause();
            }

            return;
        }
        if (!checkUrl(uniqueKey)) {
            return;
        }
        DownloadTask.Builder builder;
        // uniqueKey is both the request url and the key in concurrentHashMap; resName names the
        // file inside folderPath.
        builder = new DownloadTask.Builder(uniqueKey, folderPath, resName);
        // At most one progress callback per 30 ms for this task.
        builder.setMinIntervalMillisCallbackProcess(30);
        // With false, OkDownload downloads again even when a completed file for this task is
        // already on disk.
        builder.setPassIfAlreadyCompleted(false);
        // From Android 10 (API 29) on, each task is limited to one connection.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        // Registered before the task is handed to enqueue, so isDownloading is true from the moment of
        // enqueue.
        concurrentHashMap.put(uniqueKey, task.getId());
        // Each call creates its own listener object, so the total field below belongs to this one
        // task.
        task.enqueue(new DownloadListener4WithSpeed() {
            @Override public void taskStart(DownloadTask task) { }
            @Override public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) { }
            @Override public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) { }
            @Override public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) { }
            @Override public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) { }
            // Set by infoReady and passed to onDownloaded as the size; it stays 0 if no infoReady
            // came before taskEnd.
            long total;

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, SpeedCalculator taskSpeed) {
                // A COMPLETED cause with no file from getFile() still counts as a failure.
                if (task.getFile() == null || cause != EndCause.COMPLETED) {
                    if (listener != null) {
                        listener.onPause();
                        listener.onError();
                    }
                    Log2.errorThrowable("DownloadHeaderInterceptor", realCause);
                    if (callback != null) {
                        // A CANCELED end without an exception reports the text CANCELED; with an
                        // exception, its message is reported, and that message can itself be null.
                        callback.onDownloadFail(DOWNLOAD_FAIL, realCause == null ? cause.toString() : realCause.getMessage());
                    }
                } else {
                    if (listener != null) {
                        listener.onDownloaded(task.getUrl(), task.getFile().getAbsolutePath(), total);
                    }
                    concurrentHashMap.remove(task.getUrl());
                }
                // Reached on both branches, so the map entry always goes once taskEnd runs.
                concurrentHashMap.remove(task.getUrl());
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Log2.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getTotalOffset());
                // progress divides by this total; an unknown or zero length gives a percent of 0.
                total = info.getTotalLength();
                long progress = info.getTotalOffset();
                if (listener != null) {
                    // Example: total 2000 and offset 500 give 25; a total of 0 or below gives 0
                    // instead of dividing by zero.
                    long percent = total > 0 ? progress * 100 / total : 0;
                    listener.onResume();
                }
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                Log2.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    long percent = total > 0 ? currentOffset * 100 / total : 0;
                    listener.onResume();
                }
            }
        });
    }

    /**
     * 下载，结束时上报CDN信息
     */
    public void startSyncDownload(String uniqueKey, String folderPath, String resName, final TransferListener listener) {
        if (TextUtils.isEmpty(uniqueKey) || TextUtils.isEmpty(folderPath)) {
            if (listener != null) {
                listener.onPause();
            }
            return;
        }
        if (!checkUrl(uniqueKey)) {
            return;
        }
        DownloadTask.Builder builder;
        builder = new DownloadTask.Builder(uniqueKey, folderPath, resName);
        builder.setMinIntervalMillisCallbackProcess(30);
        // Callbacks are not posted to the main thread, so listener and callback run on
        // OkDownload's worker threads.
        builder.setAutoCallbackToUIThread(false);
        builder.setPassIfAlreadyCompleted(false);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        concurrentHashMap.put(uniqueKey, task.getId());
        // enqueue returns at once; the download and every callback below happen later on
        // OkDownload threads.
        task.enqueue(new DownloadListener4WithSpeed() {
            @Override public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) { }
            // Keeps the code and headers from the latest connectEnd; when several blocks connect,
            // the last one to do so wins, and these values feed getReportInfo.
            @Override public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) { statusCode = responseCode; respHeaders = responseHeaders; }
            @Override public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) { }
            @Override public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) { }
            // startTime is uptime in milliseconds from taskStart, so timeCost ignores wall-clock
            // changes and time spent in deep sleep.
            long total, startTime;
            int statusCode;
            Map<String, List<String>> respHeaders;

            @Override
            public void taskStart(DownloadTask task) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, SpeedCalculator taskSpeed) {
                if (task.getFile() == null || cause != EndCause.COMPLETED) {
                    if (listener != null) {
                        listener.onPause();
                        listener.onError();
                    }
                    try {
                        // When realCause is null this throws NullPointerException, which the empty
                        // catch swallows, so no stack lines are logged for that end.
                        StackTraceElement[] stackTrace = realCause.getStackTrace();
                        for (StackTraceElement element : stackTrace
                        ) {
                            Log2.error("DownloadHeaderInterceptor", element.toString());
                        }

                    } catch (Exception e) {

                    }

                    if (callback != null) {
                        // Example: an exception with message timeout reports "timeout;url ="
                        // followed by the key.
                        callback.onDownloadFail(DOWNLOAD_FAIL, (realCause == null ? cause.toString() : realCause.getMessage()) + ";url =" + uniqueKey);
                    }
                    // Sends the failure report on the CDN path with the time since taskStart; d
                    // may return early, but the map entry is still removed at the end of taskEnd.
                    d(task, realCause, SystemClock.uptimeMillis() - startTime);
                } else {
                    if (listener != null) {
                        listener.onDownloaded(task.getUrl(), task.getFile().getAbsolutePath(), total);
                    }
                    // Removed here as well, because the early return below skips the removal at
                    // the end of taskEnd.
                    concurrentHashMap.remove(task.getUrl());
                    CdnInfoCache cache = CdnInfoCache.getInstance();
                    // Takes and deletes the entry the connection layer cached for this url; null
                    // means no timing was recorded, and then no report is sent.
                    DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.getUrl());
                    if (cdnInfo == null) {
                        return;
                    }
                    long timeCost = SystemClock.uptimeMillis() - startTime;
                    // realCause is normally null on a completed end, so the JSON has no error key
                    // and suc is "true".
                    String reportInfo = getReportInfo(cdnInfo, task, respHeaders, statusCode, realCause, timeCost, true);
                    Log2.info(TAG, "reportInfo =" + reportInfo + "\n" + "cdninfo =" + cdnInfo.toString());
                    if (callback != null) {
                        callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                    }

                }
                concurrentHashMap.remove(task.getUrl());
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Log2.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getTotalOffset());
                total = info.getTotalLength();
                long progress = info.getTotalOffset();
                if (listener != null) {
                    long percent = total > 0 ? progress * 100 / total : 0;
                    listener.onResume();
                }
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                Log2.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    // Clamped to 0..100: total 1000 and offset 1200 give 120, which becomes 100; a
                    // total of 0 or below gives 0.
                    long progressValue = total <= 0 ? 0 : currentOffset * 100 / total > 100 ? 100 : currentOffset * 100 / total;
                    listener.onResume();
                }
            }

            // Failure-side CDN report: it needs a task with a url and a cached CDN entry, and
            // sends the same JSON as the success path but with suc false and the exception text
            // when there is one.
            private void d(DownloadTask task, Exception realCause, long timeCost) {
                Log2.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.getUrl())) {
                    return;
                }
                CdnInfoCache cache = CdnInfoCache.getInstance();
                DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.getUrl());
                if (cdnInfo == null) {
                    return;
                }
                String reportInfo = getReportInfo(cdnInfo, task, respHeaders, statusCode, realCause, timeCost, false);
                Log2.info(TAG, "reportInfo =" + reportInfo);
                if (callback != null) {
                    callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                }
            }
        });
    }

    /**
     * Builds a flat JSON object for onCdnDownloadFail from the url, the response headers as
     * Map.toString text, the server ip, the status code, the optional phase durations, the total
     * time and the success flag; durations, times and the flag are strings, while status_code is a
     * number.
     */
    private String getReportInfo(DownloadConnection.CDNInfo cdnInfo, DownloadTask task, Map<String, List<String>> respHeaders, int statusCode, Exception e, long timeCost, boolean downloadSuccess) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_name", "Voga");
            jsonObject.put("platform", "Android");
            jsonObject.put("url", task.getUrl());
            if (respHeaders != null) {
                jsonObject.put("resp_header", respHeaders.toString());
            }
            jsonObject.put("server_ip", cdnInfo.getCdnIp());
            // statusCode is 0 when no connectEnd ran, because the listener field keeps its
            // default.
            jsonObject.put("status_code", statusCode);
            // Each duration needs both timestamps: callStart 100 and callEnd 350 give "250", and a
            // missing timestamp leaves the key out.
            if (cdnInfo.getCallStart() != null && cdnInfo.getCallEnd() != null) {
                jsonObject.put("call_time", String.valueOf(cdnInfo.getCallEnd() - cdnInfo.getCallStart()));
            }
            //有的话
            if (cdnInfo.getDnsStartTime() != null && cdnInfo.getDnsEndTime() != null) {
                jsonObject.put("dns_time", String.valueOf(cdnInfo.getDnsEndTime() - cdnInfo.getDnsStartTime()));
            }
            if (cdnInfo.getSslStartTime() != null && cdnInfo.getSslEndTime() != null) {
                jsonObject.put("ssl_time", String.valueOf(cdnInfo.getSslEndTime() - cdnInfo.getSslStartTime()));
            }
            if (cdnInfo.getConnectStart() != null && cdnInfo.getConnectEnd() != null) {
                jsonObject.put("connect_time", String.valueOf(cdnInfo.getConnectEnd() - cdnInfo.getConnectStart()));
            }
            jsonObject.put("total_time", String.valueOf(timeCost));
            if (e != null) {
                jsonObject.put("error", e.toString());
            }
            jsonObject.put("suc", String.valueOf(downloadSuccess));
        } catch (Exception ex) {
            // Any exception while filling the object gives an empty string, which the caller still
            // logs and passes on.
            return "";
        }

        return jsonObject.toString();
    }

    /**
     * 不带cdn的下载
     */
    public void startNoCDNDownload(String uniqueKey, String folderPath, String resName, final TransferListener listener) {
        if (TextUtils.isEmpty(uniqueKey) || TextUtils.isEmpty(folderPath)) {
            if (listener != null) {
                listener.onPause();
            }
            return;
        }
        if (!checkUrl(uniqueKey)) {
            return;
        }
        // A second call for a url that already has a listener swaps in the new listener, so the
        // earlier caller gets no further callbacks; it then signals onStart and returns without
        // building another task.
        if (listeners.get(uniqueKey) != null && listener != null) {
            listeners.put(uniqueKey, listener);
            listener.onStart();
            return;
        }
        // A null listener is not stored, so such a call can still start a task with no listener
        // attached.
        if (listener != null) {
            listeners.put(uniqueKey, listener);
        }
        // Keeps a second task from starting when a listener-less call or another start method
        // already has this url in flight.
        if (concurrentHashMap.containsKey(uniqueKey)) {
            return;
        }
        DownloadTask.Builder builder;
        builder = new DownloadTask.Builder(uniqueKey, folderPath, resName);
        builder.setMinIntervalMillisCallbackProcess(30);
        // Differs from startDownloadGiftVideo only in calling back on the UI thread.
        builder.setAutoCallbackToUIThread(true);
        // The saved file keeps resName rather than a name taken from the response.
        builder.setFilenameFromResponse(false);
        builder.setPassIfAlreadyCompleted(false);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        concurrentHashMap.put(uniqueKey, task.getId());
        // Every task started here shares listener4WithSpeed, which finds the caller's listener in
        // listeners by url.
        task.enqueue(listener4WithSpeed);
    }

    /**
     * 下载礼物视频
     */
    public void startDownloadGiftVideo(String uniqueKey, String folderPath, String resName, final TransferListener listener) {
        if (TextUtils.isEmpty(uniqueKey) || TextUtils.isEmpty(folderPath)) {
            if (listener != null) {
                listener.onPause();
            }
            return;
        }
        if (!checkUrl(uniqueKey)) {
            return;
        }
        // Applies the same listener swap and in-flight check as startNoCDNDownload.
        if (listeners.get(uniqueKey) != null && listener != null) {
            listeners.put(uniqueKey, listener);
            listener.onStart();
            return;
        }
        if (listener != null) {
            listeners.put(uniqueKey, listener);
        }
        if (concurrentHashMap.containsKey(uniqueKey)) {
            return;
        }
        DownloadTask.Builder builder;
        builder = new DownloadTask.Builder(uniqueKey, folderPath, resName);
        builder.setMinIntervalMillisCallbackProcess(30);
        // Because listener4WithSpeed also serves the main-thread tasks of startNoCDNDownload, its
        // callbacks can arrive on the main thread or on worker threads, depending on which method
        // started the task.
        builder.setAutoCallbackToUIThread(false);
        builder.setFilenameFromResponse(false);
        builder.setPassIfAlreadyCompleted(false);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        concurrentHashMap.put(uniqueKey, task.getId());
        task.enqueue(listener4WithSpeed);
    }

    /**
     * One listener object for every task from startNoCDNDownload and startDownloadGiftVideo; it
     * keeps no per-task fields and looks up the TransferListener by task url on each callback.
     */
    public DownloadListener4WithSpeed listener4WithSpeed = new DownloadListener4WithSpeed() {
        @Override public void taskStart(DownloadTask task) { }
        @Override public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) { }
        @Override public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) { }
        @Override public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) { }
        @Override public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) { }
        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator model) {
            // The listener is taken out before the end is handled, so it gets no more callbacks
            // for this url.
            TransferListener transferListener = listeners.remove(task.getUrl());
            // On failure this path calls only onPause, with no onError and no Callback report.
            if (task.getFile() == null || cause != EndCause.COMPLETED) {
                if (transferListener != null) {
                    transferListener.onPause();
                }
            } else {
                long total;
                if (task.getInfo() == null) {
                    // Long.MAX_VALUE is used when getInfo() is null, so the percent becomes 0 instead of
                    // dividing by zero; 500 * 100 / Long.MAX_VALUE is 0.
                    total = Long.MAX_VALUE;
                } else {
                    total = task.getInfo().getTotalLength();
                }
                if (transferListener != null) {
                    // onDownloaded gets Long.MAX_VALUE as the size when the task has no breakpoint
                    // info.
                    transferListener.onDownloaded(task.getUrl(), task.getFile().getAbsolutePath(), total);
                }
                concurrentHashMap.remove(task.getUrl());
            }
            concurrentHashMap.remove(task.getUrl());
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            // Uses get, not remove, so the listener stays registered through every progress call.
            TransferListener transferListener = listeners.get(task.getUrl());
            if (transferListener != null) {
                long total;
                if (task.getInfo() == null) {
                    total = Long.MAX_VALUE;
                } else {
                    total = task.getInfo().getTotalLength();
                }
                Log2.info(TAG, "progress =" + currentOffset);
                // Example: offset 500 of a total of 2000 gives 25.
                long percent = total > 0 ? currentOffset * 100 / total : 0;
                transferListener.onResume();
            }
        }

        @Override
        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            {
                TransferListener transferListener = listeners.get(task.getUrl());
                if (transferListener != null) {
                    long total = info.getTotalLength();
                    transferListener.onResume();
                }
            }
        }
    };

    /**
     * The task keeps running, but its callbacks find no listener, and the url stays in
     * concurrentHashMap until taskEnd. A later startNoCDNDownload or startDownloadGiftVideo call
     * for the same url then only registers its listener and returns, and that listener receives
     * the running task's callbacks.
     */
    public void removeListener(String url) {
        listeners.remove(url);
    }


    /**
     * 在调用线程中同步执行下载，结束时上报CDN信息
     */
    public void startOneStepDownload(String uniqueKey, String folderPath, String resName, final TransferListener listener) {
        if (TextUtils.isEmpty(uniqueKey) || TextUtils.isEmpty(folderPath)) {
            if (listener != null) {
                listener.onPause();
            }
            return;
        }
        if (!checkUrl(uniqueKey)) {
            return;
        }
        DownloadTask.Builder builder;
        builder = new DownloadTask.Builder(uniqueKey, folderPath, resName);
        builder.setMinIntervalMillisCallbackProcess(30);
        builder.setAutoCallbackToUIThread(false);
        builder.setPassIfAlreadyCompleted(false);

        // setConnectionCount(1) is applied on every SDK level here, unlike in the other start methods.
        builder.setConnectionCount(1);
        DownloadTask task = builder.build();
        // The entry is in place before execute blocks, so other threads calling isDownloading or
        // pauseDownload in the meantime see this task.
        concurrentHashMap.put(uniqueKey, task.getId());
        DownloadListener4WithSpeed downloadListener = new DownloadListener4WithSpeed() {
            @Override public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) { }
            @Override public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) { statusCode = responseCode; respHeaders = responseHeaders; }
            @Override public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) { }
            @Override public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) { }
            long total, startTime;
            int statusCode;
            Map<String, List<String>> respHeaders;

            @Override
            public void taskStart(DownloadTask task) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, SpeedCalculator taskSpeed) {
                if (task.getFile() == null || cause != EndCause.COMPLETED) {
                    if (listener != null) {
                        listener.onPause();
                        listener.onError();
                    }
                    try {
                        StackTraceElement[] stackTrace = realCause.getStackTrace();
                        for (StackTraceElement element : stackTrace
                        ) {
                            Log2.error("DownloadHeaderInterceptor", element.toString());
                        }

                    } catch (Exception e) {

                    }

                    if (callback != null) {
                        callback.onDownloadFail(DOWNLOAD_FAIL, (realCause == null ? cause.toString() : realCause.getMessage()) + ";url =" + uniqueKey);
                    }
                    // Failure handling matches startSyncDownload; with callbacks not posted to the
                    // main thread, the reports are sent on the calling thread before execute
                    // returns.
                    d(task, realCause, SystemClock.uptimeMillis() - startTime);
                } else {
                    if (listener != null) {
                        listener.onDownloaded(task.getUrl(), task.getFile().getAbsolutePath(), total);
                    }
                    concurrentHashMap.remove(task.getUrl());
                    CdnInfoCache cache = CdnInfoCache.getInstance();
                    DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.getUrl());
                    if (cdnInfo == null) {
                        return;
                    }
                    long timeCost = SystemClock.uptimeMillis() - startTime;
                    String reportInfo = getReportInfo(cdnInfo, task, respHeaders, statusCode, realCause, timeCost, true);
                    Log2.info(TAG, "reportInfo =" + reportInfo + "\n" + "cdninfo =" + cdnInfo.toString());
                    if (callback != null) {
                        callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                    }

                }
                concurrentHashMap.remove(task.getUrl());
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Log2.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getTotalOffset());

                total = info.getTotalLength();
                long progress = info.getTotalOffset();
                if (listener != null) {
                    long percent = total > 0 ? progress * 100 / total : 0;
                    listener.onResume();
                }
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                Log2.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    long progressValue = total <= 0 ? 0 : currentOffset * 100 / total > 100 ? 100 : currentOffset * 100 / total;
                    listener.onResume();
                }
            }

            private void d(DownloadTask task, Exception realCause, long timeCost) {
                Log2.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.getUrl())) {
                    return;
                }
                CdnInfoCache cache = CdnInfoCache.getInstance();
                DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.getUrl());
                if (cdnInfo == null) {
                    return;
                }
                // suc is "false" here, and the error key is left out when realCause is null.
                String reportInfo = getReportInfo(cdnInfo, task, respHeaders, statusCode, realCause, timeCost, false);
                Log2.info(TAG, "reportInfo =" + reportInfo);
                if (callback != null) {
                    callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                }
            }
        };

        // 在当前线程中执行下载
        task.execute(downloadListener);

    }


    private boolean checkUrl(String uniqueKey) {
        return uniqueKey.startsWith("https://")
                || uniqueKey.startsWith("http://")
                || uniqueKey.startsWith("HTTPS://")
                || uniqueKey.startsWith("HTTP://");
    }

}
