package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.os.Handler;
import android.os.Message;

/**
 * 分期数据加载后刷新显示
 */
final class StagingHandler extends Handler {
    final StagingFragment calc;

    StagingHandler(StagingFragment fragment) {
        this.calc = fragment;
    }

    /**
     * Shows the first staging option and its fee times 1000; a fee of "0.5" shows "500.0". The
     * message content is ignored.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Does nothing if stagingOptions is missing or empty; its first entry must be a key in paramMap.
        if (calc.stagingOptions == null || calc.stagingOptions.length == 0) {
            return;
        }
        calc.rateText.setText(new StringBuilder(String.valueOf(Double.parseDouble(calc.paramMap.get(calc.stagingOptions[0])) * 1000)).toString());
        calc.stagingNumText.setText(calc.stagingOptions[0]);
    }
}
