/*
 * An event type that has no fields and carries no data.
 */
package com.dalretec.doctor.module.moments.momentlist.event;

import com.dalretec.doctor.event.BaseEvent;

public class NoOpMomentEvent implements BaseEvent {

}
