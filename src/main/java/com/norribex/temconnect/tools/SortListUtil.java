package com.norribex.temconnect.tools;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list in place by one property, read through its getter ("time" → getTime()).
 * order "desc" sorts high to low, anything else low to high. Time strings
 * "yyyy/MM/dd HH:mm:ss" sort in time order.
 */
public class SortListUtil {

    public static <T> void sort(List<T> list, String field, final String order) {
        if (list == null || list.size() < 2) {
            return;
        }
        final String getter = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
        Collections.sort(list, new Comparator<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(T a, T b) {
                try {
                    Method ma = a.getClass().getMethod(getter);
                    Method mb = b.getClass().getMethod(getter);
                    Comparable va = (Comparable) ma.invoke(a);
                    Comparable vb = (Comparable) mb.invoke(b);
                    int result;
                    if (va == null || vb == null) {
                        result = va == vb ? 0 : (va == null ? -1 : 1);
                    } else {
                        result = va.compareTo(vb);
                    }
                    return "desc".equals(order) ? -result : result;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }
}
