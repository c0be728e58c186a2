/*
 * Draws the LETTERS table as equal rows down the view and maps each touch's y to a row. While a
 * finger is down, chosen holds that row; the row is highlighted and reported to the listener and
 * the text view each time it changes. Lifting or cancelling clears it.
 */
package com.obmelio.managersclub.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index strip. Touching or dragging over a letter tells the listener that letter and shows it
 * in the given text view until the finger is lifted.
 */
public class SideBar extends View {
	/**
	 * 26 letters plus "#", 27 rows in all.
	 */
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnLetterChangedListener listener;
	private TextView textView;
	/**
	 * -1 means no row is being touched.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		// 12 sp in pixels.
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 24 dp across and 18 dp per row (486 dp tall), within what the parent allows.
		setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
				resolveSize((int) (LETTERS.length * 18 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float rowHeight = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.rgb(0x3A, 0x8E, 0xE6) : Color.DKGRAY);
			// Centred across; the baseline sits a quarter row above each row's bottom, e.g. at 15
			// px in the first row of a 540 px strip with 20 px rows.
			canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same row split as onDraw: y of 100 on a 540 px strip gives 100 / 540 * 27 = 5, "F"; a
		// finger dragged past either end clamps to "A" or "#".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(index, LETTERS.length - 1));
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			// The listener hears a letter once per change, not on every move inside the same row.
			if (index != chosen) {
				chosen = index;
				if (listener != null) {
					listener.onLetterChanged(LETTERS[index]);
				}
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		// Redraws so the highlight follows chosen.
		invalidate();
		return true;
	}
}
