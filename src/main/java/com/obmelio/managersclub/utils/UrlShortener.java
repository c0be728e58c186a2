package com.obmelio.managersclub.utils;

/**
 * Turns a link found in a text into the short code that the app shows in its place, e.g.
 * "http://short.example/" + shorten(url). The same url always gives the same six characters.
 */
public class UrlShortener {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String shorten(String url) {
        String md5 = Md5Utils.md5(url == null ? "" : url);
        long value = Long.parseLong(md5.substring(0, 12), 16);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(CHARS.charAt((int) (value % CHARS.length())));
            value /= CHARS.length();
        }
        return sb.toString();
    }
}
