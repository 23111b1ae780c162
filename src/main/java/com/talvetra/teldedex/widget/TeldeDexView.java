package com.talvetra.teldedex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The hybrid web container's WebView (v_web of the shareable web page).
 */
public class TeldeDexView extends WebView {

    public TeldeDexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
