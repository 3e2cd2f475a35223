/*
 * Stand-in for MagicIndicator's CommonNavigator (see MagicIndicator): a scrollable row of the
 * adapter's title views with its indicator drawn over them. The selected title is scrolled to
 * scrollPivotX of the width (0 left, 1 right).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scroller;
    private final FrameLayout strip;
    private final LinearLayout titleRow;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private boolean skimOver;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        strip = new FrameLayout(context);
        titleRow = new LinearLayout(context);
        strip.addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scroller.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** With skimOver the indicator follows the pager while it scrolls, over any pages passed; without it moves on selection. */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    /** Builds the row of titles and the indicator from the adapter; the first page starts selected. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleRow.removeAllViews();
        titles.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleRow.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            strip.removeView((View) indicator);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            indicator.onPositionDataProvide(titles);
            strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selected = -1;
        onPageSelected(0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null && skimOver) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(final int position) {
        if (position < 0 || position >= titles.size() || position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelected(i, titles.size());
            } else {
                title.onDeselected(i, titles.size());
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, 0, 0);
        }
        scroller.post(new Runnable() {
            @Override
            public void run() {
                View title = titles.get(position);
                scroller.smoothScrollTo((int) (title.getLeft() + title.getWidth() / 2f - scroller.getWidth() * scrollPivotX), 0);
            }
        });
    }

    public void onPageScrollStateChanged(int state) {
    }
}
