package com.brinevik.nmg.mbank.android.application;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

/**
 * Handles the reply to the logout request posted by AppManager.exitApp. Both success and failure
 * are ignored, so local logout goes ahead whatever the server answers.
 */
final class ExitLoginCallback extends JsonResponseCallback<ResponseBean> {
    final AppManager appManager;

    ExitLoginCallback(AppManager appManager, Class clazz) {
        super(clazz);
        this.appManager = appManager;
    }

    @Override
    public final void onSuccess(String responseString) {
    }

    @Override
    public final void onFailure(String errorMsg) {
    }
}
