/*
 * Runnable that deletes each cached image named by the splash activity from the Pictures folder of
 * external storage, then clears the stored name list.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * 删除SD卡中缓存的图片
 * 
 */
final class DeleteCachedPicturesTask implements Runnable {
    final SplashActivity activity;

    DeleteCachedPicturesTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<String> imageNames =  activity.loadImageNames();
        // One try wraps the whole loop, so an exception stops the remaining deletions, but
        // clearImageNames below still runs.
        try {
            for (String imageName : imageNames) {
                File f =
                    new File(Environment.getExternalStorageDirectory() + "/Pictures/"
                            + imageName);
                f.delete();
            }
        } catch (Exception e) {
        }
        activity.clearImageNames();
    }

}
