package com.activity.unarmed.CustomView.xunze.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮的文字适配器：每项由 itemResource 生成，文字写进其中的 itemTextResource（0 表示整项就是
 * TextView）。新建的项用 minsize 字号；选中项的放大由使用者按 getTestViews() 去做。
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private final int itemResource;
    private int itemTextResource;
    private final int minsize;
    private final ArrayList<View> textViews = new ArrayList<View>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** The item view for index (reusing cachedView); an index outside the list gives an empty item. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView != null ? cachedView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        if (cachedView == null) {
            text.setTextSize(minsize);
            textViews.add(text);
        }
        text.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return view;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The TextViews of all the items made so far. */
    public ArrayList<View> getTestViews() {
        return textViews;
    }
}
