/*
 * Shows a list of Drawables as full-size pages in a ViewPager. When there are two or more images,
 * it reports Integer.MAX_VALUE pages and wraps each position back onto the list with a modulo, so
 * the pager seems to loop. instantiateItem adds the created view to the container and returns that
 * same view as the page key. isViewFromObject relies on that identity, and destroyItem removes the
 * view again.
 */
package com.brinevik.nmg.mbank.android.adapter.mbank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.fragment.fragment.favor.ADInformationItem;

import java.util.ArrayList;
import java.util.List;

/** 
 * ViewPagerAdapter适配器
 */
public class WebViewAdapter extends PagerAdapter {
    /**
     * 上下文对象
     */
    private Context context;
    private YTFragmentActivity activity;
    /**
     * 图片集合
     */
    private ArrayList<Drawable> drawables = new ArrayList<Drawable>();
    private ArrayList<String> titles = new ArrayList<String>();
    /**
     * 广告条目集合
     */
    private List<ADInformationItem> items = new ArrayList<ADInformationItem>();

    public WebViewAdapter(Context context, ArrayList<Drawable> drawables, List<ADInformationItem> items) {
        this.context = context;
        // The cast requires the context to be a YTFragmentActivity, or construction throws
        // ClassCastException.
        this.activity = (YTFragmentActivity) context;
        this.drawables = drawables;
        this.titles = null;
        this.items = items;
    }

    /**
     * 判断视图与对象是否对应
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, because instantiateItem returns the view it added.
        return view == object;
    }

    /**
     * 销毁条目
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    /**
     * 得到图片总数
     */
    @Override
    public int getCount() {
        // With two or more images the count is effectively endless, so the user can keep swiping
        // either way. With zero or one image the real size is returned, so a single image does not
        // scroll.
        if (drawables.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return drawables.size();
        }
    }

    /**
     * 创建条目
     */
    @Override
    public Object instantiateItem(View container, int position) {
        // Fallback with no images: a text view 40 pixels wide, showing the title for this
        // position.
        if (drawables == null || drawables.size() == 0) {
            TextView textView = new TextView(context);
            textView.setText(titles.get(position));
            textView.setWidth(40);
            ((ViewPager) container).addView(textView, 0);
            return textView;
        }
        // Positions wrap over the list. For example, with 3 images, position 7 gives 7 % 3 = 1,
        // which is the second image.
        ImageView imageView = new ImageView(context);
        // 图片地址绑定
        imageView.setImageDrawable(drawables.get(position % drawables.size()));
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }

}
