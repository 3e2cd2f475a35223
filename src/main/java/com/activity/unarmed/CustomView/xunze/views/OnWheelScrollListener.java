/*
 * Brackets one touch-driven movement of a WheelView.
 */
package com.activity.unarmed.CustomView.xunze.views;

/** 滚轮开始、停止滚动时回调 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
