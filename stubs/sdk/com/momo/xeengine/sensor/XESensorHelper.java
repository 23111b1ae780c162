// Stand-in for the maker's 3D effect engine (com.momo.xeengine, not served by any registry; native): the
// motion-sensor helper; keeps the context it is given.
package com.momo.xeengine.sensor;

import android.content.Context;

public class XESensorHelper {
    public static Context context;

    public static void init(Context context) {
        XESensorHelper.context = context;
    }
}
