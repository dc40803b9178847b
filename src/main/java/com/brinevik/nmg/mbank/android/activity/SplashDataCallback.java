/*
 * Callback for the delayed ad data request. It stores the raw JSON in the activity's adJson and
 * starts a LoadAdTask; failures are ignored.
 */
package com.brinevik.nmg.mbank.android.activity;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

/**
 * 延迟下载广告数据报文回调
 * 
 */
final class SplashDataCallback extends JsonResponseCallback<ResponseBean> {
    final SplashActivity activity;

    SplashDataCallback(SplashActivity activity,
            Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(String err) {

    }

    @Override
    public void onSuccess(String jsonStr) {
        // adJson is assigned before the task starts, so the field already holds this body when the
        // task runs.
        activity.adJson = jsonStr;
        activity.new LoadAdTask()
                .execute();
    }
}
