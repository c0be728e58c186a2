/*
 * Draws a vertical index made of a string resource, "#" and A to Z. While it is touched, it maps
 * the finger's height to one label, shows that label in a floating header and scrolls the attached
 * ListView to the matching adapter section. onDraw sets the slot height that touch handling
 * divides by, and setListView supplies the list. The header TextView is looked up in the parent on
 * the first press. The adapter may be wrapped up to twice before its SectionIndexer is reached.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.ListAdapterBase;

public class Sidebar extends View {
	private ListView listView;
	private TextView floatingHeader;
	/**
	 * Set only in onDraw, as the view height divided by the section count; touch mapping depends
	 * on it.
	 */
	private float sectionHeight;
	private String[] sections;
	private Paint paint;
	private Context context;

	public Sidebar(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initView();
	}

	/**
	 * The result is clamped to the valid range: with 20-pixel slots, y=45 gives index 2 ("A"),
	 * y=-5 gives 0, and a y past the bottom gives the last index.
	 */
	private int indexForY(float yPos) {
		int currentSection = (int) (yPos / sectionHeight);
		if (currentSection < 0)
			currentSection = 0;
		return currentSection > this.sections.length - 1 ? this.sections.length - 1 : currentSection;
	}

	private void initView() {
		// 28 labels; their order must match the slot order drawn from top to bottom.
		this.sections = new String[] { this.context.getString(R.string.search_new), "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
				"U", "V", "W", "X", "Y", "Z" };
		this.paint = new Paint(1);
		this.paint.setColor(-12303292);
		this.paint.setTextAlign(Paint.Align.CENTER);
		// Text size is 10sp converted to pixels for the screen density.
		this.paint.setTextSize(com.easemob.util.DensityUtil.sp2px(this.context, 10.0F));
	}

	/**
	 * Scans the adapter's sections from last to first for an exact string match and selects the
	 * position of that section; with no match the list stays where it is.
	 */
	private void scrollToSection(String section, SectionIndexer sectionIndexer) {
		String[] arrayOfString = (String[]) sectionIndexer.getSections();
		try {
			for (int i = arrayOfString.length - 1; i > -1; --i) {
				if (!arrayOfString[i].equals(section))
					continue;
				this.listView.setSelection(sectionIndexer.getPositionForSection(i));
				break;
			}
		} catch (Exception localException) {
			// Failures, such as getSections() not returning a String[], are logged instead of
			// thrown.
			Log.e("setHeaderTextAndscroll", localException.getMessage());
		}
	}

	/**
	 * The header text is updated only when a list is attached.
	 */
	private void setHeaderTextAndscroll(MotionEvent event) {
		if (listView == null)
			return;
		String sectionName = this.sections[indexForY(event.getY())];
		this.floatingHeader.setText(sectionName);
		ListAdapter listAdapter = this.listView.getAdapter();
		// Unwraps up to two adapter wrappers, such as the one ListView adds for headers, checking
		// each level for ListAdapterBase and then SectionIndexer; with no indexer found, the text
		// changes but nothing scrolls.
		if ((listAdapter instanceof WrapperListAdapter)) {
			ListAdapter wrappedAdapter = ((WrapperListAdapter) listAdapter).getWrappedAdapter();
			if ((wrappedAdapter instanceof ListAdapterBase)) {
				scrollToSection(sectionName, (ListAdapterBase) wrappedAdapter);
			} else if ((wrappedAdapter instanceof WrapperListAdapter)) {
				ListAdapter wrappedAdapter2 = ((WrapperListAdapter) wrappedAdapter).getWrappedAdapter();
				if ((wrappedAdapter2 instanceof ListAdapterBase)) {
					scrollToSection(sectionName, (ListAdapterBase) wrappedAdapter2);
				} else if ((wrappedAdapter2 instanceof SectionIndexer)) {
					scrollToSection(sectionName, (SectionIndexer) wrappedAdapter2);
				}
			} else if ((wrappedAdapter instanceof SectionIndexer)) {
				scrollToSection(sectionName, (SectionIndexer) wrappedAdapter);
			}
		} else if ((listAdapter instanceof SectionIndexer)) {
			scrollToSection(sectionName, (SectionIndexer) listAdapter);
		}
	}

	@Override
	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
		float startWidth = getWidth() / 2;
		// Integer division: a 570-pixel view over 28 sections gives 20-pixel slots and leaves the
		// last 10 pixels unused.
		this.sectionHeight = (getHeight() / this.sections.length);
		for (int i = this.sections.length - 1; i > -1; --i) {
			// Each label is centered horizontally, with its baseline at the bottom of its slot.
			paramCanvas.drawText(this.sections[i], startWidth, this.sectionHeight * (i + 1), this.paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		boolean flag = true;
		// Cases 0 to 3 are MotionEvent's down, up, move and cancel actions; returning true for
		// them keeps move and up events coming after a down.
		switch (paramMotionEvent.getAction()) {
		case 0:
			if (this.floatingHeader == null)
				this.floatingHeader = ((TextView) ((View) getParent()).findViewById(R.id.floating_header));
			setHeaderTextAndscroll(paramMotionEvent);
			this.floatingHeader.setVisibility(View.VISIBLE);
			setBackgroundResource(R.drawable.shape_sidebar_background_pressed);
			break;
		case 1:
			// Up and cancel both hide the header and clear the pressed background.
			this.floatingHeader.setVisibility(View.INVISIBLE);
			setBackgroundColor(0);
			break;
		case 2:
			setHeaderTextAndscroll(paramMotionEvent);
			break;
		case 3:
			this.floatingHeader.setVisibility(View.INVISIBLE);
			setBackgroundColor(0);
			break;
		default:
			flag = super.onTouchEvent(paramMotionEvent);
			break;
		}

		return flag;
	}

	/**
	 * Without a list, touches neither scroll nor change the header text.
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}
}
