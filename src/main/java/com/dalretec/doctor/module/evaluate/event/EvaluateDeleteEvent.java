/*
 * Empty marker event implementing BaseEvent; it carries no data.
 */
package com.dalretec.doctor.module.evaluate.event;

import com.dalretec.doctor.event.BaseEvent;

public class EvaluateDeleteEvent implements BaseEvent {
}
