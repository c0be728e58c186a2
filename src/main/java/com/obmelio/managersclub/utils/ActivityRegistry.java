/*
 * Keeps a fixed array of two provider classes, built once in a static initializer and returned as
 * the same array object on every call.
 */
package com.obmelio.managersclub.utils;

public final class ActivityRegistry {
    private static final Class<?>[] activityClasses;
    static {
        activityClasses = new Class<?>[]{
            com.obmelio.managersclub.table.RecordProvider.class,
            com.obmelio.managersclub.table.ProfileProvider.class,
        };
    }
    public static Class<?>[] getActivityClasses() {
        return activityClasses;
    }
}
