/*
 * Base for every route message. Subclasses name their route through getPath, and each instance
 * takes a serial number when it is constructed.
 */
package com.dalretec.doctor.manager.router.message;

import java.io.Serializable;

public abstract class RouteMessage implements Serializable {

    /**
     * The counter starts at the current time in tenths of a second, taken modulo 691,200,000, so
     * the value always fits in an int. Each new instance takes the current value and then
     * increments it.
     */
    private static int serialCounter = (int) ((System.currentTimeMillis() / 100) % (24 * 60 * 60 * 8 * 1000));

    private final int serial = serialCounter++;

    public final int getSerial() {
        return serial;
    }

    public abstract String getPath();
}
