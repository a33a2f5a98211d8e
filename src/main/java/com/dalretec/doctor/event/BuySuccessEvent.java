/*
 * Immutable event carrying two int values, set once by the constructor and only read back through
 * getters.
 */
package com.dalretec.doctor.event;

public class BuySuccessEvent implements BaseEvent {

    private int first;
    private int second;

    public BuySuccessEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
