package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.SharedPreferences;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the public-key reply. With STATUS "1" it unwraps PUB_KEY into AppConfig and preferences;
 * otherwise it shows MSG as a toast.
 */
final class FavorPubKeyCallback extends JsonResponseCallback<ResponseBean>{
    final FavorFragment  fragment;
    private final SharedPreferences.Editor editor;

    FavorPubKeyCallback(FavorFragment fragment, Class cls, SharedPreferences.Editor editor) {
        super(cls);
        this.fragment = fragment;
        this.editor = editor;
    }
    @Override
    public final void onFailure(String paramString)
    {
    }

    @Override
    public final void onSuccess(String paramString)
    {
        try
        {
            JSONObject localJSONObject = new JSONObject(paramString);
            if (localJSONObject.getString("STATUS").equals("1"))
            {
                String str6 = localJSONObject.getString("PUB_KEY");
                String str7 = localJSONObject.getString("PUB_KEY_PREFIX");
                String str8 = localJSONObject.getString("PUB_KEY_SUFFIX");
                // strip the prefix and suffix wrapped around the public key
                String str9 = str6.substring(str7.length(), str6.length());
                // Only the lengths of prefix and suffix are used, and their text is never
                // compared. Example: "[[KEY]]" with "[[" and "]]" gives "KEY]]" after the first
                // cut, then "KEY".
                AppConfig.publicKey = str9.substring(0, str9.length() - str8.length());
                SharedPreferences.Editor localEditor2 = editor;
                localEditor2.putString("pubkey", AppConfig.publicKey);
                SharedPreferences.Editor localEditor3 = editor;
                // commit() writes synchronously. The key is stored under "pubkey".
                localEditor3.commit();
            }
            else
            {
                ToastUtil.showShort(fragment.activity, localJSONObject.getString("MSG"));
            }
        }
        catch (JSONException localJSONException)
        {
            // A missing field makes getString throw, so no key is stored and no message is shown.
            localJSONException.printStackTrace();
        }
    }

}
