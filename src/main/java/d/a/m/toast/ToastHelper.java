/*
 * Shows toasts through one lazily created GravityToast singleton held in instance, built on the
 * application context that init stores. showSafely shows only while this process is in the
 * foreground and forwards off-main-thread calls to a main-looper handler as message 1365. show
 * then sets text and duration, shows, and puts the previous duration back. On Android 7.1
 * createToast swaps the toast's internal handler for a wrapper that swallows BadTokenException.
 */
package d.a.m.toast;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.galravan.mdlog.MDLog;

import app.device.util.AppContextHolder;
import app.base.util.error.ErrorLogger;

import java.lang.reflect.Field;
import java.util.List;

public class ToastHelper {
    public static ToastHelper instance;
    public Toast toast = null;

    /** Keeps the application context for showSafely, if none is held yet. */
    public static void init(Context context) {
        if (AppContextHolder.context == null) {
            AppContextHolder.context = context.getApplicationContext();
        }
    }

    public ToastHelper() {
        if (AppContextHolder.context == null) {
            // Any instance, including the one show creates lazily, needs init to have stored a
            // context first, or this throws.
            throw new RuntimeException("Showner not been activated. You must call 'doEnable(Context c)' method before");
        }
        createToast();
    }

    public static void show(final CharSequence intro, int duration) {

        if (TextUtils.isEmpty(intro)) {
            return;
        }

        try {
            if (instance != null) {
                // The toast's duration is saved and restored around each show, so a call with a
                // different duration does not change the one the instance keeps.
                int d = instance.toast.getDuration();
                instance.showToast(intro, false, duration);
                instance.toast.setDuration(d);
            } else {
                instance = GravityToast.create();
                int d = instance.toast.getDuration();
                instance.showToast(intro, false, duration);
                instance.toast.setDuration(d);
            }
        } catch (Throwable throwable) {
            // 无论如何都不能crash
            ErrorLogger.getInstance().log(throwable);
        }
    }

    public static void showSafely(final CharSequence intro, int duration) {

        // 判断当前进程是否在前台
        boolean bFore = false;
        // With no context, or if the process lookup throws, bFore stays false and nothing is
        // shown.
        Context context = AppContextHolder.context;
        if (context != null) {
            try {
                List<ActivityManager.RunningAppProcessInfo> processes =
                        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                if (processes != null) {
                    int myPid = android.os.Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        // Only the entry with this pid and IMPORTANCE_FOREGROUND counts; visible
                        // or service importance is treated as background.
                        if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && info.pid == myPid) {
                            bFore = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        if (bFore == false) {

            // app 在后台
            return;
        }

        final Looper cur = Looper.myLooper();
        final Looper mLM = Looper.getMainLooper();
        // True when called on the main thread, where the toast is shown directly; otherwise the
        // text and duration travel to the main looper in message 1365.
        boolean isAsyncTask = (cur == mLM);
        ErrorLogger.getInstance().debug("isRunningInMainThread myLooper=" + cur + ", mainLooper=" + mLM);

        if (true == isAsyncTask) {
            show(intro, duration);
        } else {
            Message msg = Message.obtain();
            msg.what = 1365;
            msg.obj = intro;
            msg.arg1 = duration;
            handler.sendMessage(msg);
        }
    }

    public void createToast() {
        // Built with the held application context and empty text; the real text and duration are
        // set each time it is shown.
        toast = Toast.makeText(AppContextHolder.context, "", Toast.LENGTH_SHORT);
        // The reflection targets the private mTN field and its mHandler; any failure is logged and
        // the plain toast is still used.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // Android 7.1 上包装 Toast 内部的 Handler，吞掉 BadTokenException
            try {
                Field
                        tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                Object tn = tnField.get(toast);
                Field handlerField = tn.getClass().getDeclaredField("mHandler");
                handlerField.setAccessible(true);

                Handler handler = (Handler) handlerField.get(tn);
                // new Handler() binds to the calling thread's Looper; on a thread without one it
                // throws, the catch-all logs it and the original handler stays.
                ToastHandlerWrapper toastHandlerWrapper = new ToastHandlerWrapper(handler);
                handlerField.set(tn, toastHandlerWrapper);
            } catch (NoSuchFieldException e) {
                MDLog.printErrStackTrace(ToastHelper.class.getSimpleName(), e);
            } catch (IllegalAccessException e) {
                MDLog.printErrStackTrace(ToastHelper.class.getSimpleName(), e);
            } catch (Throwable e) {
                MDLog.printErrStackTrace(ToastHelper.class.getSimpleName(), e);
            }
        }
    }

    public void showToast(CharSequence intro, boolean bForceCreate, int duration) {
        try {
            if (bForceCreate) {
                createToast();
            }
            // Any Throwable while setting text or showing is swallowed without a log.
            toast.setText(intro);
            toast.setDuration(duration);
            toast.show();
        } catch (Throwable throwable) {
        }
    }


    /**
     * Bound to the main looper. 1365 goes through show, with its empty check, duration restore and
     * logging; 1366 shows at LENGTH_SHORT without restoring the duration; 1367 restores the
     * duration but, unlike show, skips the empty check and the catch.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1365) {
                show((CharSequence) msg.obj, msg.arg1);
            } else if (msg.what == 1366) {
                CharSequence intro = (CharSequence) msg.obj;
                if (instance == null) {
                    instance = GravityToast.create();
                }
                instance.showToast(intro, false, Toast.LENGTH_SHORT);
            } else if (msg.what == 1367) {
                CharSequence intro = (CharSequence) msg.obj;
                int duration = msg.arg1;
                if (instance == null) {
                    instance = GravityToast.create();
                }
                int oldDuration = instance.toast.getDuration();
                instance.showToast(intro, false, duration);
                instance.toast.setDuration(oldDuration);
            }
        }
    };

    /**
     * Replaces the toast's internal handler and calls target.handleMessage directly, so messages
     * keep their original handling while a BadTokenException is logged instead of propagating.
     */
    public static class ToastHandlerWrapper extends Handler {

        public Handler target;

        public ToastHandlerWrapper(Handler target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                MDLog.printErrStackTrace(ToastHelper.class.getSimpleName(), e);
            }
        }
    }

}
