/*
 * Error listener that always returns false, which reports the error as unhandled and leaves the
 * platform's default error handling in place.
 */
package com.brinevik.android.activity.video;

import android.media.MediaPlayer;

/* package */final class PlaybackErrorListener implements
        MediaPlayer.OnErrorListener {

    final FragmentVideoPlayer player;

    /* package */PlaybackErrorListener(final FragmentVideoPlayer videoPlayer) {
        super();
        this.player = videoPlayer;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        return false;
    }
}
