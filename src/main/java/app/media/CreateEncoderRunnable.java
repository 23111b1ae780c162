/*
 * Builds the media encoder once for its RecorderImpl. It derives the output size from the ratio
 * mode, checks that audio input is usable, and then calls createEncoder. Each failure reports a
 * code through sendError, logs it and returns with encoderCreated still false, so a later run
 * tries again. After a success, further runs do nothing, and sessionListener hears only the
 * outcome of createEncoder.
 */
package app.media;

import com.galravan.mdlog.MDLog;

import app.media.pipeline.AudioSource;
import app.beauty.placeholder.PlaceholderFilter;
import app.util2.AppUtils;

public class CreateEncoderRunnable implements Runnable {
    public final RecorderImpl controller;

    public CreateEncoderRunnable(RecorderImpl controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        RecorderImpl impl = controller;
        if(impl == null)
            throw null;
        MDLog.d("media","Begining to  create media encoder !");
        if(!impl.encoderCreated) {
            MDLog.d("media","Begining to  create media encoder !");
            // A ratioMode other than 0, 1 or 2 leaves outputWidth and outputHeight at their
            // previous values.
            switch(impl.config.ratioMode){
                case 1:
                    // The 4:3 height is rounded down to a multiple of 16 only when it is not
                    // already a multiple of 4: width 500 gives 666, which becomes 656, while width
                    // 540 gives 720, which is kept.
                    int height = impl.recordParams.videoWidth * 4 / 3;
                    if(height % 4 != 0){
                        height = height >> 4 << 4;
                    }
                    impl.outputWidth = impl.recordParams.videoWidth;
                    impl.outputHeight = height;
                    break;
                case 2:
                    impl.outputWidth = impl.recordParams.videoWidth;
                    impl.outputHeight = impl.recordParams.videoHeight;
                    break;
                case 0:
                    impl.outputHeight = impl.outputWidth = impl.recordParams.videoWidth;
            }

            AudioSource s = impl.audioRecorder;
            if(s != null){
                // A recorder that exists but has not started is stopped, released and reported as
                // -302, and no encoder is built.
                if(!s.started){
                    impl.audioRecorder.stop();
                    impl.audioRecorder.release();
                    impl.sendError(null,-302,0);
                    if(impl.mCommandListener != null){
                        PlaceholderFilter p = (PlaceholderFilter)impl.mCommandListener;
                    }
                    MDLog.e("media",AppUtils.newBuilderString("[").append(impl.mLogOffset + 1018).append("]Don't have audio !!!").toString());
                    return;
                }
            }else if(!impl.config.allowNoAudio){
                impl.sendError(null,-302,0);
                if(impl.mCommandListener != null){
                    PlaceholderFilter p = (PlaceholderFilter)impl.mCommandListener;
                }
                MDLog.e("media",AppUtils.newBuilderString("[").append(impl.mLogOffset + 1018).append("]AudioRecord is null !!!").toString());
                return;
            }

            try {
                impl.createEncoder();
            } catch (Exception e) {
                // A thrown exception is reported as code 3, and the listener receives false.
                impl.sendError(null,3,0);
                if(impl.sessionListener != null)
                    impl.sessionListener.onEncoderCreated(false);

                if(impl.mCommandListener != null){
                    PlaceholderFilter p = (PlaceholderFilter)impl.mCommandListener;
                }
                MDLog.e("media",AppUtils.newBuilderString("[").append(impl.mLogOffset + 1017).append("]create encoder failed !!!").append(e.toString()).toString());
                return;
            }
            // Set only after createEncoder returns normally, which is what makes later runs skip
            // creation.
            impl.encoderCreated = true;
            if(impl.sessionListener != null)
                impl.sessionListener.onEncoderCreated(true);
        }
    }
}
