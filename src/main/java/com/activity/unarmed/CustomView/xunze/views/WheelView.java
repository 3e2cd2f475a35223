package com.activity.unarmed.CustomView.xunze.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.activity.unarmed.CustomView.xunze.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖排显示当前项及其上下各 visibleItems/2 项，中间一行为当前项。上下拖动一行高即移动一项，
 * 快速滑动连续移动几项，点某一行则移动到该行。
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final GestureDetector gestures;
    private final Paint line = new Paint();
    private float dragged;
    private int flingSteps;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        line.setColor(0xFFBBBBBB);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                removeCallbacks(flinging);
                dragged = 0;
                flingSteps = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                dragged += distanceY;
                int steps = (int) (dragged / itemHeight());
                dragged -= steps * itemHeight();
                move(steps);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flingSteps = Math.round(-velocityY / 4 / itemHeight());
                if (flingSteps != 0) {
                    startScrolling();
                    post(flinging);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                startScrolling();
                move((int) (e.getY() / itemHeight()) - visibleItems / 2);
                return true;
            }
        });
    }

    /** One step of a fling every 40 ms until it has run out. */
    private final Runnable flinging = new Runnable() {
        @Override
        public void run() {
            if (flingSteps == 0) {
                finishScrolling();
                return;
            }
            int step = flingSteps > 0 ? 1 : -1;
            flingSteps -= step;
            if (!move(step)) {
                flingSteps = 0;
            }
            postDelayed(this, 40);
        }
    };

    public void setVisibleItems(int count) {
        visibleItems = count;
        removeAllViews();
        showItems();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept inside the list) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        int old = currentItem;
        currentItem = adapter == null ? index : Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        showItems();
        if (old != currentItem) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Moves by steps items; false when the end of the list stopped it. */
    private boolean move(int steps) {
        int old = currentItem;
        setCurrentItem(currentItem + steps);
        return currentItem - old == steps;
    }

    private void showItems() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < visibleItems; i++) {
            int index = currentItem - visibleItems / 2 + i;
            if (i < getChildCount()) {
                adapter.getItem(index, getChildAt(i), this);
            } else {
                addView(adapter.getItem(index, null, this));
            }
        }
    }

    private float itemHeight() {
        return getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : 40 * getResources().getDisplayMetrics().density;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && flingSteps == 0) {
            finishScrolling();
        }
        return true;
    }

    /** Two lines mark the current (middle) row. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = itemHeight() * (visibleItems / 2);
        canvas.drawLine(0, top, getWidth(), top, line);
        canvas.drawLine(0, top + itemHeight(), getWidth(), top + itemHeight(), line);
    }
}
