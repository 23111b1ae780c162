/*
 * Log sink that writes each message at error level under the "media" tag, prefixed in brackets by
 * its code plus the controller's mLogOffset.
 */
package app.media;

import com.galravan.mdlog.MDLog;

import app.beauty.placeholder.PlaceholderFilter;
import app.media.api.JusticeFragment;
import app.util2.AppUtils;

public class EncoderLogListener implements JusticeFragment {
    public final RecorderImpl controller;

    public EncoderLogListener(RecorderImpl controller){
        this.controller = controller;
    }

    @Override
    public void onLog(int code, String msg) {
        if(controller.mCommandListener != null){
            PlaceholderFilter p = (PlaceholderFilter)controller.mCommandListener;
        }
        // mLogOffset is read on every call, so a later change applies: with an offset of 1000,
        // code 17 logs "[1017]msg".
        MDLog.e("media", AppUtils.newBuilderString("[").append(controller.mLogOffset + code).append("]").append(msg).toString());
    }
}
