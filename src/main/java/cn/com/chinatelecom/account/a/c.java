/*
 * Buffers log entries, each a JSON object string, and passes them on in batches. The batching is
 * gated by a level kept under "key_c_l_l_v": 0 means all, -1 means only entries whose "rt" is not
 * 0, and -2 means off. a(Context, List) reads the level and, unless it is -2, b(Context, List,
 * int) runs on a Runnable handed to the base class. There, c(...) merges the held entries with the
 * new ones and keeps the last 10, and b(Context, Queue) turns them into one JSON array string for
 * the outbound call. A reply code of 0 ends with an empty string written through b.a, while any
 * other result writes the merged queue back through b(Context, Queue, int).
 */
package cn.com.chinatelecom.account.a;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;
import cn.com.chinatelecom.account.api.e.g_2;

import java.net.URLEncoder;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class c extends cn.com.chinatelecom.account.api.d.a {
    public static final String b_4 = "c";

    /**
     * Unknown strings also map to 0. For example, "ERROR" gives -1, while "DEBUG" falls to the
     * default and keeps level 0 (all).
     */
    public static void a(Context context, String logLevel) {
        int level = 0;
        switch (logLevel) {
            case "ALL":
                level = 0;
                break;
            case "ERROR":
                level = -1;
                break;
            case "OFF":
                level = -2;
                break;
            default:
                break;
        }
        a(context, level);
    }

    public static void a(Context context, int level) {
        try {
            cn.com.chinatelecom.account.api.e.c.a(context, "key_c_l_l_v", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void a(Context context, List<String> logs) {
        int level = b(context);
        // Level -2 means off: the new entries are dropped and the held entries are left as they
        // are.
        if (level == -2) {
            return;
        }
        b(context, logs, level);
    }

    public static void a(Context context, Queue<String> logQueue, int level) {
        b(context, logQueue, level);
    }

    public static void a(Context context) {
        c(context);
    }

    public static int b(Context context) {
        int logLevel = 0;
        try {
            // Falls back to 0 (all) when no level was stored or the read throws.
            logLevel = cn.com.chinatelecom.account.api.e.c.b(context, "key_c_l_l_v", 0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return logLevel;
    }

    public static String b(Context context, String data) {
        return a.a(context, g_2.c(), data);
    }

    public static String a(Context context, Queue<String> queue) {
        return b(context, queue);
    }

    public static String b(Context context, Queue<String> logQueue) {
        JSONArray all = new JSONArray();
        // finalResult starts as "[]" and is only replaced when encoding succeeds, so a failure in
        // Helper.guulam or URLEncoder sends "[]" onward.
        String finalResult = all.toString();
        if (!logQueue.isEmpty()) {
            for (String log : logQueue) {
                try {
                    JSONObject jsonObject = new JSONObject(log);
                    all.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An empty queue, or one in which no entry parses as a JSON object, returns "" without
            // making the outbound call. For example, a queue of two strings where only one parses
            // yields an array of length 1.
            return "";
        }
        if (all.length() <= 0) {
            return "";
        }
        String toResult = all.toString();
        if (!TextUtils.isEmpty(toResult)) {
            try {
                String sendContact = URLEncoder.encode(Helper.guulam(context, toResult), "UTF-8");
                finalResult = sendContact;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b(context, finalResult);
    }

    /**
     * Runs off the caller's thread. A reply counts as success only if it parses as JSON with
     * "code" equal to 0. Any other case, including an empty reply or a missing "code" (which
     * leaves code at -1), writes the merged queue back so it is retried on the next call.
     */
    public static void b(final Context context, final List<String> logs, final int level) {
        cn.com.chinatelecom.account.api.d.a.a(new Runnable() {
            @Override
            public void run() {
                try {
                    Queue<String> mergedLogQueue = a(context, logs, level);
                    if (!mergedLogQueue.isEmpty()) {
                        // 发送日志并读取返回的 code
                        String encryptData = a(context, mergedLogQueue);
                        JSONObject jsonObject = null;
                        int code = -1;
                        try {
                            if (!TextUtils.isEmpty(encryptData)) {
                                jsonObject = new JSONObject(encryptData);
                                code = jsonObject.getInt("code");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null || code != 0) {
                            a(context, mergedLogQueue, level);
                        } else {
                            a(context);
                            mergedLogQueue.clear();
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * At level -1, entries with "rt" equal to 0 are skipped and not counted. Entries that fail to
     * parse are not added but still increment index. The loop stops once index passes 10, so it
     * handles at most 11 counted entries. An empty result passes nothing to b.a.
     */
    public static void b(Context context, Queue<String> logs, int level) {
        JSONArray jsonArray = new JSONArray();
        int index = 0;
        if (logs != null && !logs.isEmpty()) {
            for (String log : logs) {
                try {
                    JSONObject jsonObject = new JSONObject(log);
                    boolean filter = false;
                    if (level == -1) {
                        if (jsonObject.getInt("rt") == 0) {
                            filter = true;
                        }
                    }
                    // 被过滤的记录不计数
                    if (filter) {
                        continue;
                    }
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index++;
                // 限制存储的条数
                if (index > 10) {
                    break;
                }
            }
        }
        String crypted = "";
        if (jsonArray.length() > 0) {
            try {
                crypted = Helper.eneulret(jsonArray.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(crypted)) {
            b.a(context, crypted);
        }
    }

    public static Queue<String> a(Context context, List<String> newLogs, int level) {
        return c(context, newLogs, level);
    }

    /**
     * Synchronized on the class so that two background tasks cannot both read and merge the held
     * entries at once. Only indices 0 to 10 of the held array are read back. A non-object element
     * throws and aborts that loop, which skips the b.a(context, "") reset.
     */
    public static synchronized Queue<String> c(Context context, List<String> newLogs, int level) {
        ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>();
        String logStr = b.a(context);
        if (!TextUtils.isEmpty(logStr)) {
            byte[] decode = Helper.dneulret(cn.com.chinatelecom.account.api.a.c.a(logStr));
            String decoded = new String(decode);
            try {
                JSONArray jsonArray = new JSONArray(decoded);
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    if (i <= 10) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            queue.add(jsonObject.toString());
                        }
                    }
                }
                // Reached only after the whole held array parsed. A parse failure leaves the
                // stored value unchanged.
                b.a(context, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Levels other than -1 and 0, such as -2, add none of the new entries.
        switch (level) {
            case -1:
                // Error
                for (String log : newLogs) {
                    try {
                        JSONObject jsonObject = new JSONObject(log);
                        int rt = jsonObject.getInt("rt");
                        if (rt != 0) {
                            queue.add(log);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 0:
                // All
                queue.addAll(newLogs);
                break;
            default:
                break;
        }
        // 只保留最后的10条日志
        while (queue.size() > 10) {
            queue.poll();
        }
        return queue;
    }

    /**
     * Called after a reply with code 0, once the merged entries no longer need to be held.
     */
    public static void c(Context context) {
        b.a(context, "");
    }
}
