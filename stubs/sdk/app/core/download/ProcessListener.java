// Stand-in for the maker's model-resource SDK (app.core.download, not served by any registry): the progress, error and
// success callbacks of a model load.
package app.core.download;

public interface ProcessListener {
    void onProcess(int progress, double speed);

    void onError(int code, String msg);

    default void onSuccess() {
    }
}
