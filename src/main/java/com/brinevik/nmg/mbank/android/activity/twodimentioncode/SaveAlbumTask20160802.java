/*
 * Background job started by OperatorSelectListener20160802 that captures the erweimaPicLayout view
 * of ActElectricMoneyCreateActivity20160802 with BitmapUtils.captureView and saves the image to
 * the gallery using the activity context.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

/**
 * 保存相册多线程
 */
final class SaveAlbumTask20160802 implements Runnable {

    final OperatorSelectListener20160802 operatorSelectListener;

    SaveAlbumTask20160802(OperatorSelectListener20160802 operatorSelectListener) {
        this.operatorSelectListener = operatorSelectListener;
    }

    @Override
    public void run() {
        BitmapUtils.saveImageToGallery(this.operatorSelectListener.activity.context, BitmapUtils.captureView(this.operatorSelectListener.activity.erweimaPicLayout));
    }
}
