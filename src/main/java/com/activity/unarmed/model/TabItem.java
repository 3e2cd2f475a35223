/*
 * Describes one tab: an image resource id, a label resource id, a num string, and optionally a
 * BaseFragment subclass to show.
 */
package com.activity.unarmed.model;

import com.activity.unarmed.base.BaseFragment;

/**
 * Tab Item 对象类
 */
public class TabItem {
    public int imageResId;
   /**
    * Only num has accessors; the other public fields are read and written directly.
    */
   public String num;
   public Class<? extends BaseFragment> targetFragment;

    public int lableResId;

    /**
     * Leaves targetFragment null, so code reading it must handle tabs built without a fragment
     * class.
     */
    public TabItem(int imageResId, int lableResId,String num) {
        this.imageResId = imageResId;
        this.lableResId = lableResId;
        this.num=num;
    }

    public TabItem(int imageResId, int lableResId,String num, Class<? extends BaseFragment> targetFragment) {
        this.imageResId = imageResId;
        this.lableResId = lableResId;
        this.num=num;
        this.targetFragment = targetFragment;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
