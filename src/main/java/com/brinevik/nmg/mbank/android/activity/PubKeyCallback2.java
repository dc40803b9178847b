/*
 * Handles the server reply to a public-key request from the change-password screen. On status "1"
 * it cuts the key down to its core, stores it in the global AppConfig.publicKey, and saves it in
 * shared preferences under "pubkey". Any other status shows the server's MSG text as a short
 * toast.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.SharedPreferences;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取公钥的回调函数。
 */
final class PubKeyCallback2 extends JsonResponseCallback<ResponseBean>
{

    final ChangeWordActivity activity;
    /**
     * Editor supplied by the caller; this callback writes the key through it and commits.
     */
    private final SharedPreferences.Editor editor;

    PubKeyCallback2(ChangeWordActivity activity, Class responseClass, SharedPreferences.Editor editor)
    {
        super(responseClass);
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onFailure(String response)
    {
    }

    @Override
    public final void onSuccess(String response)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            // A reply with no STATUS field throws JSONException and is handled only by printing
            // the stack trace.
            if (json.getString("STATUS").equals("1"))
            {
                String key = json.getString("PUB_KEY");
                String prefix = json.getString("PUB_KEY_PREFIX");
                String suffix = json.getString("PUB_KEY_SUFFIX");
                // 去掉公钥的前缀和后缀
                key = key.substring(prefix.length(), key.length());
                // Only the lengths of the prefix and suffix are used, not their content. Example:
                // a 20-character PUB_KEY with a 4-character prefix and a 3-character suffix
                // becomes 16 characters after the first cut and 13 after this one, which are
                // characters 4 through 16 of the original. If prefix plus suffix is longer than
                // the key, a StringIndexOutOfBoundsException is thrown and not caught here.
                AppConfig.publicKey = key.substring(0, key.length() - suffix.length());
                // AppConfig.publicKey is set before the preference is written, so the in-memory
                // key is already updated even if saving it fails.
                this.editor.putString("pubkey", AppConfig.publicKey);
                // commit() writes synchronously, so the key is on disk once this line returns.
                this.editor.commit();
            }
            else
            {
                // A failure reply without MSG throws JSONException here, and no toast appears.
                ToastUtil.showShort(this.activity.context, json.getString("MSG"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
