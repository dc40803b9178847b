/*
 * Keeps the banner's indicator dots in step with the ViewPager. On each page selection it focuses
 * the one dot whose index equals the page position modulo the image count and unfocuses every
 * other dot.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brinevik.nmg.mbank.android.R;

import java.util.ArrayList;

final class FavorBannerPageChangeListener implements ViewPager.OnPageChangeListener
{
  private final ImageView[] views;
  private final ArrayList list;
  private final Context context;

  FavorBannerPageChangeListener(ImageView[] dots, ArrayList images, Context context)
  {
    this.views = dots;
    this.list = images;
    this.context = context;
  }

  public final void onPageScrollStateChanged(int state)
  {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  /**
   * E.g. with three images, page 301 gives 301 % 3 = 1, so dot 1 is focused and dots 0 and 2 are
   * not.
   */
  public final void onPageSelected(int position)
  {
    for (int i = 0; i < this.views.length; i++)
      if (i == position % this.list.size())
        this.views[i].setImageDrawable(this.context.getResources().getDrawable(R.drawable.tip_focuse));
      else
        this.views[i].setImageDrawable(this.context.getResources().getDrawable(R.drawable.tip_nofocuse));
  }
}
