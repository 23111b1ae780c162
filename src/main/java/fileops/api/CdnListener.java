package fileops.api;

import com.talvetra.mdp.netlib.download.DownloadConnection;

/**
 * Receives the timings of each finished call.
 */
public interface CdnListener {

    void onCdnInfo(DownloadConnection.CDNInfo cdnInfo);
}
