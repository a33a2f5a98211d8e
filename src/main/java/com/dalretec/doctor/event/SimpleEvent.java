/*
 * Empty event type with no fields, built through the default constructor.
 */
package com.dalretec.doctor.event;

public class SimpleEvent implements BaseEvent {
}
