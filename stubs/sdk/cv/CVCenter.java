// Stand-in for the maker's vision SDK entry (cv.CVCenter, not served by any registry): plain; it keeps the app id and
// the model counts it is given and loads no models.
package cv;

import android.content.Context;

public final class CVCenter {

    private static final CVCenter INSTANCE = new CVCenter();

    private String appId;
    private int[] modelCounts;

    public static CVCenter getInstance() {
        return INSTANCE;
    }

    public void initCv(Context context, String appId) {
        this.appId = appId;
    }

    public void init(Object models, int... counts) {
        this.modelCounts = counts;
    }

    public boolean isInitialized() {
        return appId != null && modelCounts != null;
    }
}
