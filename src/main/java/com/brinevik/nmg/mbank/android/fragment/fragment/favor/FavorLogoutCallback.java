/*
 * Receives the reply to the logout request sent by FavorLogoutClickListener and ignores both
 * success and failure, while the click listener clears the local session right after sending,
 * without waiting for this reply.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

final class FavorLogoutCallback extends JsonResponseCallback<ResponseBean>{
    final FavorLogoutClickListener outerListener;

    FavorLogoutCallback(FavorLogoutClickListener listener, Class cls) {
        super(cls);
        this.outerListener = listener;
    }

    @Override
    public final void onFailure(String errorMsg)
    {
    }

    @Override
    public final void onSuccess(String body)
    {
    }
}
