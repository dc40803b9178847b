/*
 * Receives the login request's outcome for LoginActivity. A failure puts the screen back into a
 * state where the user can retry and shows the timeout dialog. A success clears the global
 * session-timeout-showing flag and passes the raw response to the static
 * LoginActivity.handleLoginResponse, which does all further processing.
 */
package com.brinevik.nmg.mbank.android.activity;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConstants;

final class LoginCallback extends JsonResponseCallback<AppState>
{

    final LoginActivity activity;

    LoginCallback(final LoginActivity activity, final Class responseClass)
    {
        super(responseClass);
        this.activity = activity;
    }

    // 用于处理接收到错误响应时应当如何做
    @Override
    public final void onFailure(final String response)
    {
        // The progress dialog is closed and the login button made clickable again before the
        // dialog appears, so the user can retry as soon as they close it.
        this.activity.dismissProgressDialog();
        this.activity.loginButton.setClickable(true);
        this.activity.showTimeoutDialog();
    }

    // 处理登录响应
    @Override
    public final void onSuccess(final String response)
    {
        // The flag is reset before the response is handled, so a session-timeout notice that code
        // reached from there raises is not blocked by a stale true value.
        AppConstants.isSessionTimeoutShowing = false;
        LoginActivity.handleLoginResponse(activity, response);
    }
}
