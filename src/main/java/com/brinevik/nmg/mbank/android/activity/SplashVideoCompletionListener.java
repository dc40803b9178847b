/*
 * When the splash video ends, this either opens YinDaoYeActivity if the guide should be shown,
 * finishing the splash and calling onSplashFinished, or sends message 1 through the activity's
 * handler. This is the same choice SplashHandler makes for message 2.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * 闪屏视频播放完毕时的回调
 * 
 */
final class SplashVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashActivity activity;

    SplashVideoCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (SplashActivity.shouldShowGuide(activity)) {
            // 需要显示引导页时跳转到引导页面
            Intent i = new Intent(activity,
                    YinDaoYeActivity.class);
            activity.startActivity(i);
            activity.finish();
            SplashActivity.onSplashFinished(activity);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
