/*
 * Logging callback that emits each message at error level under "media", preceded by its code plus
 * the controller's mLogOffset in brackets.
 */
package app.media;

import com.galravan.mdlog.MDLog;

import app.beauty.placeholder.PlaceholderFilter;
import app.media.api.JusticeFragment;
import app.util2.AppUtils;

public class RecorderLogListener implements JusticeFragment {
    public final RecorderImpl controller;

    public RecorderLogListener(RecorderImpl controller){
        this.controller = controller;
    }

    @Override
    public void onLog(int code, String msg) {
        if(controller.mCommandListener != null){
            PlaceholderFilter p = (PlaceholderFilter)controller.mCommandListener;
        }
        // The offset is taken from the controller on each call, so an offset of 100 and code 42
        // give "[142]msg".
        MDLog.e("media", AppUtils.newBuilderString("[").append(controller.mLogOffset + code).append("]").append(msg).toString());
    }
}
