/*
 * Handles a tap on the ad detail button, where the target is ApiClient.baseUrl followed by the
 * fragment's url. A logged-in user gets that address opened in a WebViewFragment; otherwise the
 * same address is stored in AppState as the pay URL and LoginActivity is started.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.state.AppState;

/**
 * (广告信息)
 */
final class ADInformationClickListener implements View.OnClickListener {

    ADInformationClickListener(ADInformationFragment fragment) {
        this.fragment = fragment;
    }

    final ADInformationFragment fragment;

    @Override
    public final void onClick(View v) {

        // 已登录时直接访问Url
        if (AppState.getInstance().isLoggedIn()) {

            WebViewFragment temp = new WebViewFragment();

            Bundle bundle = new Bundle();
            // fragment.url is filled in ADInformationFragment.initViews before this listener is
            // attached. A null url still concatenates, giving the text null after the base.
            bundle.putString("URL", ApiClient.baseUrl + fragment.url);

            temp.setArguments(bundle);

            fragment.activity.showFragment(temp, true);

        } else {
            // 跳转到登录页面URL地址,登录之后进入
            AppState.getInstance().setPayUrl(ApiClient.baseUrl + fragment.url);

            // 跳转到登录页面
            fragment.activity.startActivity(new Intent(fragment.activity, LoginActivity.class));
        }
    }

}
