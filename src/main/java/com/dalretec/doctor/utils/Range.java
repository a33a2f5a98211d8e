package com.dalretec.doctor.utils;

/**
 * Holds two values of the same type; both are fixed at construction and may be null.
 */
public class Range<T> {
    private T first;
    private T second;

    public Range(T first, T second) {
        this.first = first;
        this.second = second;
    }

    public T getFirst() {
        return first;
    }

    public T getSecond() {
        return second;
    }

    /**
     * Lower and min name the first value, upper and max the second.
     */
    public T getLower() {
        return first;
    }

    public T getUpper() {
        return second;
    }

    public T getMin() {
        return first;
    }

    public T getMax() {
        return second;
    }
}
