/*
 * Opens MainActivity from the fragment's host activity, then finishes that host activity.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到主页按钮点击监听器
 */
final class FragmentMainClickListener implements View.OnClickListener {
    final MyFragment fragment;

    FragmentMainClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(fragment.activity, MainActivity.class);
        fragment.activity.startActivity(i);
        fragment.activity.overridePendingTransition(-1, -1);
        try {
            Thread.currentThread();
            // The click thread is blocked for 100 ms between starting MainActivity and finishing
            // the host. An interrupt only prints a trace, and the finish still happens.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fragment.activity.finish();
    }

}
