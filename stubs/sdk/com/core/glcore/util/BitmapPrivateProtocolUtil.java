// Stand-in for the maker's camera SDK bitmap reader (com.core.glcore, not served by any registry): decodes the file.
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapPrivateProtocolUtil {

    private BitmapPrivateProtocolUtil() {
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
