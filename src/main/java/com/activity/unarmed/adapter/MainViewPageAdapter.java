/*
 * Supplies a pager with one fragment per MainGuide entry. The page index chooses the fragment
 * class, and the new fragment gets that entry's category id, title and type. The pager reads
 * getCount for the page total. It calls getItem for an index only when no fragment exists for it
 * yet, because FragmentPagerAdapter keeps created fragments in the FragmentManager. The list is
 * kept by reference, so later changes to it are seen by later calls.
 */
package com.activity.unarmed.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.activity.unarmed.activity.fragment.ContentFragment;
import com.activity.unarmed.activity.fragment.ContentFragment10;
import com.activity.unarmed.activity.fragment.ContentFragment11;
import com.activity.unarmed.activity.fragment.ContentFragment12;
import com.activity.unarmed.activity.fragment.ContentFragment2;
import com.activity.unarmed.activity.fragment.ContentFragment3;
import com.activity.unarmed.activity.fragment.ContentFragment4;
import com.activity.unarmed.activity.fragment.ContentFragment5;
import com.activity.unarmed.activity.fragment.ContentFragment6;
import com.activity.unarmed.activity.fragment.ContentFragment7;
import com.activity.unarmed.activity.fragment.ContentFragment8;
import com.activity.unarmed.activity.fragment.ContentFragment9;
import com.activity.unarmed.model.MainGuide;

import java.util.List;

public class MainViewPageAdapter extends FragmentPagerAdapter {

    /**
     * Page source: entry i feeds page i, and the list size is the page count.
     */
    private List<MainGuide> mList;

    public MainViewPageAdapter(List<MainGuide> list, FragmentManager fm) {
        super(fm);
        this.mList = list;
    }

    /**
     * Maps index to class one to one for indexes 0 through 11: 0 gives ContentFragment, 1 gives
     * ContentFragment2, and so on up to 11, which gives ContentFragment12. For example, position 3
     * builds ContentFragment4 from mList.get(3). Any index above 11 falls to the last branch and
     * also gets a ContentFragment.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment ;
        // Each branch reads the same index into mList, so the chosen class and the category data
        // always come from the same entry.
        if (position == 11){
            fragment = ContentFragment12.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        }else  if (position == 10){
            fragment = ContentFragment11.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 9){
            fragment = ContentFragment10.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 8){
            fragment = ContentFragment9.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 7){
            fragment = ContentFragment8.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 6) {
            fragment = ContentFragment7.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 5) {
            fragment = ContentFragment6.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 4) {
            fragment = ContentFragment5.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 3) {
            fragment = ContentFragment4.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 2) {
            fragment = ContentFragment3.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else if (position == 1) {
            fragment = ContentFragment2.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        } else {
            fragment = ContentFragment.newInstance(mList.get(position).getCateid(), mList.get(position).getCatetitle(),mList.get(position).getCatetype());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Every list entry becomes a page, so a list of 12 gives pages 0 to 11. With more than 12
        // entries, the extra pages use ContentFragment.
        return mList.size();
    }
}
