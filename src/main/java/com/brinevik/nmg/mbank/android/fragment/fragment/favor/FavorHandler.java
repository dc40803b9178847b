/*
 * Turns each what-1 message from FavorFragment.PageSwitchTask into a one-page advance of the ad
 * ViewPager on the handler's thread. Other message codes are ignored.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.os.Handler;
import android.os.Message;

final class FavorHandler extends Handler {

    FavorHandler(FavorFragment fragment) {
        this.fragment = fragment;
    }

    final FavorFragment fragment;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            fragment.adViewPager.setCurrentItem(fragment.adViewPager.getCurrentItem() + 1);
            break;
        }
    }

}
