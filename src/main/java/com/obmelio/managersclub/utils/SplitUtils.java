package com.obmelio.managersclub.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a stored list such as the skills "a||b||c"; empty parts are left out.
 */
public class SplitUtils {
    public static List<String> split(String text, String regex) {
        List<String> result = new ArrayList<String>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        for (String part : text.split(regex)) {
            if (!TextUtils.isEmpty(part.trim())) {
                result.add(part.trim());
            }
        }
        return result;
    }
}
