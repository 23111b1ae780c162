/*
 * Log callback that sends every message to MDLog at error level with tag "media", tagged by the
 * code shifted by the controller's mLogOffset.
 */
package app.media;

import com.galravan.mdlog.MDLog;

import app.beauty.placeholder.PlaceholderFilter;
import app.media.api.JusticeFragment;
import app.util2.AppUtils;

public class HandlerLogListener implements JusticeFragment {
    public final RecorderImpl controller;

    public HandlerLogListener(RecorderImpl controller){
        this.controller = controller;
    }

    @Override
    public void onLog(int code, String msg) {
        if(controller.mCommandListener != null){
            PlaceholderFilter p = (PlaceholderFilter)controller.mCommandListener;
        }
        // The bracketed number is the sum, not the raw code: an offset of 2000 and code 5 produce
        // "[2005]" before the text.
        MDLog.e("media", AppUtils.newBuilderString("[").append(controller.mLogOffset + code).append("]").append(msg).toString());
    }
}
