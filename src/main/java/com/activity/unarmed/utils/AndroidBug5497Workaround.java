package com.activity.unarmed.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * With a coloured or full-screen status bar, adjustResize does nothing (Android issue 5497): while
 * the soft keyboard is up, this shrinks the content to the visible part above it, so fields in a
 * web page stay in sight.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private int usableHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usable = visible.bottom - visible.top;
        if (usable != usableHeight) {
            int full = content.getRootView().getHeight();
            content.getLayoutParams().height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
            content.requestLayout();
            usableHeight = usable;
        }
    }
}
