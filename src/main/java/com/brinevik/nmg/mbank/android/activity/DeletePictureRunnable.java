/*
 * Removes the one splash picture named by activity.fileName from the Pictures folder of external
 * storage, but only when the saved isShowDonghua flag is false.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Environment;

import java.io.File;

/**
 * 删除SD卡中缓存的启动动画图片
 * 
 */
final class DeletePictureRunnable implements Runnable {
    final SplashActivity activity;

    DeletePictureRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean isShowDonghua =
            activity.loadingPrefs.getBoolean("isShowDonghua", true);
        if (!isShowDonghua) {
            File f =
                new File(Environment.getExternalStorageDirectory() + "/Pictures/"
                        + activity.fileName);
            f.delete();
        }
    }

}
