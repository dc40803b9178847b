/*
 * Handler that moves away from SplashActivity. Message 2 chooses between the guide screen and the
 * main screen, and message 1 opens MainActivity.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * SplashActivity - 跳转到下一个页面的handler
 * 
 */
final class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Intent i = new Intent(
                    activity
                    , MainActivity.class);
            activity.startActivity(i);
            activity.overridePendingTransition(-1, -1);
            try {
                Thread.currentThread();
                // The handler's thread is blocked for 100 ms before the splash finishes. An
                // interrupt only prints a trace.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.finish();
            // onSplashFinished is called after finish in both branches that leave the splash.
            SplashActivity.onSplashFinished(activity);
            break;
        case 2:
            if (SplashActivity.shouldShowGuide(activity)) {
                // 需要显示引导页时跳转到引导页面
                i = new Intent(activity,
                        YinDaoYeActivity.class);
                activity.startActivity(i);
                activity.finish();
                SplashActivity.onSplashFinished(activity);
            } else {
                // Without the guide, message 1 is sent through the activity's handler field to
                // open MainActivity.
                activity.handler.sendEmptyMessage(1);
            }
            break;
        default:
            break;
        }
    }
}
