/*
 * Shortens long text after each layout pass. When the text is a Spannable running past five lines,
 * it is cut at the end of the fifth visible line and given a trailing "...", and the listener is
 * told that more text exists. When the text fits and differs from the text recorded last time, the
 * flag is cleared and the listener is told false. Calling setText here starts another layout, so
 * the recorded text is what keeps that second pass from undoing the flag.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 朋友圈TextView，支持收起，展开功能
 */
public class PiazzaTextView extends TextView {

    /**
     * True after a layout has cut the text, and false once shorter new text has been laid out.
     */
    private boolean hasMoreText = false;
    /**
     * Text seen at the end of the last Spannable layout, compared on the next pass.
     */
    private String lastText;
    private OnVisibilityChangeListener moreTextListener;

    public PiazzaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PiazzaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PiazzaTextView(Context context) {
        super(context);
    }

    public boolean getHasMoreText() {
        return hasMoreText;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int lineCount = getLineCount();
        CharSequence text = getText();
        if (text instanceof Spannable) {
            // Only text longer than five lines is cut; plain non-Spannable text is never touched.
            if (lineCount > 5) {
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        text);
                // Line index 4 is the fifth line. If that line's visible end is 120, characters
                // from 117 onward are removed and the three dots bring the length back to 120.
                SpannableStringBuilder span = builder.delete(
                        getLayout().getLineVisibleEnd(4) - 3, builder.length());
                span.append("...");
                setText(span);
                hasMoreText = true;
                if (moreTextListener != null) {
                    moreTextListener.onVisibilityChanged(true);
                }
            } else if (lastText == null || !lastText.equals(text.toString())) {
                // 不能这样判断，因为有可能复用的时候，一个控件的文本和其它控件一样就会有问题
                hasMoreText = false;
                if (moreTextListener != null) {
                    moreTextListener.onVisibilityChanged(false);
                }
            }
            // Records the text, which may already be cut, so the layout started by setText
            // compares equal and skips the reset to false.
            lastText = getText().toString();
        }
    }

    public void setMoreTextListener(OnVisibilityChangeListener moreTextListener) {
        this.moreTextListener = moreTextListener;
    }
}
