/*
 * Stand-in for the hidden platform interface com.android.internal.util.Predicate. The served
 * Fresco 1.5.0 calls it; Android removed it from the platform (API 30), so Robolectric's
 * android-all 15 no longer has it.
 */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
