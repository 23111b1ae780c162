// Stand-in for the CV SDK's log-upload base (the maker's, not served; its storage service, reached with the ak/sk keys,
// can't be had): keeps the keys; uploadFile sends nothing and answers false, so upload.log.LogUploader reports a failed upload.
package upload.log;

import java.io.File;

public abstract class BaseUploader {
    protected final String ak;
    protected final String sk;

    public BaseUploader(String ak, String sk) {
        this.ak = ak;
        this.sk = sk;
    }

    public abstract boolean upload(File localFile);

    protected boolean uploadFile(File localFile) {
        return false;
    }
}
