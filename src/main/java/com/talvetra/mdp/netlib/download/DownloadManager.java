package com.talvetra.mdp.netlib.download;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.a.n.log.Log2;
import app.core.net.transfer.api.DownloadHeaderInterceptor;
import fileops.api.listener.TransferListener;
import app.cdn.CdnConfig;
import app.cdn.CdnInfoCache;

import d.r.a.d_2;
import d.r.a.e_2;
import d.r.a.f_2;
import d.r.a.g_2;
import d.r.a.i.e.c;
import d.r.a.i.e.h_2;
import d.r.a.i.f.a;
import d.r.a.i.m.b;
import d.r.a.i.m.c.b.b_2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import l.b0;

import org.json.JSONObject;

/**
 * Process-wide entry point reached through getInstance(). init must run once before the pause
 * methods or startOneStepDownload, because they read f_2.a(), which init fills.
 */
@Keep
public class DownloadManager {
    public static final String TAG = "DownloadManager";

    /**
     * Maps each uniqueKey to its newest listener. Only startNoCDNDownload and
     * startDownloadGiftVideo fill it, and only listener4WithSpeed reads it. A later caller for the
     * same key replaces the earlier one.
     */
    public ConcurrentHashMap<String, TransferListener> listeners = new ConcurrentHashMap<>();

    public static String ZIP_SUFFIX = ".zip";
    public static String PNG_SUFFIX = ".png";

    public final static String DOWNLOAD_FAIL = "download_fail";

    public Callback callback;

    /**
     * onDownloadFail receives DOWNLOAD_FAIL plus a message. onCdnDownloadFail receives the
     * getReportInfo JSON after both successful and failed CDN downloads.
     */
    public interface Callback {

        void onDownloadFail(String event, String type);


        void onCdnDownloadFail(String errorType, String errorMessage, String costTime);
    }


    /**
     * Maps uniqueKey to the task's b value for every task started here. An entry leaves when its
     * download ends or pauseDownload runs. While a key is present, the no-CDN and gift starts
     * create no new task.
     */
    public ConcurrentHashMap<String, Integer> concurrentHashMap = new ConcurrentHashMap<>();

