/*
 * Lazily created process-wide holder of one volatile int state that starts at zero; the volatile
 * instance field lets the double-checked locking publish a fully built object.
 */
package d.a.k.offline2;

/**
 * 描述：WebView/TeldeDexView 状态
 */
public class WebState {

    public volatile int state = 0;

    public static volatile WebState instance;

    public WebState() {
        state = 0;
    }

    public static WebState getInstance() {
        if (instance == null) {
            synchronized (WebState.class) {
                if (instance == null) {
                    instance = new WebState();
                }
            }
        }
        return instance;
    }

}
