/*
 * Click listener that forwards every tap to the fragment's togglePlayback, so each tap flips
 * between play and pause.
 */
package com.brinevik.android.activity.video;

import android.view.View;

/**
 * 播放停止切换监听器
 *
 */
/* package */final class PlayToggleClickListener implements View.OnClickListener {

    final FragmentVideoPlayer player;

    /* package */PlayToggleClickListener(
            final FragmentVideoPlayer videoPlayer) {
        super();
        player = videoPlayer;
    }

    @Override
    public void onClick(final View v) {
        player.togglePlayback();
    }
}
