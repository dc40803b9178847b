package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A press and release with under 20 px of horizontal travel counts as a tap on the current banner.
 * Larger moves are left to the pager as swipes.
 */
final class FavorBannerTouchListener implements View.OnTouchListener
{
	private final ViewPager pager;
	private final List items;
	private final ArrayList itemList;
	float downX;
	float upX;

	FavorBannerTouchListener(ViewPager paramViewPager,
			List paramList, ArrayList paramArrayList) {
		this.pager = paramViewPager;
		this.items = paramList;
		this.itemList = paramArrayList;

		this.downX = 0.0F;
		this.upX = 0.0F;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		int i = this.pager.getCurrentItem();
		switch (paramMotionEvent.getAction()) {
		// Action 0 is ACTION_DOWN and action 1 is ACTION_UP.
		case 0:
			this.downX = paramMotionEvent.getX();
			break;
		case 1:
			this.upX = paramMotionEvent.getX();
			// a short horizontal movement counts as a tap on the banner
			if (Math.abs(this.downX - this.upX) < 20.0F) {
				if ((this.items != null) && (this.items.size() > 0)) {
					// The pager index runs far past the list, starting at 100 × count, so it is
					// folded back with % image count.
					ADInformationItem localADInformationItem = (ADInformationItem) this.items
							.get(i % this.itemList.size());
					if (localADInformationItem.getAdType().equals("6")) {
						String str = localADInformationItem.getWebUrl();
						// The positive button, labelled cancel, does nothing. The negative button
						// opens the link.
						AlertDialog localAlertDialog = new AlertDialog.Builder(
								FavorBannerHelper.context).setTitle("提示")
								.setMessage("是否退出程序进入网页？")
								.setPositiveButton("取消", null)
								.setNegativeButton("确定",
										new FavorWebUrlClickListener(str))
								.create();
						localAlertDialog.show();
					} else {
						FavorBannerHelper
								.handleBannerClick(localADInformationItem);
					}
				}
				// Consuming the tap keeps the pager from acting on it. Every other event returns
				// false, so swiping still works.
				return true;
			}
			break;
		}
		return false;
	}
}
