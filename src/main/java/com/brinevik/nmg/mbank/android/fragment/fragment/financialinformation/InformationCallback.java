/*
 * Handles the response of the financial-information request: the response text is parsed by
 * XmlParser.parseRates into the owner's items, and errors or a null result are shown as short
 * toasts.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.financialinformation;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.FinancialItemBean;
import com.brinevik.nmg.mbank.parse.XmlParser;
import com.brinevik.ui.ToastUtil;

final class InformationCallback extends JsonResponseCallback<FinancialItemBean> {
    final FinancialInformationItemFragment owner;

    InformationCallback(FinancialInformationItemFragment fragment, Class clazz) {
        super(clazz);
        owner = fragment;
    }

    @Override
    public final void onFailure(String error) {
        ToastUtil.showShort(owner.activity2, error);
    }

    @Override
    public final void onSuccess(String result) {
        owner.items = XmlParser.parseRates(result);
        // A null parse result only shows a toast; an empty but non-null list still goes to
        // showList.
        if(owner.items==null)
            ToastUtil.showShort(owner.activity2, "没有信息!");
        else
            owner.showList();
    }
}
