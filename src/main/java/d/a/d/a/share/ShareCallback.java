/*
 * Receives the outcome of one share request, tagged with its channel and content type.
 */
package d.a.d.a.share;

public interface ShareCallback {
    void onSuccess(int channel, int contentType);// 分享成功回调

    void onCancel(int channel, int contentType,String message);// 分享取消回调

    void onError(int channel, int contentType,String message);// 分享失败回调
}
