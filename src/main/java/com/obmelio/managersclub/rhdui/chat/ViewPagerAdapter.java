/*
 * Pages a fixed list of prebuilt views in a ViewPager. A page's view is added when it is
 * instantiated and removed when it is destroyed, and that view also serves as the page's key
 * object.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

    private List<View> pages;

    public ViewPagerAdapter(List<View> data){
        pages = data;
    }

    public void destroyItem(View view, int position, Object object){
        ((ViewPager)view).removeView(pages.get(position));
    }

    public int getCount(){
        return pages.size();
    }

    public Object instantiateItem(View view, int position){
        ((ViewPager)view).addView(pages.get(position));
        return pages.get(position);
    }

    /**
     * The identity check works because instantiateItem returns the same view it added.
     */
    public boolean isViewFromObject(View view, Object obj){
        return view == obj;
    }
}
