/*
 * Takes the response to PreferentialInformationFragment's request and turns the body into
 * ProductIntroBean items with XmlParser.parseMessages. These are assigned to the fragment's items
 * field. If that list is non-null the fragment displays it via showItems; if it is null, a fixed
 * toast appears and the list is never bound.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.information;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;
import com.brinevik.nmg.mbank.parse.XmlParser;
import com.brinevik.ui.ToastUtil;

final class PreferentialInformationCallback extends JsonResponseCallback<ProductIntroBean> {
    final PreferentialInformationFragment fragment;

    PreferentialInformationCallback(PreferentialInformationFragment fragment, Class responseType) {
        super(responseType);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(String s) {
        // The toast context is the fragment's activity field, filled in initViews before the
        // request is posted.
        ToastUtil.show(fragment.activity, s);
    }

    @Override
    public final void onSuccess(String s) {
        PreferentialInformationFragment target = fragment;
        YTFragmentActivity activity = fragment.fragmentActivity;
        // The assignment replaces the fragment's starting empty list even when the parser returns
        // null.
        target.items = XmlParser.parseMessages(s);
        if (fragment.items == null)
            ToastUtil.show(fragment.activity, "\u6CA1\u6709\u4FE1\u606F!");
        else
            fragment.showItems();
    }
}
