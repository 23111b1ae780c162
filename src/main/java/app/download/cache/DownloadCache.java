/*
 * Downloads files into a cache directory chosen by a subclass and reports each one to a listener
 * keyed by file name. loadResource answers at once from the cache when the file exists. Otherwise
 * it records the listener and starts one DownloadTask per name, marking the name in downloading so
 * repeated requests don't start a second task. The task streams the URL into a .tmp file, copies
 * it to its final name and deletes the temporary file. Success or failure then calls the stored
 * listener once, removes it and clears the mark.
 */
package app.download.cache;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.FileUtil;
import app.util.task.executor.BackgroundTask;

/**
 * 文件下载缓存类
 */
abstract public class DownloadCache<T> {

    /**
     * Maps a file name to the one listener still waiting for it; each entry is removed after its
     * callback.
     */
    public HashMap<String, DownloadListener> listeners;

    public List<String> downloading;

    /**
     * Tasks by file name. A task removes its own entry as soon as it starts running, so this map
     * holds only tasks that have not started yet.
     */
    public ConcurrentHashMap<String, BackgroundTask> tasks;

    public DownloadCache() {
        this.listeners = new HashMap<String, DownloadCache.DownloadListener>();
        this.downloading = new ArrayList<String>();
        this.tasks = new ConcurrentHashMap<>();
    }

    /**
     * 获取缓存文件夹
     */
    public abstract File getCacheDir();

    public class DownloadTask extends BackgroundTask
    {
        public String url;
        public String fileName ;
        public File file;

        public DownloadTask(String fileName,String url,File file){
            this.fileName = fileName;
            this.url = url;
            this.file = file;
        }

        @Override
        public Object executeTask(Object[] objects) throws Exception {
            if(tasks != null)
                tasks.remove(fileName);
            // A leftover temporary file from an earlier attempt is deleted before writing.
            if (file.exists())
                file.delete();
            InputStream is = null;
            FileOutputStream fos =null;
            try {
                HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
                // Any status outside 200 to 299 fails the task: 404 / 100 is 4, so it throws,
                // while 204 / 100 is 2 and passes.
                if (conn.getResponseCode() / 100 != 2)
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                is = conn.getInputStream();
                fos = new FileOutputStream(file);
                // The copy runs in 8 KB chunks until read returns -1 at end of stream.
                byte[] buf = new byte[8 * 1024];
                int len = -1;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } catch (Exception e) {
                // Download errors are logged and rethrown, so the copy step is skipped and the
                // task ends in onTaskError.
                e.printStackTrace();
                throw e;
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if(fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                // The copy is attempted only after the download has completed.
                FileUtil.copyFile(file.getAbsolutePath(),getCacheDir().getAbsolutePath()+"/"+fileName,true);
            } catch (Exception e) {
                // A copy failure is only logged, so the task still returns true and reaches
                // onTaskSuccess.
                MDLog.printErrStackTrace("app FileUtil", e);
            }

            FileUtil.deleteFile(file);

            return true;
        }

        @Override
        public void onCancelled() {
            handleFailure();
        }

        @Override
        public void onTaskError(Exception e) {
            handleFailure();
        }

        @Override
        public void onTaskSuccess(Object val) {
            Boolean result = (Boolean)val;
            if (listeners != null)
                if (listeners.containsKey(fileName)) {
                    // The listener gets the final cache path, not the temporary file, and is then
                    // removed so it is called only once.
                    listeners.get(fileName).onSuccess(new File(getCacheDir(), fileName));
                    listeners.remove(fileName);
                }
            if (downloading != null)
                downloading.remove(fileName);
        }

        /**
         * 删除临时文件并通知下载失败
         */
        public final void handleFailure() {
            // A cancelled or failed task deletes its partial temporary file before telling the
            // listener.
            if (file != null)
                if (file.exists())
                    file.delete();
            if (listeners != null)
                if (listeners.containsKey(fileName)) {
                    listeners.get(fileName).onFailed();
                    listeners.remove(fileName);
                }
            if (downloading != null)
                downloading.remove(fileName);
        }
    }

    /**
     * Hands the cached file to the listener, or downloads it first; loading is told when a
     * download starts. A second request for a file being downloaded replaces the listener.
     */
    public void loadResource(String fileName, String url, DownloadListener listener,
            Function1<Boolean, Unit> loading) {
        // The cache check uses the final name, so a partly written .tmp file never counts as
        // cached.
        File cached = new File(getCacheDir(), fileName);
        if (cached.exists()) {
            listener.onSuccess(cached);
            return;
        }
        // Because the listener is stored before the in-progress check, a request made while a
        // download runs still gets that download's result.
        listeners.put(fileName, listener);
        if (downloading.contains(fileName)) return;
        downloading.add(fileName);
        loading.invoke(true);
        // The task writes to fileName + ".tmp" in the same cache directory and copies to fileName
        // only after a complete download.
        DownloadTask task = new DownloadTask(fileName, url, new File(getCacheDir(), fileName + ".tmp"));
        tasks.put(fileName, task);
        task.execute();
    }

    public Object describe() {
        // Gives the class name and the hash code in hex, such as MyCache@1b6d3586, in the same
        // shape as Object.toString.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * 回调接口
     *
     */
    public interface DownloadListener {

        /**
         * 被下载好的文件
         *
         */
        public void onSuccess(File context);

        /**
         * 下载出错
         *
         */
        public void onFailed();
    }
}