    /**
     * INSTANCE is created on the first getInstance(), when the JVM initializes this holder class.
     */
    public static class InstanceHolder {
        public static DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * Every construction overwrites the shared log sink in d.r.a.i.d_2.a, sending its d and w
     * output to Log2.
     */
    public DownloadManager() {
        // 设置日志输出
        d.r.a.i.d_2.a = new d.r.a.i.d_2.b() {
            @Override
            public void d(String tag, String msg) {
                Log2.debug(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Log2.warn(tag, msg);
            }
        };
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化一些准备
     */
    public void init(Application app, Callback callback) {
        this.callback = callback;

        f_2.a builder = new f_2.a(app);
        d_2.a downloadConfigBuilder = new d_2.a();
        b0.a httpClientBuilder;

        httpClientBuilder = new b0.a();
        // add default interceptor
        DownloadHeaderInterceptor headerInterceptor = new DownloadHeaderInterceptor();
        httpClientBuilder.e(headerInterceptor);

        // Connect and read timeouts come from CdnConfig in seconds; the third timeout is fixed at
        // 10 seconds.
        httpClientBuilder.b(CdnConfig.connectTimeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.g(CdnConfig.readTimeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.i(10L, TimeUnit.SECONDS);
        downloadConfigBuilder.a = httpClientBuilder;
        builder.d_4 = downloadConfigBuilder;

        // init is single-use. A second call has already replaced callback above and then throws
        // below.
        f_2 okDownload = builder.a();
        // 全局实例只能设置一次
        if (f_2.j != null) {
            throw new IllegalArgumentException("OkDownload must be null.");
        }
        // Checked again under the class lock so that two concurrent init calls cannot both install
        // an instance.
        synchronized (f_2.class) {
            if (f_2.j != null) {
                throw new IllegalArgumentException("OkDownload must be null.");
            }
            f_2.j = okDownload;
        }
        d.r.a.i.h.b dispatcher = f_2.a().a_4;
        // Only this exact class passes; a subclass is rejected. The pause and one-step methods
        // work on its fields directly.
        if (dispatcher.getClass() != d.r.a.i.h.b.class) {
            throw new IllegalStateException("The current dispatcher is " + dispatcher + " not DownloadDispatcher exactly!");
        }
        // 最大并行下载数
        dispatcher.a_4 = Math.max(1, 100);

    }


    public boolean isDownloadByTaskId(int taskId) {
        // ConcurrentHashMap.contains tests values, so this asks whether any in-flight key maps to
        // taskId. It scans the whole map.
        return concurrentHashMap.contains(taskId);
    }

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
        d.r.a.i.h.b dispatcher = f_2.a().a_4;
        // h is raised before the cancel and lowered after it, so these two calls must stay paired.
        dispatcher.h.incrementAndGet();
        ArrayList list = new ArrayList<>();
        // Tasks are gathered from all three call collections, including the caller-thread calls
        // added by startOneStepDownload.
        for (d.r.a.i.i.e_2 call : dispatcher.b) {
            list.add(call.b);
        }
        for (d.r.a.i.i.e_2 call : dispatcher.c) {
            list.add(call.b);
        }
        for (d.r.a.i.i.e_2 call : dispatcher.d_4) {
            list.add(call.b);
        }
        if (!list.isEmpty()) {
            // toArray produces an e_2[], so the cast holds only while e_2 is a d.r.a.i.a, and
            // every call.b must be an e_2.
            d.r.a.i.a[] tasks = (d.r.a.i.a[]) list.toArray(new e_2[list.size()]);
            synchronized (dispatcher) {
                long startTime = SystemClock.uptimeMillis();
                d.r.a.i.d_2.b("DownloadDispatcher", "start cancel bunch task manually: " + tasks.length);
                ArrayList<d.r.a.i.i.e_2> callbackCalls = new ArrayList<>();
                ArrayList<d.r.a.i.i.e_2> cancelCalls = new ArrayList<>();
                try {
                    for (d.r.a.i.a task : tasks) {
                        dispatcher.b(task, callbackCalls, cancelCalls);
                    }
                } finally {
                    dispatcher.d(callbackCalls, cancelCalls);
                    d.r.a.i.d_2.b("DownloadDispatcher",
                            "finish cancel bunch task manually: " + tasks.length + " consume "
                            + (SystemClock.uptimeMillis() - startTime) + "ms");
                }
            }
        }
        dispatcher.h.decrementAndGet();

    }


    /**
     * 取消正在下载中的任务
     */
    public void pauseDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Integer cId = concurrentHashMap.get(url);
        if (cId == null) {
            return;
        }
        // Removed before cancelling, so isDownloading(url) is false from here on even if no
        // running call matches.
        concurrentHashMap.remove(url);
        d.r.a.i.h.b dispatcher = f_2.a().a_4;
        int id = cId;
        dispatcher.h.incrementAndGet();
        // Only the stored id reaches e_2.p; the url is not passed on.
        d.r.a.i.a compareTask = e_2.p(id);
        synchronized (dispatcher) {
            d.r.a.i.d_2.b("DownloadDispatcher", "cancel manually: " + compareTask.d());
            ArrayList<d.r.a.i.i.e_2> callbackCalls = new ArrayList<>();
            ArrayList<d.r.a.i.i.e_2> cancelCalls = new ArrayList<>();
            try {
                dispatcher.b(compareTask, callbackCalls, cancelCalls);
            } finally {
                dispatcher.d(callbackCalls, cancelCalls);
            }
            if (callbackCalls.size() <= 0) {
                cancelCalls.size();
            }
        }
        dispatcher.h.decrementAndGet();
        dispatcher.i();
    }

    /**
     * 异步下载
     */
    public void startAsynDownload(String uniqueKey, String folderPath, String resName, final TransferListener listener) {
        // An empty key or folder reports onPause and stops. A key rejected by checkUrl returns
        // with no callback at all.
        if (TextUtils.isEmpty(uniqueKey) || TextUtils.isEmpty(folderPath)) {
            if (listener != null) {
                listener.onPause();
            }

            return;
        }
        if (!checkUrl(uniqueKey)) {
            return;
        }
        e_2.a builder;
        builder = new e_2.a(uniqueKey, folderPath, resName);
        builder.h = 30;
        builder.j = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.b(1);
        }
        e_2 task = builder.a();
        // Registered before the task is handed to k, so isDownloading is true from the moment of
        // enqueue.
        concurrentHashMap.put(uniqueKey, task.b);
        task.k(new b() {
            long total;

            @Override
            public void c(e_2 task, a cause, @Nullable Exception realCause, g_2 taskSpeed) {
                // A COMPLETED cause with no file from n() still counts as a failure.
                if (task.n() == null || cause != a.COMPLETED) {
                    if (listener != null) {
                        listener.onPause();
                        listener.onError();
                    }
                    Log2.errorThrowable("DownloadHeaderInterceptor", realCause);
                    if (callback != null) {
                        // Uses realCause's message when one exists, otherwise the cause name.
                        callback.onDownloadFail(DOWNLOAD_FAIL, realCause == null ? cause.toString() : realCause.getMessage());
                    }
                } else {
                    if (listener != null) {
                        listener.onDownloaded(task.c, task.n().getAbsolutePath(), total);
                    }
                    concurrentHashMap.remove(task.c);
                }
                // Reached on both branches, so the map entry always goes once c runs.
                concurrentHashMap.remove(task.c);
            }

            @Override
            public void k(e_2 task, c info, boolean fromBreakpoint, b_2 model) {
                Log2.info(TAG, "infoReady" + info.e() + " offsize =" + info.f());
                // f divides by this total, so f depends on k having run first with a non-zero e().
                total = info.e();
                long progress = info.f();
                if (listener != null) {
                    long percent = progress * 100 / total;
                    listener.onResume();
                }
            }

            @Override
            public void f(e_2 task, long currentOffset, g_2 taskSpeed) {
                Log2.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    long percent = currentOffset * 100 / total;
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
        e_2.a builder;
        builder = new e_2.a(uniqueKey, folderPath, resName);
        builder.h = 30;
        builder.g = false;
        builder.j = false;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.b(1);
        }
        e_2 task = builder.a();
        concurrentHashMap.put(uniqueKey, task.b);
        task.k(new b() {
            long total, startTime;

            @Override
            public void b(e_2 task) {
                // Start time for the timeCost reported on success.
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void c(e_2 task, a cause, @Nullable Exception realCause, g_2 taskSpeed) {
                if (task.n() == null || cause != a.COMPLETED) {
                    if (listener != null) {
                        listener.onPause();
                        listener.onError();
                    }
                    try {
                        // A null realCause makes this throw NullPointerException. The empty catch
                        // absorbs it, so only the trace logging is skipped.
                        StackTraceElement[] stackTrace = realCause.getStackTrace();
                        for (StackTraceElement element : stackTrace
                        ) {
                            Log2.error("DownloadHeaderInterceptor", element.toString());
                        }

                    } catch (Exception e) {

                    }

                    if (callback != null) {
                        // Appends the url to the message, which startAsynDownload does not do.
                        callback.onDownloadFail(DOWNLOAD_FAIL, (realCause == null ? cause.toString() : realCause.getMessage()) + ";url =" + uniqueKey);
                    }
                } else {
                    if (listener != null) {
                        listener.onDownloaded(task.c, task.n().getAbsolutePath(), total);
                    }
                    // Removed here because the early return below skips the final remove.
                    concurrentHashMap.remove(task.c);
                    CdnInfoCache cache = CdnInfoCache.getInstance();
                    // The CDN info is taken out of the cache by url. Without it, no report is
                    // sent.
                    DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.c);
                    if (cdnInfo == null) {
                        return;
                    }
                    long timeCost = SystemClock.uptimeMillis() - startTime;
                    String reportInfo = getReportInfo(cdnInfo, task, realCause, timeCost, true);
                    Log2.info(TAG, "reportInfo =" + reportInfo + "\n" + "cdninfo =" + cdnInfo.toString());
                    if (callback != null) {
                        // Success also goes through onCdnDownloadFail with the same event name;
                        // the report's suc field carries "true".
                        callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                    }

                }
                concurrentHashMap.remove(task.c);
            }

            @Override
            public void k(e_2 task, c info, boolean fromBreakpoint, @NonNull b_2 model) {
                Log2.info(TAG, "infoReady" + info.e() + " offsize =" + info.f());
                total = info.e();
                long progress = info.f();
                if (listener != null) {
                    long percent = progress * 100 / total;
                    listener.onResume();
                }
            }

            @Override
            public void f(e_2 task, long currentOffset, g_2 taskSpeed) {
                Log2.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    // Clamped to 100, so currentOffset 150 of total 100 gives 150, reported as
                    // 100.
                    long progressValue = currentOffset * 100 / total > 100 ? 100 : currentOffset * 100 / total;
                    listener.onResume();
                }
            }

            @Override
            public void d(e_2 task, Exception realCause, long timeCost) {
                Log2.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.c)) {
                    return;
                }
                CdnInfoCache cache = CdnInfoCache.getInstance();
                DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.c);
                if (cdnInfo == null) {
                    return;
                }
                String reportInfo = getReportInfo(cdnInfo, task, realCause, timeCost, false);
                Log2.info(TAG, "reportInfo =" + reportInfo);
                if (callback != null) {
                    callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                }
            }
        });
    }

