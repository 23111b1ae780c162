/*
 * Mutable carrier for an error description and a time string, with setters that return the same
 * instance so calls can be chained.
 */
package com.talvetra.mdp.netlib.event;

public class DownloadReportEvent {
    public String errorInfo;
    public String time;

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getTime() {
        return time;
    }

    public DownloadReportEvent setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public DownloadReportEvent setTime(String time) {
        this.time = time;
        return this;
    }
}
