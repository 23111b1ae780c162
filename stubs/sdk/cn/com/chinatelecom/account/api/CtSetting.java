// Stand-in for China Telecom's one-tap sign-in SDK (not served by any registry): request timeouts in milliseconds.
package cn.com.chinatelecom.account.api;

public class CtSetting {
    public int connTimeout;
    public int readTimeout;
    public int totalTimeout;

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setTotalTimeout(int totalTimeout) {
        this.totalTimeout = totalTimeout;
    }
}
