/*
 * Holds named timestamps and a last-update time for one session; the constructor throws when
 * AppConfigHolder.config is unset, so no record is created then.
 */
package d.a.k.info.session;

import kotlin.jvm.internal.Intrinsics;

import app.config3.AppConfigHolder;

import java.util.HashMap;

public class TimingRecord {

    public final String tag = TimingRecord.class.getSimpleName();
    public HashMap<String, Long> timestamps = new HashMap<>();
    public long lastUpdate = 0;

    public TimingRecord(int id) {
        // 配置必须已初始化
        if (AppConfigHolder.config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sConfig");
            throw null;
        }
    }

}
