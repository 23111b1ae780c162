// Part of the Photon IM stand-in (com.galravan, not served): talks to the backend stand-in over HTTP at the app's
// HOST_NAME, as IM-CONTRACT.md describes, and turns its JSON messages into PhotonIMMessage objects.
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ImServer {

    static final class Reply {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private ImServer() {
    }

    static Reply get(String host, String path, Map<String, String> params) throws IOException {
        StringBuilder url = new StringBuilder(host.endsWith("/") ? host.substring(0, host.length() - 1) : host).append(path);
        char sep = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(sep).append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            sep = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return new Reply(code, out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    static List<PhotonIMMessage> parseMessages(JSONArray array) throws JSONException {
        List<PhotonIMMessage> messages = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            PhotonIMMessage message = new PhotonIMMessage();
            message.id = json.optString("id");
            message.from = json.optString("from");
            message.to = json.optString("to");
            message.chatType = json.optInt("chatType");
            message.messageType = json.optInt("messageType");
            message.time = json.optLong("time");
            JSONObject extra = json.optJSONObject("extra");
            if (extra != null) {
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    message.extra.put(key, extra.optString(key));
                }
            }
            JSONObject body = json.optJSONObject("body");
            if (body == null) {
                body = new JSONObject();
            }
            if (message.messageType == 2) {
                PhotonIMTextBody text = new PhotonIMTextBody();
                text.content = body.optString("content");
                message.body = text;
            } else if (message.messageType == 3) {
                PhotonIMImageBody image = new PhotonIMImageBody();
                image.url = body.optString("url");
                message.body = image;
            } else {
                PhotonIMCustomBody custom = new PhotonIMCustomBody();
                custom.arg1 = body.optInt("arg1");
                custom.data = body.optString("data").getBytes(StandardCharsets.UTF_8);
                message.body = custom;
            }
            messages.add(message);
        }
        return messages;
    }
}
