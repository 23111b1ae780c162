/*
 * Holds the single listener for the QQ or Qzone share that ShareHelper started most recently.
 * ShareHelper.onActivityResult hands QQ results to this listener, which reports them to the
 * request's ShareCallback.
 */
package d.a.d.a.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqShareHolder {

    /**
     * Replaced by every QQ or Qzone share, so only the most recent request can receive a result.
     */
    public static QqShareListener listener;

    /** The screen that shared is gone: drop the listener of its share. */
    public static void onDestroy() {
        listener = null;
    }

    public static class QqShareListener implements IUiListener {

        public ShareCallback callback;
        public ShareHelper.ShareParams params;

        /**
         * With null params, callback stays null and every event below is ignored.
         */
        public QqShareListener(ShareHelper.ShareParams params) {
            if (params != null) {
                this.params = params;
                callback = params.callback;
            }
        }

        @Override
        public void onComplete(Object obj) {
            if(callback!=null){
                // Reports with the channel and content type the request had when this listener was
                // built.
                callback.onSuccess(params.channel, params.contentType);
            }
        }

        @Override
        public void onError(UiError error) {
            if(callback!=null){
                callback.onError(params.channel, params.contentType,error.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if(callback!=null){
                callback.onCancel(params.channel, params.contentType,"");
            }

        }

        /**
         * Warnings are not reported to the callback.
         */
        @Override
        public void onWarning(int i) {
        }
    }

}
