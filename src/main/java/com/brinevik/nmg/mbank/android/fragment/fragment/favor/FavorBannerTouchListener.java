/*
 * Tells a tap on the banner from a swipe by comparing the x position at touch down and touch up.
 * On a tap it looks up the item for the current page. Ad type "6" asks in a dialog before opening
 * its web URL in the browser, and any other item goes to FavorBannerHelper.handleBannerClick.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class FavorBannerTouchListener implements View.OnTouchListener
{
	private final ViewPager pager;
	private final List items;
	private final ArrayList itemList;
	/**
	 * downX is recorded on ACTION_DOWN (0) and compared with upX on ACTION_UP (1).
	 */
	float downX;
	float upX;

	FavorBannerTouchListener(ViewPager pager,
			List items, ArrayList images) {
		this.pager = pager;
		this.items = items;
		this.itemList = images;

		this.downX = 0.0F;
		this.upX = 0.0F;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		int position = this.pager.getCurrentItem();
		switch (event.getAction()) {
		case 0:
			this.downX = event.getX();
			break;
		case 1:
			this.upX = event.getX();
			// a short horizontal movement counts as a tap on the banner
			if (Math.abs(this.downX - this.upX) < 20.0F) {
				if ((this.items != null) && (this.items.size() > 0)) {
					// The item index is the page position modulo the image count, so items needs
					// at least as many entries as there are images.
					ADInformationItem item = (ADInformationItem) this.items
							.get(position % this.itemList.size());
					if (item.getAdType().equals("6")) {
						String webUrl = item.getWebUrl();
						// Uses the static context set by showBanner; the positive button "取消" only
						// dismisses, while the negative button "确定" opens the URL.
						AlertDialog dialog = new AlertDialog.Builder(
								FavorBannerHelper.context).setTitle("提示")
								.setMessage("是否退出程序进入网页？")
								.setPositiveButton("取消", null)
								.setNegativeButton("确定",
										new FavorWebUrlClickListener(webUrl))
								.create();
						dialog.show();
					} else {
						FavorBannerHelper
								.handleBannerClick(item);
					}
				}
				// A tap is consumed, while swipes fall through to return false so the pager still
				// handles them.
				return true;
			}
			break;
		}
		return false;
	}
}
