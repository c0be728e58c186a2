package com.obmelio.managersclub.utils;

import com.obmelio.managersclub.rhdbeans.RhdEntity;

import java.util.Collections;
import java.util.List;

/**
 * Sorts entities by their initial letter, for the lists with an alphabet side bar.
 */
public class SortUtils {
    @SuppressWarnings("unchecked")
    public static void sort(List<? extends RhdEntity> list) {
        if (list != null) {
            Collections.sort(list, new RhdEntityInitialComparator());
        }
    }
}
