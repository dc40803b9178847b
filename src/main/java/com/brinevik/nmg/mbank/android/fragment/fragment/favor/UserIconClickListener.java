/*
 * Handles a tap on the user icon. When both MyApplication and AppState report a login, it asks
 * FavorFragment for the logout prompt. Otherwise it clears AppState's pay URL and asks the
 * activity listener for login.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.view.View;

import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;

final class UserIconClickListener implements View.OnClickListener {

    UserIconClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    final FavorFragment fragment;

    @Override
    public final void onClick(View v) {

        Boolean isLoggedIn = MyApplication.getInstance().isLoggedIn() && AppState.getInstance().isLoggedIn();

        // 登录校验
        if (isLoggedIn) {
            fragment.hideSecondMenu();
        } else {
            AppState.getInstance().setPayUrl("");
            // 设置空字符串，没有登录过
            fragment.activityListener.onLoginRequired();
        }

    }

}
