/*
 * Holds two shared precompiled patterns, one for URL-like text and one for phone-number-like digit
 * groups.
 */
package com.obmelio.managersclub.utils;

import java.util.regex.Pattern;

/**
 * regular expression patterns
 */
public class RegexPatterns {

    public static final Pattern urlPattern = Pattern.compile(
            "(((([hH][tT])|[fF])[tT][pP][sS]?)(://))?([wW]{3}\\.)?([A-Za-z0-9_-]*?\\.)+(com|net|cn|me|tw|fr|org|edu|gov|int|mil|COM|NET|CN|ME|TW|FR|ORG|EDU|GOV|INT|MIL|[a-zA-Z]{1,2})[^\\s\u4e00-\u9fa5]*"
    );

    /**
     * Area code, mobile prefix and dashes are all optional, so a bare run of six to eight digits
     * also matches.
     */
    public static final Pattern phonePattern = Pattern.compile(
            "(0[0-9]{2,3})?-?(1[0-9]{2})?-?([0-9]{3,4})-?([0-9]{3,4})"
    );
}
