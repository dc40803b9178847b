/*
 * One page of a guide pager: it shows the image given to configure and, only for index 3, a
 * visible button handled by FragmentMainClickListener. configure must run before the view is
 * created, since onCreateView reads imageRes and index. These are plain fields, not arguments, so
 * a fragment recreated by the system starts with both at 0.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinevik.nmg.mbank.android.R;

/**
 * 引导页的一页：一张图片，最后一页有进入按钮
 */
public class MyFragment extends Fragment {

    /** 最后一页的序号 */
    private static final int LAST_PAGE = 3;

    Activity activity;
    private int imageRes;
    private int index;

    void configure(int imageRes, int index, Activity activity) {
        this.imageRes = imageRes;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_btn, container, false);
        ((ImageView) view.findViewById(R.id.ivViewPager)).setImageResource(imageRes);
        View button = view.findViewById(R.id.ivViewPagerBtn);
        // Index 3 is the last page, and every other index hides the button so it cannot be tapped
        // early.
        if (index == LAST_PAGE) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new FragmentMainClickListener(this));
        } else {
            button.setVisibility(View.GONE);
        }
        return view;
    }
}
