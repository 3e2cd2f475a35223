/*
 * Shows a clear icon as the right-hand compound drawable whenever the box holds text and hides it
 * when empty, rechecking after every text change. A finger lifted over that icon area empties the
 * box and then runs the optional callback; every other touch goes to the normal EditText handling.
 */
package com.activity.unarmed.CustomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.activity.unarmed.R;

/**
 * An EditText that shows a clear icon at its right end while it holds text; a tap on the icon
 * empties the box and runs the action.
 */
public class ClearEditText extends EditText {
    private Drawable clear;
    /**
     * Optional callback run after a tap on the icon has emptied the box; may stay null.
     */
    private ClearEditTextAbstract action;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // setCompoundDrawables uses the bounds already on the drawable, so without this the icon
        // would have zero size and not show.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        // Covers text given in the layout before any change event arrives.
        showClear(length() > 0);
    }

    public void setAction(ClearEditTextAbstract action) {
        this.action = action;
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot is swapped; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? clear : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onTextChanged can be called from the superclass constructor while it sets the initial
        // text, before clear has been assigned.
        if (clear != null) {
            showClear(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the right drawable, so this is the strip holding the icon;
        // for a width of 300 and a total right padding of 48, x from 252 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text fires onTextChanged, which hides the icon again.
            setText("");
            if (action != null) {
                action.action();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