    /**
     * Builds the CDN report as JSON. Any exception yields an empty string instead.
     */
    private String getReportInfo(DownloadConnection.CDNInfo cdnInfo, e_2 task, Exception e, long timeCost, boolean downloadSuccess) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_name", "Voga");
            jsonObject.put("platform", "Android");
            jsonObject.put("url", task.c);
            if (task.h != null) {
                jsonObject.put("resp_header", task.h.toString());
            }
            jsonObject.put("server_ip", cdnInfo.getCdnIp());
            jsonObject.put("status_code", task.i);
            // Durations are written only when both ends are known, as strings. For example,
            // callStart 1000 and callEnd 1250 give call_time "250".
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
                jsonObject.put("dns_time", String.valueOf(cdnInfo.getConnectEnd() - cdnInfo.getConnectStart()));
            }
            jsonObject.put("total_time", String.valueOf(timeCost));
            if (task.C != null) {
                jsonObject.put("http_protocol", task.C);
            }
            if (e != null) {
                jsonObject.put("error", e.toString());
            }
            // suc is the string "true" or "false", not a JSON boolean.
            jsonObject.put("suc", String.valueOf(downloadSuccess));
        } catch (Exception ex) {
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
        // A second request for a key that already has a listener swaps in the new one, calls
        // onStart and starts nothing. The running task then reports only to the newest listener.
        if (listeners.get(uniqueKey) != null && listener != null) {
            listeners.put(uniqueKey, listener);
            listener.onStart();
            return;
        }
        if (listener != null) {
            listeners.put(uniqueKey, listener);
        }
        // If the listener is null, or this is the first listener for a key already downloading,
        // the existing task is kept and no new task is created.
        if (concurrentHashMap.containsKey(uniqueKey)) {
            return;
        }
        e_2.a builder;
        builder = new e_2.a(uniqueKey, folderPath, resName);
        builder.h = 30;
        // Differs from startDownloadGiftVideo only in setting g to true.
        builder.g = true;
        builder.l = false;
        builder.j = false;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.b(1);
        }
        e_2 task = builder.a();
        concurrentHashMap.put(uniqueKey, task.b);
        // Shared listener: results reach the caller through listeners, looked up by url.
        task.k(listener4WithSpeed);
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
        e_2.a builder;
        builder = new e_2.a(uniqueKey, folderPath, resName);
        builder.h = 30;
        builder.g = false;
        builder.l = false;
        builder.j = false;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.b(1);
        }
        e_2 task = builder.a();
        concurrentHashMap.put(uniqueKey, task.b);
        task.k(listener4WithSpeed);
    }

    public b listener4WithSpeed = new b() {
        @Override
        public void c(@NonNull e_2 task, @NonNull a cause, @Nullable Exception realCause, @NonNull g_2 model) {
            // Removed on finish in either outcome, so later events for this url find no listener.
            TransferListener transferListener = listeners.remove(task.c);
            if (task.n() == null || cause != a.COMPLETED) {
                // A failure gives only onPause here; callback gets no report.
                if (transferListener != null) {
                    transferListener.onPause();
                }
            } else {
                long total;
                if (task.o() == null) {
                    // Long.MAX_VALUE is used when o() is null, so the percent becomes 0 instead of
                    // dividing by zero; 500 * 100 / Long.MAX_VALUE is 0.
                    total = Long.MAX_VALUE;
                } else {
                    total = task.o().e();
                }
                if (transferListener != null) {
                    transferListener.onDownloaded(task.c, task.n().getAbsolutePath(), total);
                }
                concurrentHashMap.remove(task.c);
            }
            concurrentHashMap.remove(task.c);
        }

        @Override
        public void f(@NonNull e_2 task, long currentOffset, @NonNull g_2 taskSpeed) {
            TransferListener transferListener = listeners.get(task.c);
            if (transferListener != null) {
                long total;
                if (task.o() == null) {
                    total = Long.MAX_VALUE;
                } else {
                    total = task.o().e();
                }
                Log2.info(TAG, "progress =" + currentOffset);
                long percent = currentOffset * 100 / total;
                transferListener.onResume();
            }
        }

        @Override
        public void k(@NonNull e_2 task, @NonNull c info, boolean fromBreakpoint, @NonNull b_2 model) {
            {
                TransferListener transferListener = listeners.get(task.c);
                if (transferListener != null) {
                    long total = info.e();
                    transferListener.onCancel();
                }
            }
        }
    };

    public void removeListener(String url) {
        // Only the listener is dropped. The task keeps running, and its map entry stays until the
        // task ends.
        listeners.remove(url);
    }


    /**
     * 在调用线程中同步执行下载，结束时上报CDN信息
     */
    public void startOneStepDownload(String uniqueKey, String folderPath, String resName, final TransferListener listener) {
        // Runs the download on the calling thread and returns only after it ends or is skipped.
        if (TextUtils.isEmpty(uniqueKey) || TextUtils.isEmpty(folderPath)) {
            if (listener != null) {
                listener.onPause();
            }
            return;
        }
        if (!checkUrl(uniqueKey)) {
            return;
        }
        e_2.a builder;
        builder = new e_2.a(uniqueKey, folderPath, resName);
        builder.h = 30;
        builder.g = false;
        builder.j = false;

        // b(1) is applied on every SDK level here, unlike in the other start methods.
        builder.b(1);
        e_2 task = builder.a();
        concurrentHashMap.put(uniqueKey, task.b);
        b downloadListener = new b() {
            long total, startTime;

            @Override
            public void b(e_2 task) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void c(e_2 task, a cause, @Nullable Exception realCause, g_2 taskSpeed) {
                if (task.n() == null || cause != a.COMPLETED) {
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
                } else {
                    if (listener != null) {
                        listener.onDownloaded(task.c, task.n().getAbsolutePath(), total);
                    }
                    concurrentHashMap.remove(task.c);
                    CdnInfoCache cache = CdnInfoCache.getInstance();
                    DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.c);
                    if (cdnInfo == null) {
                        return;
                    }
                    long timeCost = SystemClock.uptimeMillis() - startTime;
                    String reportInfo = getReportInfo(cdnInfo, task, realCause, timeCost, true);
                    Log2.info(TAG, "reportInfo =" + reportInfo + "\n" + "cdninfo =" + cdnInfo.toString());
                    if (callback != null) {
                        callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                    }

                }
                concurrentHashMap.remove(task.c);
            }

            @Override
            public void k(e_2 task, c info, boolean fromBreakpoint, b_2 model) {
                Log2.info(TAG, "infoReady" + info.e() + " offsize =" + info.f());

                total = info.e();
                long progress = info.f();
                if (listener != null) {
                    long percent = progress * 100 / total;
                    listener.onResume();
                }
            }

            @Override
            public void f(e_2 task, long currentOffset, g_2 taskSpeed) {
                Log2.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    long progressValue = currentOffset * 100 / total > 100 ? 100 : currentOffset * 100 / total;
                    listener.onResume();
                }
            }

            @Override
            public void d(e_2 task, Exception realCause, long timeCost) {
                Log2.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.c)) {
                    return;
                }
                CdnInfoCache cache = CdnInfoCache.getInstance();
                DownloadConnection.CDNInfo cdnInfo = cache.removeCdnInfo(task.c);
                if (cdnInfo == null) {
                    return;
                }
                String reportInfo = getReportInfo(cdnInfo, task, realCause, timeCost, false);
                Log2.info(TAG, "reportInfo =" + reportInfo);
                if (callback != null) {
                    callback.onCdnDownloadFail("cdn_end_download_fail", reportInfo, String.valueOf(timeCost));
                }
            }
        };

        // Assigned directly instead of through k, because the call is built and run by hand below.
        task.t = downloadListener;

        d.r.a.i.h.b dispatcher = f_2.a().a_4;
        d.r.a.i.d_2.b("DownloadDispatcher", "execute: " + task);
        d.r.a.i.i.e_2 call;
        // Holds the same dispatcher lock the pause methods take, so a pause cannot interleave with
        // the checks and the add. run happens after the lock is released.
        synchronized (dispatcher) {
            // If either check returns true, nothing runs and no listener callback fires.
            if (dispatcher.e(task)) {
                return;
            }
            if (dispatcher.f(task)) {
                return;
            }
            h_2 store = dispatcher.i;
            call = new d.r.a.i.i.e_2(task, false, store);
            // Added to d_4 so that pauseAllDownload can find and cancel it.
            dispatcher.d_4.add(call);
        }
        // 在当前线程中执行下载
        call.run();

    }


    private boolean checkUrl(String uniqueKey) {
        return uniqueKey.startsWith("https://")
                || uniqueKey.startsWith("http://")
                || uniqueKey.startsWith("HTTPS://")
                || uniqueKey.startsWith("HTTP://");
    }

}
