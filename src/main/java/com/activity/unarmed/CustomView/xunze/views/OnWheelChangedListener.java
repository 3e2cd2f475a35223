/*
 * Called by WheelView each time its current item really changes.
 */
package com.activity.unarmed.CustomView.xunze.views;

/** 滚轮当前项改变时回调 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
