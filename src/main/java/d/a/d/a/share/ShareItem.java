/*
 * A plain holder for one entry in a share list: its texts, key and icon.
 */
package d.a.d.a.share;

import android.graphics.drawable.Drawable;

public class ShareItem {

    /**
     * The text fields start empty, not null. icon starts null.
     */
    public String label="";
    public String summary="";
    public String key="";

    public Drawable icon;

}
