/*
 * Error-level logger for the "media" tag that prefixes each message with "[" plus the code offset
 * by the controller's mLogOffset plus "]".
 */
package app.media;

import com.galravan.mdlog.MDLog;

import app.beauty.placeholder.PlaceholderFilter;
import app.media.api.JusticeFragment;
import app.util2.AppUtils;

public class MuxerLogListener implements JusticeFragment {
    public final RecorderImpl controller;

    public MuxerLogListener(RecorderImpl controller){
        this.controller = controller;
    }

    @Override
    public void onLog(int code, String msg) {
        if(controller.mCommandListener != null){
            PlaceholderFilter p = (PlaceholderFilter)controller.mCommandListener;
        }
        // Because the offset is added at log time, offset 500 and code 3 yield "[503]" followed by
        // the message.
        MDLog.e("media", AppUtils.newBuilderString("[").append(controller.mLogOffset + code).append("]").append(msg).toString());
    }
}
