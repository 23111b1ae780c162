package app.beauty.filter.info;

import mmcv.MMCVInfo;

/**
 * An interface for listening {@link MMCVInfo}.
 */
public interface InfoListener {

    /**
     * Called when new {@link MMCVInfo} is set.
     */
    void onInfoChanged(MMCVInfo info);

}
