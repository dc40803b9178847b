/*
 * Bridges the ZXing decoder to the on-screen viewfinder: each possible result point the decoder
 * reports is passed straight to addPossibleResultPoint on the ViewfinderView given at
 * construction.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 实现ResultPointCallback接口的类，并实现foundPossibleResultPoint方法
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }

}
