/*
 * Sends player errors to FeedGuideVideoActivity.onPlayerError for the held activity.
 */
package app.share.ui;

import android.media.MediaPlayer;

import com.talvetra.biz.pop.profile.weight.FeedGuideVideoActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final FeedGuideVideoActivity activity;

    public VideoErrorListener(FeedGuideVideoActivity feedGuideVideoActivity) {
        this.activity = feedGuideVideoActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        FeedGuideVideoActivity.onPlayerError(this.activity, mediaPlayer, i, i2);
        // Returning false marks the error as unhandled, so MediaPlayer then calls its
        // OnCompletionListener.
        return false;
    }
}
