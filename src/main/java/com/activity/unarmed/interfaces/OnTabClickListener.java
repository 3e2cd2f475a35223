/*
 * Callback through which a tab click passes its TabItem to a listener.
 */
package com.activity.unarmed.interfaces;

import com.activity.unarmed.model.TabItem;

public interface OnTabClickListener {
    void onTabClick(TabItem tabItem);
}
