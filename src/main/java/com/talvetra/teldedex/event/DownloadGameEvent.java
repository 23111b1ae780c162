package com.talvetra.teldedex.event;

import java.util.Map;

/**
 * Mutable record of a game download's state, carrying a type code, progress, total size,
 * identifiers and extra parameters, with setters that return the same instance for chaining.
 */
public class DownloadGameEvent {
    //开始下载
    public static final int TYPE_DOWNLOAD_START = 4097;
    //下载中
    public static final int TYPE_DOWNLOADING = 4098;
    //下载成功
    public static final int TYPE_DOWNLOAD_SUC = 4099;
    //下载失败
    public static final int TYPE_DOWNLOAD_FAIL = 4100;
    //无更新
    public static final int TYPE_NOT_UPDATE = 4101;
    //已经下载过
    public static final int TYPE_HAS_DOWNLOAD = 4102;

    //下载类型
    public int type;
    //下载进度
    public int progress;
    //拓展参数
    public Map<String, String> paramsMap;
    //文件的总大小
    public long totalSize;
    /**
     * Like the other object fields, bid and gameVersion start as null until set; numeric fields
     * start at zero.
     */
    public String bid;
    public String gameVersion;
    //是否一步下载
    public boolean isOneStepDownload = false;

    public String getBid() {
        return bid;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    /**
     * Returns the stored map itself, so changes made by the caller are seen by this event.
     */
    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public boolean isOneStepDownload() {
        return isOneStepDownload;
    }

    public DownloadGameEvent setBid(String bid) {
        this.bid = bid;
        return this;
    }

    public DownloadGameEvent setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    /**
     * The field name differs from the setter's parameter, so no this qualifier is needed here.
     */
    public DownloadGameEvent setOneStepDownload(boolean oneStepDownload) {
        isOneStepDownload = oneStepDownload;
        return this;
    }

    public DownloadGameEvent setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
        return this;
    }

    public DownloadGameEvent setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public DownloadGameEvent setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public DownloadGameEvent setType(int type) {
        this.type = type;
        return this;
    }
}
