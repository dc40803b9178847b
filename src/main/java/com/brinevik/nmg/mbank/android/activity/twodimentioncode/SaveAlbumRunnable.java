/*
 * Background job that captures the screenFrame view of ActElectricMoneyCreateActivity as an image
 * with BitmapUtils.captureView and stores it in the gallery through saveImageToGallery, using the
 * activity context.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

/**
 * 保存相册多线程
 */
final class SaveAlbumRunnable implements Runnable {
    final OperatorSelectListener operatorSelectListener;

    SaveAlbumRunnable(OperatorSelectListener operatorSelectListener) {
        this.operatorSelectListener = operatorSelectListener;
    }

    @Override
    public void run() {
        BitmapUtils.saveImageToGallery(operatorSelectListener.activity.context, BitmapUtils.captureView(operatorSelectListener.activity.screenFrame));
    }
}
