package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

/**
 * 保存二维码多线程
 */
final class SaveQrCodeRunnable implements Runnable {
    final ElectricMoneyCreateParams owner;

    SaveQrCodeRunnable(ElectricMoneyCreateParams electricMoneyCreateParams) {
        this.owner = electricMoneyCreateParams;
    }

    /**
     * Captures the owner activity's screenFrame view as a bitmap and saves it through the
     * activity's context.
     */
    @Override
    public void run() {
        BitmapUtils.saveImageToGallery(owner.activity.context, BitmapUtils.captureView(owner.activity.screenFrame));
    }
}
