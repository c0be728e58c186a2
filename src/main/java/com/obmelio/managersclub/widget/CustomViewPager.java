/*
 * A ViewPager whose swiping starts disabled; while it is off, the pager neither intercepts nor
 * consumes touches, so they reach child views and parents. setPagingEnabled(true) restores normal
 * paging.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以自定义是否允许滑动
 */
public class CustomViewPager extends ViewPager {

	private boolean pagingEnabled = false;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {// 如果有左右滑动的需求就交给 ViewPager 处理
			return super.onInterceptTouchEvent(event);
		}
		return false;// 不拦截事件
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}
}
