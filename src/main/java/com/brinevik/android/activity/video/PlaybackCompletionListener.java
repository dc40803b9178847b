/*
 * On completion it marks the fragment as not playing and shows the cover again, so the next tap
 * goes through togglePlayback's start branch and starts playback again.
 */
package com.brinevik.android.activity.video;

import android.media.MediaPlayer;
import android.view.View;

/**
 * [视频播放完成监听器]<br/>
 */
/* package */final class PlaybackCompletionListener implements
        MediaPlayer.OnCompletionListener {

    final FragmentVideoPlayer player;

    /* package */PlaybackCompletionListener(
            final FragmentVideoPlayer videoPlayer) {
        super();
        player = videoPlayer;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        player.playing = false;
        player.coverImage.setVisibility(View.VISIBLE);
    }
}
