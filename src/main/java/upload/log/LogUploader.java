/*
 * Uploads a log file through BaseUploader, which is built with ak and sk, and logs whether the
 * upload succeeded.
 */
package upload.log;

import com.talvetra.resdownloader.log.MLog;

import java.io.File;

/**
 * LogUploader
 * Description: 日志上传
 */
public class LogUploader extends BaseUploader {
    public LogUploader(String ak, String sk) {
        super(ak, sk);
    }

    @Override
    public boolean upload(File localFile) {
        // Stays false if uploadFile throws, so callers get a failure result rather than an
        // exception.
        boolean result = false;
        try {
            result = uploadFile(localFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MLog.d("CVCENTER_-API", " --> upload Log result:%b", result);
        return result;
    }
}
