package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.event.BaseEvent;

/**
 * 提问成功后发出，店长问答区域收到后重新拉取问答
 */
public class ManagerReplyUpdateEvent implements BaseEvent {
}
