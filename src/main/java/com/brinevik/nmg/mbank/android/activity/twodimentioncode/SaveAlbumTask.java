/*
 * Background job started by ButtonClickListener that captures the activity's erweimaPicLayout view
 * and saves the resulting image to the gallery via BitmapUtils.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

/**
 * 保存图片到相册多线程
 */
final class SaveAlbumTask implements Runnable {
    final ButtonClickListener listener;

    SaveAlbumTask(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BitmapUtils.saveImageToGallery(this.listener.activity.context, BitmapUtils.captureView(this.listener.activity.erweimaPicLayout));
    }
}
