/*
 * Callback for the splash picture id request. A success body is handed to PicIdParser on a new
 * thread, so the download and preference writes run off the callback's thread; failures do
 * nothing.
 */
package com.brinevik.nmg.mbank.android.activity;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

/**
 * 闪屏图片id报文回调
 * 
 */
final class PicIdCallback extends JsonResponseCallback<ResponseBean> {
    final SplashActivity activity;

    PicIdCallback(SplashActivity activity,
            Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(String err) {

    }

    @Override
    public void onSuccess(String jsonStr) {
        // 解析服务器返回的启动画面图片id，并下载图片到SD卡中
        new Thread(new PicIdParser(this, jsonStr)).start();
    }
}
