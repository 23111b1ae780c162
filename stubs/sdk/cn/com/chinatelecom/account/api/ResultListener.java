// Stand-in for China Telecom's one-tap sign-in SDK (not served by any registry): the result callback (a JSON string).
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
