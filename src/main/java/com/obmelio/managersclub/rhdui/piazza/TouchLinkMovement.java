/*
 * Movement method that makes ClickableSpans in a TextView respond to taps. On press it highlights
 * the touched span and records the time; on release it fires the span's onClick only if the
 * release comes within 500 ms of the last recorded press. Touches outside every span clear the
 * selection and go on to LinkMovementMethod.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class TouchLinkMovement extends LinkMovementMethod {

	private long lastClickTime;

	/**
	 * Shared by every TextView that uses getInstance, so lastClickTime is shared as well.
	 */
	private static TouchLinkMovement instance;

	public static TouchLinkMovement getInstance() {
		if (null == instance) {
			instance = new TouchLinkMovement();
		}
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.method.LinkMovementMethod#onTouchEvent(android.widget.TextView, android.text.Spannable,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Maps the touch into layout coordinates by subtracting padding and adding scroll. For
			// example, x=120 with 20 px of left padding and scrollX 0 becomes x=100.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// A zero-length query at the touched offset returns the clickable spans that cover it;
			// only the first one is used.
			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					// A press held 500 ms or longer, such as a long press, releases without firing
					// the link.
					if ((System.currentTimeMillis() - lastClickTime) < 500) {
						link[0].onClick(widget);
					}
				} else if (action == MotionEvent.ACTION_DOWN) {
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
					lastClickTime = System.currentTimeMillis();
				}
				// Returning true on a span hit keeps the superclass from also handling the event.
				return true;
			} else {
				Selection.removeSelection(buffer);
			}
		}

		return super.onTouchEvent(widget, buffer, event);
	}
}
