// Stand-in for the Photon IM SDK (com.galravan, not served). It has no IM server of its own: login checks the user's
// IM token with the backend stand-in and then polls it for the messages waiting for that user (IM-CONTRACT.md), handing
// each to the app's receiver on the main thread. States: 1 auth success, 2 auth failure (code 403 = token refused),
// 3 kicked (token refused after a success).
package com.galravan.photon.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotonIMClient {
    static final long POLL_INTERVAL_MS = 1000L;

    public abstract static class PhotonIMMessageReceiver {
        public void onReceiveMessage(PhotonIMMessage message, String chatWith, long timestamp) {
        }

        public void onReceiveReadMessage(PhotonIMMessage message, String chatWith, long timestamp) {
        }

        public void onReceiveRoomMessage(PhotonIMMessage message) {
        }
    }

    public interface PhotonIMStateListener {
        void onStateChange(int state, int code, String msg);
    }

    public interface PhotonIMReSendCallback {
        void onReSend(int code, String msg, long retTime, int chatType, String chatWith, String msgId);
    }

    private static final PhotonIMClient instance = new PhotonIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PhotonIMMessage> undelivered = new ArrayList<>();
    private Context context;
    private PhotonIMMessageReceiver receiver;
    private PhotonIMStateListener stateListener;
    volatile String userId;
    volatile String token;
    private volatile boolean loggedIn;
    private Thread poller;

    public static PhotonIMClient getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
    }

    /** The backend stand-in's base URL: the app's HOST_NAME string. */
    String host() {
        int id = context == null ? 0 : context.getResources().getIdentifier("HOST_NAME", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public void setPhotonIMServerType(int type) {
    }

    public void openDebugLog() {
    }

    public void setAutoConsumePacket(boolean autoConsume) {
    }

    public void setDBMode(int mode) {
    }

    public void setPhotonIMReSendCallback(PhotonIMReSendCallback callback) {
        // Nothing is sent from the app through this stand-in, so nothing is ever re-sent.
    }

    public void setPhotonIMStateListener(PhotonIMStateListener listener) {
        stateListener = listener;
    }

    public void setPhotonIMMessageReceiver(PhotonIMMessageReceiver receiver) {
        this.receiver = receiver;
        List<PhotonIMMessage> pending;
        synchronized (undelivered) {
            pending = new ArrayList<>(undelivered);
            undelivered.clear();
        }
        for (PhotonIMMessage message : pending) {
            deliver(message);
        }
    }

    public void attachUserId(String userId) {
        this.userId = userId;
    }

    public void detachUserId() {
        userId = null;
    }

    public boolean currentIMLoginStatus() {
        return loggedIn;
    }

    public synchronized void login(String userId, String token, Map<String, String> extra) {
        this.userId = userId;
        this.token = token;
        loggedIn = true;
        final Thread thread = new Thread(this::poll, "PhotonIM-stub");
        poller = thread;
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void logout() {
        loggedIn = false;
        poller = null;
    }

    private void poll() {
        boolean authed = false;
        int lastFailure = 0;
        while (loggedIn && poller == Thread.currentThread()) {
            int code;
            String msg;
            try {
                String host = host();
                if (host == null) {
                    throw new IllegalStateException("no HOST_NAME string");
                }
                Map<String, String> params = new LinkedHashMap<>();
                params.put("uid", userId);
                params.put("token", token);
                ImServer.Reply reply = ImServer.get(host, "/stub/im/pull", params);
                code = reply.code;
                msg = reply.body;
                if (code == 200) {
                    if (!authed) {
                        authed = true;
                        reportState(1, 200, "auth success");
                    }
                    List<PhotonIMMessage> messages = ImServer.parseMessages(new JSONObject(reply.body).optJSONArray("messages"));
                    for (final PhotonIMMessage message : messages) {
                        mainHandler.post(() -> deliver(message));
                    }
                }
            } catch (Exception e) {
                code = -1;
                msg = String.valueOf(e);
            }
            if (code == 403) {
                synchronized (this) {
                    if (poller == Thread.currentThread()) {
                        loggedIn = false;
                        poller = null;
                    }
                }
                reportState(authed ? 3 : 2, 403, msg);
                return;
            }
            if (code != 200 && code != lastFailure && !authed) {
                reportState(2, code, msg);
            }
            lastFailure = code == 200 ? 0 : code;
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void reportState(final int state, final int code, final String msg) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(state, code, msg);
            }
        });
    }

    private void deliver(PhotonIMMessage message) {
        if (receiver == null) {
            synchronized (undelivered) {
                undelivered.add(message);
            }
            return;
        }
        receiver.onReceiveMessage(message, message.from, message.time);
    }
}
