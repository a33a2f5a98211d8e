package com.dalretec.doctor.event;

/**
 * 每一个事件对应一个JavaBean
 */
public interface BaseEvent {
}
