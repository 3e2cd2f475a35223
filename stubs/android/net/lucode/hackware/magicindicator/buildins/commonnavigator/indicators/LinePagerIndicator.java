/*
 * Stand-in for MagicIndicator's LinePagerIndicator (see MagicIndicator): a line at the bottom of the
 * title row, under the selected title, that slides along while the pager scrolls. MODE_MATCH_EDGE
 * spans the whole title, MODE_WRAP_CONTENT only its text.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<View> titles = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** The line's colour (the first one given). */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titles) {
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titles.size()) {
            return;
        }
        View from = titles.get(position);
        View to = titles.get(Math.min(position + 1, titles.size() - 1));
        float left = edge(from, true) + (edge(to, true) - edge(from, true)) * offset;
        float right = edge(from, false) + (edge(to, false) - edge(from, false)) * offset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    private float edge(View title, boolean left) {
        float half = title.getWidth() / 2f;
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            half = Math.min(half, text.getPaint().measureText(text.getText().toString()) / 2f);
        }
        float center = title.getLeft() + title.getWidth() / 2f;
        return left ? center - half : center + half;
    }
}
