// Stand-in for China Unicom's one-tap sign-in SDK (not served by any registry): the result callback (a JSON string).
package vendor.unicom.auth.core;

public interface ResultCallback {
    void onResult(String result);
}
