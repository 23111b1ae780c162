/*
 * Keeps one TimingRecord per session id in a map, reached through a lazily created singleton whose
 * creation is synchronized; getSession returns the stored record, or creates, stores and returns a
 * new one.
 */
package d.a.k.info.session;

import java.util.HashMap;

/**
 * 描述：TimingRecord管理容器
 */
public class TimingManager {
    public static TimingManager instance;
    public HashMap<Integer, TimingRecord> sessions = null;

    public TimingManager() {
        sessions = new HashMap<>();
    }

    public static synchronized TimingManager getInstance() {
        if (instance == null) {
            instance = new TimingManager();
        }
        return instance;
    }

    public TimingRecord getSession(int sessionId) {
        TimingRecord session = sessions.get(sessionId);
        if (session == null) {
            session = new TimingRecord(sessionId);
            sessions.put(sessionId, session);
        }
        return session;
    }

}
