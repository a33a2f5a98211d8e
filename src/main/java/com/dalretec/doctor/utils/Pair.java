/*
 * Pairs two comparable values on top of Range and orders pairs only by their second value,
 * ignoring the first.
 */
package com.dalretec.doctor.utils;

public class Pair<T extends Comparable<T>> extends Range<T> implements Comparable {

    public Pair(T first, T second) {
        super(first, second);
    }

    public int compareSecond(Pair<T> pair) {
        return this.getSecond().compareTo(pair.getSecond());
    }

    @Override
    public int compareTo(Object object) {
        return this.compareSecond((Pair<T>) object);
    }

}
