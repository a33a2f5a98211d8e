/*
 * Empty marker type implementing BaseEvent, with no fields or behaviour.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.event.BaseEvent;

public class PlateEventListener implements BaseEvent {
}
