/*
 * Stand-in for MagicIndicator's IPagerIndicator (see MagicIndicator): a view drawn over the row of
 * titles that marks the selected one and follows the pager while it scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, in page order, whose places the indicator follows. */
    void onPositionDataProvide(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
