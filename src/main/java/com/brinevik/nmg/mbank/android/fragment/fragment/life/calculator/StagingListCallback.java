/*
 * Parses the staging list response. When STATUS is "1", it fills stagingOptions with each STAG_NUM
 * in order and maps each STAG_NUM to its STAG_FEE in paramMap. It then sends message 1 to the
 * fragment's handler so the screen updates. A failure response does nothing.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：UI数据回调
 */
final class StagingListCallback extends JsonResponseCallback<ResponseBean> {
    final StagingFragment fragment;

    StagingListCallback(StagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(String errorInfo) {

    }

    @Override
    public final void onSuccess(String responseInfo) {
        try {
            JSONObject object = new JSONObject(responseInfo);
            if (object.getString("STATUS").equals("1")) {
                if (object.has("LIST")) {
                    String string = object.getString("LIST");
                    JSONArray j = new JSONArray(string);
                    // The array is replaced with one of the new length, while entries are added to
                    // paramMap on top of existing ones; a repeated STAG_NUM keeps the last fee.
                    fragment.stagingOptions = new String[j.length()];
                    for (int i = 0; i < j.length(); i++) {
                        JSONObject json = j.getJSONObject(i);
                        fragment.paramMap.put(json.getString("STAG_NUM"), json.getString("STAG_FEE"));
                        fragment.stagingOptions[i] = json.getString("STAG_NUM");
                    }
                }
                // The message is sent whenever STATUS is 1, even without a LIST key, in which case
                // stagingOptions is left as it was.
                fragment.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
