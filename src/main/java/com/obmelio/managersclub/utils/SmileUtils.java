/*
 * Maps emoticon codes "[ee_N]", for N from 1 to 35, to drawables of the same name inside chat
 * text. containsKey checks a single code, and addSmiles scans a spannable for codes and lays an
 * ImageSpan over each valid one that is not already covered. getSmiledText wraps any CharSequence
 * in a new Spannable and runs addSmiles on it.
 */
package com.obmelio.managersclub.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat and square emoticons. Each field is named after its picture (drawable ee_N, which the
 * expression grids list) and holds the text code that stands for it in a message; the grids read
 * the fields by reflection.
 */
public class SmileUtils {
    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";
    public static final String ee_21 = "[ee_21]";
    public static final String ee_22 = "[ee_22]";
    public static final String ee_23 = "[ee_23]";
    public static final String ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]";
    public static final String ee_26 = "[ee_26]";
    public static final String ee_27 = "[ee_27]";
    public static final String ee_28 = "[ee_28]";
    public static final String ee_29 = "[ee_29]";
    public static final String ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]";
    public static final String ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]";
    public static final String ee_34 = "[ee_34]";
    public static final String ee_35 = "[ee_35]";

    /**
     * Group 1 captures the digits, which are used both for the range check and to build the
     * drawable name.
     */
    private static final Pattern CODE = Pattern.compile("\\[ee_(\\d+)\\]");

    public static boolean containsKey(String key) {
        Matcher m = CODE.matcher(key);
        // matches() needs the whole key to be one code, so "x[ee_1]" gives false.
        if (!m.matches()) {
            return false;
        }
        int n;
        try {
            n = Integer.parseInt(m.group(1));
        } catch (NumberFormatException e) {
            return false;
        }
        // The range matches the 35 fields, so "[ee_0]" and "[ee_36]" give false.
        return n >= 1 && n <= 35;
    }

    /** Puts the emoticon pictures over their codes; true when any was placed. */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean changed = false;
        Matcher m = CODE.matcher(spannable);
        while (m.find()) {
            // find() also hits codes outside the range, such as "[ee_40]", and those are skipped
            // here.
            if (!containsKey(m.group())) {
                continue;
            }
            boolean set = false;
            // An ImageSpan lying wholly inside the match marks the code as already drawn, so
            // running addSmiles twice on the same text does not stack spans.
            for (ImageSpan span : spannable.getSpans(m.start(), m.end(), ImageSpan.class)) {
                if (spannable.getSpanStart(span) >= m.start() && spannable.getSpanEnd(span) <= m.end()) {
                    set = true;
                }
            }
            // getIdentifier returns 0 when no drawable named ee_N exists, and such a code is then
            // left as plain text.
            int res = context.getResources().getIdentifier("ee_" + m.group(1), "drawable", context.getPackageName());
            if (!set && res != 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from being absorbed into
                // the picture.
                spannable.setSpan(new ImageSpan(context, res), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                changed = true;
            }
        }
        return changed;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        // The changed flag is ignored; the spannable comes back whether or not a picture was
        // placed.
        addSmiles(context, spannable);
        return spannable;
    }
}
