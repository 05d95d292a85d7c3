/*
 * Wraps one item in an immutable one-element list; a null item throws NullPointerException.
 */
package org.cocos2dx.cpp;

import java.util.List;

public class e_2 {
    public static <T> List<T> a(T item) { return List.of(item); }
}
