// Stand-in for the Photon IM SDK's message store (com.galravan, not served): keeps no local store; a history sync asks
// the backend stand-in for the messages chatWith sent to the logged-in user (IM-CONTRACT.md).
package com.galravan.photon.im;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotonIMDatabase {

    public interface SessionDataChangeObserver {
        void onSessionChange(int event, int chatType, String chatWith);
    }

    public static class SyncHistoryResult {
        public int ec;
        public String em;
        public List<PhotonIMMessage> syncMsgList;
    }

    private static final PhotonIMDatabase instance = new PhotonIMDatabase();

    public static PhotonIMDatabase getInstance() {
        return instance;
    }

    public void addSessionDataChangeObserver(SessionDataChangeObserver observer) {
        // There are no local sessions, so observers are never told of a change.
    }

    /** Blocking: call it off the main thread. Messages come oldest first. */
    public SyncHistoryResult syncHistoryMessagesFromServer(int chatType, String chatWith, String anchorMsgId, int size,
                                                           long beginTimeStamp, long endTimeStamp) {
        SyncHistoryResult result = new SyncHistoryResult();
        PhotonIMClient client = PhotonIMClient.getInstance();
        String host = client.host();
        if (client.userId == null || host == null) {
            result.ec = -1;
            result.em = "not logged in";
            return result;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", client.userId);
        params.put("token", client.token);
        params.put("chatType", String.valueOf(chatType));
        params.put("chatWith", chatWith);
        params.put("anchor", anchorMsgId);
        params.put("size", String.valueOf(size));
        params.put("beginTs", String.valueOf(beginTimeStamp));
        params.put("endTs", String.valueOf(endTimeStamp));
        try {
            ImServer.Reply reply = ImServer.get(host, "/stub/im/history", params);
            if (reply.code != 200) {
                result.ec = reply.code;
                result.em = reply.body;
                return result;
            }
            JSONObject json = new JSONObject(reply.body);
            result.ec = json.optInt("ec");
            result.em = json.optString("em");
            result.syncMsgList = ImServer.parseMessages(json.optJSONArray("messages"));
        } catch (Exception e) {
            result.ec = -1;
            result.em = String.valueOf(e);
        }
        return result;
    }
}
