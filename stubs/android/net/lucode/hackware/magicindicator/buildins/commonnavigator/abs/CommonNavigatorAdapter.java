/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (see MagicIndicator): it gives the navigator
 * the number of tabs, each tab's title view and the indicator drawn under the selected tab.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
