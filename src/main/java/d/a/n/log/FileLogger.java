/*
 * Appends formatted log lines to a file, serialized per instance by lock. write builds a
 * timestamped line with a one-letter level, tag and process id, then opens the file in directory,
 * or in the external storage root when directory is null. It creates the file if missing and
 * appends the line. loggers holds instances by file name; Log2 fills it.
 */
package d.a.n.log;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class FileLogger {
    public int level = 8;  // 日志级别
    public boolean enabled = true; // 日志记录是否有效
    public final Object lock = new Object();// 写文件锁
    public String fileName = null;// 日志文件名
    public String directory = null;// 自定义日志文件夹
    public static Map<String, FileLogger> loggers = null; // 实例列表

    public FileLogger(String fileName, int level) {
        super();
        this.fileName = fileName;
        this.level = level;
    }

    /**
     * 写日志记录行
     *
     * @param msg 日志信息
     * @return int 0：成功或未写入，-1：文件不存在
     */
    public final int write(int Log_level, String Tag_head, String msg) {
        // 仅当日志级别为8时写文件
        if (8 != level) {
            // Any level other than 8 returns 0 here, the same value a successful write returns.
            return 0;
        }

        // 拼接日志行
        String tim = (new SimpleDateFormat("[MM-dd HH:mm:ss.SSS]",
                Locale.CHINESE)).format(new Date());
        // Indexed by Log_level, so it must be 0 to 7; anything else throws
        // ArrayIndexOutOfBoundsException before the lock is taken. Example: level 3, tag
        // "biz_net", pid 1234, msg "ok" gives "[MM-dd HH:mm:ss.SSS]\tD/biz_net(1234):ok".
        String[] Str_level = new String[8];
        Str_level[0] = "";
        Str_level[1] = "";
        Str_level[2] = "V";
        Str_level[3] = "D";
        Str_level[4] = "I";
        Str_level[5] = "W";
        Str_level[6] = "E";
        Str_level[7] = "A";
        StringBuilder tagLine = new StringBuilder().append(tim).append("\t");
        tagLine.append(Str_level[Log_level]);
        tagLine.append("/");
        tagLine.append(Tag_head);
        tagLine.append("(");
        tagLine.append(android.os.Process.myPid());
        tagLine.append("):");
        tagLine.append(msg);
        tagLine.append("\n");

        synchronized (this.lock) {
            FileWriter fw = null;
            try {
                File recording_file = null;// 记录文件
                if (null == this.directory) {
                    recording_file = new File(
                            Environment.getExternalStorageDirectory(),
                            this.fileName);
                } else {
                    recording_file = new File(this.directory, this.fileName);
                }

                if (!recording_file.exists()) {
                    recording_file.createNewFile();
                }

                // Opened in append mode and closed in finally after every line.
                fw = new FileWriter(recording_file, true);
                fw.write(tagLine.toString());
                return 0;
            } catch (FileNotFoundException ex) {
                // -1 only for FileNotFoundException, such as a missing directory; other failures
                // print a stack trace and still return 0.
                return -1;
            } catch (Throwable ex) {
                ex.printStackTrace();
                return 0;
            } finally {
                try {
                    if (fw != null)
                        fw.close();// 关闭数据流
                    fw = null;
                } catch (IOException ex) {
                }
            }
        }// End lock
    }
}
