package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brinevik.nmg.mbank.android.R;

import java.util.ArrayList;

/**
 * Keeps the indicator dots in step with the pager. Only the dot at position % image count shows
 * the focused drawable.
 */
final class FavorBannerPageChangeListener implements ViewPager.OnPageChangeListener
{
  private final ImageView[] views;
  private final ArrayList list;
  private final Context context;

  FavorBannerPageChangeListener(ImageView[] paramArrayOfImageView, ArrayList paramArrayList, Context paramContext)
  {
    this.views = paramArrayOfImageView;
    this.list = paramArrayList;
    this.context = paramContext;
  }

  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public final void onPageSelected(int paramInt)
  {
    // Example: with 3 images, page 301 focuses dot 1 and unfocuses dots 0 and 2.
    for (int i = 0; i < this.views.length; i++)
      if (i == paramInt % this.list.size())
        this.views[i].setImageDrawable(this.context.getResources().getDrawable(R.drawable.tip_focuse));
      else
        this.views[i].setImageDrawable(this.context.getResources().getDrawable(R.drawable.tip_nofocuse));
  }
}
