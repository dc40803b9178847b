/*
 * Handles the public-key response. On STATUS "1" it strips from PUB_KEY as many leading characters
 * as PUB_KEY_PREFIX has and as many trailing characters as PUB_KEY_SUFFIX has. It stores the
 * result in AppConfig.publicKey and saves it under "pubkey" through the given preferences editor.
 * Any other status shows MSG as a short toast.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.SharedPreferences;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class FavorPubKeyCallback extends JsonResponseCallback<ResponseBean>{
    final FavorFragment  fragment;
    private final SharedPreferences.Editor editor;

    FavorPubKeyCallback(FavorFragment fragment, Class cls, SharedPreferences.Editor editor) {
        super(cls);
        this.fragment = fragment;
        this.editor = editor;
    }
    @Override
    public final void onFailure(String errorMsg)
    {
    }

    @Override
    public final void onSuccess(String body)
    {
        try
        {
            JSONObject json = new JSONObject(body);
            if (json.getString("STATUS").equals("1"))
            {
                String key = json.getString("PUB_KEY");
                String prefix = json.getString("PUB_KEY_PREFIX");
                String suffix = json.getString("PUB_KEY_SUFFIX");
                // strip the prefix and suffix wrapped around the public key
                String trimmed = key.substring(prefix.length(), key.length());
                AppConfig.publicKey = trimmed.substring(0, trimmed.length() - suffix.length());
                editor.putString("pubkey", AppConfig.publicKey);
                editor.commit();
            }
            else
            {
                ToastUtil.showShort(fragment.activity, json.getString("MSG"));
            }
        }
        catch (JSONException e)
        {
            // A missing field or malformed JSON only logs the stack trace, and the stored key
            // stays unchanged.
            e.printStackTrace();
        }
    }

}
