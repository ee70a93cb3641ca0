/*
 * Builds a mutable ArrayList from varargs, unlike the fixed-size list from Arrays.asList.
 */
package com.nortarix.commons.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * list工具
 */
public class ListUtils {

    @SafeVarargs
    public static <T> List<T> newList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
