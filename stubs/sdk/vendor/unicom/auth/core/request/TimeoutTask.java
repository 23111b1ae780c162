// Stand-in for China Unicom's one-tap sign-in SDK (not served by any registry): answers a timeout if the request has
// not answered yet.
package vendor.unicom.auth.core.request;

public class TimeoutTask implements Runnable {
    private final LoginRequest request;

    public TimeoutTask(LoginRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.answer(LoginRequest.CODE_TIMEOUT, "timeout");
    }
}
