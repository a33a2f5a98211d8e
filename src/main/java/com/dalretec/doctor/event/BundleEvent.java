/*
 * Event that pairs an EventID with an Android Bundle; the constructor routes both values through
 * the public setters, which can replace them later.
 */
package com.dalretec.doctor.event;

import android.os.Bundle;

public class BundleEvent implements BaseEvent {
    private EventID eventId;
    private Bundle bundle;


    public void setEventId(EventID eventId) {
        this.eventId = eventId;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public BundleEvent(EventID eventId, Bundle bundle) {
        setEventId(eventId);
        setBundle(bundle);
    }
}
