/*
 * Contract for showing a WebView file chooser and tracking whether it is showing; showFileChooser
 * takes both a single-Uri callback and a Uri-array callback.
 */
package web.chrome;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface FileChooserHandler {
    void reset();

    void setChooserParams(FileChooserParamsWrapper wrapper);

    boolean isShowing();

    void showFileChooser(ValueCallback<Uri> callbackAboveAndroid5, ValueCallback<Uri[]> callback);

    public class FileChooserParamsWrapper{
        public FileChooserParamsWrapper(WebChromeClient.FileChooserParams params){

        }
    }
}
