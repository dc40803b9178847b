/*
 * Receives the rate list for the financial calculator and fills the owner's rates map, keyed by
 * period, with rates stripped of trailing zeros. On every path the wait panel is hidden at the
 * end.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import android.view.View;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.ui.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CalculatorRateCallback extends JsonResponseCallback<ResponseBean> {
    final FinancialCalculatorFragment owner;

    CalculatorRateCallback(FinancialCalculatorFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onFailure(String error) {

        // Only hides the wait panel; no toast is shown here.
        owner.progressView.setVisibility(View.GONE);

    }

    @Override
    public final void onSuccess(String result) {

        try {
            JSONObject jo = new JSONObject(result);
            if (jo.getString("STATUS").equals("1")) {
                if (jo.has("LIST")) {
                    // LIST is read as text and parsed again as an array. An entry
                    // {"PERIOD":"M12","RATE":"1.7500"} stores M12 -> "1.75", and a repeated PERIOD
                    // overwrites the earlier rate.
                    JSONArray ja = new JSONArray(jo.getString("LIST"));
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject obj = ja.getJSONObject(i);
                        owner.rates.put(obj.getString("PERIOD"), FinancialCalculatorFragment.trimTrailingZeros(obj
                                .getString("RATE")));
                    }
                }
            } else {
                ToastUtil.showShort(owner.activity, "获取利率失败");
            }
            // Re-enabled for any STATUS and on JSONException, but skipped in onFailure.
            owner.lumpsumLayout.setClickable(true);
            owner.demandLayout.setClickable(true);
            owner.loanLayout.setClickable(true);

        } catch (JSONException e) {

            // A missing STATUS, PERIOD or RATE lands here; entries stored before the bad one stay
            // in the map.
            e.printStackTrace();
            ToastUtil.showShort(owner.activity, "获取利率失败");
            owner.lumpsumLayout.setClickable(true);
            owner.demandLayout.setClickable(true);
            owner.loanLayout.setClickable(true);
        }
        owner.progressView.setVisibility(View.GONE);

    }
}
