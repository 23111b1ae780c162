package fileops.api.listener;

/**
 * FileTransferListener
 * Description: 文件传输回调
 */
public interface TransferListener {
    /**
     * 下载文件完成回调，回调所下载文件的key、本地存储路径以及消耗时间
     * @param newKey 下载key
     * @param localPath 下载文件存储路径
     * @param cost 耗时
     */
    void onDownloaded(String newKey, String localPath, long cost);

    /**
     * 开始传输
     */
    void onStart();

    /**
     * 暂停(下载)传输
     */
    void onPause();

    /**
     * 恢复(下载)传输
     */
    void onResume();

    /**
     * 结束(下载)传输
     */
    void onCancel();

    /**
     * 传输出错
     */
    void onError();
}
