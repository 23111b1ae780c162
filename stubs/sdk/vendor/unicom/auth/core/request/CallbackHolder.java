// Stand-in for China Unicom's one-tap sign-in SDK (not served by any registry): passes a request's one answer (the
// reply or the timeout, whichever comes first) to the app's callback.
package vendor.unicom.auth.core.request;

import vendor.unicom.auth.core.ResultCallback;

public class CallbackHolder {
    public ResultCallback callback;
    private boolean answered;

    synchronized boolean answer(String result) {
        if (answered || callback == null) {
            return false;
        }
        answered = true;
        callback.onResult(result);
        return true;
    }
}
