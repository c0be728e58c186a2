/*
 * A ViewPager that, once given a nested parent, asks it on every dispatched, intercepted and
 * handled touch event not to intercept, so drags inside a scrolling parent stay with the pager.
 * Without setNestedpParent it behaves as a plain ViewPager.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class DecoratorViewPager extends ViewPager {
	
	private ViewGroup nestedParent;

	public DecoratorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DecoratorViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The request is repeated on every event because a ViewGroup clears its disallow-intercept
		// flag when a new gesture starts.
		if (nestedParent != null) {
			nestedParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
			if (nestedParent != null) {
				nestedParent.requestDisallowInterceptTouchEvent(true);
			}
			return super.onInterceptTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
			if (nestedParent != null) {
				nestedParent.requestDisallowInterceptTouchEvent(true);
			}
			return super.onTouchEvent(ev);
	}
	
	public void setNestedpParent(ViewGroup nestedParent) {
		this.nestedParent = nestedParent;
	}
}
