package com.brinevik.nmg.mbank.widget;

import com.brinevik.nmg.mbank.android.activity.calendar.WheelChangedListener;

/**
 * 滚轮选中项改变的回调：onChanged(int newValue)，newValue 为新选中项的下标。
 */
public interface OnWheelChangedListener extends WheelChangedListener
{
}
