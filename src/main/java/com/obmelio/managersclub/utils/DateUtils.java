package com.obmelio.managersclub.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them: "yyyy-MM-dd HH:mm:ss" texts or unix timestamps in seconds.
 */
public class DateUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Reads a server date: all digits is a unix time (seconds, or milliseconds from 13 digits),
     * otherwise one of PATTERNS. Returns null when nothing matches.
     */
    public static Date parseDateTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        text = text.trim();
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            return new Date(text.length() >= 13 ? value : value * 1000L);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server date shown in the given pattern; text that is no date comes back unchanged. */
    public static String formatDate(String text, String pattern) {
        Date date = parseDateTime(text);
        return date == null ? text : formatDate(date, pattern);
    }

    /** Same as formatDate, but null when the text is no date. */
    public static String convertFormat(String text, String pattern) {
        Date date = parseDateTime(text);
        return date == null ? null : formatDate(date, pattern);
    }

    public static String formatDateOnly(String text) {
        return formatDate(text, "yyyy-MM-dd");
    }

    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /** "1990-05-09 00:00:00" gives "1990年5月9日". */
    public static String toDisplayDate(String text) {
        return formatDate(text, "yyyy年M月d日");
    }

    /** "1990年5月9日" gives "1990-05-09". */
    public static String toServerDate(String text) {
        try {
            return formatDate(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).parse(text), "yyyy-MM-dd");
        } catch (ParseException e) {
            return text;
        }
    }

    /** Recent times as "刚刚", "n分钟前", "n小时前", "昨天 HH:mm"; older ones as a date. */
    public static String friendlyTime(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (isSameDay(date, 0)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (isSameDay(date, -1)) {
            return "昨天 " + formatDate(date, "HH:mm");
        }
        return formatDate(date, isSameYear(date) ? "MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /** A chat list time: "HH:mm" today, "昨天 HH:mm", then a date. */
    public static String getTimestampString(Date date) {
        if (date == null) {
            return "";
        }
        if (isSameDay(date, 0)) {
            return formatDate(date, "HH:mm");
        }
        if (isSameDay(date, -1)) {
            return "昨天 " + formatDate(date, "HH:mm");
        }
        return formatDate(date, isSameYear(date) ? "M月d日 HH:mm" : "yyyy年M月d日");
    }

    private static boolean isSameDay(Date date, int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(Date date) {
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return Calendar.getInstance().get(Calendar.YEAR) == other.get(Calendar.YEAR);
    }
}
