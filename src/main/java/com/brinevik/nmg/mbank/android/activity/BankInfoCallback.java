/*
 * Handles the reply to a bank information request for BankInformationActivity. A successful body
 * is parsed as XML into the activity's items and then listed, while a request failure or an empty
 * result only shows a short toast.
 */
package com.brinevik.nmg.mbank.android.activity;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;
import com.brinevik.nmg.mbank.parse.XmlParser;
import com.brinevik.ui.ToastUtil;

/**
 * 
 * BankInformationActivity - 获取信息的回调函数
 * 
 */
final class BankInfoCallback extends JsonResponseCallback<ProductIntroBean> {
    final BankInformationActivity activity;

    BankInfoCallback(BankInformationActivity parent,
            Class responseClass) {
        super(responseClass);
        this.activity = parent;
    }

    @Override
    public void onFailure(String err) {
        ToastUtil.showShort(activity.context, err);
    }

    @Override
    public void onSuccess(String body) {
        // 解析xml
        activity.items = XmlParser.parseMessages(body);
        // The parsed result is stored before this check, so a null result leaves items null and
        // showList is not called.
        if (activity.items == null) {
            ToastUtil.showShort(activity.context, "没有信息!");
            return;
        }
        activity.showList();
    }

}
