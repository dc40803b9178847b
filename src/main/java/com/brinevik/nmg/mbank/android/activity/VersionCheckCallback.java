/*
 * Stores the result of the version check in static AppConfig fields. The status is stored for
 * values 1 to 3, and the app URL and mark are stored too for 2 and 3; request failures are
 * ignored.
 */
package com.brinevik.nmg.mbank.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config.AppConfig;

/**
 * 版本检测结果回调函数
 * 
 */
final class VersionCheckCallback extends JsonResponseCallback<ResponseBean> {

    final SplashActivity activity;

    VersionCheckCallback(SplashActivity activity,
            Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    /**
     * @param err
     *            错误描述
     */
    @Override
    public void onFailure(String err) {

    }

    /**
     * @param jsonStr
     *            响应json字符串
     */
    @Override
    public void onSuccess(String jsonStr) {
        try{

            JSONObject json = new JSONObject(jsonStr);
            // All three keys are read before the switch. If any of them is missing, getString
            // throws and nothing is stored.
            String versionStatus = json.getString("VER_STUS");
            String appURL = json.getString("APP_URL");
            String appMark = json.getString("APP_MARK");
            // Example: VER_STUS "2" stores "2" together with the URL and mark, and "1" stores only
            // the status. A value such as "4" matches no case and leaves AppConfig as it was.
            switch (Integer.parseInt(versionStatus)) {
            case 1: {
                AppConfig.versionStatus = "1";
                break;
            }
            case 2: {
                AppConfig.versionStatus = "2";
                AppConfig.appUrl = appURL;
                AppConfig.appMark = appMark;
                break;
            }
            case 3: {
                AppConfig.versionStatus = "3";
                AppConfig.appUrl = appURL;
                AppConfig.appMark = appMark;
                break;
            }

            default:
                break;
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
}
